/*
 * Defines the app's local SQLite schema of five tables (users, messages, dialogs, uploads,
 * countries) and rebuilds it whenever the schema version rises. SQLiteOpenHelper compares the
 * stored version with DB_VERSION and calls onCreate for a new file or onUpgrade for an older one.
 * onUpgrade first reads the row flagged my_account = 1 into a User through
 * select_all_items_for_list and writes it to the default Realm. It then drops every table and
 * calls onCreate again, so the Realm write must finish before the drops.
 */
package com.solritia.anonymnetwork.utils.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.solritia.anonymnetwork.model.User;

import io.realm.Realm;

public class DBHelper extends SQLiteOpenHelper {
    /**
     * Raising this number makes SQLiteOpenHelper call onUpgrade on existing installs, which here
     * wipes every table's data.
     */
    private static final int DB_VERSION = 5;

    public DBHelper(Context context) {
        // The file name is fixed and the null factory leaves SQLite to build its default cursors.
        super(context, "anonim_network_new", null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // my_account marks the device's own account row; onUpgrade's carry-over reads only rows
        // where it equals 1.
        String CREATE_TBL_USER = "create table users (" +
                "id integer primary key," +
                "login text," +
                "password text," +
                "name text," +
                "photo text," +
                "avatar text," +
                "banner text," +
                "token text," +
                "status integer," +
                "toarget integer," +
                "hvalues text," +
                "interests text," +
                "fmusic text," +
                "ffilms text," +
                "fbooks text," +
                "tempo text," +
                "attitude text," +
                "my_account integer);";

        String CREATE_TBL_MESSAGE = "create table messages (" +
                "id integer primary key," +
                "text text," +
                "attachments text," +
                "read integer," +
                "dialog_id integer," +
                "type integer," +
                "random_id integer," +
                "date integer," +
                "out integer," +
                "target_id integer," +
                "owner_id integer);";

        String CREATE_TBL_DIALOGS = "create table dialogs (" +
                "id integer primary key," +
                "dialog_user_id integer," +
                "blocked integer," +
                "image text," +
                "title text);";

        String CREATE_TBL_UPLOADS = "create table uploads (" +
                "id integer primary key," +
                "user_id integer," +
                "status integer);";

        String CREATE_TBL_COUNTRIES = "create table countries (" +
                "id integer primary key," +
                "name text," +
                "code text);";

        // These are plain "create table" statements without IF NOT EXISTS, so onCreate must only
        // run on a database lacking these tables; onUpgrade drops them first for that reason.
        db.execSQL(CREATE_TBL_USER);
        db.execSQL(CREATE_TBL_MESSAGE);
        db.execSQL(CREATE_TBL_DIALOGS);
        db.execSQL(CREATE_TBL_COUNTRIES);
        db.execSQL(CREATE_TBL_UPLOADS);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // If newVersion is equal or lower, nothing runs and the tables keep their data.
        if (newVersion > oldVersion) {
            // Carry the logged-in account over to Realm before the tables are recreated
            User user = select_all_items_for_list(db);
            // The transaction holds the single insertOrUpdate, and the commit lands before the
            // SQLite rows are dropped below.
            if (user != null) {
                Realm realm = Realm.getDefaultInstance();
                realm.beginTransaction();
                realm.insertOrUpdate(user);
                realm.commitTransaction();
            }
            // The log line shows whether an own-account row was found; a null user means nothing
            // was carried to Realm.
            if (user != null) {
                Log.d("trekdeks", user.getName());
            } else {
                Log.d("trekdeks", "db_error");
            }

            // Drops all the tables and recreates them with onCreate, so nothing but the Realm
            // copy of the account survives the upgrade.
            db.execSQL("DROP TABLE IF EXISTS messages");
            db.execSQL("DROP TABLE IF EXISTS users");
            db.execSQL("DROP TABLE IF EXISTS dialogs");
            db.execSQL("DROP TABLE IF EXISTS countries");
            db.execSQL("DROP TABLE IF EXISTS uploads");
            onCreate(db);
        }


    }

    /**
     * Returns the last row with my_account = 1, or null if there is none. On an empty result
     * moveToFirst fails and isAfterLast is already true, so the loop is skipped. With two flagged
     * rows, the first User is built and then replaced by the second.
     */
    private User select_all_items_for_list(SQLiteDatabase db) {
        Cursor dbCursor = db.rawQuery("select * from users WHERE my_account = 1", new String[]{});
        dbCursor.moveToFirst();
        User user_item = null;

        while (!dbCursor.isAfterLast()) {
            // "sex" and "age" are not created by onCreate, so getColumnIndex can return -1 for
            // them and they are then read as 0; the 1 passed
            // here is a fixed argument, not a column value.
            user_item = new User(
                    dbCursor.getInt(dbCursor.getColumnIndex("id")),
                    dbCursor.getString(dbCursor.getColumnIndex("name")),
                    dbCursor.getString(dbCursor.getColumnIndex("avatar")),
                    dbCursor.getString(dbCursor.getColumnIndex("banner")),
                    dbCursor.getString(dbCursor.getColumnIndex("token")),
                    getIntOrZero(dbCursor, "sex"),
                    getIntOrZero(dbCursor, "age"),
                    1,
                    dbCursor.getInt(dbCursor.getColumnIndex("status"))
            );

            // Without this step isAfterLast would never become true and the loop would not end.
            dbCursor.moveToNext();
        }

        // Only the cursor is closed; the database stays owned by SQLiteOpenHelper, and onUpgrade
        // keeps using it.
        dbCursor.close();

        return user_item;
    }

    /**
     * getColumnIndex returns -1 for a column the cursor lacks, and this guard stops that -1 from
     * reaching getInt.
     */
    private static int getIntOrZero(Cursor cursor, String column) {
        int index = cursor.getColumnIndex(column);
        return index >= 0 ? cursor.getInt(index) : 0;
    }
}

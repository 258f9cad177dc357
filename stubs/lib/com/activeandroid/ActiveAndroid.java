// Stand-in for ActiveAndroid (com.activeandroid.ActiveAndroid): one SQLite file, tables made on first use.
package com.activeandroid;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class ActiveAndroid {
    static final String DATABASE_NAME = "activeandroid.db";

    private static SQLiteOpenHelper sHelper;
    private static final Set<Class<?>> sCreatedTables = new HashSet<>();
    /** The models in memory by table and id: a query hands back the object that was saved or loaded before. */
    static final Map<String, Model> sCache = new HashMap<>();

    private ActiveAndroid() {
    }

    public static synchronized void initialize(Context context) {
        sHelper = new SQLiteOpenHelper(context.getApplicationContext(), DATABASE_NAME, null, 1) {
            // ActiveAndroid itself creates every model's table when the database is first made.
            // Here onCreate and onUpgrade do nothing.
            @Override
            public void onCreate(SQLiteDatabase db) {
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        sCreatedTables.clear();
        sCache.clear();
    }

    public static synchronized SQLiteDatabase getDatabase() {
        if (sHelper == null) {
            throw new IllegalStateException("ActiveAndroid.initialize(Context) has not been called");
        }
        return sHelper.getWritableDatabase();
    }

    /** Creates the table of a model class in the database if this is its first use. */
    static synchronized void ensureTable(TableInfo info) {
        SQLiteDatabase db = getDatabase();
        if (!sCreatedTables.contains(info.type)) {
            db.execSQL(info.createSql());
            sCreatedTables.add(info.type);
        }
    }

    public static void beginTransaction() {
        getDatabase().beginTransaction();
    }

    public static void setTransactionSuccessful() {
        getDatabase().setTransactionSuccessful();
    }

    public static void endTransaction() {
        getDatabase().endTransaction();
    }
}

/*
 * Checks that the signed-in account survives a restart and a database upgrade. One test signs up,
 * sets Realm up again, and expects the same account from App and in a new main screen's drawer.
 * The other writes a version-4 SQLite file by hand and expects DBHelper to keep its row as the
 * signed-in account.
 */
package com.solritia.anonymnetwork;

import static org.junit.Assert.assertEquals;

import android.database.sqlite.SQLiteDatabase;

import com.solritia.anonymnetwork.model.User;
import com.solritia.anonymnetwork.ui.activity.MainActivity;
import com.solritia.anonymnetwork.utils.database.DBHelper;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Parts the features rest on: the kept sign-in. */
public class AppPartsTest extends AppTest {

    @Test
    public void signedInUserSurvivesARestart() throws Exception {
        User me = signUp("alice", "Alice");
        // what App.onCreate does for Realm, again, over the file on disk
        Realm.init(App.getInstance());
        Realm.setDefaultConfiguration(new RealmConfiguration.Builder().name("anonym.realm").build());
        App.getInstance().migrationDb();

        User kept = App.getInstance().getMy();
        // The id and token must match what sign-up returned, not merely some stored user.
        assertEquals(me.getUserId(), kept.getUserId());
        assertEquals(me.getToken(), kept.getToken());
        assertEquals("Alice", kept.getName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("Alice", text(drawerHeader(main), R.id.name));
    }

    @Test
    public void theAccountOfAnOlderDatabaseIsKeptOnUpgrade() throws Exception {
        // version 4 of the local database, with the signed-in account and no sex or age columns
        SQLiteDatabase old = App.getInstance().openOrCreateDatabase("anonim_network_new", 0, null);
        old.execSQL("create table users (id integer primary key, name text, avatar text, banner text,"
                + " token text, status integer, my_account integer)");
        old.execSQL("insert into users (id, name, token, status, my_account) values (7, 'Alice', 'tok', 1, 1)");
        // Once DBHelper opens the file, SQLiteOpenHelper upgrades it from this version to
        // DBHelper's own if that is newer.
        old.setVersion(4);
        old.close();

        // Only the open and its upgrade matter here; the returned database is not used.
        new DBHelper(App.getInstance()).getWritableDatabase();
        assertEquals(7, App.getInstance().getMy().getUserId());
        assertEquals("tok", App.getInstance().getToken());
    }
}

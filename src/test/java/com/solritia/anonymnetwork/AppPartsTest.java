package com.solritia.anonymnetwork;

import static org.junit.Assert.assertEquals;

import com.solritia.anonymnetwork.model.User;
import com.solritia.anonymnetwork.ui.activity.MainActivity;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Parts the jobs rest on: the kept sign-in. */
public class AppPartsTest extends AppTest {

    @Test
    public void signedInUserSurvivesARestart() throws Exception {
        User me = signUp("alice", "Alice");
        // what App.onCreate does for Realm, again, over the file on disk
        Realm.init(App.getInstance());
        Realm.setDefaultConfiguration(new RealmConfiguration.Builder().name("anonym.realm").build());
        App.getInstance().migrationDb();

        User kept = App.getInstance().getMy();
        assertEquals(me.getUserId(), kept.getUserId());
        assertEquals(me.getToken(), kept.getToken());
        assertEquals("Alice", kept.getName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("Alice", text(drawerHeader(main), R.id.name));
    }
}

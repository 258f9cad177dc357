/*
 * Follows a first start with nobody signed in. MainActivity must start UserNewActivity for a
 * result, and the test signs up there. The OK result is then handed back, and MainActivity must
 * stay open showing the posts fragment.
 */
package com.solritia.anonymnetwork;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.solritia.anonymnetwork.ui.activity.MainActivity;
import com.solritia.anonymnetwork.ui.activity.users.UserNewActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

public class StartTest extends AppTest {

    @Test
    public void newUserRegistersAndLandsInTheFeed() throws Exception {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // The first activity started for a result must be the registration screen.
        ShadowActivity.IntentForResult next = shadowOf(main.get()).getNextStartedActivityForResult();
        assertEquals(UserNewActivity.class.getName(), next.intent.getComponent().getClassName());

        UserNewActivity reg = Robolectric.buildActivity(UserNewActivity.class, next.intent).setup().get();
        reg.findViewById(R.id.reg).performClick();
        fillSignUpForm(reg, "alice", "Alice");
        reg.findViewById(R.id.auth_signup).performClick();
        // The registration activity finishing is the sign that sign-up went through; its result
        // code and the signed-in user are read only after that.
        waitFor(reg::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(reg).getResultCode());
        assertEquals("Alice", App.getInstance().getMy().getName());
        assertFalse(App.getInstance().getToken().isEmpty());
        // Robolectric does not pass the result back itself, so it is delivered with the same
        // intent MainActivity started.
        shadowOf(main.get()).receiveResult(next.intent, Activity.RESULT_OK, null);
        assertFalse(main.get().isFinishing());
        assertNotNull(main.get().getSupportFragmentManager().findFragmentByTag("posts"));
    }
}

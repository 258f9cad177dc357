package com.solritia.anonymnetwork;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.solritia.anonymnetwork.model.User;
import com.solritia.anonymnetwork.ui.activity.users.UserNewActivity;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubserver.StubServer;

/** Base of the tests: the app under Robolectric against a fresh stand-in server. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public abstract class AppTest {

    protected static StubServer server;

    @Before
    public void startServer() {
        server = StubServer.start();
        server.reset();
    }

    @After
    public void forgetSubscribers() throws Exception {
        // EventBus' default instance lives in a static field that outlives the test's activities
        Field field = EventBus.class.getDeclaredField("defaultInstance");
        field.setAccessible(true);
        field.set(null, null);
    }

    /** Signs up through the app's own sign-up screen (UserNewActivity, TYPE 1) and returns the signed-in user. */
    public static User signUp(String login, String name) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserNewActivity.class).putExtra("TYPE", 1);
        UserNewActivity reg = Robolectric.buildActivity(UserNewActivity.class, intent).setup().get();
        ((EditText) reg.findViewById(R.id.auth_signup_login)).setText(login);
        ((EditText) reg.findViewById(R.id.auth_signup_name)).setText(name);
        ((EditText) reg.findViewById(R.id.auth_signup_password)).setText("secret");
        ((EditText) reg.findViewById(R.id.auth_signup_password_confirm)).setText("secret");
        reg.findViewById(R.id.auth_signup).performClick();
        waitFor(reg::isFinishing);
        return App.getInstance().getMy();
    }

    /** Runs the main looper until the condition holds (network answers arrive on other threads). */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in 10 s");
            }
            Thread.sleep(20);
        }
    }
}

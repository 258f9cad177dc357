/*
 * Robolectric tests that step MainActivity and the sign-up screen through their lifecycles and
 * send system broadcasts, then read App's socket state to see when the connection opens and
 * closes. Most tests first sign a user up with signUpAndLeave, then build MainActivity and wait
 * for the socket before acting. The server fixture drops sockets on demand, and the paused main
 * looper only runs timed work when idleFor moves its clock.
 */
package com.solritia.anonymnetwork;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.solritia.anonymnetwork.model.Messages;
import com.solritia.anonymnetwork.model.User;
import com.solritia.anonymnetwork.ui.activity.MainActivity;
import com.solritia.anonymnetwork.ui.activity.users.UserNewActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.TimeUnit;

public class SocketTest extends AppTest {

    @Test
    public void theSocketOpensInTheForegroundClosesInTheBackgroundAndReconnects() throws Exception {
        signUpAndLeave("alice");
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // Opening is polled with waitFor rather than asserted, because the test does not treat it
        // as done when setup returns.
        waitFor(() -> App.getInstance().isSocketConnected());

        main.pause().stop();
        // Closing is asserted at once, so the close must already have happened by the time stop
        // returns.
        assertFalse(App.getInstance().isSocketConnected());

        main.restart().start().resume();
        waitFor(() -> App.getInstance().isSocketConnected());

        // the connection drops; the 5 s check opens it again
        server.dropSockets();
        waitFor(() -> !App.getInstance().isSocketConnected());
        // The main looper's clock only moves when idleFor is called, so without this five-second
        // step the periodic check would never run and the socket would stay closed.
        shadowOf(Looper.getMainLooper()).idleFor(5, TimeUnit.SECONDS);
        waitFor(() -> App.getInstance().isSocketConnected());

        // the screen turns off
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        waitFor(() -> !App.getInstance().isSocketConnected());
    }

    @Test
    public void reconnectingKeepsOneScreenListener() throws Exception {
        signUpAndLeave("alice");
        Robolectric.buildActivity(MainActivity.class).setup();
        waitFor(() -> App.getInstance().isSocketConnected());
        server.dropSockets();
        waitFor(() -> !App.getInstance().isSocketConnected());
        shadowOf(Looper.getMainLooper()).idleFor(5, TimeUnit.SECONDS);
        waitFor(() -> App.getInstance().isSocketConnected());
        // Exactly one registered receiver for SCREEN_OFF shows that the reconnect did not register
        // a second screen listener next to the first.
        assertEquals(1, shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().stream()
                .filter(r -> r.getIntentFilter().hasAction(Intent.ACTION_SCREEN_OFF)).count());
    }

    @Test
    public void theScreenTurningBackOnReopensTheSocket() throws Exception {
        signUpAndLeave("alice");
        Robolectric.buildActivity(MainActivity.class).setup();
        waitFor(() -> App.getInstance().isSocketConnected());
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        waitFor(() -> !App.getInstance().isSocketConnected());

        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        waitFor(() -> App.getInstance().isSocketConnected());
    }

    @Test
    public void aConnectivityChangeReconnectsAClosedSocket() throws Exception {
        signUpAndLeave("alice");
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        waitFor(() -> App.getInstance().isSocketConnected());
        main.pause().stop();
        assertFalse(App.getInstance().isSocketConnected());

        // The activity is stopped here, so this shows that a connectivity broadcast reopens the
        // socket even when no screen is in the foreground.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        waitFor(() -> App.getInstance().isSocketConnected());
        assertTrue(App.getInstance().isSocketConnected());
    }

    @Test
    public void aMessageTheConnectionSavesIsStoredWithItsDialog() throws Exception {
        User bob = registerOtherUser("bob", "Bob");
        User alice = signUpAndWaitForSocket("alice", "Alice");
        sendMessage(bob, alice.getUserId(), 1, "hi alice");
        Messages message = ConversationTest.messagesOf(alice, bob.getUserId()).get(0);

        // saveMessage is called directly, and the stored rows are then read back. The dialog row
        // is keyed by Bob's user id and takes his display name as its title.
        App.getSocket().saveMessage(message);
        assertEquals("hi alice", stored("SELECT text FROM messages WHERE id = ?", message.getId()));
        assertEquals("Bob", stored("SELECT title FROM dialogs WHERE id = ?", bob.getUserId()));
    }

    /** Signs up on the sign-up screen, which then finishes and stops as on a device. */
    private static void signUpAndLeave(String login) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserNewActivity.class).putExtra("TYPE", 1);
        ActivityController<UserNewActivity> reg = Robolectric.buildActivity(UserNewActivity.class, intent).setup();
        fillSignUpForm(reg.get(), login, login);
        reg.get().findViewById(R.id.auth_signup).performClick();
        waitFor(reg.get()::isFinishing);
        // Robolectric does not move a finishing activity through its lifecycle by itself, so the
        // controller steps it by hand.
        reg.pause().stop().destroy();
    }
}

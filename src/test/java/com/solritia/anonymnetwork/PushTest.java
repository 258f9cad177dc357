/*
 * Feeds JSON events straight into MyFirebaseMessagingService.onMessageReceived, each under the
 * "event" data key, and inspects what the app does with them. For message, post and comment events
 * the tests check the notification's title, text and the intent it opens; for messages they also
 * check the rows written to the local database. Notifications are read through Robolectric's
 * shadow manager, always under id 1, so a later push replaces the earlier one. Other cases post
 * nothing: no user signed in, notices turned off in the "APP" preferences, or a read event.
 */
package com.solritia.anonymnetwork;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.RemoteMessage;
import com.solritia.anonymnetwork.model.User;
import com.solritia.anonymnetwork.services.MyFirebaseInstanceIDService;
import com.solritia.anonymnetwork.services.MyFirebaseMessagingService;
import com.solritia.anonymnetwork.ui.activity.message.MessageActivity;
import com.solritia.anonymnetwork.ui.activity.post.CommentsActivity;
import com.solritia.anonymnetwork.ui.activity.post.PostDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

public class PushTest extends AppTest {

    @Test
    public void aMessagePushShowsANotificationThatOpensTheDialogAndIsStored() throws Exception {
        User bob = registerOtherUser("bob", "Bob");
        signUp("alice", "Alice");

        // Both user_id and the nested user carry the sender's id, so the notification and the
        // stored dialog are tied to the sender.
        push("{\"type\":\"messages\",\"messages\":{\"id\":77,\"text\":\"hello from push\",\"date\":1700000000,"
                + "\"user_id\":" + bob.getUserId() + ",\"user\":{\"id\":" + bob.getUserId() + ",\"name\":\"Bob\",\"photo\":\"\"}}}");

        Notification n = latestNotification();
        assertEquals("Bob", n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("hello from push", n.extras.getString(Notification.EXTRA_TEXT));
        // getSavedIntent exposes the intent wrapped in the PendingIntent without launching it; its
        // extras match those that the profile's write button sends.
        Intent open = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(MessageActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(bob.getUserId(), open.getIntExtra("OWNER_ID", 0));
        assertEquals(1, open.getIntExtra("TYPE", 0));

        // the pushed message is kept in the local database, with its dialog
        waitFor(() -> "hello from push".equals(stored("SELECT text FROM messages WHERE id = 77")));
        assertEquals("Bob", stored("SELECT title FROM dialogs WHERE dialog_user_id = " + bob.getUserId()));
    }

    @Test
    public void aSecondSendersPushOpensTheSecondSendersDialog() throws Exception {
        User bob = registerOtherUser("bob", "Bob");
        User carol = registerOtherUser("carol", "Carol");
        signUp("alice", "Alice");

        push("{\"type\":\"messages\",\"messages\":{\"id\":77,\"text\":\"hi\",\"date\":1700000000,"
                + "\"user_id\":" + bob.getUserId() + ",\"user\":{\"id\":" + bob.getUserId() + ",\"name\":\"Bob\",\"photo\":\"\"}}}");
        push("{\"type\":\"messages\",\"messages\":{\"id\":78,\"text\":\"hey\",\"date\":1700000001,"
                + "\"user_id\":" + carol.getUserId() + ",\"user\":{\"id\":" + carol.getUserId() + ",\"name\":\"Carol\",\"photo\":\"\"}}}");

        Intent open = shadowOf(latestNotification().contentIntent).getSavedIntent();
        // Both pushes are read under id 1, so the notification left there opens the later sender's
        // dialog.
        assertEquals(carol.getUserId(), open.getIntExtra("OWNER_ID", 0));
    }

    @Test
    public void postAndCommentPushesOpenThePostAndItsComments() throws Exception {
        signUp("alice", "Alice");

        push("{\"type\":\"post\",\"post\":{\"id\":5,\"text\":\"new post\",\"photo\":\"\",\"user\":{\"name\":\"Bob\"}}}");
        Intent post = shadowOf(latestNotification().contentIntent).getSavedIntent();
        assertEquals(PostDetailActivity.class.getName(), post.getComponent().getClassName());
        // POST_ID is read as a Serializable, so the expected 5 is boxed to an Integer and compared
        // with equals.
        assertEquals(5, post.getSerializableExtra("POST_ID"));

        // A comment push names its post by post_id, so the comments screen receives 6, and the
        // title is the commenter's name.
        push("{\"type\":\"comment\",\"comment\":{\"post_id\":6,\"text\":\"nice\",\"posts_photo\":\"\",\"user\":{\"name\":\"Carol\"}}}");
        Notification comment = latestNotification();
        assertEquals("Carol", comment.extras.getString(Notification.EXTRA_TITLE));
        Intent comments = shadowOf(comment.contentIntent).getSavedIntent();
        assertEquals(CommentsActivity.class.getName(), comments.getComponent().getClassName());
        assertEquals(6, comments.getSerializableExtra("POST_ID"));
    }

    @Test
    public void noUserSignedInNoticesOffOrAReadEventShowNothing() throws Exception {
        // With nobody signed in, even a post push leaves the notification list empty.
        push("{\"type\":\"post\",\"post\":{\"id\":5,\"text\":\"new post\",\"photo\":\"\",\"user\":{\"name\":\"Bob\"}}}");
        assertEquals(0, shadowOf(notifications()).getAllNotifications().size());

        signUp("alice", "Alice");
        // With SETTINGS_PUSH_NOTICE off, the post push shows nothing, and the read event shows
        // nothing either.
        RuntimeEnvironment.getApplication().getSharedPreferences("APP", Context.MODE_PRIVATE).edit()
                .putBoolean("SETTINGS_PUSH_NOTICE", false).apply();
        push("{\"type\":\"post\",\"post\":{\"id\":5,\"text\":\"new post\",\"photo\":\"\",\"user\":{\"name\":\"Bob\"}}}");
        push("{\"type\":\"read\",\"user_id\":3}");
        assertEquals(0, shadowOf(notifications()).getAllNotifications().size());
    }

    @Test
    public void aRefreshedPushTokenIsStoredAndSentForTheSignedInUser() throws Exception {
        signUp("alice", "Alice");
        // onTokenRefresh is called directly on a created service; the token is then read from
        // FirebaseInstanceId for comparison.
        Robolectric.buildService(MyFirebaseInstanceIDService.class).create().get().onTokenRefresh();

        String token = FirebaseInstanceId.getInstance().getToken();
        // The token is kept under TOKENGCM in the "APP" preferences. It also reaches the server
        // for the signed-in login; that arrives later, so it is awaited.
        assertEquals(token, RuntimeEnvironment.getApplication().getSharedPreferences("APP", Context.MODE_PRIVATE)
                .getString("TOKENGCM", null));
        waitFor(() -> token.equals(server.gcmOf("alice")));
    }

    // ---- helpers ----

    private static void push(String event) throws Exception {
        // A new service is created and started for every event.
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        service.onMessageReceived(new RemoteMessage(Collections.singletonMap("event", event)));
        waitFor(() -> true);
    }

    private static NotificationManager notifications() {
        return (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    private static Notification latestNotification() {
        // Only id 1 is read, so a notification posted under another id would not be seen here.
        return shadowOf(notifications()).getNotification(1);
    }
}

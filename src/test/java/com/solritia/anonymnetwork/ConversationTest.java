/*
 * Exercises the private-dialog screen, MessageActivity, end to end under Robolectric. Each test
 * registers a partner "bob" through the API, signs "alice" in so the app's socket is up, seeds
 * messages over HTTP, and opens the dialog the way the profile screen does. Assertions then check
 * three views of the same data together: the adapter's rows, the server's copy of the dialog (read
 * back through messagesOf with either user's token), and rows the app keeps in its local database
 * tables. Network and socket work finish off the test thread, so every check that depends on them
 * polls through waitFor instead of asserting directly. The static helpers are shared with
 * GroupChatTest.
 */
package com.solritia.anonymnetwork;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;
import com.solritia.anonymnetwork.adapter.MessageAdapter;
import com.solritia.anonymnetwork.model.AddResponse;
import com.solritia.anonymnetwork.model.Attachment;
import com.solritia.anonymnetwork.model.Messages;
import com.solritia.anonymnetwork.model.User;
import com.solritia.anonymnetwork.model.messages.ResponseMessages;
import com.solritia.anonymnetwork.model.users.Request;
import com.solritia.anonymnetwork.services.MessagesDownload;
import com.solritia.anonymnetwork.ui.activity.app.ImageSelectActivity;
import com.solritia.anonymnetwork.ui.activity.message.ImageActivity;
import com.solritia.anonymnetwork.ui.activity.message.MessageActivity;
import com.solritia.anonymnetwork.ui.activity.users.ProfileActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;

import java.net.URI;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ConversationTest extends AppTest {

    @Test
    public void readSendTextAndPhotoAndMarkRead() throws Exception {
        User bob = registerOtherUser("bob", "Bob");
        User alice = signUpAndWaitForSocket("alice", "Alice");
        // Bob's message exists before alice opens the dialog, so it must arrive with the first
        // load. Type 1 addresses a private dialog by the partner's user id.
        sendMessage(bob, alice.getUserId(), 1, "hi alice");

        MessageActivity chat = openDialogFromProfile(bob.getUserId());
        // Both the adapter and messagesOf list the newest message first, so the latest text is
        // always read from index 0 in each.
        waitFor(() -> adapter(chat).getItemCount() == 1);
        assertEquals("Bob", ((TextView) chat.findViewById(R.id.title)).getText().toString());
        assertEquals("hi alice", itemText(chat, 0));
        // opening the dialog marked bob's message read
        waitFor(() -> messagesOf(bob, alice.getUserId()).get(0).getRead() == 1);

        ((EditText) chat.findViewById(R.id.input)).setText("hello bob");
        chat.findViewById(R.id.send).performClick();
        // Bob's view of the dialog reaches 2 only once the server has stored alice's message, so
        // this waits on the real round trip, not on the row the screen adds locally.
        waitFor(() -> messagesOf(bob, alice.getUserId()).size() == 2);
        assertEquals("hello bob", messagesOf(bob, alice.getUserId()).get(0).getText());
        // The tests treat status 0 on the newest adapter item as the sign that the send finished;
        // the local rows checked next are looked for only after that.
        waitFor(() -> adapter(chat).getItem(0).getStatus() == 0);
        // alice's first message in the dialog is kept on the phone with the dialog's row
        waitFor(() -> stored("SELECT text FROM messages WHERE text = ?", "hello bob") != null);
        // The dialog row is stored under bob's user id, with his display name as its title.
        assertEquals("Bob", stored("SELECT title FROM dialogs WHERE id = ?", bob.getUserId()));

        // an empty field turns send into the photo picker
        chat.findViewById(R.id.send).performClick();
        // The picker is started for a result, so the shadow records the intent and the test can
        // answer it without running ImageSelectActivity.
        ShadowActivity.IntentForResult pick = shadowOf(chat).getNextStartedActivityForResult();
        assertEquals(ImageSelectActivity.class.getName(), pick.intent.getComponent().getClassName());
        // The result carries an already uploaded photo, serialized as JSON under "PHOTO", so the
        // screen only has to send a message that refers to it.
        Intent result = new Intent().putExtra("PHOTO", new Gson().toJson(uploadPhoto()));
        shadowOf(chat).receiveResult(pick.intent, Activity.RESULT_OK, result);
        // Three messages now exist: bob's, the text and the photo; the newest, at index 0, must
        // carry the photo attachment.
        waitFor(() -> messagesOf(bob, alice.getUserId()).size() == 3);
        assertNotNull(messagesOf(bob, alice.getUserId()).get(0).getAttachments().get(0).getPhoto());
    }

    @Test
    public void aMessageTheServerRefusesIsMarkedFailed() throws Exception {
        User bob = registerOtherUser("bob", "Bob");
        User alice = signUpAndWaitForSocket("alice", "Alice");
        sendMessage(bob, alice.getUserId(), 1, "hi alice");
        // Bob blocks the dialog after writing, so alice can still load his message but the server
        // refuses anything she sends.
        blockDialog(bob.getToken(), alice.getUserId());
        MessageActivity chat = openDialogFromProfile(bob.getUserId());
        waitFor(() -> adapter(chat).getItemCount() == 1);

        ((EditText) chat.findViewById(R.id.input)).setText("hello bob");
        chat.findViewById(R.id.send).performClick();
        // Both conditions are polled together because the refused message is added to the list
        // first and only later switches to status 2, the failed state; a count of 2 on its own
        // would already hold before the server answers.
        waitFor(() -> adapter(chat).getItemCount() == 2 && adapter(chat).getItem(0).getStatus() == 2);
        assertEquals(chat.getString(R.string.error_load_data), latestToast());
    }

    @Test
    public void liveTypingIncomingMessageAndReadReceipt() throws Exception {
        User bob = registerOtherUser("bob", "Bob");
        User alice = signUpAndWaitForSocket("alice", "Alice");
        // The dialog is opened before any message exists, so everything after this reaches the
        // screen live over the socket.
        MessageActivity chat = openDialogFromProfile(bob.getUserId());
        TextView status = chat.findViewById(R.id.status);
        waitFor(() -> "Bob".equals(((TextView) chat.findViewById(R.id.title)).getText().toString()));
        // The socket delivers frames on its own thread while waitFor reads on the test thread, so
        // the list has to be safe for concurrent use.
        List<String> bobFrames = new CopyOnWriteArrayList<>();
        WebSocketClient bobSocket = socket(bob, bobFrames);

        // A raw typing event is sent on bob's socket with alice's id as owner_id; once it is
        // relayed, the header status shows the writing text.
        bobSocket.send("{\"type\":\"typing\",\"data\":{\"owner_id\":" + alice.getUserId() + "}}");
        waitFor(() -> chat.getString(R.string.writing).equals(status.getText().toString()));

        // A real message from bob has to replace the typing indicator with the online text,
        // checked two lines down.
        sendMessage(bob, alice.getUserId(), 1, "are you there");
        waitFor(() -> adapter(chat).getItemCount() == 1);
        assertEquals("are you there", itemText(chat, 0));
        assertEquals(chat.getString(R.string.online), status.getText().toString());

        ((EditText) chat.findViewById(R.id.input)).setText("yes");
        // Typing into alice's input emits a typing event that must reach bob's socket; frames are
        // matched by the quoted event name.
        waitFor(() -> bobFrames.stream().anyMatch(f -> f.contains("\"typing\"")));
        chat.findViewById(R.id.send).performClick();
        waitFor(() -> adapter(chat).getItemCount() == 2 && adapter(chat).getItem(0).getStatus() == 0);
        // The message just sent stays unread (0) until bob reads the dialog.
        assertEquals(0, adapter(chat).getItem(0).getRead());

        // Bob marks his dialog with alice read through the API (type 1, owner alice); the read
        // flag of alice's message must then change live in her open adapter.
        Request read = new Request();
        read.setOwner_id(alice.getUserId());
        read.setType(1);
        App.getApi().readMessages2(bob.getToken(), read).execute();
        waitFor(() -> adapter(chat).getItem(0).getRead() == 1);
        // Bob's socket is closed so it does not outlive the test.
        bobSocket.closeBlocking();
    }

    @Test
    public void deleteOwnMessageAndCopyText() throws Exception {
        User bob = registerOtherUser("bob", "Bob");
        User alice = signUpAndWaitForSocket("alice", "Alice");
        sendMessage(bob, alice.getUserId(), 1, "keep");
        // Bob's "keep" is sent first and alice's "oops" second, so alice's own message sits at
        // position 0.
        sendMessage(alice, bob.getUserId(), 1, "oops");
        MessageActivity chat = openDialogFromProfile(bob.getUserId());
        waitFor(() -> adapter(chat).getItemCount() == 2);

        // A long press on her own message opens the menu; item 1 copies its text to the clipboard.
        longPress(chat, 0);
        chooseDialogItem(1);
        ClipboardManager clipboard = (ClipboardManager) chat.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("oops", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        longPress(chat, 0);
        // Item 0 deletes the message, which must drop both the list and the server's copy of the
        // dialog to one message.
        chooseDialogItem(0);
        waitFor(() -> adapter(chat).getItemCount() == 1);
        assertEquals("keep", itemText(chat, 0));
        assertEquals(1, messagesOf(bob, alice.getUserId()).size());

        // another's message gives no menu to an ordinary user
        Dialog before = ShadowDialog.getLatestDialog();
        // Getting back the same dialog object after the long press proves that no new dialog
        // opened for bob's message.
        longPress(chat, 0);
        assertSame(before, ShadowDialog.getLatestDialog());
    }

    @Test
    public void copyTextAfterSendingActsOnThePressedMessage() throws Exception {
        User bob = registerOtherUser("bob", "Bob");
        User alice = signUpAndWaitForSocket("alice", "Alice");
        sendMessage(alice, bob.getUserId(), 1, "first");
        MessageActivity chat = openDialogFromProfile(bob.getUserId());
        waitFor(() -> "first".equals(itemText(chat, 0)));

        ((EditText) chat.findViewById(R.id.input)).setText("second");
        chat.findViewById(R.id.send).performClick();
        // Once "second" is sent it takes position 0, which pushes "first" down to 1.
        waitFor(() -> adapter(chat).getItemCount() == 2 && adapter(chat).getItem(0).getStatus() == 0);
        // Position 1 is pressed, so the copy must yield "first"; acting on the newest message
        // instead would put "second" on the clipboard.
        longPress(chat, 1);
        chooseDialogItem(1);
        ClipboardManager clipboard = (ClipboardManager) chat.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("first", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void dialogMenuBlocksUnblocksComplainsAndDeletes() throws Exception {
        User bob = registerOtherUser("bob", "Bob");
        User alice = signUpAndWaitForSocket("alice", "Alice");
        sendMessage(bob, alice.getUserId(), 1, "hi");
        MessageActivity chat = openDialogFromProfile(bob.getUserId());
        waitFor(() -> adapter(chat).getItemCount() == 1);

        chat.findViewById(R.id.action_button).performClick();
        // On a fresh dialog, item 1 blocks bob, and his next send is then refused with 403.
        chooseDialogItem(1);
        waitForToast(R.string.user_block_successfully);
        assertEquals(403, sendMessageStatus(bob, alice.getUserId(), 1, "blocked?"));

        chat.findViewById(R.id.action_button).performClick();
        // After the block, item 1 shows the label at index 1 of menu_dialog_private_unblocked;
        // choosing it unblocks, so bob's send succeeds again with 201.
        assertEquals(chat.getResources().getStringArray(R.array.menu_dialog_private_unblocked)[1],
                ((MaterialDialog) ShadowDialog.getLatestDialog()).getItems().get(1).toString());
        chooseDialogItem(1);
        waitForToast(R.string.user_unblock_successfully);
        assertEquals(201, sendMessageStatus(bob, alice.getUserId(), 1, "again"));

        chat.findViewById(R.id.action_button).performClick();
        // Item 2 files a complaint against the dialog.
        chooseDialogItem(2);
        waitForToast(R.string.compline_success);

        chat.findViewById(R.id.action_button).performClick();
        // Item 0 removes the dialog: the screen finishes, a toast confirms, and alice's side of
        // the dialog is empty on the server.
        chooseDialogItem(0);
        waitFor(chat::isFinishing);
        assertEquals(chat.getString(R.string.dialog_remove_succesfull), latestToast());
        assertTrue(messagesOf(alice, bob.getUserId()).isEmpty());
    }

    @Test
    public void afterUnblockingTheDialogMenuOffersToBlockAgain() throws Exception {
        User bob = registerOtherUser("bob", "Bob");
        User alice = signUpAndWaitForSocket("alice", "Alice");
        sendMessage(bob, alice.getUserId(), 1, "hi");
        // Here alice has blocked bob before the screen opens, so item 1 first unblocks him; the
        // menu built afterwards must take its second label from menu_dialog_private_blocked.
        blockDialog(alice.getToken(), bob.getUserId());
        MessageActivity chat = openDialogFromProfile(bob.getUserId());
        waitFor(() -> adapter(chat).getItemCount() == 1);

        chat.findViewById(R.id.action_button).performClick();
        chooseDialogItem(1);
        waitForToast(R.string.user_unblock_successfully);
        chat.findViewById(R.id.action_button).performClick();
        assertEquals(chat.getResources().getStringArray(R.array.menu_dialog_private_blocked)[1],
                ((MaterialDialog) ShadowDialog.getLatestDialog()).getItems().get(1).toString());
    }

    @Test
    public void partnerProfileFullImageAndInviteLink() throws Exception {
        User bob = registerOtherUser("bob", "Bob");
        User alice = signUpAndWaitForSocket("alice", "Alice");
        Attachment photo = new Attachment();
        photo.setType("photo");
        photo.setPhoto(uploadPhoto());
        // The photo message has empty text, so only its attachment appears in its row.
        sendMessage(bob, alice.getUserId(), 1, "", photo);
        // The link attachment is built from JSON pointing at chat 77, named "Room".
        sendMessage(bob, alice.getUserId(), 1, "join us", new Gson().fromJson("{\"type\":\"link\",\"link\":{\"chat_id\":77,\"name\":\"Room\"}}", Attachment.class));
        MessageActivity chat = openDialogFromProfile(bob.getUserId());
        // The link message, sent last, is at position 0 and the photo at position 1.
        waitFor(() -> adapter(chat).getItemCount() == 2);

        // Tapping the header logo opens bob's profile, with his id under USER_ID.
        chat.findViewById(R.id.logo).performClick();
        Intent profile = shadowOf(chat).getNextStartedActivity();
        assertEquals(ProfileActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals(bob.getUserId(), profile.getSerializableExtra("USER_ID"));

        // The link row's action button opens the linked chat as TYPE 2 with OWNER_ID 77, both
        // taken from the attachment.
        row(chat, 0).findViewById(R.id.tem_message_action_button).performClick();
        Intent link = shadowOf(chat).getNextStartedActivity();
        assertEquals(MessageActivity.class.getName(), link.getComponent().getClassName());
        assertEquals(2, link.getIntExtra("TYPE", 0));
        assertEquals(77, link.getIntExtra("OWNER_ID", 0));

        // Tapping the photo opens ImageActivity with the medium-size photo address under "ph".
        row(chat, 1).findViewById(R.id.item_message_image).performClick();
        Intent full = shadowOf(chat).getNextStartedActivity();
        assertEquals(ImageActivity.class.getName(), full.getComponent().getClassName());
        assertEquals(photo.getPhoto().getStartMediumPhoto(), full.getStringExtra("ph"));
    }

    /** Nothing calls MessageActivity.startService(); the test calls it on an open dialog and runs the service it starts. */
    @Test
    public void theDownloadServiceCopiesTheWholeDialogIntoTheDatabase() throws Exception {
        User bob = registerOtherUser("bob", "Bob");
        User alice = signUpAndWaitForSocket("alice", "Alice");
        // The 59 messages from bob plus alice's one reply make 60, but the screen loads only 50,
        // so the other 10 can reach the database only through the download service.
        for (int i = 0; i < 59; i++) {
            sendMessage(bob, alice.getUserId(), 1, "message " + i);
        }
        sendMessage(alice, bob.getUserId(), 1, "reply");
        MessageActivity chat = openDialogFromProfile(bob.getUserId());
        waitFor(() -> adapter(chat).getItemCount() == 50);

        chat.startService();
        Intent started = shadowOf(chat).getNextStartedService();
        assertEquals(MessagesDownload.class.getName(), started.getComponent().getClassName());
        // The recorded intent is replayed into a service built by Robolectric; startCommand passes
        // flags 0 and start id 1.
        Robolectric.buildService(MessagesDownload.class, started).create().startCommand(0, 1);
        // An uploads row with status 1 for bob's id marks the download as done; the counts are
        // checked only once that row exists.
        waitFor(() -> "1".equals(stored("SELECT COUNT(*) FROM uploads WHERE user_id = ? AND status = 1", bob.getUserId())));
        // Each direction is counted on its own: all 59 of bob's messages and alice's single reply.
        assertEquals("59", stored("SELECT COUNT(*) FROM messages WHERE owner_id = ? AND target_id = ?", bob.getUserId(), alice.getUserId()));
        assertEquals("1", stored("SELECT COUNT(*) FROM messages WHERE owner_id = ? AND target_id = ?", alice.getUserId(), bob.getUserId()));
    }

    // ---- helpers ----

    private MessageActivity openDialogFromProfile(int userId) throws Exception {
        ProfileActivity profile = openProfile(userId);
        profile.findViewById(R.id.profile_message_action).performClick();
        // The intent is captured rather than launched, so the dialog is built with exactly the
        // extras the profile screen set; setup() then drives the activity through its create,
        // start and resume steps.
        Intent next = shadowOf(profile).getNextStartedActivity();
        assertEquals(MessageActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(MessageActivity.class, next).setup().get();
    }

    /** Row `position` of the conversation's message list. */
    static View row(Activity activity, int position) {
        // Delegates to the RecyclerView overload for the rvMessages list.
        return row((RecyclerView) activity.findViewById(R.id.rvMessages), position);
    }

    static void longPress(Activity activity, int position) {
        // The long-press target is the item_message_main child of the row, not the row itself.
        row(activity, position).findViewById(R.id.item_message_main).performLongClick();
    }

    static WebSocketClient socket(User user, List<String> frames) throws Exception {
        // A separate socket for the given user, authenticated by putting the user's token in the
        // Authorization header of the handshake.
        WebSocketClient client = new WebSocketClient(new URI("ws://chat-server.example:8000"),
                Collections.singletonMap("Authorization", user.getToken())) {
            @Override
            public void onOpen(ServerHandshake handshake) {
            }

            @Override
            public void onMessage(String message) {
                // Each text frame is appended in arrival order; the other callbacks ignore their
                // events.
                frames.add(message);
            }

            @Override
            public void onClose(int code, String reason, boolean remote) {
            }

            @Override
            public void onError(Exception ex) {
            }
        };
        // connectBlocking waits for the handshake and returns false if it fails, so the assertion
        // stops the test instead of returning a client that is not connected.
        assertTrue(client.connectBlocking());
        return client;
    }

    static MessageAdapter adapter(Activity activity) {
        return (MessageAdapter) ((RecyclerView) activity.findViewById(R.id.rvMessages)).getAdapter();
    }

    static String itemText(Activity activity, int position) {
        return ((TextView) row(activity, position).findViewById(R.id.item_message_text)).getText().toString();
    }

    /**
     * Reads the first page of the private dialog with ownerId as the viewer sees it: type 1,
     * offset 0, up to 50 messages, newest first. Size checks built on it stay under 50, since
     * older messages are not returned.
     */
    static LinkedList<Messages> messagesOf(User viewer, int ownerId) throws Exception {
        AddResponse q = new AddResponse();
        q.setType(1);
        q.setOwner_id(ownerId);
        q.setCount(50);
        ResponseMessages body = App.getApi().getMessages(viewer.getToken(), "eng", 0, q).execute().body();
        return body.getData().getMessages();
    }
}

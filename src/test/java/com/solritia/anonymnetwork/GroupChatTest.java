/*
 * Covers group chats, the second chat screen (ChatActivity), the group editor and the older dialog
 * list fragment. Rooms and dialog lists are made and read through raw JSON posts (createChat,
 * chatsOf, post), while messages still go through the app's own API client: type 2 with a chat id
 * addresses a chat, and type 1 with a user id a private dialog. MessageActivity is opened straight
 * from those extras, whereas ChatActivity needs a DialogModel, which openChatScreen first fetches
 * and stores locally as the dialog list would. Popup menus and confirmation dialogs are driven
 * through Robolectric shadows, and the main looper is idled wherever a window has to appear before
 * it can be tapped.
 */
package com.solritia.anonymnetwork;

import static com.solritia.anonymnetwork.ConversationTest.adapter;
import static com.solritia.anonymnetwork.ConversationTest.itemText;
import static com.solritia.anonymnetwork.ConversationTest.longPress;
import static com.solritia.anonymnetwork.ConversationTest.messagesOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.SearchView;
import android.net.Uri;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.solritia.anonymnetwork.model.AddResponse;
import com.solritia.anonymnetwork.model.Dialog;
import com.solritia.anonymnetwork.model.DialogModel;
import com.solritia.anonymnetwork.model.MessageModel;
import com.solritia.anonymnetwork.model.Messages;
import com.solritia.anonymnetwork.model.User;
import com.solritia.anonymnetwork.presentation.presenter.message.DialogPresenter;
import com.solritia.anonymnetwork.ui.activity.MainActivity;
import com.solritia.anonymnetwork.ui.activity.message.AddDialogActivity;
import com.solritia.anonymnetwork.ui.activity.message.AddGroupActivity;
import com.solritia.anonymnetwork.ui.activity.message.ChatActivity;
import com.solritia.anonymnetwork.ui.activity.message.MessageActivity;
import com.solritia.anonymnetwork.ui.fragment.message.DialogFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

public class GroupChatTest extends AppTest {

    @Test
    public void readSendAndLiveMessagesInAGroupChat() throws Exception {
        User bob = registerOtherUser("bob", "Bob");
        User alice = signUpAndWaitForSocket("alice", "Alice");
        // Bob creates the room with alice as a member; the returned chat id addresses it from then
        // on.
        int room = createChat(bob, "Room", alice.getUserId());
        sendMessage(bob, room, 2, "welcome");

        MessageActivity chat = openChat(room);
        waitFor(() -> adapter(chat).getItemCount() == 1);
        waitFor(() -> "Room".equals(((TextView) chat.findViewById(R.id.title)).getText().toString()));
        assertEquals("welcome", itemText(chat, 0));

        ((EditText) chat.findViewById(R.id.input)).setText("hi all");
        chat.findViewById(R.id.send).performClick();
        // chatMessages reads as bob, so a count of 2 proves the server stored alice's message.
        waitFor(() -> chatMessages(bob, room).size() == 2);
        assertEquals("hi all", chatMessages(bob, room).get(0).getText());

        // Sent while the screen is open, so it has to arrive live as the newest row.
        sendMessage(bob, room, 2, "live");
        waitFor(() -> adapter(chat).getItemCount() == 3);
        assertEquals("live", itemText(chat, 0));
    }

    @Test
    public void moderatorBlocksAUserInAGroupChat() throws Exception {
        User bob = registerOtherUser("bob", "Bob");
        registerOtherUser("alice", "Alice");
        // Alice's server-side status is set to 9 before she signs in, so the session she gets
        // starts with it.
        server.setUserStatus("alice", 9);
        User alice = signIn("alice");
        waitFor(() -> App.getInstance().isSocketConnected());
        // Carol, a third user, creates the room, so alice is a plain member and not its creator.
        int room = createChat(registerOtherUser("carol", "Carol"), "Room", alice.getUserId(), bob.getUserId());
        sendMessage(bob, room, 2, "spam");

        MessageActivity chat = openChat(room);
        waitFor(() -> adapter(chat).getItemCount() == 1);
        // The long press is on bob's message; item 0 blocks him, which is confirmed by the literal
        // toast text and by the 403 on his next send.
        longPress(chat, 0);
        chooseDialogItem(0);
        waitForToast("Пользователь заблокирован");
        assertEquals(403, sendMessageStatus(bob, room, 2, "more spam"));
    }

    @Test
    public void chatMenuComplainsAndLeaves() throws Exception {
        User bob = registerOtherUser("bob", "Bob");
        User alice = signUpAndWaitForSocket("alice", "Alice");
        int room = createChat(bob, "Room", alice.getUserId());

        MessageActivity chat = openChat(room);
        waitFor(() -> "Room".equals(((TextView) chat.findViewById(R.id.title)).getText().toString()));
        chat.findViewById(R.id.action_button).performClick();
        // In the chat menu, item 1 complains and item 0 leaves; after leaving, alice's send to the
        // room is refused with 400.
        chooseDialogItem(1);
        waitForToast(R.string.compline_success);

        chat.findViewById(R.id.action_button).performClick();
        chooseDialogItem(0);
        waitFor(chat::isFinishing);
        assertEquals(400, sendMessageStatus(alice, room, 2, "still here?"));
    }

    @Test
    public void scrollingUpTheChatScreenLoadsTheNextPage() throws Exception {
        User bob = registerOtherUser("bob", "Bob");
        User alice = signUpAndWaitForSocket("alice", "Alice");
        // a page holds 100 messages
        for (int i = 0; i <= 100; i++) sendMessage(bob, alice.getUserId(), 1, "message " + i);

        ChatActivity chat = openChatScreen(alice, bob.getUserId(), "1");
        RecyclerView list = chat.findViewById(R.id.rvChat);
        waitFor(() -> list.getAdapter().getItemCount() >= 100);
        // Scrolling to the last row of the first page, position 99, loads the next page; the one
        // older message lands at position 100, the end of the list.
        list.scrollToPosition(99);
        waitFor(() -> list.getAdapter().getItemCount() == 101);
        assertEquals("message 0", chatText(list, 100));
    }

    @Test
    public void chatScreenReadsSendsAndDeletesInADialog() throws Exception {
        User bob = registerOtherUser("bob", "Bob");
        User alice = signUpAndWaitForSocket("alice", "Alice");
        sendMessage(bob, alice.getUserId(), 1, "hi");

        // Type "1" with bob's user id opens the private dialog on the chat screen.
        ChatActivity chat = openChatScreen(alice, bob.getUserId(), "1");
        RecyclerView list = chat.findViewById(R.id.rvChat);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("hi", chatText(list, 0));
        assertEquals("Bob", ((TextView) chat.findViewById(R.id.message_toolbar_name)).getText().toString());

        // messages are dated to the second, and the list keeps that order when it reloads
        Thread.sleep(1000 - System.currentTimeMillis() % 1000);
        ((EditText) chat.findViewById(R.id.message)).setText("hello");
        chat.findViewById(R.id.send).performClick();
        waitFor(() -> ConversationTest.messagesOf(bob, alice.getUserId()).size() == 2);
        Messages sent = ConversationTest.messagesOf(bob, alice.getUserId()).get(0);
        assertEquals("hello", sent.getText());
        assertEquals(chatText(list, 0), "hello");
        // the server echoes the random id the screen gave the message
        MessageModel mine = MessageModel.getByRandomId(sent.getRandom_id());
        assertEquals("hello", mine.getText());
        // the answer marks the shown message sent: its spinner goes
        waitFor(() -> row(list, 0).findViewById(R.id.item_message_status).getVisibility() == View.GONE);

        // a long press offers to delete bob's message
        int hiId = messagesOf(alice, bob.getUserId()).get(1).getId();
        assertEquals("hi", chatText(list, 1));
        // The long press on the message container asks for confirmation, and the positive button
        // performs the delete.
        row(list, 1).findViewById(R.id.item_message_container).performLongClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        waitFor(() -> ConversationTest.messagesOf(alice, bob.getUserId()).size() == 1);
        // and no longer kept on the phone, so that no reload of the list shows it again
        assertTrue(MessageModel.getById(hiId).isEmpty());

        // The "more" button opens a popup menu; block is chosen by id and then confirmed in an
        // alert.
        chat.findViewById(R.id.more).performClick();
        chooseMenuItem(chat, R.id.block);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitForToast("Пользователь заблокирован");
        assertEquals(403, sendMessageStatus(bob, alice.getUserId(), 1, "blocked?"));

        chat.findViewById(R.id.more).performClick();
        // The complaint uses the same popup and alert sequence, and its literal toast text is
        // awaited.
        chooseMenuItem(chat, R.id.compline);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitForToast("Жалоба отправлена");
    }

    @Test
    public void chatScreenReadsAndSendsInAGroupChat() throws Exception {
        User bob = registerOtherUser("bob", "Bob");
        User alice = signUpAndWaitForSocket("alice", "Alice");
        int room = createChat(bob, "Room", alice.getUserId());
        sendMessage(bob, room, 2, "welcome");

        // Type "2" with the room id opens the group chat on the chat screen.
        ChatActivity chat = openChatScreen(alice, room, "2");
        RecyclerView list = chat.findViewById(R.id.rvChat);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("welcome", chatText(list, 0));
        // The member line counts bob and alice.
        waitFor(() -> "2 members".equals(((TextView) chat.findViewById(R.id.members)).getText().toString()));

        ((EditText) chat.findViewById(R.id.message)).setText("hi all");
        chat.findViewById(R.id.send).performClick();
        waitFor(() -> chatMessages(bob, room).size() == 2);
        assertEquals("hi all", chatMessages(bob, room).get(0).getText());

        // The attach button starts a picker with request code 27; the result from picked() becomes
        // a third message whose photo path is not empty.
        chat.findViewById(R.id.getAttach).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(chat).getNextStartedActivityForResult();
        assertEquals(27, pick.requestCode);
        shadowOf(chat).receiveResult(pick.intent, Activity.RESULT_OK, picked());
        waitFor(() -> chatMessages(bob, room).size() == 3);
        assertTrue(chatMessages(bob, room).get(0).getAttachments().get(0).getPhoto().getPhoto().length() > 0);
    }

    @Test
    public void createAGroupChatWithAvatarAndMembersThenEditIt() throws Exception {
        User bob = registerOtherUser("bob", "Bob");
        User alice = signUpAndWaitForSocket("alice", "Alice");
        // Bob's message gives alice one contact, so the test waits for exactly one row and taps it
        // to select him as a member.
        sendMessage(bob, alice.getUserId(), 1, "hi");

        AddGroupActivity add = Robolectric.buildActivity(AddGroupActivity.class,
                new Intent(App.getInstance(), AddGroupActivity.class)).setup().get();
        RecyclerView contacts = add.findViewById(R.id.add_group_users);
        waitFor(() -> contacts.getAdapter().getItemCount() == 1);
        row(contacts, 0).performClick();

        // an empty name is refused
        add.findViewById(R.id.add_group_save).performClick();
        assertEquals("Введите название", latestToast());

        // The avatar picker is started for a result with request code 27 as well.
        add.findViewById(R.id.add_group_avatar).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(add).getNextStartedActivityForResult();
        assertEquals(27, pick.requestCode);
        shadowOf(add).receiveResult(pick.intent, Activity.RESULT_OK, picked());
        View save = add.findViewById(R.id.add_group_save);
        // Save is polled until it is enabled after the avatar result, and only then is the name
        // set and saved.
        waitFor(save::isEnabled);

        ((EditText) add.findViewById(R.id.add_group_name)).setText("Room");
        save.performClick();
        waitFor(add::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());
        // the screen closes as it sends the invitations
        waitFor(() -> chatsOf(bob).size() == 1);
        // Bob's first listed chat must carry the new title and an image value that is not empty.
        JsonObject room = chatsOf(bob).get(0).getAsJsonObject();
        assertEquals("Room", room.get("title").getAsString());
        assertTrue(room.get("image").getAsString().length() > 0);

        // Edit mode takes the chat's name, type "2", its id and edit=1; saving returns the new
        // name in the result intent and renames the chat on the server.
        Intent editIntent = new Intent(App.getInstance(), AddGroupActivity.class).putExtra("name", "Room")
                .putExtra("type", "2").putExtra("id", room.get("id").getAsInt()).putExtra("edit", 1);
        AddGroupActivity edit = Robolectric.buildActivity(AddGroupActivity.class, editIntent).setup().get();
        ((EditText) edit.findViewById(R.id.add_group_name)).setText("Lounge");
        edit.findViewById(R.id.add_group_save).performClick();
        waitFor(edit::isFinishing);
        assertEquals("Lounge", shadowOf(edit).getResultIntent().getStringExtra("name"));
        assertEquals("Lounge", chatsOf(bob).get(0).getAsJsonObject().get("title").getAsString());
    }

    @Test
    public void chatScreenCreatorMenuMutesListsAndEdits() throws Exception {
        User bob = registerOtherUser("bob", "Bob");
        User alice = signUpAndWaitForSocket("alice", "Alice");
        // Alice creates this room herself, so the menu offers creator items such as edit.
        int room = createChat(alice, "Room", bob.getUserId());

        ChatActivity chat = openChatScreen(alice, room, "2");
        waitFor(() -> "2 members".equals(((TextView) chat.findViewById(R.id.members)).getText().toString()));

        chat.findViewById(R.id.more).performClick();
        // Muting makes the mute icon in the header visible.
        chooseMenuItem(chat, R.id.mute);
        waitFor(() -> chat.findViewById(R.id.mute).getVisibility() == View.VISIBLE);

        chat.findViewById(R.id.more).performClick();
        chooseMenuItem(chat, R.id.list);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        // The member list dialog shows one entry per member, two here.
        ListView names = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        assertEquals(2, names.getAdapter().getCount());

        chat.findViewById(R.id.more).performClick();
        chooseMenuItem(chat, R.id.edit);
        // Edit starts AddGroupActivity for a result, with the room's id and edit=1.
        ShadowActivity.IntentForResult edit = shadowOf(chat).getNextStartedActivityForResult();
        assertEquals(AddGroupActivity.class.getName(), edit.intent.getComponent().getClassName());
        assertEquals(room, edit.intent.getIntExtra("id", 0));
        assertEquals(1, edit.intent.getIntExtra("edit", 0));
    }

    // ---- helpers ----

    /** The chat as a chat invite link (or the chats list) opens it. */
    /** Nothing hosts DialogFragment; the test shows it in the main screen's container, as the drawer shows its screens. */
    @Test
    public void theOlderDialogScreenListsDialogsAndChatsOpensAndDeletesThem() throws Exception {
        User bob = registerOtherUser("bob", "Bob");
        // signUp is enough here, because this test uses only the lists and the API, not the
        // socket.
        User alice = signUp("alice", "Alice");
        sendMessage(bob, alice.getUserId(), 1, "hi alice");
        createChat(bob, "Room", alice.getUserId());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        DialogFragment screen = DialogFragment.newInstance("1");
        // commitNow attaches the fragment synchronously, so getView() is usable on the next line.
        main.getSupportFragmentManager().beginTransaction().add(R.id.fragment, screen).commitNow();
        RecyclerView list = screen.getView().findViewById(R.id.rvDialogs);
        // The fragment was made with "1", so only private dialogs, here just bob's, are listed at
        // first.
        waitFor(() -> "Bob".equals(text(row(list, 0), R.id.dialog_title)));
        assertEquals(1, list.getAdapter().getItemCount());

        // Tapping a row starts ChatActivity, and the add button starts AddDialogActivity.
        row(list, 0).performClick();
        assertEquals(ChatActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        screen.getView().findViewById(R.id.add).performClick();
        assertEquals(AddDialogActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        shadowOf(Looper.getMainLooper()).idle(); // the buttons take one tap per turn of the main loop

        // The group button switches the list to chats, which shows only Room.
        screen.getView().findViewById(R.id.group).performClick();
        waitFor(() -> "Room".equals(text(row(list, 0), R.id.dialog_title)));
        assertEquals(1, list.getAdapter().getItemCount());

        screen.getView().findViewById(R.id.self).performClick();
        waitFor(() -> "Bob".equals(text(row(list, 0), R.id.dialog_title)));
        // Deleting needs two confirmations; the looper is idled between them so the second alert
        // exists before its button is pressed.
        row(list, 0).performLongClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> messagesOf(alice, bob.getUserId()).isEmpty());
        waitFor(() -> list.getAdapter().getItemCount() == 0);
    }

    @Test
    public void theOlderDialogScreenOpensASearchResult() throws Exception {
        User bob = registerOtherUser("bob", "Bob");
        User alice = signUp("alice", "Alice");
        sendMessage(bob, alice.getUserId(), 1, "hi alice");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        DialogFragment screen = DialogFragment.newInstance("1");
        main.getSupportFragmentManager().beginTransaction().add(R.id.fragment, screen).commitNow();
        ((SearchView) screen.getView().findViewById(R.id.search_field)).setQuery("Bo", false);
        RecyclerView results = screen.getView().findViewById(R.id.rvDialogSearch);
        waitFor(() -> results.getAdapter().getItemCount() == 1);

        row(results, 0).performClick();
        Intent chat = shadowOf(main).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        // The started intent carries the serialized Dialog, whose user_id must be bob's.
        assertEquals(bob.getUserId(), ((Dialog) chat.getSerializableExtra("dialog")).getUser_id());
    }

    private static MessageActivity openChat(int chatId) {
        // Builds the screen straight from TYPE 2 and OWNER_ID, without any stored dialog.
        Intent intent = new Intent(App.getInstance(), MessageActivity.class).putExtra("TYPE", 2).putExtra("OWNER_ID", chatId);
        return Robolectric.buildActivity(MessageActivity.class, intent).setup().get();
    }

    /** The chat screen as the dialog list (DialogFragment) opens it from its cached dialog. */
    private static ChatActivity openChatScreen(User viewer, int id, String type) throws Exception {
        JsonObject body = new JsonObject();
        body.addProperty("user_id", id);
        // getById takes either a user id or a chat id under user_id; the returned data becomes a
        // Dialog, which saveDialog stores and turns into the DialogModel that getIntent needs.
        Dialog dialog = new Gson().fromJson(post(viewer, "/messages/getById", body).getAsJsonObject("data"), Dialog.class);
        DialogModel model = new DialogPresenter().saveDialog(dialog);
        Intent intent = ChatActivity.getIntent(App.getInstance(), model, type);
        return Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
    }

    private static String chatText(RecyclerView list, int position) {
        return text(row(list, position), R.id.item_message_text);
    }

    private static JsonObject post(User user, String path, JsonObject body) throws Exception {
        // A plain OkHttp POST with the user's token as Authorization and the JSON body, bypassing
        // the app's API client.
        okhttp3.Request request = new okhttp3.Request.Builder()
                .url("http://dev.service-api.example:3000" + path)
                .header("Authorization", user.getToken())
                .post(RequestBody.create(MediaType.parse("application/json"), body.toString()))
                .build();
        // try-with-resources closes the response after its body has been parsed as a JSON object.
        try (okhttp3.Response response = new OkHttpClient().newCall(request).execute()) {
            return new JsonParser().parse(response.body().string()).getAsJsonObject();
        }
    }

    /** Taps the item of the popup menu that is showing (the last window added). */
    private static void chooseMenuItem(Activity activity, int itemId) throws Exception {
        // Idling first lets the popup's window be added before the window list is read.
        shadowOf(Looper.getMainLooper()).idle();
        // The shadow window manager lists views in the order they were added, so the last one is
        // the popup just opened.
        List<View> windows = ((ShadowWindowManagerImpl) Shadow.extract(activity.getWindowManager())).getViews();
        ListView items = findList(windows.get(windows.size() - 1));
        for (int i = 0; i < items.getAdapter().getCount(); i++) {
            // Items are matched by menu id, not by position, so hidden or reordered items do not
            // change which one is tapped.
            if (((MenuItem) items.getAdapter().getItem(i)).getItemId() == itemId) {
                items.performItemClick(null, i, i);
                return;
            }
        }
        throw new AssertionError("no such menu item");
    }

    private static ListView findList(View view) {
        // Depth-first search that returns the first ListView in child order, or null when the tree
        // has none.
        if (view instanceof ListView) return (ListView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView found = findList(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** What the image picker (FishBun) gives back for one picked picture. */
    private static Intent picked() throws Exception {
        // A single file Uri under "intent_path", the key this picker's result uses.
        ArrayList<Uri> uris = new ArrayList<>();
        uris.add(Uri.fromFile(imageFile()));
        return new Intent().putParcelableArrayListExtra("intent_path", uris);
    }

    private static JsonArray chatsOf(User user) throws Exception {
        JsonObject body = new JsonObject();
        // Type 2 lists group chats, first page of up to 20.
        body.addProperty("type", 2);
        body.addProperty("count", 20);
        body.addProperty("offset", 0);
        return post(user, "/messages/getDialogs", body).getAsJsonArray("data");
    }

    /** Another user creates a group chat with the given members. */
    static int createChat(User creator, String title, int... members) throws Exception {
        JsonObject body = new JsonObject();
        body.addProperty("title", title);
        JsonArray ids = new JsonArray();
        // Member ids go in a JSON array under user_id; the new chat's id is read from
        // data.chat_id.
        for (int m : members) ids.add(m);
        body.add("user_id", ids);
        return post(creator, "/v2/messages/createChat", body).getAsJsonObject("data").get("chat_id").getAsInt();
    }

    static LinkedList<Messages> chatMessages(User viewer, int chatId) throws Exception {
        AddResponse q = new AddResponse();
        q.setType(2);
        // Chats are read with a negated id: chat 7 is queried as owner_id -7, unlike the positive
        // id that createChat returns and that sendMessage uses.
        q.setOwner_id(-chatId);
        q.setCount(50);
        return App.getApi().getMessages(viewer.getToken(), "eng", 0, q).execute().body().getData().getMessages();
    }
}

/*
 * Robolectric tests for the messages section of the main screen. Each test signs a user up, and
 * most then arrange server state through the app's APIs before the dialogs tab (TYPE 1) or chats
 * tab (TYPE 2) is opened: other users send messages, or group chats are created. The list is then
 * polled until its adapter shows the expected rows. The helpers at the bottom find the tab's
 * DialogsListFragment by its TYPE argument inside the "messages" host fragment and return its
 * RecyclerView. Long-press actions go through the latest shown dialog and are checked by toasts
 * and by the server's status for later sends.
 */
package com.solritia.anonymnetwork;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.solritia.anonymnetwork.adapter.DialogListAdapter;
import com.solritia.anonymnetwork.model.User;
import com.solritia.anonymnetwork.presentation.presenter.message.DialogsListPresenter;
import com.solritia.anonymnetwork.ui.activity.MainActivity;
import com.solritia.anonymnetwork.ui.activity.message.AddDialogActivity;
import com.solritia.anonymnetwork.ui.activity.message.ChatActivity;
import com.solritia.anonymnetwork.ui.activity.message.MessageActivity;
import com.solritia.anonymnetwork.ui.fragment.message.DialogsListFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/**
 * The unqualified helpers used throughout, such as waitFor, row, field, sendMessage and
 * registerOtherUser, are inherited from AppTest.
 */
public class DialogsTest extends AppTest {

    @Test
    public void aFirstMessageOverTheSocketAddsItsPartnerToTheListWhichOpensTheDialog() throws Exception {
        User bob = registerOtherUser("bob", "Bob");
        MainActivity main = signedIn("alice", "Alice");
        RecyclerView list = openDialogs(main, 1);
        // The test waits for the socket to connect and for the progress bar beside the list to
        // disappear. This makes the empty count below come from a finished first load, so Bob's
        // message sent next can only arrive through the socket and not in that first page.
        waitFor(() -> App.getInstance().isSocketConnected()
                && ((View) list.getParent()).findViewById(R.id.progressBar).getVisibility() == View.GONE);
        assertEquals(0, list.getAdapter().getItemCount());

        // Bob's first message to Alice must be accepted with status 201. The test triggers no
        // reload after this, so the row below has to appear by itself.
        assertEquals(201, sendMessageStatus(bob, App.getInstance().getMyId(), 1, "hi alice"));
        waitFor(() -> "Bob".equals(text(list, 0, R.id.dialog_title)));
        assertEquals("hi alice", text(list, 0, R.id.dialog_text));
        // The unread count is shown as text, so one new message reads as "1".
        assertEquals("1", text(list, 0, R.id.dialog_count));

        // Clicking the row must start MessageActivity with Bob's user id as OWNER_ID and TYPE 1.
        // The 0 defaults make a missing extra fail the asserts.
        row(list, 0).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(MessageActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(bob.getUserId(), open.getIntExtra("OWNER_ID", 0));
        assertEquals(1, open.getIntExtra("TYPE", 0));
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPage() throws Exception {
        MainActivity main = signedIn("alice", "Alice");
        int me = App.getInstance().getMyId();
        // 25 different partners each send one message, so Alice has 25 dialogs. The first page is
        // expected to hold 20 of them.
        for (int i = 0; i < 25; i++) {
            sendMessage(registerOtherUser("user" + i, "User " + i), me, 1, "message " + i);
        }
        RecyclerView list = openDialogs(main, 1);
        waitFor(() -> list.getAdapter().getItemCount() == 20);

        // The list is laid out first because an unmeasured RecyclerView does not scroll. The
        // oversized scroll then reaches the end, which must load the next page and bring the total
        // to 25 (20 + 5).
        layout(list, 1280);
        list.scrollBy(0, 100000);
        waitFor(() -> list.getAdapter().getItemCount() == 25);
        // Dialogs are ordered newest first, so the one from user 0, sent earliest, ends up last at
        // index 24.
        assertEquals("User 0", ((DialogListAdapter) list.getAdapter()).getItem(24).getTitle());
    }

    @Test
    public void theChatsTabListsGroupChatsAndSearchesThem() throws Exception {
        MainActivity main = signedIn("alice", "Alice");
        // The chats are created through the API before the chats tab (TYPE 2) is opened, so its
        // first load already has both.
        createChat("Book club");
        createChat("Movies");

        RecyclerView list = openDialogs(main, 2);
        waitFor(() -> list.getAdapter().getItemCount() == 2);

        // The search field and the tab strip belong to the "messages" host fragment, not to either
        // list fragment.
        EditText search = main.getSupportFragmentManager().findFragmentByTag("messages").getView().findViewById(R.id.search);
        TabLayout tabs = main.getSupportFragmentManager().findFragmentByTag("messages").getView().findViewById(R.id.sliding_tabs);
        // The second tab is selected before typing, so the query has to reach the chats list. The
        // wait below checks this by expecting "Book club" alone in that list.
        tabs.getTabAt(1).select();
        search.setText("Book");
        waitFor(() -> list.getAdapter().getItemCount() == 1 && "Book club".equals(text(list, 0, R.id.dialog_title)));
    }

    @Test
    public void searchFiltersTheDialogsAndClearingItShowsAllAgain() throws Exception {
        User bob = registerOtherUser("bob", "Bob");
        User carol = registerOtherUser("carol", "Carol");
        MainActivity main = signedIn("alice", "Alice");
        sendMessage(bob, App.getInstance().getMyId(), 1, "from bob");
        sendMessage(carol, App.getInstance().getMyId(), 1, "from carol");

        RecyclerView list = openDialogs(main, 1);
        waitFor(() -> list.getAdapter().getItemCount() == 2);

        EditText search = main.getSupportFragmentManager().findFragmentByTag("messages").getView().findViewById(R.id.search);
        // A prefix of Carol's name must narrow the list to her single dialog.
        search.setText("Car");
        waitFor(() -> list.getAdapter().getItemCount() == 1 && "Carol".equals(text(list, 0, R.id.dialog_title)));

        // Emptying the query must bring both dialogs back.
        search.setText("");
        waitFor(() -> list.getAdapter().getItemCount() == 2);
    }

    @Test
    public void theSearchButtonOpensTheSearchField() throws Exception {
        MainActivity main = signedIn("alice", "Alice");
        openDialogs(main, 1);
        // The variable holds the host fragment's root view. The action button must already be
        // visible, and after a click the search field must be visible too.
        View tabs = main.getSupportFragmentManager().findFragmentByTag("messages").getView();
        assertEquals(View.VISIBLE, tabs.findViewById(R.id.action_button).getVisibility());
        tabs.findViewById(R.id.action_button).performClick();
        assertEquals(View.VISIBLE, tabs.findViewById(R.id.search).getVisibility());
    }

    @Test
    public void longPressBlocksUnblocksComplainsAndDeletes() throws Exception {
        User bob = registerOtherUser("bob", "Bob");
        MainActivity main = signedIn("alice", "Alice");
        int me = App.getInstance().getMyId();
        sendMessage(bob, me, 1, "hi");
        RecyclerView list = openDialogs(main, 1);
        waitFor(() -> list.getAdapter().getItemCount() == 1);

        // Menu item 1 toggles blocking. After blocking, Bob's next message must be refused with
        // 403; after the second toggle it is accepted again with 201.
        longPressFirstRowAndChoose(list, 1);
        waitForToast(R.string.user_block_successfully);
        assertEquals(403, sendMessageStatus(bob, me, 1, "blocked?"));

        longPressFirstRowAndChoose(list, 1);
        waitForToast(R.string.user_unblock_successfully);
        assertEquals(201, sendMessageStatus(bob, me, 1, "unblocked"));

        // Item 2 sends a complaint and item 0 deletes the dialog, after which the list must end up
        // empty.
        longPressFirstRowAndChoose(list, 2);
        waitForToast(R.string.compline_success);

        longPressFirstRowAndChoose(list, 0);
        waitForToast(R.string.dialog_remove_succesfull);
        waitFor(() -> list.getAdapter().getItemCount() == 0);
    }

    @Test
    public void clearingTheChatSearchShowsEachChatOnce() throws Exception {
        MainActivity main = signedIn("alice", "Alice");
        createChat("Book club");
        createChat("Movies");
        RecyclerView list = openDialogs(main, 2);
        waitFor(() -> list.getAdapter().getItemCount() == 2);

        View tabs = main.getSupportFragmentManager().findFragmentByTag("messages").getView();
        ((TabLayout) tabs.findViewById(R.id.sliding_tabs)).getTabAt(1).select();
        EditText search = tabs.findViewById(R.id.search);
        search.setText("Book");
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        // The wait only asks for more than one row. The exact assert that follows then requires
        // each of the two chats to appear once.
        search.setText("");
        waitFor(() -> list.getAdapter().getItemCount() > 1);
        assertEquals(2, list.getAdapter().getItemCount());
    }

    @Test
    public void theLoadedDialogsAreStoredInTheDatabase() throws Exception {
        User bob = registerOtherUser("bob", "Bob");
        MainActivity main = signedIn("alice", "Alice");
        sendMessage(bob, App.getInstance().getMyId(), 1, "hi");
        openDialogs(main, 1);
        // stored queries the app's local database. The dialog must be saved with Bob's user id as
        // its id and his name as title.
        waitFor(() -> "Bob".equals(stored("SELECT title FROM dialogs WHERE id = ?", bob.getUserId())));
    }

    @Test
    public void unblockingFromTheListOffersToBlockAgain() throws Exception {
        User bob = registerOtherUser("bob", "Bob");
        MainActivity main = signedIn("alice", "Alice");
        sendMessage(bob, App.getInstance().getMyId(), 1, "hi");
        // Bob is blocked through the API before the list loads. The first toggle must therefore
        // unblock him and the second block him again, so the menu has to start from the server's
        // blocked state.
        blockDialog(App.getInstance().getToken(), bob.getUserId());
        RecyclerView list = openDialogs(main, 1);
        waitFor(() -> list.getAdapter().getItemCount() == 1);

        longPressFirstRowAndChoose(list, 1);
        waitForToast(R.string.user_unblock_successfully);
        longPressFirstRowAndChoose(list, 1);
        waitForToast(R.string.user_block_successfully);
    }

    /** No control calls DialogsListPresenter.getSyncMessage(); the test calls it on the dialog list's own presenter. */
    @Test
    public void syncingFindsTheDialogStartedElsewhereAndFetchesItsPartner() throws Exception {
        User bob = registerOtherUser("bob", "Bob");
        User carol = registerOtherUser("carol", "Carol");
        // signUp returns Alice's User, whose id is needed to send messages as her. The main screen
        // is built directly here rather than through signedIn.
        User alice = signUp("alice", "Alice");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Carol's dialog loads first, so the list already has one row before the sync.
        sendMessage(carol, alice.getUserId(), 1, "from carol");
        RecyclerView list = openDialogs(main, 1);
        waitFor(() -> "Carol".equals(text(list, 0, R.id.dialog_title)));

        // Alice writes to Bob outside the app, so the screen learns of this dialog only when
        // getSyncMessage runs.
        sendMessage(alice, bob.getUserId(), 1, "hi bob, from another device");
        // The presenter is taken from the dialogs tab's fragment through its private field
        // mDialogsListPresenter.
        DialogsListPresenter presenter = field(listFragment(main.getSupportFragmentManager().findFragmentByTag("messages"), 1), "mDialogsListPresenter");
        presenter.getSyncMessage();
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        // The synced dialog must sit above Carol's older one, titled with the partner's name and
        // showing its latest message.
        assertEquals("Bob", text(list, 0, R.id.dialog_title));
        assertEquals("hi bob, from another device", text(list, 0, R.id.dialog_text));
        // the new dialog is stored under its partner, not under the user himself
        waitFor(() -> "Bob".equals(stored("SELECT title FROM dialogs WHERE id = ?", bob.getUserId())));
        assertNull(stored("SELECT title FROM dialogs WHERE id = ?", alice.getUserId()));
    }

    // ---- helpers ----

    /** Signs up through the app's sign-up screen, then opens the main screen. */
    static MainActivity signedIn(String login, String name) throws Exception {
        // The returned user is dropped; tests that need Alice's id read it from
        // App.getInstance().getMyId() instead.
        signUp(login, name);
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** A group chat of the signed-in user, made through the app's RetrofitApi. */
    private static void createChat(String title) throws Exception {
        // A one-element array lets the lambda set a flag the method can wait on, since captured
        // locals must be effectively final.
        boolean[] done = {false};
        // Only a delivered result sets the flag; the response body is ignored, and the arguments 0
        // and "" are passed as they stand.
        App.getRetrofitApi().createMessages(App.getInstance().getToken(), 0, title, "").subscribe(r -> done[0] = true);
        waitFor(() -> done[0]);
    }

    /** Opens the messages item of the drawer; returns the list of the given tab type (1 dialogs, 2 chats). */
    static RecyclerView openDialogs(MainActivity main, int type) throws Exception {
        selectDrawerItem(main, R.id.navigation_messages);
        // The host fragment may not be attached right after the drawer selection, so its tag is
        // polled before its children are searched.
        waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("messages") != null);
        Fragment tabs = main.getSupportFragmentManager().findFragmentByTag("messages");
        // listFragment returns a fragment only once its view exists, so findViewById on it is
        // reached only after this wait.
        waitFor(() -> listFragment(tabs, type) != null);
        return listFragment(tabs, type).getView().findViewById(R.id.rvDialogs);
    }

    /**
     * Scans the host's child fragments for a DialogsListFragment whose TYPE argument equals type
     * and whose view has been created, and returns the first match. It returns null when none
     * qualifies, so callers can poll it.
     */
    private static DialogsListFragment listFragment(Fragment tabs, int type) {
        for (Fragment f : tabs.getChildFragmentManager().getFragments()) {
            if (f instanceof DialogsListFragment && f.getArguments().getInt("TYPE") == type && f.getView() != null) {
                return (DialogsListFragment) f;
            }
        }
        return null;
    }

    /**
     * Returns null instead of failing when the list has no row at position, for example position 0
     * on an empty list. This lets the method sit inside waitFor conditions before rows arrive.
     */
    static String text(RecyclerView list, int position, int id) {
        if (list.getAdapter().getItemCount() <= position) return null;
        return text(row(list, position), id);
    }

    /** Long-presses the first row and picks an item of the action menu. */
    private static void longPressFirstRowAndChoose(RecyclerView list, int which) throws Exception {
        // The long press must be consumed and must leave a dialog showing. chooseDialogItem then
        // picks the item at the given index from that dialog.
        assertTrue(row(list, 0).performLongClick());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        chooseDialogItem(which);
    }

    @Test
    public void newDialogScreenFindsAPartnerByNameAndOpensTheChat() throws Exception {
        User bob = registerOtherUser("bob", "Bob");
        User carol = registerOtherUser("carol", "Carol");
        User alice = signUp("alice", "Alice");
        // Bob and Carol both have a dialog with Alice before the new-dialog screen opens.
        sendMessage(bob, alice.getUserId(), 1, "hi");
        sendMessage(carol, alice.getUserId(), 1, "hello");
        // Typing "Bo" into the search must narrow the list to Bob alone. His row then opens
        // ChatActivity, not MessageActivity.
        AddDialogActivity screen = Robolectric.buildActivity(AddDialogActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.search)).setText("Bo");
        RecyclerView list = screen.findViewById(R.id.rvDialogs);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("Bob", text(row(list, 0), R.id.dialog_title));
        row(list, 0).performClick();
        Intent chat = shadowOf(screen).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
    }

    @Test
    public void aChatOpenedFromTheNewDialogScreenShowsOnlyItsOwnMessages() throws Exception {
        User bob = registerOtherUser("bob", "Bob");
        User carol = registerOtherUser("carol", "Carol");
        User alice = signUp("alice", "Alice");
        sendMessage(bob, alice.getUserId(), 1, "hi");
        sendMessage(carol, alice.getUserId(), 1, "hello");
        // The loop opens Bob's chat and then Carol's through the new-dialog screen. chat keeps
        // only the last one, Carol's.
        RecyclerView chat = null;
        for (String name : new String[]{"Bob", "Carol"}) {
            AddDialogActivity screen = Robolectric.buildActivity(AddDialogActivity.class).setup().get();
            ((EditText) screen.findViewById(R.id.search)).setText(name);
            RecyclerView found = screen.findViewById(R.id.rvDialogs);
            waitFor(() -> found.getAdapter().getItemCount() == 1);
            row(found, 0).performClick();
            // The started intent is replayed into a real ChatActivity so that its message list
            // loads.
            RecyclerView messages = Robolectric.buildActivity(ChatActivity.class, shadowOf(screen).getNextStartedActivity())
                    .setup().get().findViewById(R.id.rvChat);
            waitFor(() -> messages.getAdapter().getItemCount() > 0);
            chat = messages;
        }
        // An effectively final copy is needed for use inside the lambda.
        RecyclerView carols = chat;
        // Carol's chat must show her one message only, with nothing from Bob's chat, which was
        // opened first.
        waitFor(() -> "hello".equals(text(row(carols, 0), R.id.item_message_text)));
        assertEquals(1, carols.getAdapter().getItemCount());
    }
}

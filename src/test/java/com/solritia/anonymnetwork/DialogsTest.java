package com.solritia.anonymnetwork;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.solritia.anonymnetwork.adapter.DialogListAdapter;
import com.solritia.anonymnetwork.model.AddResponse;
import com.solritia.anonymnetwork.model.User;
import com.solritia.anonymnetwork.model.users.Request;
import com.solritia.anonymnetwork.ui.activity.MainActivity;
import com.solritia.anonymnetwork.ui.activity.message.MessageActivity;
import com.solritia.anonymnetwork.ui.fragment.message.DialogsListFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class DialogsTest extends AppTest {

    @Test
    public void aFirstMessageOverTheSocketAddsItsPartnerToTheListWhichOpensTheDialog() throws Exception {
        User bob = partner("bob", "Bob");
        MainActivity main = signedIn("alice", "Alice");
        RecyclerView list = openDialogs(main, 1);
        waitFor(() -> App.getInstance().isSocketConnected()
                && ((View) list.getParent()).findViewById(R.id.progressBar).getVisibility() == View.GONE);
        assertEquals(0, list.getAdapter().getItemCount());

        assertEquals(201, send(bob, App.getInstance().getMyId(), "hi alice"));
        waitFor(() -> "Bob".equals(text(list, 0, R.id.dialog_title)));
        assertEquals("hi alice", text(list, 0, R.id.dialog_text));
        assertEquals("1", text(list, 0, R.id.dialog_count));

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
        for (int i = 0; i < 25; i++) {
            send(partner("user" + i, "User " + i), me, "message " + i);
        }
        RecyclerView list = openDialogs(main, 1);
        waitFor(() -> list.getAdapter().getItemCount() == 20);

        row(list, 0);
        list.scrollBy(0, 100000);
        waitFor(() -> list.getAdapter().getItemCount() == 25);
        assertEquals("User 0", ((DialogListAdapter) list.getAdapter()).getItem(24).getTitle());
    }

    @Test
    public void theChatsTabListsGroupChatsAndSearchesThem() throws Exception {
        MainActivity main = signedIn("alice", "Alice");
        createChat("Book club");
        createChat("Movies");

        RecyclerView list = openDialogs(main, 2);
        waitFor(() -> list.getAdapter().getItemCount() == 2);

        EditText search = main.getSupportFragmentManager().findFragmentByTag("messages").getView().findViewById(R.id.search);
        TabLayout tabs = main.getSupportFragmentManager().findFragmentByTag("messages").getView().findViewById(R.id.sliding_tabs);
        tabs.getTabAt(1).select();
        search.setText("Book");
        waitFor(() -> list.getAdapter().getItemCount() == 1 && "Book club".equals(text(list, 0, R.id.dialog_title)));
    }

    @Test
    public void searchFiltersTheDialogsAndClearingItShowsAllAgain() throws Exception {
        User bob = partner("bob", "Bob");
        User carol = partner("carol", "Carol");
        MainActivity main = signedIn("alice", "Alice");
        send(bob, App.getInstance().getMyId(), "from bob");
        send(carol, App.getInstance().getMyId(), "from carol");

        RecyclerView list = openDialogs(main, 1);
        waitFor(() -> list.getAdapter().getItemCount() == 2);

        EditText search = main.getSupportFragmentManager().findFragmentByTag("messages").getView().findViewById(R.id.search);
        search.setText("Car");
        waitFor(() -> list.getAdapter().getItemCount() == 1 && "Carol".equals(text(list, 0, R.id.dialog_title)));

        search.setText("");
        waitFor(() -> list.getAdapter().getItemCount() == 2);
    }

    @Test
    public void longPressBlocksUnblocksComplainsAndDeletes() throws Exception {
        User bob = partner("bob", "Bob");
        MainActivity main = signedIn("alice", "Alice");
        int me = App.getInstance().getMyId();
        send(bob, me, "hi");
        RecyclerView list = openDialogs(main, 1);
        waitFor(() -> list.getAdapter().getItemCount() == 1);

        choose(list, 1);
        waitFor(() -> main.getString(R.string.user_block_successfully).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(403, send(bob, me, "blocked?"));

        choose(list, 1);
        waitFor(() -> main.getString(R.string.user_unblock_successfully).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(201, send(bob, me, "unblocked"));

        choose(list, 2);
        waitFor(() -> main.getString(R.string.compline_success).equals(ShadowToast.getTextOfLatestToast()));

        choose(list, 0);
        waitFor(() -> main.getString(R.string.dialog_remove_succesfull).equals(ShadowToast.getTextOfLatestToast()));
        waitFor(() -> list.getAdapter().getItemCount() == 0);
    }

    // ---- helpers ----

    /** Signs up through the app's sign-up screen, then opens the main screen. */
    static MainActivity signedIn(String login, String name) throws Exception {
        signUp(login, name);
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Another account, registered through the app's Api. */
    static User partner(String login, String name) throws Exception {
        AddResponse reg = new AddResponse();
        reg.setLogin(login);
        reg.setName(name);
        reg.setPassword("secret");
        reg.setDevice_id("device-" + login);
        return App.getApi().getReg(reg).execute().body().getData();
    }

    /** A group chat of the signed-in user, made through the app's RetrofitApi. */
    private static void createChat(String title) throws Exception {
        boolean[] done = {false};
        App.getRetrofitApi().createMessages(App.getInstance().getToken(), 0, title, "").subscribe(r -> done[0] = true);
        waitFor(() -> done[0]);
    }

    /** The partner sends a text to a user; returns the HTTP status. */
    static int send(User from, int to, String text) throws Exception {
        Request request = new Request();
        request.setOwner_id(to);
        request.setType(1);
        request.setRandom_id((int) (System.nanoTime() & 0xffffff));
        request.setText(text);
        return App.getApi().sendMessage(from.getToken(), "en", 0, request).execute().code();
    }

    /** Opens the messages item of the drawer; returns the list of the given tab type (1 dialogs, 2 chats). */
    static RecyclerView openDialogs(MainActivity main, int type) throws Exception {
        NavigationView nav = main.findViewById(R.id.nav_view);
        main.onNavigationItemSelected(nav.getMenu().findItem(R.id.navigation_messages));
        waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("messages") != null);
        Fragment tabs = main.getSupportFragmentManager().findFragmentByTag("messages");
        waitFor(() -> listFragment(tabs, type) != null);
        return listFragment(tabs, type).getView().findViewById(R.id.rvDialogs);
    }

    private static DialogsListFragment listFragment(Fragment tabs, int type) {
        for (Fragment f : tabs.getChildFragmentManager().getFragments()) {
            if (f instanceof DialogsListFragment && f.getArguments().getInt("TYPE") == type && f.getView() != null) {
                return (DialogsListFragment) f;
            }
        }
        return null;
    }

    static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("no row " + position, holder);
        return holder.itemView;
    }

    static String text(RecyclerView list, int position, int id) {
        if (list.getAdapter().getItemCount() <= position) return null;
        return ((TextView) row(list, position).findViewById(id)).getText().toString();
    }

    /** Long-presses the first row and picks an item of the action menu. */
    private static void choose(RecyclerView list, int which) throws Exception {
        assertTrue(row(list, 0).performLongClick());
        MaterialDialog menu = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertTrue(menu.isShowing());
        row(menu.getRecyclerView(), which).performClick();
    }
}

/*
 * Exercises the users section: the all and online tabs, SearchUsersActivity's search as its text
 * changes, UsersFilterActivity's criteria leading to a UsersActivity result list, and complaints
 * and profile opening from list rows. Test users are made with person(), which registers them and
 * edits their profile through App.getApi() before the signed-in user opens the screens. Helpers
 * find the tabs' RecyclerViews and read names and rows from their UsersGroupAdapter, skipping
 * adapter items that are not User objects.
 */
package com.solritia.anonymnetwork;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.solritia.anonymnetwork.adapter.groups.UsersGroupAdapter;
import com.solritia.anonymnetwork.model.User;
import com.solritia.anonymnetwork.model.UserFilterModel;
import com.solritia.anonymnetwork.ui.activity.MainActivity;
import com.solritia.anonymnetwork.ui.activity.users.ProfileActivity;
import com.solritia.anonymnetwork.ui.activity.users.SearchUsersActivity;
import com.solritia.anonymnetwork.ui.activity.users.UsersActivity;
import com.solritia.anonymnetwork.ui.activity.users.UsersFilterActivity;
import com.solritia.anonymnetwork.ui.fragment.user.UsersFragment;
import com.solritia.anonymnetwork.utils.view.ItemEditText;
import com.solritia.anonymnetwork.utils.view.RangeBarLib;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** The users list (all and online), search by name, the filter, complaints and profiles from a list. */
public class UsersTest extends AppTest {

    @Test
    public void browsesAllAndOnlineUsers() throws Exception {
        // person takes login, name, age, sex, city, target, interests and country; a country of 0
        // leaves the user without one.
        person("bob", "Bob", 25, 1, "Moscow", 1, "Music", 0);
        person("carol", "Carol", 30, 2, "Kyiv", 2, "Books", 0);
        signUp("alice", "Alice");
        MainActivity main = openUsers();

        RecyclerView all = list(main, 1);
        waitFor(() -> names(all).containsAll(Arrays.asList("Bob", "Carol")));
        // The signed-in user must not appear in her own list.
        assertTrue(!names(all).contains("Alice"));
        // list selects a tab by the TYPE argument of its UsersFragment: 1 is all users, 2 online.
        RecyclerView online = list(main, 2);
        waitFor(() -> names(online).containsAll(Arrays.asList("Bob", "Carol")));
        assertTrue(!names(online).contains("Alice"));
    }

    @Test
    public void searchesUsersByName() throws Exception {
        person("bob", "Bob", 25, 1, "Moscow", 1, "Music", 0);
        person("carol", "Carol", 30, 2, "Kyiv", 2, "Books", 0);
        signUp("alice", "Alice");
        MainActivity main = openUsers();

        // The view with id filter starts SearchUsersActivity for a result; the test builds that
        // activity from the very intent.
        tabs(main).getView().findViewById(R.id.filter).performClick();
        Intent intent = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(SearchUsersActivity.class.getName(), intent.getComponent().getClassName());
        SearchUsersActivity search = Robolectric.buildActivity(SearchUsersActivity.class, intent).setup().get();
        RecyclerView rv = search.findViewById(R.id.rvUsers);

        ((EditText) search.findViewById(R.id.search)).setText("car");
        // Only Carol's name matches "car", so the list must hold exactly her and the empty-state
        // view stays hidden.
        waitFor(() -> names(rv).equals(Arrays.asList("Carol")));
        assertEquals(View.GONE, search.findViewById(R.id.users_no_element).getVisibility());

        ((EditText) search.findViewById(R.id.search)).setText("nobody");
        // With no match the empty-state view shows and the adapter holds no items.
        waitFor(() -> search.findViewById(R.id.users_no_element).getVisibility() == View.VISIBLE);
        assertEquals(0, rv.getAdapter().getItemCount());
    }

    @Test
    public void textTypedWhileASearchLoadsIsSearchedNext() throws Exception {
        registerOtherUser("bob", "Bob");
        registerOtherUser("carol", "Carol");
        signUp("alice", "Alice");
        SearchUsersActivity search = Robolectric.buildActivity(SearchUsersActivity.class).setup().get();
        RecyclerView rv = search.findViewById(R.id.rvUsers);
        ((EditText) search.findViewById(R.id.search)).setText("b");
        // typed before the answer for "b" comes
        ((EditText) search.findViewById(R.id.search)).setText("ca");
        // Only the answer for the last text may end up shown; a list still holding Bob from "b"
        // never equals the expected one.
        waitFor(() -> names(rv).equals(Arrays.asList("Carol")));
    }

    @Test
    public void filtersUsersByEveryCriterion() throws Exception {
        // Bob meets every criterion set below; each other user differs from him in the one field
        // named in the trailing comment, so any criterion the filter ignores lets that user
        // through.
        person("bob", "Bob", 25, 1, "Moscow", 2, "Music, Films", 2);
        person("carol", "Carol", 25, 2, "Moscow", 2, "Music", 2);   // sex
        person("dave", "Dave", 40, 1, "Moscow", 2, "Music", 2);     // age
        person("eve", "Eve", 25, 1, "Kyiv", 2, "Music", 2);         // city
        person("frank", "Frank", 25, 1, "Moscow", 2, "Music", 1);   // country
        person("gina", "Gina", 25, 1, "Moscow", 1, "Music", 2);     // target
        person("hank", "Hank", 25, 1, "Moscow", 2, "Sport", 2);     // interest
        signUp("alice", "Alice");
        MainActivity main = openUsers();

        tabs(main).getView().findViewById(R.id.search).performClick();
        Intent intent = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(UsersFilterActivity.class.getName(), intent.getComponent().getClassName());
        UsersFilterActivity filter = Robolectric.buildActivity(UsersFilterActivity.class, intent).setup().get();

        ((RangeBarLib) filter.findViewById(R.id.user_filter_range_bar)).rangeBar.setValue(20, 30);
        // With every other criterion held, sex_man leaves Bob with sex 1 and sex_wooman leaves
        // Carol with sex 2.
        filter.findViewById(R.id.sex_man).performClick();
        ((ItemEditText) filter.findViewById(R.id.user_filter_city)).editText.setText("Moscow");
        ((ItemEditText) filter.findViewById(R.id.user_filter_interests)).editText.setText("Music");

        filter.findViewById(R.id.user_filter_country).performClick();
        // The country picked at position 1 must have id 2, the country every user but Frank
        // browsed from.
        assertEquals(2, pickCountry(filter, 1).getId());

        filter.findViewById(R.id.user_filter_target).performClick();
        // Gina with target 1 must drop out while Bob with target 2 stays, so dialog item 1 has to
        // stand for target 2.
        chooseDialogItem(1);
        assertEquals(View.VISIBLE, filter.findViewById(R.id.clear).getVisibility());

        // Each results call taps the filter button again, so the second query uses the changed sex
        // and nothing else.
        assertEquals(Arrays.asList("Bob"), names(results(filter)));

        filter.findViewById(R.id.sex_wooman).performClick();
        assertEquals(Arrays.asList("Carol"), names(results(filter)));

        // a filter nobody matches shows the empty state
        ((ItemEditText) filter.findViewById(R.id.user_filter_city)).editText.setText("Paris");
        // Paris matches nobody, so the list is empty.
        RecyclerView none = results(filter);
        assertEquals(0, none.getAdapter().getItemCount());
        // The empty-state view belongs to the UsersActivity layout, so it is found from the list's
        // root view.
        assertEquals(View.VISIBLE, none.getRootView().findViewById(R.id.users_no_element).getVisibility());
    }

    @Test
    public void complainsAboutAUserAndOpensProfilesFromLists() throws Exception {
        User bob = person("bob", "Bob", 25, 1, "Moscow", 1, "Music", 0);
        signUp("alice", "Alice");
        MainActivity main = openUsers();
        RecyclerView all = list(main, 1);
        waitFor(() -> names(all).contains("Bob"));

        View row = row(all, "Bob");
        // A long click opens the row's options; item 0 files the complaint and a success toast
        // must follow.
        row.performLongClick();
        chooseDialogItem(0);
        waitForToast(R.string.compline_success);

        // A plain click on the same row must start ProfileActivity with that user's id as USER_ID.
        row.performClick();
        Intent profile = shadowOf(main).getNextStartedActivity();
        assertEquals(ProfileActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals(bob.getUserId(), profile.getIntExtra("USER_ID", 0));

        // a profile from the search results
        SearchUsersActivity search = Robolectric.buildActivity(SearchUsersActivity.class).setup().get();
        RecyclerView rv = search.findViewById(R.id.rvUsers);
        ((EditText) search.findViewById(R.id.search)).setText("bob");
        waitFor(() -> names(rv).contains("Bob"));
        row(rv, "Bob").performClick();
        assertEquals(bob.getUserId(), shadowOf(search).getNextStartedActivity().getIntExtra("USER_ID", 0));
    }

    @Test
    public void aComplaintFromTheUsersSearchIsConfirmed() throws Exception {
        registerOtherUser("bob", "Bob");
        signUp("alice", "Alice");
        SearchUsersActivity search = Robolectric.buildActivity(SearchUsersActivity.class).setup().get();
        RecyclerView rv = search.findViewById(R.id.rvUsers);
        ((EditText) search.findViewById(R.id.search)).setText("bob");
        waitFor(() -> names(rv).contains("Bob"));
        // pressed, held and released: only the options open
        View row = row(rv, "Bob");
        // Both events share one down time, as a single gesture needs.
        long down = SystemClock.uptimeMillis();
        row.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 10, 10, 0));
        // Advancing the main looper by a second lets the pending long-press check run while the
        // finger is still down.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        row.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 10, 10, 0));
        // Runs the work the release posted, so a profile start, if one were queued, would show up
        // in the assertion below.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(search).getNextStartedActivity());
        chooseDialogItem(0);
        waitForToast(R.string.compline_success);
    }

    // ---- helpers ----

    /** Taps "filter" and returns the result list (UsersActivity) once it has loaded. */
    static RecyclerView results(UsersFilterActivity filter) throws Exception {
        // Each call taps the filter button with the activity's current criteria and builds a fresh
        // UsersActivity from the intent it starts.
        filter.findViewById(R.id.user_filter_filter).performClick();
        Intent intent = shadowOf(filter).getNextStartedActivityForResult().intent;
        assertEquals(UsersActivity.class.getName(), intent.getComponent().getClassName());
        UsersActivity users = Robolectric.buildActivity(UsersActivity.class, intent).setup().get();
        // The progress bar turning GONE is taken as the end of the load before the list is
        // returned.
        waitFor(() -> users.findViewById(R.id.progressBar).getVisibility() == View.GONE);
        return users.findViewById(R.id.rvUsers);
    }

    /** Another user, registered and given a profile through the app's Api; browsing once from a country sets it. */
    static User person(String login, String name, int age, int sex, String city, int target, String interests,
                       int country) throws Exception {
        User user = registerOtherUser(login, name);
        // The fields are set on the User that registration returned, and the whole object is then
        // sent as the profile edit.
        user.setAge(age);
        user.setSex(sex);
        user.setCity(city);
        user.setTarget(target);
        user.setInterestsS(interests);
        App.getApi().getEditUser(user.getToken(), user).execute();
        // A country of 0 or less skips the browse; in filtersUsersByEveryCriterion Frank browses
        // from 1 and the other users from 2.
        if (country > 0) App.getApi().getUsers(user.getToken(), "en", country, new UserFilterModel()).execute();
        return user;
    }

    /** Starts the app and taps "users" in the drawer. */
    static MainActivity openUsers() {
        // Unlike ShellTest's open, activities started during setup are not cleared here.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        selectDrawerItem(main, R.id.navigation_users);
        return main;
    }

    static Fragment tabs(MainActivity main) {
        Fragment users = main.getSupportFragmentManager().findFragmentByTag("users");
        // Returns the fragment tagged users if present, else the one tagged usersOnline, else
        // null.
        return users != null ? users : main.getSupportFragmentManager().findFragmentByTag("usersOnline");
    }

    /** The list of the users tab of this type (1 all, 2 online). */
    static RecyclerView list(MainActivity main, int type) {
        // The tabs fragment is looked up on each use; its view is laid out and pending child
        // transactions run so the UsersFragment pages exist before the search.
        layout(tabs(main).getView(), 20000);
        tabs(main).getChildFragmentManager().executePendingTransactions();
        for (Fragment f : tabs(main).getChildFragmentManager().getFragments()) {
            if (f instanceof UsersFragment && f.getArguments().getInt("TYPE") == type) {
                return f.getView().findViewById(R.id.rvUsers);
            }
        }
        // No UsersFragment with the requested TYPE fails the test at once instead of returning
        // null.
        throw new AssertionError("no users tab of type " + type);
    }

    /** Names of the users a list shows, in order. */
    static List<String> names(RecyclerView rv) {
        List<String> names = new ArrayList<>();
        UsersGroupAdapter adapter = (UsersGroupAdapter) rv.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // Adapter items that are not User objects are skipped, so the result keeps only user
            // names in list order.
            if (adapter.getItem(i) instanceof User) names.add(((User) adapter.getItem(i)).getName());
        }
        return names;
    }

    /** The first row of the list that shows this user. */
    static View row(RecyclerView rv, String name) {
        UsersGroupAdapter adapter = (UsersGroupAdapter) rv.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            if (adapter.getItem(i) instanceof User && name.equals(((User) adapter.getItem(i)).getName())) {
                // Only the first match counts; the returned view is the item_group_user view
                // inside that position's row.
                return row(rv, i).findViewById(R.id.item_group_user);
            }
        }
        throw new AssertionError("no row for " + name);
    }
}

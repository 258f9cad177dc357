/*
 * Drives MainActivity under Robolectric to check the shell around the sections. Each drawer item
 * must show its own fragment and hide the rest, and the settings item must start SettingsActivity.
 * The header's night control must flip the stored STYLE_APP value and the name colour. Other tests
 * check the messages item's unread badge, the push token stored after sign-in, the live banner for
 * incoming messages, posts and comments, and the drawer profile after a sign-out and a new
 * sign-in. Every test signs up first through the shared AppTest helpers before building
 * MainActivity.
 */
package com.solritia.anonymnetwork;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solritia.anonymnetwork.model.User;
import com.solritia.anonymnetwork.ui.activity.MainActivity;
import com.solritia.anonymnetwork.ui.activity.app.SettingsActivity;
import com.solritia.anonymnetwork.ui.activity.message.MessageActivity;
import com.solritia.anonymnetwork.ui.activity.users.UserSettingsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** The main shell (drawer, day/night, unread badge, push token, live banner, bell). */
public class ShellTest extends AppTest {

    @Test
    public void drawerOpensEachSectionAndSwitchesDayNight() throws Exception {
        signUp("alice", "Alice");
        MainActivity main = open();

        // items[i] and tags[i] are paired by index, so both arrays need the same length and order;
        // the home item's fragment carries the tag posts.
        int[] items = {R.id.navigation_messages, R.id.navigation_users, R.id.navigation_favorites,
                R.id.navigation_groups, R.id.navigation_profile, R.id.navigation_home};
        String[] tags = {"messages", "users", "favorites", "groups", "profile", "posts"};
        // After each selection the chosen tag's fragment must exist, and each section fragment
        // created so far must be hidden unless it is the chosen one; tags with no fragment yet
        // give null and are skipped.
        for (int i = 0; i < items.length; i++) {
            selectDrawerItem(main, items[i]);
            assertNotNull(main.getSupportFragmentManager().findFragmentByTag(tags[i]));
            for (String tag : tags) {
                Fragment fragment = main.getSupportFragmentManager().findFragmentByTag(tag);
                if (fragment != null) assertEquals(tags[i] + " shown alone", tag.equals(tags[i]), !fragment.isHidden());
            }
        }
        // Settings is an activity, not a section fragment, so it is checked through the next
        // started intent.
        selectDrawerItem(main, R.id.navigation_settings);
        assertEquals(SettingsActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        SharedPreferences prefs = main.getSharedPreferences("APP", Context.MODE_PRIVATE);
        TextView name = drawerHeader(main).findViewById(R.id.name);
        // The starting style is read first so the test holds from either value: the click must
        // store 1 - style, so 0 becomes 1 and 1 becomes 0.
        int style = prefs.getInt("STYLE_APP", 0);
        drawerHeader(main).findViewById(R.id.night).performClick();
        assertEquals(1 - style, prefs.getInt("STYLE_APP", 0));
        // Starting from 0, the first click must give the name the night colour; starting from 1 it
        // must give the day colour.
        int night = main.getResources().getColor(R.color.drawer_name_night);
        int day = main.getResources().getColor(R.color.drawer_name_light);
        assertEquals(style == 0 ? night : day, name.getCurrentTextColor());
        // A second click must restore both the stored value and the first colour.
        drawerHeader(main).findViewById(R.id.night).performClick();
        assertEquals(style, prefs.getInt("STYLE_APP", 0));
        assertEquals(style == 0 ? day : night, name.getCurrentTextColor());
    }

    @Test
    public void drawerBadgeCountsUnreadDialogs() throws Exception {
        User alice = signUp("alice", "Alice");
        // Two senders with one message each, so the badge must read 2 once both dialogs are
        // counted.
        sendMessage(registerOtherUser("bob", "Bob"), alice.getUserId(), 1, "hi from bob");
        sendMessage(registerOtherUser("carl", "Carl"), alice.getUserId(), 1, "hi from carl");

        MainActivity main = open();
        TextView badge = badge(main);
        // getText returns a CharSequence, so contentEquals compares it with the expected count as
        // text.
        waitFor(() -> "2".contentEquals(badge.getText()));
        assertEquals(View.VISIBLE, badge.getVisibility());
    }

    @Test
    public void pushTokenIsSentForTheSignedInUser() throws Exception {
        signUp("alice", "Alice");
        MainActivity main = open();
        // The null default keeps an absent TOKENGCM key from matching; only a stored empty string
        // ends the wait.
        SharedPreferences prefs = main.getSharedPreferences("APP", Context.MODE_PRIVATE);
        // successGcm runs only on the stand-in's 2xx, given only to a signed-in user who sends a push token
        waitFor(() -> "".equals(prefs.getString("TOKENGCM", null)));
    }

    @Test
    public void liveBannerForMessageCommentAndPostOpensTheDialog() throws Exception {
        User alice = signUp("alice", "Alice");
        User bob = registerOtherUser("bob", "Bob");
        MainActivity main = open();
        waitFor(() -> App.getInstance().isSocketConnected());
        Thread.sleep(300);
        View banner = main.findViewById(R.id.item_messages_container);
        TextView text = main.findViewById(R.id.item_messages_text);

        sendMessage(bob, alice.getUserId(), 1, "are you there?");
        // The banner text is the sender's name, a space, then the message.
        waitFor(() -> text.getText().toString().equals("Bob are you there?"));
        // Advancing the main looper by 100 ms runs UI work already posted before the visibility
        // check.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        assertEquals(View.VISIBLE, banner.getVisibility());
        banner.performClick();
        Intent dialog = shadowOf(main).getNextStartedActivity();
        assertEquals(MessageActivity.class.getName(), dialog.getComponent().getClassName());
        // The dialog opens with the sender as OWNER_ID and TYPE 1, the type the message was sent
        // with.
        assertEquals(bob.getUserId(), dialog.getIntExtra("OWNER_ID", 0));
        assertEquals(1, dialog.getIntExtra("TYPE", 0));
        RecyclerView messages = Robolectric.buildActivity(MessageActivity.class, dialog).setup().get().findViewById(R.id.rvMessages);
        waitFor(() -> {
            // Layout runs on every poll because a RecyclerView creates row views only during
            // layout.
            layout(messages, 1280);
            return showsText(messages, "are you there?");
        });

        int post = addPost(alice.getToken(), "my first post", 1, 0);
        waitFor(() -> text.getText().toString().equals(main.getString(R.string.create_post_public)));

        addComment(bob.getToken(), post, "nice one");
        // A comment from the other user gives his name, a space and other_post_comment.
        waitFor(() -> text.getText().toString().equals("Bob " + main.getString(R.string.other_post_comment)));
        // a comment's banner does not open the last message's dialog
        banner.performClick();
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void drawerProfileShowsTheUserWhoSignsInAfterASignOut() throws Exception {
        // The second account exists before the sign-up so it can sign in after the sign-out.
        registerOtherUser("bob", "Bob");
        signUp("alice", "Alice");
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(main.get()).clearNextStartedActivities();
        // Signs out through the own profile: its action button opens UserSettingsActivity for a
        // result, whose exit button is then tapped.
        ProfileTest.openOwnProfile(main.get()).getView().findViewById(R.id.action_button).performClick();
        ProfileTest.startedForResult(main.get(), UserSettingsActivity.class).findViewById(R.id.user_settings_exit).performClick();
        main.pause().resume();

        drawerHeader(main.get()).findViewById(R.id.already_container).performClick();
        Intent form = shadowOf(main.get()).getNextStartedActivityForResult().intent;
        signIn("bob");
        // Robolectric does not deliver the result on its own, so it is handed back with the form's
        // intent after the other account has signed in.
        shadowOf(main.get()).receiveResult(form, Activity.RESULT_OK, null);
        main.pause().resume();
        // The profile fragment must show the newly signed-in name, not the signed-out user's.
        waitFor(() -> "Bob".equals(text(main.get().getSupportFragmentManager().findFragmentByTag("profile").getView(), R.id.profile_name)));
    }

    // ---- helpers ----

    /** MainActivity of a signed-up user; the profile editing it opens after a sign-up is left aside. */
    private static MainActivity open() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Clearing here means a later getNextStartedActivity returns only activities the test
        // itself triggers.
        shadowOf(main).clearNextStartedActivities();
        return main;
    }

    private static TextView badge(MainActivity main) {
        android.support.design.widget.NavigationView nav = main.findViewById(R.id.nav_view);
        // The unread count is the first child of the action view of the messages menu item.
        return (TextView) ((ViewGroup) nav.getMenu().findItem(R.id.navigation_messages).getActionView()).getChildAt(0);
    }

    /** True when a TextView under the view shows the text. */
    private static boolean showsText(View view, String text) {
        // Depth-first: a TextView whose text contains the string as a substring ends the search at
        // once; any other leaf gives false.
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) return true;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (showsText(group.getChildAt(i), text)) return true;
            }
        }
        return false;
    }
}

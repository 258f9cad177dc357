/*
 * Robolectric tests that drive the group page, the members screen and the invite screen as a user
 * would, while other accounts act through the group API directly. Each test first builds the
 * server state with helpers from GroupTestBase and its parent: it registers users, creates groups,
 * joins and posts. It then calls signUp for the viewing user and opens GroupDetailActivity through
 * open, which returns only when both progress bars are gone. A click that launches a screen is
 * checked through the next intent recorded on the shadow activity, and the test then builds that
 * activity itself from the intent. Results on the server are read back with seenBy, which asks the
 * API as a chosen user instead of reading the screen.
 */
package com.solritia.anonymnetwork;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.solritia.anonymnetwork.model.User;
import com.solritia.anonymnetwork.model.groups.Group;
import com.solritia.anonymnetwork.ui.activity.groups.GroupDetailActivity;
import com.solritia.anonymnetwork.ui.activity.groups.GroupUsersActivity;
import com.solritia.anonymnetwork.ui.activity.groups.GroupUsersInviteActivity;
import com.solritia.anonymnetwork.ui.activity.message.ImageActivity;
import com.solritia.anonymnetwork.ui.activity.post.CreateActivity;
import com.solritia.anonymnetwork.ui.activity.post.PostDetailActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** The group page, moderation of its posts, members and join requests, invitations. */
public class GroupPageTest extends GroupTestBase {

    /**
     * Builds the activity from the intent that GroupDetailActivity makes for the group and runs
     * setup on it. It then waits until the group progress bar and the posts progress bar are both
     * GONE, so callers see the loaded header and post list; waiting on one bar alone could let a
     * test read an empty post list before the posts arrive.
     */
    private static GroupDetailActivity open(Group group) throws Exception {
        GroupDetailActivity page = Robolectric.buildActivity(GroupDetailActivity.class,
                GroupDetailActivity.getIntent(RuntimeEnvironment.getApplication(), group)).setup().get();
        waitFor(() -> page.findViewById(R.id.progressBar).getVisibility() == View.GONE
                && page.findViewById(R.id.progressBarPosts).getVisibility() == View.GONE);
        return page;
    }

    /**
     * Texts of the rows in the posts list, which the private-group tests compare against an empty
     * ArrayList when no post is listed.
     */
    private static List<String> posts(GroupDetailActivity page) {
        return postTexts(page.findViewById(R.id.rvPosts));
    }

    /** The admin opens the members screen from the group page's member count. */
    private static GroupUsersActivity members(GroupDetailActivity page) throws Exception {
        // Robolectric only records the start of GroupUsersActivity, so the method checks the
        // recorded intent and builds that activity itself.
        page.findViewById(R.id.group_detail_count_users_container).performClick();
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(GroupUsersActivity.class.getName(), next.getComponent().getClassName());
        GroupUsersActivity users = Robolectric.buildActivity(GroupUsersActivity.class, next).setup().get();
        ViewPager pager = users.findViewById(R.id.viewpager);
        // Waits until the fragment of the last tab, at index count - 1, has a view with its user
        // list; when there are two tabs, as in the admin test, that is tab 1.
        waitFor(() -> list(pager, pager.getAdapter().getCount() - 1) != null);
        return users;
    }

    private static ViewPager pager(GroupUsersActivity users) {
        return users.findViewById(R.id.viewpager);
    }

    private static RecyclerView list(ViewPager pager, int tab) {
        // Takes the tab's fragment from the FragmentPagerAdapter and returns null while that
        // fragment has no view yet; members polls on that null.
        View view = ((FragmentPagerAdapter) pager.getAdapter()).getItem(tab).getView();
        return view == null ? null : view.findViewById(R.id.rvUsers);
    }

    /** The user opens the actions of the list row showing that name. */
    private static void options(RecyclerView list, String name) {
        // Compares each row's title with the name and clicks the points control of the first row
        // that matches. If no row matches, the AssertionError names the user, so an unloaded or
        // wrong list fails at once instead of clicking nothing.
        for (int i = 0; i < count(list); i++) {
            if (text(row(list, i), R.id.item_group_user_title).equals(name)) {
                row(list, i).findViewById(R.id.item_group_user_points).performClick();
                return;
            }
        }
        throw new AssertionError("no row " + name);
    }

    private static Group seenBy(User user, Group group) throws Exception {
        // Loads the group with the given user's token, so the joined, admin and status fields
        // describe that user, not the user on screen.
        return App.getmApiGroup().getById(user.getToken(), group.getId()).execute().body().getData();
    }

    @Test
    public void memberJoinsReadsPostsComplainsAndLeaves() throws Exception {
        // Bob creates the group and its one post before Alice signs up, so Alice opens it as an
        // outsider who sees a single published post.
        User bob = registerOtherUser("bob", "bob");
        Group group = newGroup(bob.getToken(), "Jazz fans", 2, 0, "jazz");
        groupPost(bob.getToken(), group, "Tonight: a jam session in the park", false);
        signUp("alice", "Alice");
        GroupDetailActivity page = open(group);
        assertEquals("Jazz fans", text(page, R.id.group_detail_title));
        assertEquals(Arrays.asList("Tonight: a jam session in the park"), posts(page));
        assertEquals("Подписаться", text(page, R.id.group_detail_action_btn));

        // a post opens in the group's post screen, the banner as a full-screen image
        row(page.findViewById(R.id.rvPosts), 0).findViewById(R.id.item_post_main).performClick();
        // The post click must start PostDetailActivity with the group under the GROUP extra;
        // building that activity and checking that it is not finishing shows it accepts the
        // intent.
        Intent post = shadowOf(page).getNextStartedActivity();
        assertEquals(PostDetailActivity.class.getName(), post.getComponent().getClassName());
        assertEquals(group.getId(), ((Group) post.getSerializableExtra("GROUP")).getId());
        PostDetailActivity detail = Robolectric.buildActivity(PostDetailActivity.class, post).setup().get();
        assertFalse(detail.isFinishing());
        // The banner click starts ImageActivity with the group's photo URL in the ph extra.
        page.findViewById(R.id.group_detail_banner).performClick();
        Intent image = shadowOf(page).getNextStartedActivity();
        assertEquals(ImageActivity.class.getName(), image.getComponent().getClassName());
        assertEquals(group.getPhoto(), image.getStringExtra("ph"));
        // Adding a post before joining only shows a refusal toast.
        page.findViewById(R.id.groups_detail_add).performClick();
        assertEquals("Для начала подпишитесь на группу", latestToast());

        // Joining an open group works at once: the label changes with no request step, unlike in
        // the private group test below.
        page.findViewById(R.id.group_detail_action_btn).performClick();
        waitFor(() -> "Вы участник".equals(text(page, R.id.group_detail_action_btn)));

        // complain: the menu is leave, complain
        page.findViewById(R.id.action_button).performClick();
        // Menu items are picked by index, so a change in the menu order would make this pick leave
        // instead of complain.
        chooseDialogItem(1);
        waitForToast(R.string.compline_success);

        // Item 0 leaves the group. The label goes back to the non-member text, and bob's view of
        // the group counts no more than one member.
        page.findViewById(R.id.action_button).performClick();
        chooseDialogItem(0);
        waitFor(() -> "Подписаться".equals(text(page, R.id.group_detail_action_btn)));
        assertEquals("Вы вышли из группы", latestToast());
        assertFalse(seenBy(bob, group).getCountUsers() > 1);
    }

    @Test
    public void theTabsShowOnlyThePostsTheChatsOrTheInformation() throws Exception {
        // Posts, chats and info stand for the three tabs. isShown is true only when the view and
        // all its ancestors are visible, so a hidden tab container makes its view count as not
        // shown.
        User bob = registerOtherUser("bob", "bob");
        Group group = newGroup(bob.getToken(), "Jazz fans", 2, 0, "jazz");
        groupPost(bob.getToken(), group, "Tonight: a jam session in the park", false);
        signUp("alice", "Alice");
        GroupDetailActivity page = open(group);
        RecyclerView tabs = page.findViewById(R.id.rvTabs);
        View posts = page.findViewById(R.id.rvPosts);
        View chats = page.findViewById(R.id.chats_no_element);
        View info = page.findViewById(R.id.group_detail_category);
        assertTrue(posts.isShown() && !chats.isShown() && !info.isShown());

        // Tab rows are clicked by position 0, 1 and 2, and after each click exactly one of the
        // three views may be shown.
        row(tabs, 1).performClick();
        assertTrue(chats.isShown() && !posts.isShown() && !info.isShown());
        row(tabs, 2).performClick();
        assertTrue(info.isShown() && !posts.isShown() && !chats.isShown());
        row(tabs, 0).performClick();
        assertTrue(posts.isShown() && !chats.isShown() && !info.isShown());
    }

    @Test
    public void aPrivateGroupTakesARequestAndHidesItsPosts() throws Exception {
        // The fourth newGroup argument is 1, the value these tests pass for private groups; bob's
        // post there is one Alice must not see.
        User bob = registerOtherUser("bob", "bob");
        Group group = newGroup(bob.getToken(), "Secret society", 1, 1);
        groupPost(bob.getToken(), group, "Members only: the next meeting is on Friday", false);
        signUp("alice", "Alice");
        GroupDetailActivity page = open(group);
        assertEquals("Закрытая группа", text(page, R.id.group_detail_status));
        assertEquals("Подать заявку", text(page, R.id.group_detail_action_btn));
        // For an outsider of a private group the posts list is GONE, not merely empty.
        assertEquals(View.GONE, page.findViewById(R.id.rvPosts).getVisibility());

        // The action button sends a join request. The wait watches for the button label to change,
        // and then the toast is checked.
        page.findViewById(R.id.group_detail_action_btn).performClick();
        waitFor(() -> "Заявка подана".equals(text(page, R.id.group_detail_action_btn)));
        assertEquals("Ваша заявка подана!", latestToast());
        // The member count refuses with the same toast as adding a post before joining, while the
        // request is still pending.
        page.findViewById(R.id.group_detail_count_users_container).performClick();
        assertEquals("Для начала подпишитесь на группу", latestToast());
    }

    @Test
    public void anInvitedUserWhoJoinsAPrivateGroupSeesItsPosts() throws Exception {
        // Bob invites Alice by her user id through the API before she opens the page, so her join
        // later skips the request step.
        User bob = registerOtherUser("bob", "bob");
        Group group = newGroup(bob.getToken(), "Secret society", 1, 1);
        groupPost(bob.getToken(), group, "Members only: the next meeting is on Friday", false);
        User me = signUp("alice", "Alice");
        Map<String, Integer> invite = new HashMap<>();
        invite.put("group_id", group.getId());
        invite.put("user_id", me.getUserId());
        App.getmApiGroup().inviteUserForGroup(bob.getToken(), invite).execute();
        GroupDetailActivity page = open(group);
        // Before Alice joins, the posts come back as an empty list.
        assertEquals(new ArrayList<String>(), posts(page));

        // One click on the action button joins the group, and the wait ends once the members-only
        // post is listed.
        page.findViewById(R.id.group_detail_action_btn).performClick();
        waitFor(() -> posts(page).equals(Arrays.asList("Members only: the next meeting is on Friday")));
    }

    @Test
    public void adminPublishesRejectsAndDeletesSuggestedPosts() throws Exception {
        // Alice owns the group. Bob joins and sends two posts with suggest set to true, so nothing
        // is published and the page starts empty.
        User me = signUp("alice", "Alice");
        Group group = newGroup(me.getToken(), "Jazz fans", 2, 0);
        User bob = registerOtherUser("bob", "bob");
        join(bob.getToken(), group);
        groupPost(bob.getToken(), group, "My first suggestion for the group page", true);
        groupPost(bob.getToken(), group, "My second suggestion for the group page", true);
        GroupDetailActivity page = open(group);
        assertEquals(new ArrayList<String>(), posts(page));
        // The owner sees the switch between all posts and requests.
        assertEquals(View.VISIBLE, page.findViewById(R.id.group_detail_tab_selected).getVisibility());

        // the admin's own new post goes straight onto the page
        page.findViewById(R.id.groups_detail_add).performClick();
        // The add button starts CreateActivity for a result. The test writes the post, waits for
        // the form to finish and passes its result code back to the page, after which the new post
        // is listed.
        ShadowActivity.IntentForResult write = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(CreateActivity.class.getName(), write.intent.getComponent().getClassName());
        CreateActivity create = Robolectric.buildActivity(CreateActivity.class, write.intent).setup().get();
        writeTextPostInAGroup(create, "Welcome to the jazz fans group, everyone");
        waitFor(create::isFinishing);
        shadowOf(page).receiveResult(write.intent, shadowOf(create).getResultCode(), null);
        waitFor(() -> posts(page).equals(Arrays.asList("Welcome to the jazz fans group, everyone")));

        // the "Requests" tab lists what members suggested, newest first
        page.findViewById(R.id.group_detail_tab_selected).findViewById(R.id.textView1).performClick();
        // textView1 of the switch shows the requests: both suggestions, newest first.
        waitFor(() -> posts(page).size() == 2);
        RecyclerView list = page.findViewById(R.id.rvPosts);
        assertEquals("My second suggestion for the group page", posts(page).get(0));
        // A long press opens the moderation menu, and item 0 publishes the newest suggestion in
        // row 0.
        row(list, 0).findViewById(R.id.item_post_main).performLongClick();
        chooseDialogItem(0);
        waitForToast("Пост опубликован");
        // The reject toast's text is not checked, so the toast count is saved here and the next
        // wait looks for one more toast.
        int toasts = ShadowToast.shownToastCount();
        // Item 1 of the same menu rejects the suggestion in row 1.
        row(list, 1).findViewById(R.id.item_post_main).performLongClick();
        chooseDialogItem(1);
        waitFor(() -> ShadowToast.shownToastCount() == toasts + 1);

        // "All": the published suggestion joins the page; the admin deletes a post
        page.findViewById(R.id.group_detail_tab_selected).findViewById(R.id.textView).performClick();
        // On all posts the owner's post comes first, then the published suggestion.
        waitFor(() -> posts(page).equals(Arrays.asList("Welcome to the jazz fans group, everyone",
                "My second suggestion for the group page")));
        // In the all view, item 0 of the long-press menu deletes the post, here the first row.
        row(list, 0).findViewById(R.id.item_post_main).performLongClick();
        chooseDialogItem(0);
        waitFor(() -> posts(page).size() == 1);
        assertEquals("Пост удален", latestToast());
        page.findViewById(R.id.group_detail_tab_selected).findViewById(R.id.textView1).performClick();
        // The wait is on the progress bar, not on a row count, because an empty list is also what
        // shows before loading; requests stay empty since one suggestion was published and the
        // other rejected.
        waitFor(() -> page.findViewById(R.id.progressBarPosts).getVisibility() == View.GONE);
        assertEquals(new ArrayList<String>(), posts(page));
    }

    @Test
    public void adminAcceptsRejectsPromotesBansAndRemovesMembers() throws Exception {
        // Alice owns a private group. Bob, carol and dave join it through the API, and the
        // requests tab then lists all three.
        User me = signUp("alice", "Alice");
        Group group = newGroup(me.getToken(), "Secret society", 1, 1);
        User bob = registerOtherUser("bob", "bob");
        User carol = registerOtherUser("carol", "carol");
        User dave = registerOtherUser("dave", "dave");
        join(bob.getToken(), group);
        join(carol.getToken(), group);
        join(dave.getToken(), group);
        GroupDetailActivity page = open(group);

        ViewPager pager = pager(members(page));
        // The owner of this private group gets two tabs, with members at index 0 and requests at
        // index 1.
        assertEquals(2, pager.getAdapter().getCount());
        RecyclerView requests = list(pager, 1);
        waitFor(() -> count(requests) == 3);
        // In the requests list, item 0 accepts and item 1 rejects.
        options(requests, "bob");
        chooseDialogItem(0);
        waitForToast("Пользователь принят в группу");
        options(requests, "carol");
        chooseDialogItem(1);
        waitForToast("Пользователь удален из группы");
        options(requests, "dave");
        chooseDialogItem(0);
        // Dave's acceptance has no toast check, so the test waits on the API instead; carol, who
        // was rejected, stays out.
        waitFor(() -> seenBy(dave, group).getJoined());
        assertFalse(seenBy(carol, group).getJoined());

        // The members screen is opened again from the group page, which reloads both tabs after
        // the decisions on requests.
        pager = pager(members(page));
        RecyclerView users = list(pager, 0);
        waitFor(() -> count(users) == 3);
        // Members are Alice, bob and dave in that order, and the requests tab is now empty.
        assertEquals(Arrays.asList("Alice", "bob", "dave"), texts(users, R.id.item_group_user_title));
        assertEquals(0, count(list(pager, 1)));
        options(users, "bob");
        // For a plain member the owner gets three actions: index 0 makes or unmakes an admin, 1
        // removes and 2 bans.
        assertEquals(Arrays.asList("Make admin / plain member", "Remove from group", "Ban"), menu());
        chooseDialogItem(0);
        waitFor(() -> seenBy(bob, group).getAdmin());
        options(users, "dave");
        chooseDialogItem(2);
        // After the ban the API gives dave status 2 and no longer counts him as joined, and the
        // test checks both.
        waitFor(() -> seenBy(dave, group).getMyStatus() == 2);
        assertFalse(seenBy(dave, group).getJoined());
        // When the screen is opened again dave is still listed, and his third action now reads
        // Unban, so index 2 switches between banning and unbanning.
        RecyclerView again = list(pager(members(page)), 0);
        waitFor(() -> count(again) == 3);
        options(again, "dave");
        assertEquals("Unban", menu().get(2));
        chooseDialogItem(2);
        waitFor(() -> seenBy(dave, group).getJoined());
        // Removing bob, made an admin above, also takes away his admin flag, as the two checks
        // after the toast show.
        options(again, "bob");
        chooseDialogItem(1);
        waitForToast("Пользователь удален из группы");
        assertFalse(seenBy(bob, group).getJoined());
        assertFalse(seenBy(bob, group).getAdmin());
    }

    @Test
    public void aMemberCanOnlyComplainAboutAnotherMember() throws Exception {
        // Bob owns an open group, and carol and Alice join it as plain members. Alice can reach
        // the members screen because she has joined, and her menu for carol holds only the
        // complain action.
        User bob = registerOtherUser("bob", "bob");
        User carol = registerOtherUser("carol", "carol");
        Group group = newGroup(bob.getToken(), "Jazz fans", 2, 0);
        join(carol.getToken(), group);
        User me = signUp("alice", "Alice");
        join(me.getToken(), group);
        RecyclerView users = list(pager(members(open(group))), 0);
        waitFor(() -> count(users) == 3);
        options(users, "carol");
        assertEquals(Arrays.asList("Complain"), menu());
        chooseDialogItem(0);
        waitForToast(R.string.compline_success);
    }

    @Test
    public void adminInvitesAContactWhoThenJoinsWithoutARequest() throws Exception {
        // Bob messages Alice as setup before the invite screen lists him as its only row; carol
        // sends nothing and is not listed.
        User me = signUp("alice", "Alice");
        Group group = newGroup(me.getToken(), "Secret society", 1, 1);
        User bob = registerOtherUser("bob", "bob");
        User carol = registerOtherUser("carol", "carol");
        sendMessage(bob, me.getUserId(), 1, "Hello Alice");
        GroupDetailActivity page = open(group);
        GroupUsersActivity users = members(page);
        // The fab on the members screen starts GroupUsersInviteActivity, and the test builds that
        // activity from the recorded intent.
        users.findViewById(R.id.fab).performClick();
        Intent next = shadowOf(users).getNextStartedActivity();
        assertEquals(GroupUsersInviteActivity.class.getName(), next.getComponent().getClassName());
        GroupUsersInviteActivity invite = Robolectric.buildActivity(GroupUsersInviteActivity.class, next).setup().get();
        RecyclerView contacts = invite.findViewById(R.id.rvUsers);
        waitFor(() -> count(contacts) == 1);
        assertEquals("bob", text(row(contacts, 0), R.id.item_group_user_title));
        // The contact's button sends the invite, after which the invite screen finishes and shows
        // a toast.
        row(contacts, 0).findViewById(R.id.item_group_user_button).performClick();
        waitFor(invite::isFinishing);
        assertEquals("Приглашение отправлено!", latestToast());

        // the invited contact gets in at once; anyone else only files a request
        join(bob.getToken(), group);
        join(carol.getToken(), group);
        assertTrue(seenBy(bob, group).getJoined());
        // After a single join call bob is joined because he was invited, while carol gets status
        // 4, the value these tests expect for an uninvited user of a private group.
        assertEquals(4, seenBy(carol, group).getMyStatus());
    }
}

/*
 * Robolectric tests for the post screens: the main feeds, favourites, search, category filtering
 * and the category list, the rating card and the updates screen. Each test seeds posts, likes or
 * groups through the app's Retrofit APIs, then builds the activity so that its first load sees
 * that data. It then polls a RecyclerView until the expected post texts appear. Feeds are reached
 * through TabsPosts host fragments found by tag, and their pages by tags of the form
 * "android:switcher:<viewpager id>:<page>". In the feeds whose rows are tapped here, row 0 is the
 * rating card, so the first post is row 1.
 */
package com.solritia.anonymnetwork;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.solritia.anonymnetwork.adapter.UpdateAdapter;
import com.solritia.anonymnetwork.model.AddResponse;
import com.solritia.anonymnetwork.model.Post;
import com.solritia.anonymnetwork.ui.activity.MainActivity;
import com.solritia.anonymnetwork.ui.activity.post.CategoryDetailActivity;
import com.solritia.anonymnetwork.ui.activity.post.CreateActivity;
import com.solritia.anonymnetwork.ui.activity.post.FilterCategoryActivity;
import com.solritia.anonymnetwork.ui.activity.post.PostDetailActivity;
import com.solritia.anonymnetwork.ui.activity.users.UserUpdateActivity;
import com.solritia.anonymnetwork.ui.fragment.post.CategoryFragment;
import com.solritia.anonymnetwork.ui.fragment.post.PostDetailFragment;
import com.solritia.anonymnetwork.ui.fragment.post.SearchPostsFragment;
import com.solritia.anonymnetwork.ui.fragment.post.TabsPosts;

import java.util.Arrays;
import java.util.HashSet;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class FeedTest extends AppTest {

    @Test
    public void popularFeedSwitchesToNewAndFiltersByCategoryChip() throws Exception {
        // signUp returns the new user; its token authorises the calls made as Alice.
        String alice = signUp("alice", "Alice").getToken();
        // addPost returns the new post's id. Its last argument matches the category chip index
        // used below: 4 is the chip titled Work.
        int love = addPost(alice, "first love", 1, 1);
        addPost(alice, "work day", 1, 4);
        // This post is built with a photo, marked adult, and sent through App.getApi() directly so
        // that the adult flag set here goes with it.
        Post adult = postWithLibraryPhoto("adult story", 1, 1);
        adult.setAdult(1);
        App.getApi().addPost(alice, "en", 0, adult).execute();
        // One like from Bob makes "first love" rank above "work day" in the popular order.
        like(registerOtherUser("bob", "bob").getToken(), love);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Fragment feed = feed(main, "posts", 0);
        RecyclerView rv = posts(feed);
        // popular: the liked post first; the adult post is left out while the adult setting is on
        waitFor(() -> postTexts(rv).equals(Arrays.asList("first love", "work day")));

        // The sort button opens a chooser, and the item named here switches the feed to newest
        // first. Since "work day" was added after "first love", the order reverses.
        feed.getView().findViewById(R.id.posts_popular_type).performClick();
        chooseDialogItem("Новое");
        waitFor(() -> postTexts(rv).equals(Arrays.asList("work day", "first love")));

        // Chip 0 is the all-categories entry, so category chips start at index 1 and index 4 reads
        // Work.
        RecyclerView chips = feed.getView().findViewById(R.id.rvCategory);
        assertEquals("Все категории", text(row(chips, 0), R.id.item_category_title));
        assertEquals("Work", text(row(chips, 4), R.id.item_category_title));
        // The filter is applied by clicking the chip's background view.
        row(chips, 4).findViewById(R.id.item_category_background).performClick();
        waitFor(() -> postTexts(rv).equals(Arrays.asList("work day")));
    }

    @Test
    public void interestsFeedShowsPostsOfMyGroups() throws Exception {
        String alice = signUp("alice", "Alice").getToken();
        // newGroup returns the created group, whose id ties the post below to it.
        int groupId = newGroup(alice, "Night owls", 1, 0).getId();
        Post inGroup = postWithLibraryPhoto("group news", 1, 1);
        inGroup.setGroup_id(groupId);
        // Group posts go through the group API, wrapped in that API's own Post type built from the
        // feed Post.
        App.getmApiGroup().createPost(alice, "en", 0, new com.solritia.anonymnetwork.model.groups.Post(inGroup)).execute();
        // Bob's post belongs to none of Alice's groups, so it must stay out of page 1, the
        // interests feed.
        addPost(registerOtherUser("bob", "bob").getToken(), "outside", 1, 1);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView rv = posts(feed(main, "posts", 1));
        waitFor(() -> postTexts(rv).equals(Arrays.asList("group news")));
    }

    @Test
    public void favouritesShowThePostsILiked() throws Exception {
        String alice = signUp("alice", "Alice").getToken();
        String bob = registerOtherUser("bob", "bob").getToken();
        like(alice, addPost(bob, "liked one", 1, 2));
        addPost(bob, "other one", 1, 2);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Favourites are a separate TabsPosts host tagged "favorites", reached through the drawer.
        selectDrawerItem(main, R.id.navigation_favorites);
        RecyclerView rv = posts(feed(main, "favorites", 0));
        waitFor(() -> postTexts(rv).equals(Arrays.asList("liked one")));
    }

    @Test
    public void feedRefreshesPagesAndSwitchesToGrid() throws Exception {
        signUp("alice", "Alice");
        String bob = registerOtherUser("bob", "bob").getToken();
        // With 45 posts, the counts below (40, then 45) work out to pages of 20.
        for (int i = 1; i <= 45; i++) addPost(bob, "story " + i, 1, 2);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Fragment feed = feed(main, "posts", 0);
        RecyclerView rv = posts(feed);
        // the first page fills less than the paging threshold, so the second one follows at once
        waitFor(() -> postTexts(rv).size() == 40);
        layout(rv, 1280);
        rv.scrollBy(0, 100000);
        waitFor(() -> postTexts(rv).size() == 45);
        // Newest come first, so the earliest post, story 1, ends up last at index 44.
        assertEquals("story 1", postTexts(rv).get(44));

        addPost(bob, "fresh news", 1, 2);
        SwipeRefreshLayout swipe = feed.getView().findViewById(R.id.swipe_container);
        // The refresh listener is read from the SwipeRefreshLayout's private field and called
        // directly, as a pull gesture would call it.
        SwipeRefreshLayout.OnRefreshListener listener = field(swipe, "mListener");
        listener.onRefresh();
        // After the refresh the new post leads the list.
        waitFor(() -> postTexts(rv).get(0).equals("fresh news"));
        // Comparing the list with a set of the same texts requires each post to appear only once.
        // The spinner must be stopped as well.
        assertEquals(postTexts(rv).size(), new HashSet<>(postTexts(rv)).size());
        assertFalse(swipe.isRefreshing());

        // The layout toggle switches the feed to two columns and saves the span count under
        // SPANCOUNT in the POSTS preferences. The default read here is 1, so the saved 2 must come
        // from the toggle.
        feed.getView().findViewById(R.id.posts_tabs_select).performClick();
        assertEquals(2, ((StaggeredGridLayoutManager) rv.getLayoutManager()).getSpanCount());
        assertEquals(2, main.getSharedPreferences("POSTS", Context.MODE_PRIVATE).getInt("SPANCOUNT", 1));
        // Row 1 must still be a post in the grid layout.
        assertNotNull(row(rv, 1).findViewById(R.id.item_post_main));
    }

    @Test
    public void complainAboutAPostFromTheFeedFailsUntilSignedIn() throws Exception {
        // The post exists before anyone has signed up in the app, so the first complaint is sent
        // without a session and must report failure.
        addPost(registerOtherUser("bob", "bob").getToken(), "rude words", 1, 2);
        complainAboutTheOnlyPost();
        waitForToast("Could not send the complaint");

        signUp("alice", "Alice");
        // complainAboutTheOnlyPost builds a new MainActivity on each call, so this attempt runs
        // with the session that signUp has just created.
        complainAboutTheOnlyPost();
        waitForToast("Complaint sent");
    }

    @Test
    public void aLowScoreThanksWithoutOpeningTheStore() throws Exception {
        signUp("alice", "Alice");
        addPost(registerOtherUser("bob", "bob").getToken(), "hello", 1, 2);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView rv = posts(feed(main, "posts", 0));
        waitFor(() -> postTexts(rv).size() == 1);
        // The score button sits on row 0, the rating card.
        row(rv, 0).findViewById(R.id.item_score_button).performClick();
        MaterialDialog score = (MaterialDialog) ShadowDialog.getLatestDialog();
        ((RatingBar) score.getCustomView().findViewById(R.id.ratingBar)).setRating(3);
        // A rating of 3 must lead to the thanks dialog rather than to the store prompt.
        score.getActionButton(DialogAction.POSITIVE).performClick();
        MaterialDialog thanks = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("Thank you for your rating", thanks.getContentView().getText().toString());
        thanks.getActionButton(DialogAction.POSITIVE).performClick();
        // Every intent started from the main screen is drained, and none may be a VIEW intent,
        // which is how the store page is opened in the next test.
        for (Intent next = shadowOf(main).getNextStartedActivity(); next != null; next = shadowOf(main).getNextStartedActivity()) {
            assertNotEquals(Intent.ACTION_VIEW, next.getAction());
        }
        // After the rating, POSTS must hold 1 under SCORE.
        assertEquals(1, main.getSharedPreferences("POSTS", Context.MODE_PRIVATE).getInt("SCORE", 0));
    }

    @Test
    public void rateUsCardOpensTheStoreOnAHighScoreAndGoesAway() throws Exception {
        signUp("alice", "Alice");
        addPost(registerOtherUser("bob", "bob").getToken(), "hello", 1, 2);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView rv = posts(feed(main, "posts", 0));
        waitFor(() -> postTexts(rv).size() == 1);
        row(rv, 0).findViewById(R.id.item_score_button).performClick();
        MaterialDialog score = (MaterialDialog) ShadowDialog.getLatestDialog();
        ((RatingBar) score.getCustomView().findViewById(R.id.ratingBar)).setRating(5);
        // A rating of 5 must show a different dialog from the score one, whose positive button
        // leads to the store.
        score.getActionButton(DialogAction.POSITIVE).performClick();
        MaterialDialog store = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertNotSame(score, store);
        store.getActionButton(DialogAction.POSITIVE).performClick();
        // Other activities may have been started first, so intents are skipped until the VIEW one.
        // That intent must point at this package's store page.
        Intent market = shadowOf(main).getNextStartedActivity();
        while (!Intent.ACTION_VIEW.equals(market.getAction())) market = shadowOf(main).getNextStartedActivity();
        assertEquals("market://details?id=" + main.getPackageName(), market.getDataString());

        // A new main screen must no longer show the card, leaving only the one post row.
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView rv2 = posts(feed(again, "posts", 0));
        waitFor(() -> postTexts(rv2).size() == 1);
        assertEquals(1, rv2.getAdapter().getItemCount());
    }

    @Test
    public void tappingAPostOpensItsDetailAndTheButtonOpensCreate() throws Exception {
        signUp("alice", "Alice");
        int hello = addPost(registerOtherUser("bob", "bob").getToken(), "hello", 1, 2);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Fragment feed = feed(main, "posts", 0);
        RecyclerView rv = posts(feed);
        waitFor(() -> postTexts(rv).size() == 1);
        // Row 1 is the post. Tapping it adds a PostDetailFragment to the main screen, and idling
        // the looper lets the fragment be found below.
        row(rv, 1).findViewById(R.id.item_post_main).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        PostDetailFragment detail = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof PostDetailFragment) detail = (PostDetailFragment) f;
        }
        // The detail fragment's POST_ID argument must equal the id returned by addPost.
        assertEquals(hello, detail.getArguments().getInt("POST_ID"));

        // The new-post button must start CreateActivity.
        feed.getView().findViewById(R.id.new_post).performClick();
        assertEquals(CreateActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void chosenCategoriesFilterTheFeed() throws Exception {
        signUp("alice", "Alice");
        String bob = registerOtherUser("bob", "bob").getToken();
        addPost(bob, "love letter", 1, 1);
        addPost(bob, "a joke", 1, 5);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The filter button starts FilterCategoryActivity, and the captured intent is used to
        // build a real instance of it.
        feed(main, "posts", 0).getView().findViewById(R.id.posts_filter).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        FilterCategoryActivity filter = Robolectric.buildActivity(FilterCategoryActivity.class, intent).setup().get();
        RecyclerView chips = filter.findViewById(R.id.rvCategory);
        // The filter screen lists 5 categories and has no all-categories entry.
        waitFor(() -> chips.getAdapter().getItemCount() == 5);
        // Select-all followed by unselect-all leaves nothing chosen, so only the chip at index 4
        // is picked. It is Humor, category 5.
        filter.findViewById(R.id.category_action_all_select).performClick();
        filter.findViewById(R.id.category_action_all_unselect).performClick();
        row(chips, 4).findViewById(R.id.item_category_background).performClick();
        filter.findViewById(R.id.category_action_save).performClick();
        // The save button must show the category_save text as a toast.
        assertEquals(filter.getString(R.string.category_save), latestToast());

        // The choice persists: a new main screen shows only the joke and offers two chips, all
        // categories and Humor.
        MainActivity next = Robolectric.buildActivity(MainActivity.class).setup().get();
        Fragment feed = feed(next, "posts", 0);
        RecyclerView rv = posts(feed);
        waitFor(() -> postTexts(rv).equals(Arrays.asList("a joke")));
        RecyclerView feedChips = feed.getView().findViewById(R.id.rvCategory);
        assertEquals(2, feedChips.getAdapter().getItemCount());
        assertEquals("Humor", text(row(feedChips, 1), R.id.item_category_title));
    }

    /** Nothing in the app opens the category list; it is hosted here as MainActivity hosts its sections. */
    @Test
    public void categoryListOpensACategoryFeed() throws Exception {
        String bob = registerOtherUser("bob", "bob").getToken();
        addPost(bob, "love letter", 1, 1);
        addPost(bob, "work day", 1, 4);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The fragment is added under its own tag with commitNow, so its view exists right after
        // this line.
        main.getSupportFragmentManager().beginTransaction().add(R.id.fragment, CategoryFragment.newInstance(0), "categories").commitNow();
        RecyclerView list = main.getSupportFragmentManager().findFragmentByTag("categories").getView().findViewById(R.id.rvCategory);
        waitFor(() -> list.getAdapter().getItemCount() == 5);
        // Row 3 is Work here, since this list has no all-categories entry.
        row(list, 3).findViewById(R.id.item_category_background).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(CategoryDetailActivity.class.getName(), intent.getComponent().getClassName());

        // The detail screen titles itself from the intent and holds a view pager. Each of its
        // first two pages must list only the Work post.
        CategoryDetailActivity detail = Robolectric.buildActivity(CategoryDetailActivity.class, intent).setup().get();
        assertEquals("Work", ((TextView) detail.findViewById(R.id.title)).getText().toString());
        // Idling lets the pager create its page fragments before they are looked up by tag.
        shadowOf(Looper.getMainLooper()).idle();
        for (int page = 0; page < 2; page++) {
            RecyclerView rv = posts(detail.getSupportFragmentManager()
                    .findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + page));
            waitFor(() -> postTexts(rv).equals(Arrays.asList("work day")));
        }
    }

    @Test
    public void searchFindsPostsAndOpensOne() throws Exception {
        String bob = registerOtherUser("bob", "bob").getToken();
        int river = addPost(bob, "down by the river", 1, 2);
        addPost(bob, "mountain air", 1, 2);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The query is submitted with setQuery(..., true), so no keyboard action is needed.
        SearchPostsFragment search = openSearch(main);
        ((SearchView) search.getView().findViewById(R.id.search_posts_search)).setQuery("river", true);
        RecyclerView rv = posts(search);
        waitFor(() -> postTexts(rv).equals(Arrays.asList("down by the river")));
        // Unlike the feed, where a tap adds a detail fragment, a search result starts
        // PostDetailActivity with the post's id as POST_ID.
        row(rv, 0).findViewById(R.id.item_post_main).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(PostDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(river, intent.getIntExtra("POST_ID", 0));
    }

    @Test
    public void aSearchWithNoResultsReplacesTheLastResults() throws Exception {
        addPost(registerOtherUser("bob", "bob").getToken(), "down by the river", 1, 2);
        SearchPostsFragment search = openSearch(Robolectric.buildActivity(MainActivity.class).setup().get());
        SearchView query = search.getView().findViewById(R.id.search_posts_search);
        RecyclerView rv = posts(search);
        query.setQuery("river", true);
        waitFor(() -> postTexts(rv).equals(Arrays.asList("down by the river")));
        // A query that matches nothing must clear the earlier result, and row 0 must then be
        // absent.
        query.setQuery("volcano", true);
        waitFor(() -> postTexts(rv).isEmpty());
        assertNull(row(rv, 0));
    }

    @Test
    public void updatesFeedListsWhatHappenedAndOpensThePost() throws Exception {
        String alice = signUp("alice", "Alice").getToken();
        int mine = addPost(alice, "my story", 1, 2);
        like(registerOtherUser("bob", "bob").getToken(), mine);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The bell in the drawer header must be visible once Bob has liked Alice's post.
        View bell = drawerHeader(main).findViewById(R.id.update);
        assertEquals(View.VISIBLE, bell.getVisibility());
        bell.performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(UserUpdateActivity.class.getName(), intent.getComponent().getClassName());
        UserUpdateActivity updates = Robolectric.buildActivity(UserUpdateActivity.class, intent).setup().get();
        RecyclerView rv = updates.findViewById(R.id.rvUpdate);
        waitFor(() -> rv.getAdapter().getItemCount() > 0);
        // Idling after the first rows appear lets later loads finish, so the exact count is
        // checked against the settled list.
        shadowOf(Looper.getMainLooper()).idle();
        // The all tab must hold exactly two entries, the first of type "like".
        assertEquals(2, rv.getAdapter().getItemCount());
        assertEquals("like", ((UpdateAdapter) rv.getAdapter()).getItem(0).getType());
        // Tapping the update's post photo must open PostDetailActivity for Alice's post.
        row(rv, 0).findViewById(R.id.item_update_post_photo).performClick();
        Intent open = shadowOf(updates).getNextStartedActivity();
        assertEquals(PostDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(mine, open.getIntExtra("POST_ID", 0));

        // The my-actions tab must list one entry, Alice's own post.
        updates.findViewById(R.id.users_update_my_action).performClick();
        RecyclerView my = updates.findViewById(R.id.rvUpdate);
        waitFor(() -> my.getAdapter().getItemCount() > 0);
        assertEquals(1, my.getAdapter().getItemCount());
        assertEquals("post", ((UpdateAdapter) my.getAdapter()).getItem(0).getType());
    }

    @Test
    public void tappingTheSelectedUpdatesTabAgainListsItsUpdatesOnce() throws Exception {
        String alice = signUp("alice", "Alice").getToken();
        like(registerOtherUser("bob", "bob").getToken(), addPost(alice, "my story", 1, 2));
        UserUpdateActivity updates = Robolectric.buildActivity(UserUpdateActivity.class).setup().get();
        waitFor(() -> ((RecyclerView) updates.findViewById(R.id.rvUpdate)).getAdapter().getItemCount() == 2);

        // Tapping the all tab while it is already selected reloads it. After idling, the count
        // must still be 2 rather than the entries appearing twice.
        updates.findViewById(R.id.users_update_all_action).performClick();
        RecyclerView again = updates.findViewById(R.id.rvUpdate);
        waitFor(() -> again.getAdapter().getItemCount() > 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, again.getAdapter().getItemCount());
    }

    // ---- helpers ----

    /** Taps the feed's search button; returns the search screen it opens. */
    private static SearchPostsFragment openSearch(MainActivity main) {
        main.getSupportFragmentManager().findFragmentByTag("posts").getView().findViewById(R.id.action_button).performClick();
        // Idling runs the pending fragment transaction, so the search fragment is among the main
        // screen's fragments when the loop scans them.
        shadowOf(Looper.getMainLooper()).idle();
        SearchPostsFragment search = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof SearchPostsFragment) search = (SearchPostsFragment) f;
        }
        assertNotNull(search);
        return search;
    }

    /** Starts the app and complains about the one post of the feed through its menu. */
    private static void complainAboutTheOnlyPost() throws Exception {
        // A new MainActivity on each call picks up whatever session exists at that moment.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView rv = posts(feed(main, "posts", 0));
        waitFor(() -> postTexts(rv).size() == 1);
        // Row 1 is the post, after the rating card at row 0. The menu item is chosen by the label
        // passed to chooseDialogItem.
        row(rv, 1).findViewById(R.id.item_post_options).performClick();
        chooseDialogItem("Пожаловаться");
    }

    /**
     * Likes postId as the user of token through the raw API; the response is not checked.
     */
    static void like(String token, int postId) throws Exception {
        AddResponse body = new AddResponse();
        body.setPost_id(postId);
        App.getApi().newLike(token, 0, body).execute();
    }

    /**
     * Idles the main looper so pending fragment transactions finish. It then returns the page at
     * index page from the TabsPosts host found by tag.
     */
    static Fragment feed(MainActivity main, String tag, int page) {
        shadowOf(Looper.getMainLooper()).idle();
        TabsPosts tabs = (TabsPosts) main.getSupportFragmentManager().findFragmentByTag(tag);
        return tabs.getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + page);
    }

    /**
     * Feed pages and the search screen both keep their list under R.id.rvPosts.
     */
    static RecyclerView posts(Fragment feed) {
        return feed.getView().findViewById(R.id.rvPosts);
    }
}

/*
 * Exercises the post detail against the server the app's Retrofit Apis reach. Tests create users,
 * posts and groups through those Apis, open the detail the way the app does, and check both the
 * screen and the post as the server returns it for the signed-in user. The detail appears in two
 * forms. One is a PostDetailFragment inside MainActivity, reached by posting a post_detail
 * EventApp. The other is a standalone PostDetailActivity, opened by id or from a group page.
 * Requests answer off the main thread, so server-side checks poll through waitFor, answered or
 * waitForToast instead of asserting at once.
 */
package com.solritia.anonymnetwork;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.solritia.anonymnetwork.adapter.PostAdapter;
import com.solritia.anonymnetwork.model.AddResponse;
import com.solritia.anonymnetwork.model.Post;
import com.solritia.anonymnetwork.presentation.presenter.post.PostDetailPresenter;
import com.solritia.anonymnetwork.ui.activity.MainActivity;
import com.solritia.anonymnetwork.ui.activity.post.CreateActivity;
import com.solritia.anonymnetwork.ui.activity.post.PostDetailActivity;
import com.solritia.anonymnetwork.ui.activity.users.ProfileActivity;
import com.solritia.anonymnetwork.ui.fragment.post.PostDetailFragment;
import com.solritia.anonymnetwork.utils.EventApp;

import java.util.Arrays;
import java.util.LinkedList;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import retrofit2.Retrofit;

public class PostDetailTest extends AppTest {

    /**
     * Set by start and by the anonymous-reader test. lastDetail and openDetail read fragments from
     * it, so it must be set before either runs. Tests that only use PostDetailActivity leave it
     * null.
     */
    ActivityController<MainActivity> main;

    @Test
    public void showsAPostAndCountsTheView() throws Exception {
        String bob = registerOtherUser("bob", "bob").getToken();
        // The trailing strings are the tags. The detail prefixes each with # and joins them,
        // giving the "#night#city" asserted below.
        int id = addPost(bob, "A story long enough to be published here", 2, 1, "night", "city");
        start("alice", "Alice");

        View detail = openDetail(fetch(id)).getView();
        assertEquals("A story long enough to be published here", text(detail, R.id.detail_post_text));
        assertEquals("#night#city", text(detail, R.id.detail_post_tags));
        // The view count changes on the server after the detail opens, so it is polled. A value of
        // exactly 1 means this single opening counted once.
        waitFor(() -> views(fetch(id)) == 1);
        detail.findViewById(R.id.arrow_back).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // After the back arrow and an idle, no PostDetailFragment may remain in MainActivity's
        // fragment manager.
        assertNull(lastDetail());

        // opened by id alone (updates, push): the post is loaded from the server
        assertEquals("A story long enough to be published here", text(openById(id), R.id.detail_post_text));
    }

    @Test
    public void likesAndUnlikesAPost() throws Exception {
        int id = addPost(registerOtherUser("bob", "bob").getToken(), "A story long enough to be published here", 2, 1);
        start("alice", "Alice");
        View detail = openDetail(fetch(id)).getView();

        detail.findViewById(R.id.detail_post_action_like_container).performClick();
        // Likes arrive as a map. count is the total and my is the signed-in user's own mark, which
        // must read 1 after alice's tap.
        waitFor(() -> fetch(id).getLikes().get("count") == 1);
        assertEquals(1, (int) fetch(id).getLikes().get("my"));
        assertEquals("1", text(detail, R.id.detail_post_likes_count));

        detail.findViewById(R.id.detail_post_action_like_container).performClick();
        // A second tap takes the like back. At a count of 0 the counter view is hidden rather than
        // showing 0, so both conditions are awaited together.
        waitFor(() -> fetch(id).getLikes().get("count") == 0
                && detail.findViewById(R.id.detail_post_likes_count).getVisibility() == View.GONE);
    }

    /** No control calls the detail's dislike(); the test calls it as LikeView declares it. */
    @Test
    public void dislikesAndUndislikesAPostButNotALikedOne() throws Exception {
        int id = addPost(registerOtherUser("bob", "bob").getToken(), "A story long enough to be published here", 2, 1);
        signUp("alice", "Alice");
        PostDetailActivity detail = openById(id);

        detail.dislike(id);
        // answered lets the dislike request finish and its callback run before the server is read.
        answered();
        assertEquals(1, (int) fetch(id).getDislikes().get("count"));
        assertEquals(1, (int) fetch(id).getDislikes().get("my"));
        // Disliking the same post again toggles the dislike off, so the count returns to 0.
        detail.dislike(id);
        answered();
        assertEquals(0, (int) fetch(id).getDislikes().get("count"));

        detail.findViewById(R.id.detail_post_action_like_container).performClick();
        answered();
        assertEquals(1, (int) fetch(id).getLikes().get("count"));
        // With alice's like in place, the dislike is refused with a toast read at once, without
        // waiting for any request. The dislike count stays 0.
        detail.dislike(id);
        assertEquals(App.getInstance().getString(R.string.dislike_error_already_like), latestToast());
        assertEquals(0, (int) fetch(id).getDislikes().get("count"));
    }

    /** No control calls PostDetailPresenter.detachPost(); the test calls it on the detail's own presenter. */
    @Test
    public void detachesTheAuthorFromOwnPostOnly() throws Exception {
        int others = addPost(registerOtherUser("bob", "bob").getToken(), "A story long enough to be published here", 2, 1);
        signUp("alice", "Alice");
        int mine = addPost(App.getInstance().getToken(), "My own story that is long enough to post", 2, 1);

        // field reads the private presenter by its name. Renaming mPostDetailPresenter breaks this
        // test.
        PostDetailPresenter presenter = field(openById(mine), "mPostDetailPresenter");
        presenter.detachPost();
        waitForToast(R.string.post_detached);
        // Detaching alice's own post moves author_watch from 1 to 2. Bob's post below keeps 1
        // after the refused attempt and its error toast.
        assertEquals(2, fetch(mine).getAuthor_watch());

        presenter = field(openById(others), "mPostDetailPresenter");
        presenter.detachPost();
        waitForToast(R.string.error_load_data);
        assertEquals(1, fetch(others).getAuthor_watch());
    }

    @Test
    public void anAnonymousReaderCanNeitherLikeNorComment() throws Exception {
        int id = addPost(registerOtherUser("bob", "bob").getToken(), "A story long enough to be published here", 2, 1);
        // Built without signUp, so the app starts with no signed-in user. That reader must first
        // be taken past the first screen.
        main = Robolectric.buildActivity(MainActivity.class).setup();
        Intent first = shadowOf(main.get()).getNextStartedActivityForResult().intent;
        shadowOf(main.get()).receiveResult(first, Activity.RESULT_OK, null); // "skip" on the first screen
        View detail = openDetail(fetch(id)).getView();

        // The anonymous reader sees no comment box. A like tap shows please_auth instead of
        // sending a like, so the server count stays 0.
        assertEquals(View.GONE, detail.findViewById(R.id.message_container_comment).getVisibility());
        detail.findViewById(R.id.detail_post_action_like_container).performClick();
        assertEquals(App.getInstance().getString(R.string.please_auth), latestToast());
        assertEquals(0, (int) fetch(id).getLikes().get("count"));
    }

    @Test
    public void sharesAPost() throws Exception {
        int id = addPost(registerOtherUser("bob", "bob").getToken(), "A story long enough to be published here", 2, 1);
        start("alice", "Alice");
        View detail = openDetail(fetch(id)).getView();

        detail.findViewById(R.id.detail_post_action_share_container).performClick();
        // The detail is a fragment in MainActivity, so the share chooser is started from main and
        // its inner ACTION_SEND Intent is checked.
        Intent share = offeredThroughChooser(main.get());
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(true, share.getStringExtra(Intent.EXTRA_TEXT).contains("A story long enough to be published here"));
        // Sharing counts as a repost. The server count and the on-screen counter both reach 1
        // after the request, so each is polled.
        waitFor(() -> fetch(id).getReposts() == 1);
        waitFor(() -> "1".equals(text(detail, R.id.detail_post_share_count)));
    }

    @Test
    public void hidesUnhidesAndDeletesOwnPost() throws Exception {
        start("alice", "Alice");
        int id = addPost(App.getInstance().getToken(), "My own story that is long enough to post", 2, 1);
        View detail = openDetail(fetch(id)).getView();

        // up_button opens a menu dialog whose items are chosen by their English text. Hide sets
        // hidden to 1 and Publish sets it back to 0.
        detail.findViewById(R.id.up_button).performClick();
        chooseDialogItem("Hide");
        waitForToast(R.string.post_hiden_description);
        assertEquals(1, fetch(id).getHidden());

        detail.findViewById(R.id.up_button).performClick();
        chooseDialogItem("Publish");
        waitForToast(R.string.post_public);
        assertEquals(0, fetch(id).getHidden());

        detail.findViewById(R.id.up_button).performClick();
        chooseDialogItem("Delete");
        waitForToast(R.string.post_deleted);
        // After the delete, getPostId returns no entry for the id, so gone sees an empty list.
        assertEquals(true, gone(id));
    }

    @Test
    public void complainsAndOpensTheAuthor() throws Exception {
        int id = addPost(registerOtherUser("bob", "bob").getToken(), "A story long enough to be published here", 2, 1);
        start("alice", "Alice");
        Post post = fetch(id);
        View detail = openDetail(post).getView();

        detail.findViewById(R.id.up_button).performClick();
        chooseDialogItem("Complain");
        waitForToast(R.string.compline_success);

        detail.findViewById(R.id.up_button).performClick();
        chooseDialogItem("Author profile");
        // Author profile starts ProfileActivity from MainActivity, with the post's owner id under
        // USER_ID.
        Intent profile = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(ProfileActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals(post.getOwner_id(), profile.getIntExtra("USER_ID", 0));
    }

    @Test
    public void showsRelatedPostsOfTheCategoryAndOpensThem() throws Exception {
        String bob = registerOtherUser("bob", "bob").getToken();
        int first = addPost(bob, "A story long enough to be published here", 2, 1);
        int second = addPost(bob, "Another story of the same category here", 2, 1);
        // This post differs from the first two only in its last argument and must stay out of the
        // related list. That leaves 2 items there.
        addPost(bob, "A story from some other category, not shown", 2, 2);
        start("alice", "Alice");
        View detail = openDetail(fetch(first)).getView();

        RecyclerView related = detail.findViewById(R.id.rvPosts);
        waitFor(() -> related.getAdapter().getItemCount() == 2);
        PostAdapter adapter = (PostAdapter) related.getAdapter();
        // The order of the related list is not fixed, so the row holding the second post is found
        // first. If neither row holds it, the next assertion fails on row 1.
        int i = adapter.getItem(0).getId() == second ? 0 : 1;
        assertEquals(second, adapter.getItem(i).getId());
        // Tapping the row opens another detail in MainActivity. lastDetail returns the last
        // PostDetailFragment in the manager's list, which is the new one.
        row(related, i).findViewById(R.id.item_post_main).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Another story of the same category here", text(lastDetail().getView(), R.id.detail_post_text));
    }

    @Test
    public void groupAdminPublishesRejectsEditsAndDeletesPostsInTheDetail() throws Exception {
        String bob = registerOtherUser("bob", "bob").getToken();
        start("alice", "Alice");
        // alice creates the group and bob joins it. Bob's posts become suggestions that alice
        // handles from the detail.
        int group = newGroup(App.getInstance().getToken(), "Night owls", 1, 0).getId();
        App.getmApiGroup().join(bob, group).execute();
        int suggested = suggest(bob, group, "A suggestion long enough for the group");
        int rejected = suggest(bob, group, "Another suggestion that will be rejected");

        // Type 2 opens the suggested-post actions. Type 1 is used further down once the post is
        // published and offers edit and delete. Dialog items are matched by the labels exactly as
        // the app shows them.
        PostDetailActivity detail = openGroupPost(group, suggested, 2).get();
        detail.findViewById(R.id.action_button).performClick();
        chooseDialogItem("Опубликовать пост");
        waitForToast(R.string.post_create_success);
        // The published suggestion becomes the newest group post, at index 0 of getPosts.
        assertEquals(suggested, groupPosts(group).get(0).getId());

        detail = openGroupPost(group, rejected, 2).get();
        detail.findViewById(R.id.action_button).performClick();
        chooseDialogItem("Отклонить пост");
        // Rejecting also toasts post_create_success. The rejected suggestion never joins the
        // group's posts, which stay at 1.
        waitForToast(R.string.post_create_success);
        assertEquals(1, groupPosts(group).size());

        detail = openGroupPost(group, suggested, 1).get();
        detail.findViewById(R.id.action_button).performClick();
        chooseDialogItem("Редактировать пост");
        // Edit starts CreateActivity for a result, with the whole Post as a Serializable under
        // POST.
        Intent edit = shadowOf(detail).getNextStartedActivityForResult().intent;
        assertEquals(CreateActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(suggested, ((Post) edit.getSerializableExtra("POST")).getId());

        detail.findViewById(R.id.action_button).performClick();
        chooseDialogItem("Удалить пост");
        waitForToast(R.string.post_deleted);
        // Deleting the only published post leaves the group's list empty.
        assertEquals(0, groupPosts(group).size());
    }

    @Test
    public void groupAdminCanStillPublishASuggestedPostAfterTheDetailIsRecreated() throws Exception {
        String bob = registerOtherUser("bob", "bob").getToken();
        start("alice", "Alice");
        int group = newGroup(App.getInstance().getToken(), "Night owls", 1, 0).getId();
        App.getmApiGroup().join(bob, group).execute();
        int suggested = suggest(bob, group, "A suggestion long enough for the group");

        // recreate destroys the activity and rebuilds it from its Intent and saved state, as a
        // rotation does. Publishing must still work afterwards.
        PostDetailActivity detail = openGroupPost(group, suggested, 2).recreate().get(); // e.g. rotated
        detail.findViewById(R.id.action_button).performClick();
        chooseDialogItem("Опубликовать пост");
        waitForToast(R.string.post_create_success);
        assertEquals(suggested, groupPosts(group).get(0).getId());
    }

    // ---- helpers ----

    /** Signs up, then starts the app signed in. */
    void start(String login, String name) throws Exception {
        signUp(login, name);
        // MainActivity is built only after signUp, so it starts signed in with the new token.
        main = Robolectric.buildActivity(MainActivity.class).setup();
    }

    static LinkedList<Integer> ids(int id) {
        // A one-element mutable list, the form AddResponse.setPost_ids takes.
        LinkedList<Integer> ids = new LinkedList<>(Arrays.asList(id));
        return ids;
    }

    /** The post as the signed-in user sees it. */
    static Post fetch(int id) throws Exception {
        AddResponse body = new AddResponse();
        body.setPost_ids(ids(id));
        // Requests the single post in English and takes the first entry. If the server returns
        // none, get(0) throws, which is why gone exists as a separate check.
        return App.getApi().getPostId(App.getInstance().getToken(), "en", body).execute().body().getData().get(0);
    }

    /**
     * Sends the same request as fetch, but returns true when the server sends no post for the id,
     * as after a delete.
     */
    static boolean gone(int id) throws Exception {
        AddResponse body = new AddResponse();
        body.setPost_ids(ids(id));
        return App.getApi().getPostId(App.getInstance().getToken(), "en", body).execute().body().getData().isEmpty();
    }

    static int views(Post post) {
        // Reads the count entry of the post's view map. Unboxing throws if the map lacks it.
        return post.getPostviews().get("count");
    }

    /** A member's suggested post in the group, through the app's group Api. */
    static int suggest(String token, int group, String text) throws Exception {
        App.getmApiGroup().requestPost(token, "en", 0, groupPost(group, text)).execute();
        // The new id is read back as the first entry on page 1, with up to 50 posts, of the
        // member's group posts. This relies on the newest post being listed first.
        return App.getmApiGroup().getPostsUsers(token, String.valueOf(group), 1, 50).execute().body().getData().get(0).getId();
    }

    /** An admin's post, published in the group at once. */
    static int publish(String token, int group, String text) throws Exception {
        App.getmApiGroup().createPost(token, "en", 0, groupPost(group, text)).execute();
        // Same read-back as suggest, but from the published group posts, so it also relies on
        // newest-first order.
        return App.getmApiGroup().getPosts(token, String.valueOf(group), 1, 50).execute().body().getData().get(0).getId();
    }

    static com.solritia.anonymnetwork.model.groups.Post groupPost(int group, String text) throws Exception {
        // Wraps an ordinary Post, carrying a library photo and the group id, in the group model's
        // Post that the group Api sends.
        Post post = postWithLibraryPhoto(text, 2, 0);
        post.setGroup_id(group);
        return new com.solritia.anonymnetwork.model.groups.Post(post);
    }

    static LinkedList<Post> groupPosts(int group) throws Exception {
        return App.getmApiGroup().getPosts(App.getInstance().getToken(), String.valueOf(group), 1, 50).execute().body().getData();
    }

    /** The group post's detail as the group page opens it (type 2: the suggested posts tab). */
    static ActivityController<PostDetailActivity> openGroupPost(int group, int postId, int type) throws Exception {
        Intent intent = new Intent(App.getInstance(), PostDetailActivity.class);
        intent.putExtra("POST_ID", postId);
        // The detail gets the post both by id and as the full object fetched for the signed-in
        // user. It also gets the group itself from getById.
        intent.putExtra("POST", fetch(postId));
        intent.putExtra("GROUP_TYPE_POST", type);
        intent.putExtra("GROUP", App.getmApiGroup().getById(App.getInstance().getToken(), group).execute().body().getData());
        return Robolectric.buildActivity(PostDetailActivity.class, intent).setup();
    }

    /** Waits until the app's requests are answered and the answers handled on the main thread. */
    static void answered() throws Exception {
        // Reaches the OkHttp dispatcher behind the app's Retrofit by reflection. Once no call is
        // running, idling the main looper runs the callbacks of the answered requests.
        Dispatcher requests = ((OkHttpClient) ((Retrofit) field(App.getInstance(), "retrofit")).callFactory()).dispatcher();
        waitFor(() -> requests.runningCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The detail as a push or the updates feed opens it, by id. */
    static PostDetailActivity openById(int id) throws Exception {
        Intent intent = new Intent(App.getInstance(), PostDetailActivity.class);
        intent.putExtra("POST_ID", id);
        PostDetailActivity detail = Robolectric.buildActivity(PostDetailActivity.class, intent).setup().get();
        // The activity loads the post from the server by id, so the helper returns only once the
        // text view is no longer empty.
        waitFor(() -> text(detail, R.id.detail_post_text).length() > 0);
        return detail;
    }

    /**
     * Returns the last PostDetailFragment in MainActivity's fragment list, or null when none is
     * attached.
     */
    PostDetailFragment lastDetail() {
        PostDetailFragment detail = null;
        for (Fragment f : main.get().getSupportFragmentManager().getFragments()) {
            if (f instanceof PostDetailFragment) detail = (PostDetailFragment) f;
        }
        return detail;
    }

    /** Opens the post as a tap in the feed does. */
    PostDetailFragment openDetail(Post post) throws Exception {
        // Posts the same EventApp a feed tap posts, of type post_detail with the post.
        // MainActivity shows the fragment in response, and the idle runs that work before
        // lastDetail looks.
        EventApp event = new EventApp();
        event.setPost(post);
        event.setType("post_detail");
        EventBus.getDefault().post(event);
        shadowOf(Looper.getMainLooper()).idle();
        PostDetailFragment detail = lastDetail();
        assertNotNull(detail);
        return detail;
    }
}

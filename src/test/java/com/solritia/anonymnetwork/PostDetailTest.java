package com.solritia.anonymnetwork;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.solritia.anonymnetwork.adapter.PostAdapter;
import com.solritia.anonymnetwork.model.AddResponse;
import com.solritia.anonymnetwork.model.Attachment;
import com.solritia.anonymnetwork.model.Photo;
import com.solritia.anonymnetwork.model.Post;
import com.solritia.anonymnetwork.model.groups.CreateGroupRequest;
import com.solritia.anonymnetwork.ui.activity.MainActivity;
import com.solritia.anonymnetwork.ui.activity.post.CreateActivity;
import com.solritia.anonymnetwork.ui.activity.post.PostDetailActivity;
import com.solritia.anonymnetwork.ui.activity.users.ProfileActivity;
import com.solritia.anonymnetwork.ui.fragment.post.PostDetailFragment;
import com.solritia.anonymnetwork.utils.EventApp;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class PostDetailTest extends AppTest {

    ActivityController<MainActivity> main;

    @Test
    public void showsAPostAndCountsTheView() throws Exception {
        String bob = register("bob");
        int id = addPost(bob, "A story long enough to be published here", 2, "night", "city");
        start("alice", "Alice");

        View detail = openDetail(fetch(id)).getView();
        assertEquals("A story long enough to be published here", text(detail, R.id.detail_post_text));
        assertEquals("#night#city", text(detail, R.id.detail_post_tags));
        waitFor(() -> views(fetch(id)) == 1);
        detail.findViewById(R.id.arrow_back).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(lastDetail());

        // opened by id alone (updates, push): the post is loaded from the server
        Intent intent = new Intent(App.getInstance(), PostDetailActivity.class);
        intent.putExtra("POST_ID", id);
        PostDetailActivity activity = Robolectric.buildActivity(PostDetailActivity.class, intent).setup().get();
        waitFor(() -> "A story long enough to be published here".equals(text(activity.getWindow().getDecorView(), R.id.detail_post_text)));
    }

    @Test
    public void likesAndUnlikesAPost() throws Exception {
        int id = addPost(register("bob"), "A story long enough to be published here", 2);
        start("alice", "Alice");
        View detail = openDetail(fetch(id)).getView();

        detail.findViewById(R.id.detail_post_action_like_container).performClick();
        waitFor(() -> fetch(id).getLikes().get("count") == 1);
        assertEquals(1, (int) fetch(id).getLikes().get("my"));
        assertEquals("1", text(detail, R.id.detail_post_likes_count));

        detail.findViewById(R.id.detail_post_action_like_container).performClick();
        waitFor(() -> fetch(id).getLikes().get("count") == 0
                && detail.findViewById(R.id.detail_post_likes_count).getVisibility() == View.GONE);
    }

    @Test
    public void anAnonymousReaderCanNeitherLikeNorComment() throws Exception {
        int id = addPost(register("bob"), "A story long enough to be published here", 2);
        main = Robolectric.buildActivity(MainActivity.class).setup();
        Intent first = shadowOf(main.get()).getNextStartedActivityForResult().intent;
        shadowOf(main.get()).receiveResult(first, Activity.RESULT_OK, null); // "skip" on the first screen
        View detail = openDetail(fetch(id)).getView();

        assertEquals(View.GONE, detail.findViewById(R.id.message_container_comment).getVisibility());
        detail.findViewById(R.id.detail_post_action_like_container).performClick();
        assertTrue(toast(R.string.please_auth));
        assertEquals(0, (int) fetch(id).getLikes().get("count"));
    }

    @Test
    public void sharesAPost() throws Exception {
        int id = addPost(register("bob"), "A story long enough to be published here", 2);
        start("alice", "Alice");
        View detail = openDetail(fetch(id)).getView();

        detail.findViewById(R.id.detail_post_action_share_container).performClick();
        Intent chooser = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(true, share.getStringExtra(Intent.EXTRA_TEXT).contains("A story long enough to be published here"));
        waitFor(() -> fetch(id).getReposts() == 1);
        waitFor(() -> "1".equals(text(detail, R.id.detail_post_share_count)));
    }

    @Test
    public void hidesUnhidesAndDeletesOwnPost() throws Exception {
        start("alice", "Alice");
        int id = addPost(App.getInstance().getToken(), "My own story that is long enough to post", 2);
        View detail = openDetail(fetch(id)).getView();

        detail.findViewById(R.id.up_button).performClick();
        pick("Hide");
        waitFor(() -> toast(R.string.post_hiden_description));
        assertEquals(1, fetch(id).getHidden());

        detail.findViewById(R.id.up_button).performClick();
        pick("Publish");
        waitFor(() -> toast(R.string.post_public));
        assertEquals(0, fetch(id).getHidden());

        detail.findViewById(R.id.up_button).performClick();
        pick("Delete");
        waitFor(() -> toast(R.string.post_deleted));
        assertEquals(true, gone(id));
    }

    @Test
    public void complainsAndOpensTheAuthor() throws Exception {
        int id = addPost(register("bob"), "A story long enough to be published here", 2);
        start("alice", "Alice");
        Post post = fetch(id);
        View detail = openDetail(post).getView();

        detail.findViewById(R.id.up_button).performClick();
        pick("Complain");
        waitFor(() -> toast(R.string.compline_success));

        detail.findViewById(R.id.up_button).performClick();
        pick("Author profile");
        Intent profile = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(ProfileActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals(post.getOwner_id(), profile.getIntExtra("USER_ID", 0));
    }

    @Test
    public void showsRelatedPostsOfTheCategoryAndOpensThem() throws Exception {
        String bob = register("bob");
        int first = addPost(bob, "A story long enough to be published here", 2);
        int second = addPost(bob, "Another story of the same category here", 2);
        addPost(bob, "A story from some other category, not shown", 2, 2);
        start("alice", "Alice");
        View detail = openDetail(fetch(first)).getView();

        RecyclerView related = detail.findViewById(R.id.rvPosts);
        waitFor(() -> related.getAdapter().getItemCount() == 2);
        PostAdapter adapter = (PostAdapter) related.getAdapter();
        int i = adapter.getItem(0).getId() == second ? 0 : 1;
        assertEquals(second, adapter.getItem(i).getId());
        CommentsTest.row(related, i).findViewById(R.id.item_post_main).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Another story of the same category here", text(lastDetail().getView(), R.id.detail_post_text));
    }

    @Test
    public void groupAdminPublishesRejectsEditsAndDeletesPostsInTheDetail() throws Exception {
        String bob = register("bob");
        start("alice", "Alice");
        int group = createGroup(App.getInstance().getToken());
        App.getmApiGroup().join(bob, group).execute();
        int suggested = suggest(bob, group, "A suggestion long enough for the group");
        int rejected = suggest(bob, group, "Another suggestion that will be rejected");

        PostDetailActivity detail = openGroupPost(group, suggested, 2).get();
        detail.findViewById(R.id.action_button).performClick();
        pick("Опубликовать пост");
        waitFor(() -> toast(R.string.post_create_success));
        assertEquals(suggested, groupPosts(group).get(0).getId());

        detail = openGroupPost(group, rejected, 2).get();
        detail.findViewById(R.id.action_button).performClick();
        pick("Отклонить пост");
        waitFor(() -> toast(R.string.post_create_success));
        assertEquals(1, groupPosts(group).size());

        detail = openGroupPost(group, suggested, 1).get();
        detail.findViewById(R.id.action_button).performClick();
        pick("Редактировать пост");
        Intent edit = shadowOf(detail).getNextStartedActivityForResult().intent;
        assertEquals(CreateActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(suggested, ((Post) edit.getSerializableExtra("POST")).getId());

        detail.findViewById(R.id.action_button).performClick();
        pick("Удалить пост");
        waitFor(() -> toast(R.string.post_deleted));
        assertEquals(0, groupPosts(group).size());
    }

    // ---- helpers ----

    /** Signs up, then starts the app signed in. */
    void start(String login, String name) throws Exception {
        signUp(login, name);
        main = Robolectric.buildActivity(MainActivity.class).setup();
    }

    /** Another user, registered through the app's Api; returns the token. */
    static String register(String login) throws Exception {
        AddResponse body = new AddResponse();
        body.setLogin(login);
        body.setName(login);
        body.setPassword("secret");
        body.setDevice_id("device-" + login);
        return App.getApi().getReg(body).execute().body().getData().getToken();
    }

    /** A post with the first library photo, published through the app's Api. */
    static int addPost(String token, String text, int type, String... tags) throws Exception {
        return addPost(token, text, type, 1, tags);
    }

    static int addPost(String token, String text, int type, int category, String... tags) throws Exception {
        Photo photo = App.getLibraryApi().getLibrary(0, 0).execute().body().get("data").get(0);
        Attachment attachment = new Attachment();
        attachment.setType("photo");
        attachment.setPhoto(photo);
        Post post = new Post();
        post.setText(text);
        post.setType(type);
        post.setCategory(category);
        post.setOpen_comments(1);
        post.setAuthor_watch(1);
        post.setTags(new ArrayList<>(Arrays.asList(tags)));
        post.setAttachments(new ArrayList<>(Arrays.asList(attachment)));
        return App.getApi().addPost(token, "en", 0, post).execute().body().getData().getId();
    }

    static LinkedList<Integer> ids(int id) {
        LinkedList<Integer> ids = new LinkedList<>(Arrays.asList(id));
        return ids;
    }

    /** The post as the signed-in user sees it. */
    static Post fetch(int id) throws Exception {
        AddResponse body = new AddResponse();
        body.setPost_ids(ids(id));
        return App.getApi().getPostId(App.getInstance().getToken(), "en", body).execute().body().getData().get(0);
    }

    static boolean gone(int id) throws Exception {
        AddResponse body = new AddResponse();
        body.setPost_ids(ids(id));
        return App.getApi().getPostId(App.getInstance().getToken(), "en", body).execute().body().getData().isEmpty();
    }

    static int views(Post post) {
        return post.getPostviews().get("count");
    }

    static int createGroup(String token) throws Exception {
        CreateGroupRequest request = new CreateGroupRequest();
        request.setTitle("Night owls");
        request.setDescription("About the night");
        request.setCategory(1);
        return App.getmApiGroup().create(token, request).execute().body().getData().getId();
    }

    /** A member's suggested post in the group, through the app's group Api. */
    static int suggest(String token, int group, String text) throws Exception {
        App.getmApiGroup().requestPost(token, "en", 0, groupPost(group, text)).execute();
        return App.getmApiGroup().getPostsUsers(token, String.valueOf(group), 1, 50).execute().body().getData().get(0).getId();
    }

    /** An admin's post, published in the group at once. */
    static int publish(String token, int group, String text) throws Exception {
        App.getmApiGroup().createPost(token, "en", 0, groupPost(group, text)).execute();
        return App.getmApiGroup().getPosts(token, String.valueOf(group), 1, 50).execute().body().getData().get(0).getId();
    }

    static com.solritia.anonymnetwork.model.groups.Post groupPost(int group, String text) throws Exception {
        Photo photo = App.getLibraryApi().getLibrary(0, 0).execute().body().get("data").get(0);
        Attachment attachment = new Attachment();
        attachment.setType("photo");
        attachment.setPhoto(photo);
        Post post = new Post();
        post.setText(text);
        post.setType(2);
        post.setGroup_id(group);
        post.setOpen_comments(1);
        post.setAttachments(new ArrayList<>(Arrays.asList(attachment)));
        return new com.solritia.anonymnetwork.model.groups.Post(post);
    }

    static LinkedList<Post> groupPosts(int group) throws Exception {
        return App.getmApiGroup().getPosts(App.getInstance().getToken(), String.valueOf(group), 1, 50).execute().body().getData();
    }

    /** The group post's detail as the group page opens it (type 2: the suggested posts tab). */
    static ActivityController<PostDetailActivity> openGroupPost(int group, int postId, int type) throws Exception {
        Intent intent = new Intent(App.getInstance(), PostDetailActivity.class);
        intent.putExtra("POST_ID", postId);
        intent.putExtra("POST", fetch(postId));
        intent.putExtra("GROUP_TYPE_POST", type);
        intent.putExtra("GROUP", App.getmApiGroup().getById(App.getInstance().getToken(), group).execute().body().getData());
        return Robolectric.buildActivity(PostDetailActivity.class, intent).setup();
    }

    PostDetailFragment lastDetail() {
        PostDetailFragment detail = null;
        for (Fragment f : main.get().getSupportFragmentManager().getFragments()) {
            if (f instanceof PostDetailFragment) detail = (PostDetailFragment) f;
        }
        return detail;
    }

    /** Opens the post as a tap in the feed does. */
    PostDetailFragment openDetail(Post post) throws Exception {
        EventApp event = new EventApp();
        event.setPost(post);
        event.setType("post_detail");
        EventBus.getDefault().post(event);
        shadowOf(Looper.getMainLooper()).idle();
        PostDetailFragment detail = lastDetail();
        assertNotNull(detail);
        return detail;
    }

    static boolean toast(int text) {
        return App.getInstance().getString(text).equals(ShadowToast.getTextOfLatestToast());
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Taps the item with this text in the latest list dialog. */
    static void pick(String item) {
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        int i = dialog.getItems().indexOf(item);
        RecyclerView list = dialog.getRecyclerView();
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 720, 1280);
        list.findViewHolderForAdapterPosition(i).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}

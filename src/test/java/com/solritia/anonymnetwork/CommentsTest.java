/*
 * Exercises comments from two places, the post-detail preview and the full CommentsActivity. Every
 * change is checked both in the list on screen and against the server through comments(). Setup
 * reuses instance helpers of a PostDetailTest object: it signs in, opens the shell and opens a
 * post's detail, and its `main` controller is what the tests start screens from and resume. The
 * static helpers at the end query the server and locate rows by their text, so no test depends on
 * the order of comments.
 */
package com.solritia.anonymnetwork;

import static com.solritia.anonymnetwork.PostDetailTest.fetch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.solritia.anonymnetwork.model.AddResponse;
import com.solritia.anonymnetwork.model.Comment;
import com.solritia.anonymnetwork.ui.activity.post.CommentsActivity;
import com.solritia.anonymnetwork.ui.activity.post.PostDetailActivity;

import java.util.LinkedList;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

public class CommentsTest extends AppTest {

    /**
     * A plain instance of another test class, used only for its helpers and its MainActivity
     * controller; JUnit does not run it as a test here.
     */
    PostDetailTest app = new PostDetailTest();

    @Test
    public void addsLikesAndDislikesCommentsInThePostDetail() throws Exception {
        // The post belongs to another user so that Alice acts only as a commenter.
        int id = addPost(registerOtherUser("bob", "bob").getToken(), "A story long enough to be published here", 2, 1);
        app.start("alice", "Alice");
        View detail = app.openDetail(fetch(id)).getView();

        // Sending with an empty input raises a toast and creates no comment.
        detail.findViewById(R.id.send).performClick();
        assertEquals(App.getInstance().getString(R.string.error_no_text), latestToast());

        ((EditText) detail.findViewById(R.id.input)).setText("First!");
        detail.findViewById(R.id.send).performClick();
        // Waits for the server to hold the comment first, then for the list row to show it, since
        // the list updates only after the request.
        waitFor(() -> comments(id).size() == 1);
        RecyclerView list = detail.findViewById(R.id.rvComments);
        waitFor(() -> "First!".equals(text(row(list, 0), R.id.item_update_text)));

        row(list, 0).findViewById(R.id.item_comment_like_container).performClick();
        waitFor(() -> comments(id).get(0).getCountLikes() == 1);
        assertEquals(1, comments(id).get(0).getMyLike());
        waitFor(() -> "1".equals(text(row(list, 0), R.id.item_comment_like_count)));
        // A second tap on like withdraws it, bringing the count back from 1 to 0.
        row(list, 0).findViewById(R.id.item_comment_like_container).performClick();
        waitFor(() -> comments(id).get(0).getCountLikes() == 0);

        row(list, 0).findViewById(R.id.item_comment_dislike_container).performClick();
        waitFor(() -> comments(id).get(0).getDislikes() == 1);
        assertEquals(1, comments(id).get(0).getMyDislike());
        // Dislike toggles the same way: one tap gives 1, a second gives 0.
        row(list, 0).findViewById(R.id.item_comment_dislike_container).performClick();
        waitFor(() -> comments(id).get(0).getDislikes() == 0);
    }

    @Test
    public void repliesEditsAndDeletesOnTheCommentsScreen() throws Exception {
        String bob = registerOtherUser("bob", "bob").getToken();
        int id = addPost(bob, "A story long enough to be published here", 2, 1);
        // Bob's comment id is kept so that the reply can be checked as pointing to it.
        int bobs = addComment(bob, id, "Nice one");
        app.start("alice", "Alice");
        View detail = app.openDetail(fetch(id)).getView();
        RecyclerView list = detail.findViewById(R.id.rvComments);
        waitFor(() -> list.getAdapter().getItemCount() == 1);

        // "answer" opens the full comments screen with the reply prefilled
        row(list, 0).findViewById(R.id.item_comment_answer).performClick();
        // "answer" in the preview starts CommentsActivity for a result, which the test then builds
        // from that intent.
        ShadowActivity.IntentForResult next = shadowOf(app.main.get()).getNextStartedActivityForResult();
        assertEquals(CommentsActivity.class.getName(), next.intent.getComponent().getClassName());
        CommentsActivity screen = Robolectric.buildActivity(CommentsActivity.class, next.intent).setup().get();
        EditText input = screen.findViewById(R.id.input);
        // The reply input is prefilled with the author's name followed by ", ", so appending
        // "thanks" yields "bob, thanks".
        waitFor(() -> "bob, ".equals(input.getText().toString()));
        input.append("thanks");
        screen.findViewById(R.id.send).performClick();
        waitFor(() -> comments(id).size() == 2);
        Comment reply = find(comments(id), "bob, thanks");
        // The stored reply must name Bob's comment as the one it answers.
        assertEquals(bobs, answerTo(reply));

        // edit and delete one's own comment with a long press
        RecyclerView all = screen.findViewById(R.id.rvComments);
        waitFor(() -> all.getAdapter().getItemCount() == 2);
        // Rows are found by their text because the order of the two comments on screen is not
        // fixed.
        row(all, position(all, "bob, thanks")).findViewById(R.id.item_comment_container).performLongClick();
        chooseDialogItem("Редактировать");
        // Choosing edit copies the comment's text back into the input, so the next send updates
        // that comment rather than adding one.
        assertEquals("bob, thanks", input.getText().toString());
        input.setText("bob, many thanks");
        screen.findViewById(R.id.send).performClick();
        // Both conditions are needed: the server must hold the new text, and the list must have
        // redrawn to show it.
        waitFor(() -> find(comments(id), "bob, many thanks") != null && position(all, "bob, many thanks") >= 0);

        row(all, position(all, "bob, many thanks")).findViewById(R.id.item_comment_container).performLongClick();
        chooseDialogItem("Удалить");
        // Deleting must shrink both the server's list and the adapter.
        waitFor(() -> comments(id).size() == 1);
        waitFor(() -> all.getAdapter().getItemCount() == 1);
        input.setText("See you");
        screen.findViewById(R.id.send).performClick();
        // After a delete the same input can still post a new comment.
        waitFor(() -> comments(id).size() == 2 && position(all, "See you") >= 0);

        // back in the detail, the comments are reloaded
        screen.findViewById(R.id.arrow_back).performClick();
        assertTrue(screen.isFinishing());
        // Pausing and resuming the shell makes the detail reload its preview, which must now show
        // the comment added on the other screen.
        app.main.pause().resume();
        waitFor(() -> list.getAdapter().getItemCount() == 2 && position(list, "See you") >= 0);
    }

    @Test
    public void anAnonymousCommentShowsNoInitialsOfTheRowItTakesOver() throws Exception {
        String bob = registerOtherUser("bob", "bob").getToken();
        int id = addPost(bob, "A story long enough to be published here", 2, 1);
        app.start("alice", "Alice");
        // Alice's own comment comes first, so she can delete it and the anonymous comment moves
        // into its row.
        addComment(App.getInstance().getToken(), id, "Mine");
        AddResponse secret = new AddResponse();
        secret.setPost_id(id);
        secret.setText("Secret");
        secret.setAnonim(1);
        // The anonymous comment is posted straight through the API as Bob, with the anonymous flag
        // set to 1.
        App.getApi().addComment(bob, 0, secret).execute();

        // Opens the comments screen directly for the post, without going through the detail.
        Intent intent = CommentsActivity.getIntent(App.getInstance(), null, id, 0, 0);
        CommentsActivity screen = Robolectric.buildActivity(CommentsActivity.class, intent).setup().get();
        RecyclerView all = screen.findViewById(R.id.rvComments);
        waitFor(() -> all.getAdapter().getItemCount() == 2);
        row(all, position(all, "Mine")).findViewById(R.id.item_comment_container).performLongClick();
        chooseDialogItem("Удалить");
        waitFor(() -> all.getAdapter().getItemCount() == 1);
        // The anonymous comment now sits in row 0, which had shown Alice's initials, and the
        // initials view must be hidden rather than left showing her letters.
        assertEquals(View.GONE, row(all, 0).findViewById(R.id.item_comment_avatar_first_word).getVisibility());
    }

    @Test
    public void opensAllCommentsFromTheDetail() throws Exception {
        String bob = registerOtherUser("bob", "bob").getToken();
        int id = addPost(bob, "A story long enough to be published here", 2, 1);
        // Four comments are added so that the detail offers a link to the full list.
        for (int i = 1; i <= 4; i++) addComment(bob, id, "Comment " + i);
        app.start("alice", "Alice");
        View detail = app.openDetail(fetch(id)).getView();
        assertEquals(View.VISIBLE, detail.findViewById(R.id.detail_post_comments_detail).getVisibility());

        detail.findViewById(R.id.detail_post_comments_detail).performClick();
        // The link starts CommentsActivity for a result, and that screen must list all four
        // comments.
        Intent intent = shadowOf(app.main.get()).getNextStartedActivityForResult().intent;
        CommentsActivity screen = Robolectric.buildActivity(CommentsActivity.class, intent).setup().get();
        RecyclerView all = screen.findViewById(R.id.rvComments);
        waitFor(() -> all.getAdapter().getItemCount() == 4);
    }

    @Test
    public void groupAdminDeletesCommentsAndBansTheirAuthor() throws Exception {
        String bob = registerOtherUser("bob", "bob").getToken();
        app.start("alice", "Alice");
        // Alice creates the group and so administers it; Bob joins it so that he can comment on
        // its posts.
        int group = newGroup(App.getInstance().getToken(), "Night owls", 1, 0).getId();
        App.getmApiGroup().join(bob, group).execute();
        int id = PostDetailTest.publish(App.getInstance().getToken(), group, "The admin writes in the group for all of us");
        addComment(bob, id, "Spam");
        addComment(bob, id, "More spam");

        // Opens the post in its group context, which is what offers admin actions on comments.
        ActivityController<PostDetailActivity> controller = PostDetailTest.openGroupPost(group, id, 1);
        PostDetailActivity detail = controller.get();
        RecyclerView preview = detail.findViewById(R.id.rvComments);
        waitFor(() -> preview.getAdapter().getItemCount() == 2);
        detail.findViewById(R.id.detail_post_action_comment_container).performClick();
        Intent intent = shadowOf(detail).getNextStartedActivityForResult().intent;
        CommentsActivity screen = Robolectric.buildActivity(CommentsActivity.class, intent).setup().get();
        RecyclerView all = screen.findViewById(R.id.rvComments);
        waitFor(() -> all.getAdapter().getItemCount() == 2);

        // The admin may delete a comment written by another user.
        row(all, position(all, "Spam")).findViewById(R.id.item_comment_container).performLongClick();
        chooseDialogItem("Удалить");
        waitFor(() -> comments(id).size() == 1);
        waitFor(() -> all.getAdapter().getItemCount() == 1);

        row(all, 0).findViewById(R.id.item_comment_container).performLongClick();
        // Blocking acts on the author of the remaining comment, Bob, and is confirmed by a toast.
        chooseDialogItem("Заблокировать");
        waitForToast("Пользователь заблокирован");
        screen.findViewById(R.id.arrow_back).performClick();
        controller.pause().resume();
        // The ban leaves Bob's other comment in place; only the deleted one is gone after the
        // preview reloads.
        waitFor(() -> preview.getAdapter().getItemCount() == 1 && "More spam".equals(text(row(preview, 0), R.id.item_update_text)));
        // A banned member's request to suggest a post in the group is refused with HTTP 400.
        assertEquals(400, App.getmApiGroup().requestPost(bob, "en", 0, PostDetailTest.groupPost(group, "Banned users can't suggest")).execute().code());
    }

    // ---- helpers ----

    static LinkedList<Comment> comments(int postId) throws Exception {
        // Reads comments as the currently signed-in user, capped at 50 per request, which is more
        // than any test creates.
        AddResponse body = new AddResponse();
        body.setPost_id(postId);
        body.setCount(50);
        return App.getApi().getComments(App.getInstance().getToken(), "en", body).execute().body().getData();
    }

    static Comment find(LinkedList<Comment> comments, String text) {
        // Compares the comment's content exactly and returns null when none matches.
        for (Comment c : comments) if (text.equals(c.getContent())) return c;
        return null;
    }

    static int answerTo(Comment comment) throws Exception {
        // The id of the comment this one answers is read by field name through the shared field
        // helper.
        return field(comment, "answer_id");
    }

    /**
     * Returns -1 when no row shows the text, which lets callers use it inside wait conditions as
     * "not drawn yet".
     */
    static int position(RecyclerView list, String text) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            if (text.equals(text(row(list, i), R.id.item_update_text))) return i;
        }
        return -1;
    }
}

/*
 * Walks CreateActivity step by step, tapping arrowRight to advance through post type and text,
 * background picture, category, and finally the options dialog that saves the post. Each test then
 * reads the stored post back from the server and checks the chosen values, not just that the
 * screen finished. Validation is checked on the way: the screen stays on the same step and shows a
 * toast when the text is too short or no picture is picked. The group test covers an admin editing
 * an existing post and a plain member whose new post becomes a suggestion.
 */
package com.solritia.anonymnetwork;

import static com.solritia.anonymnetwork.PostDetailTest.groupPosts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.EditText;

import com.afollestad.materialdialogs.MaterialDialog;
import com.solritia.anonymnetwork.model.AddResponse;
import com.solritia.anonymnetwork.model.Post;
import com.solritia.anonymnetwork.model.groups.Group;
import com.solritia.anonymnetwork.ui.activity.post.CreateActivity;

import java.util.Arrays;
import java.util.LinkedList;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class CreatePostTest extends AppTest {

    @Test
    public void publishesATextPostWithALibraryBackgroundCategoryTagsAndOptions() throws Exception {
        signUp("alice", "Alice");
        CreateActivity create = Robolectric.buildActivity(CreateActivity.class).setup().get();

        // type2 chooses a text post on a library background, which is what getType() returns as 2
        // later.
        create.findViewById(R.id.type2).performClick();
        ((EditText) create.findViewById(R.id.create_text_input)).setText("Too short");
        create.findViewById(R.id.arrowRight).performClick();
        // Text below the minimum length stops the flow at this step with a toast.
        assertEquals(App.getInstance().getString(R.string.post_create_min_length), latestToast());
        ((EditText) create.findViewById(R.id.create_text_input)).setText("A night in the city that I will never forget");
        create.findViewById(R.id.arrowRight).performClick();

        RecyclerView grid = create.findViewById(R.id.rvCreate);
        waitFor(() -> grid.getAdapter().getItemCount() > 1);
        create.findViewById(R.id.arrowRight).performClick(); // no background picked yet
        assertEquals(App.getInstance().getString(R.string.select_image_for_post), latestToast());
        // View type 2 at position 0 shows the screen is still on the photo grid after the refused
        // step.
        assertEquals(2, grid.getAdapter().getItemViewType(0)); // still the photo grid
        // Row 1 picks the library picture; the next tap on row 2 chooses the filter, which is
        // stored as filter 3.
        row(grid, 1).findViewById(R.id.item_photo_container).performClick();
        row(grid, 2).findViewById(R.id.item_photo_container).performClick(); // the third colour filter
        create.findViewById(R.id.arrowRight).performClick();

        RecyclerView categories = create.findViewById(R.id.rvCategory);
        waitFor(() -> categories.getAdapter().getItemCount() > 1);
        // Row 1 of the category list becomes category 2 on the saved post.
        row(categories, 1).findViewById(R.id.item_category_background).performClick();
        create.findViewById(R.id.arrowRight).performClick();

        // The last arrowRight opens the options dialog instead of saving straight away.
        MaterialDialog options = (MaterialDialog) ShadowDialog.getLatestDialog();
        ((EditText) options.findViewById(R.id.dialog_create_tags)).setText("night, city");
        ((SwitchCompat) options.findViewById(R.id.dialog_create_open_comments)).setChecked(true);
        options.findViewById(R.id.dialog_options_create_save).performClick();
        waitFor(create::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(create).getResultCode());

        Post post = myPosts().get(0);
        assertEquals("A night in the city that I will never forget", post.getText());
        assertEquals(2, post.getType());
        assertEquals(3, post.getFilter());
        assertEquals(2, post.getCategory());
        // The tag text "night, city" is split on commas and trimmed into two separate tags.
        assertEquals(Arrays.asList("night", "city"), post.getTags());
        assertEquals(1, post.getOpen_comments());
        // A library background is stored as a path under "/library/", unlike uploaded photos.
        assertTrue(post.getAttachments().get(0).getPhoto().getPhoto().contains("/library/"));
    }

    @Test
    public void publishesAPhotoPostWithAnUploadedDevicePhoto() throws Exception {
        signUp("alice", "Alice");
        // Seeds the device gallery so that the picker has a picture to choose.
        deviceGallery(2);
        CreateActivity create = Robolectric.buildActivity(CreateActivity.class).setup().get();

        create.findViewById(R.id.type1).performClick();
        ((EditText) create.findViewById(R.id.create_text_input_type1)).setText("My cat at home");
        create.findViewById(R.id.arrowRight).performClick(); // no photo picked yet
        assertEquals(App.getInstance().getString(R.string.select_image_for_post), latestToast());
        // Photo posts do not show the category container on this step.
        assertEquals(View.GONE, create.findViewById(R.id.create_category_container).getVisibility());
        create.findViewById(R.id.create_image_type1).performClick();
        RecyclerView grid = create.findViewById(R.id.rvCreate);
        waitFor(() -> grid.getAdapter().getItemCount() > 1);
        // Row 0 is the entry for the device gallery; after it the grid holds exactly two items, so
        // row 1 is the seeded photo.
        row(grid, 0).findViewById(R.id.item_photo_container).performClick(); // the device gallery
        waitFor(() -> grid.getAdapter().getItemCount() == 2);
        row(grid, 1).findViewById(R.id.item_photo_container).performClick();
        // Picking a device photo uploads it behind a dialog, and moving on before it closes would
        // have no picture to send.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing()); // the upload
        create.findViewById(R.id.arrowRight).performClick();

        RecyclerView categories = create.findViewById(R.id.rvCategory);
        waitFor(() -> categories.getAdapter().getItemCount() > 0);
        row(categories, 0).findViewById(R.id.item_category_background).performClick();
        create.findViewById(R.id.arrowRight).performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).findViewById(R.id.dialog_options_create_save).performClick();
        waitFor(create::isFinishing);

        Post post = myPosts().get(0);
        assertEquals("My cat at home", post.getText());
        assertEquals(1, post.getType());
        // An uploaded photo is stored under "/uploads/", which tells it apart from a library
        // picture.
        assertTrue(post.getAttachments().get(0).getPhoto().getPhoto().contains("/uploads/"));
    }

    @Test
    public void adminEditsAGroupPostAndAMemberSuggestsOne() throws Exception {
        signUp("alice", "Alice");
        String alice = App.getInstance().getToken();
        int groupId = newGroup(alice, "Night owls", 1, 0).getId();
        PostDetailTest.publish(alice, groupId, "The admin writes in the group for all of us");
        // The post as returned by the server is needed so that the edit screen can be prefilled
        // from it.
        Post published = groupPosts(groupId).get(0);

        // the admin edits it from the post detail's menu
        CreateActivity create = Robolectric.buildActivity(CreateActivity.class,
                CreateActivity.getIntent(App.getInstance(), published, group(groupId))).setup().get();
        EditText input = create.findViewById(R.id.create_text_input);
        assertEquals("The admin writes in the group for all of us", input.getText().toString());
        input.setText("The admin rewrites it in the group for all of us");
        // Three arrowRight taps pass the text, background and category steps, keeping the post's
        // existing choices, and then reach the options dialog.
        create.findViewById(R.id.arrowRight).performClick();
        create.findViewById(R.id.arrowRight).performClick();
        create.findViewById(R.id.arrowRight).performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).findViewById(R.id.dialog_options_create_save).performClick();
        waitFor(create::isFinishing);
        assertEquals("The admin rewrites it in the group for all of us", groupPosts(groupId).get(0).getText());

        // a member only suggests
        signUp("bob", "Bob");
        // Bob signs up and joins the group, so he posts as a plain member.
        App.getmApiGroup().join(App.getInstance().getToken(), groupId).execute();
        create = Robolectric.buildActivity(CreateActivity.class,
                CreateActivity.getIntent(App.getInstance(), null, group(groupId))).setup().get();
        writeTextPostInAGroup(create, "A member suggests a story to the group here");
        waitFor(create::isFinishing);
        // The member's post is not published: the group still has only the admin's post.
        assertEquals(1, groupPosts(groupId).size());
        // The suggestion is visible to the admin through the group's user-post list, read with
        // Alice's token.
        LinkedList<Post> suggested = App.getmApiGroup().getPostsUsers(alice, String.valueOf(groupId), 1, 50).execute().body().getData();
        assertEquals("A member suggests a story to the group here", suggested.get(0).getText());
    }

    // ---- helpers ----

    static Group group(int id) throws Exception {
        // Fetches the group with the current user's token, so the result reflects that user's view
        // of it.
        return App.getmApiGroup().getById(App.getInstance().getToken(), id).execute().body().getData();
    }

    /** The signed-in user's posts, newest first (feed type 4). */
    static LinkedList<Post> myPosts() throws Exception {
        AddResponse body = new AddResponse();
        body.setType(4);
        body.setCount(20);
        // Only the 20 newest posts are fetched, and tests read get(0) as the post they just
        // created.
        return App.getApi().getPosts(App.getInstance().getToken(), "en", 0, body).execute().body().getData();
    }
}

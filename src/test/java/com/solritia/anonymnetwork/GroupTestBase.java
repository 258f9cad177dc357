/*
 * Shared helpers for the group tests, built on AppTest. Server-side steps call the group API
 * directly with a user's token, an image pick runs through ImageSelectActivity, and readers pull
 * texts from RecyclerView lists and the latest MaterialDialog. The API helpers run their calls
 * synchronously and drop the response, so tests check the outcome on screen or with a later API
 * call.
 */
package com.solritia.anonymnetwork;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.solritia.anonymnetwork.model.Attachment;
import com.solritia.anonymnetwork.model.groups.Group;
import com.solritia.anonymnetwork.ui.activity.app.ImageSelectActivity;

import java.util.ArrayList;
import java.util.Arrays;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** Shared steps of the group tests: joining, group posts, picking an image, lists and dialogs. */
public abstract class GroupTestBase extends AppTest {

    protected static void join(String token, Group group) throws Exception {
        App.getmApiGroup().join(token, group.getId()).execute();
    }

    /** A photo post in the group: published (admins) or suggested (members). */
    protected static void groupPost(String token, Group group, String text, boolean suggest) throws Exception {
        // Both Post classes are written with their full names because they share a simple name.
        // The model post gets a photo attachment, whose photo comes from uploadPhoto, so each call
        // uploads an image, and it is then wrapped in the groups Post type that the API takes.
        com.solritia.anonymnetwork.model.Post post = new com.solritia.anonymnetwork.model.Post();
        post.setType(1);
        post.setText(text);
        post.setGroup_id(group.getId());
        Attachment attachment = new Attachment();
        attachment.setType("photo");
        attachment.setPhoto(uploadPhoto());
        post.setAttachments(new ArrayList<>(Arrays.asList(attachment)));
        com.solritia.anonymnetwork.model.groups.Post body = new com.solritia.anonymnetwork.model.groups.Post(post);
        // requestPost sends the post as a suggestion for moderators, while createPost publishes
        // it; both receive the same "ru" and 0 arguments.
        if (suggest) App.getmApiGroup().requestPost(token, "ru", 0, body).execute();
        else App.getmApiGroup().createPost(token, "ru", 0, body).execute();
    }

    /** The user picks a picture in the ImageSelectActivity that `from` started, and it goes back to `from`. */
    protected static void pickImage(Activity from) throws Exception {
        // The read-storage permission is granted before the select screen is built, and the
        // gallery request that screen starts is answered below.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE);
        ShadowActivity.IntentForResult next = shadowOf(from).getNextStartedActivityForResult();
        ImageSelectActivity select = Robolectric.buildActivity(ImageSelectActivity.class, next.intent).setup().get();
        // ImageSelectActivity's own request is answered with RESULT_OK and the URI of the file
        // from imageFile.
        ShadowActivity.IntentForResult gallery = shadowOf(select).getNextStartedActivityForResult();
        shadowOf(select).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(imageFile())));
        // The click sits inside the waited condition, so it is repeated until the activity is
        // finishing.
        waitFor(() -> {
            select.findViewById(R.id.select_image_button).performClick();
            return select.isFinishing();
        });
        // The select screen's result intent is returned to from under the request that from
        // started.
        shadowOf(from).receiveResult(next.intent, Activity.RESULT_OK, shadowOf(select).getResultIntent());
    }

    protected static int count(RecyclerView list) {
        // A list with no adapter counts as empty, so a wait can poll a list before its data
        // arrives.
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** The texts under id of every row of the list. */
    protected static ArrayList<String> texts(RecyclerView list, int id) {
        ArrayList<String> out = new ArrayList<>();
        for (int i = 0; i < count(list); i++) out.add(text(row(list, i), id));
        return out;
    }

    /** The items of the latest list dialog. */
    protected static java.util.List<String> menu() {
        ArrayList<String> out = new ArrayList<>();
        // The latest dialog is cast to MaterialDialog, so the cast fails if the latest dialog is
        // of another type.
        for (CharSequence item : ((MaterialDialog) ShadowDialog.getLatestDialog()).getItems()) out.add(item.toString());
        return out;
    }
}

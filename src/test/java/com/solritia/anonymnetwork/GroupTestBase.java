package com.solritia.anonymnetwork;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.solritia.anonymnetwork.model.AddResponse;
import com.solritia.anonymnetwork.model.Attachment;
import com.solritia.anonymnetwork.model.Photo;
import com.solritia.anonymnetwork.model.User;
import com.solritia.anonymnetwork.model.groups.CreateGroupRequest;
import com.solritia.anonymnetwork.model.groups.Group;
import com.solritia.anonymnetwork.ui.activity.app.ImageSelectActivity;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import javax.imageio.ImageIO;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Shared steps of the group tests: other accounts, groups made through the app's ApiGroup, lists and dialogs. */
public abstract class GroupTestBase extends AppTest {

    /** Another person's account, registered through the app's Api; returns it with its token. */
    protected static User otherUser(String login) throws Exception {
        AddResponse reg = new AddResponse();
        reg.setLogin(login);
        reg.setName(login);
        reg.setPassword("secret");
        reg.setDevice_id("device-" + login);
        return App.getApi().getReg(reg).execute().body().getData();
    }

    /** A group made through the app's ApiGroup by the holder of the token. */
    protected static Group newGroup(String token, String title, int category, int privacy, String... tags) throws Exception {
        CreateGroupRequest request = new CreateGroupRequest();
        request.setTitle(title);
        request.setDescription("About " + title);
        request.setCategory(category);
        request.setPrivate_group(privacy);
        request.setShow_users(1);
        request.setPhoto(upload().getStartMediumPhoto());
        request.setTags(new ArrayList<>(Arrays.asList(tags)));
        return App.getmApiGroup().create(token, request).execute().body().getData();
    }

    protected static void join(String token, Group group) throws Exception {
        App.getmApiGroup().join(token, group.getId()).execute();
    }

    /** A photo post in the group: published (admins) or suggested (members). */
    protected static void groupPost(String token, Group group, String text, boolean suggest) throws Exception {
        com.solritia.anonymnetwork.model.Post post = new com.solritia.anonymnetwork.model.Post();
        post.setType(1);
        post.setText(text);
        post.setGroup_id(group.getId());
        Attachment attachment = new Attachment();
        attachment.setType("photo");
        attachment.setPhoto(upload());
        post.setAttachments(new ArrayList<>(Arrays.asList(attachment)));
        com.solritia.anonymnetwork.model.groups.Post body = new com.solritia.anonymnetwork.model.groups.Post(post);
        if (suggest) App.getmApiGroup().requestPost(token, "ru", 0, body).execute();
        else App.getmApiGroup().createPost(token, "ru", 0, body).execute();
    }

    protected static File imageFile() throws Exception {
        File file = File.createTempFile("group", ".png");
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", file);
        return file;
    }

    protected static Photo upload() throws Exception {
        File file = imageFile();
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(),
                RequestBody.create(MediaType.parse("multipart/form-data"), file));
        return App.getPhotoApi().uploadFile(part, "history").execute().body();
    }

    /** The user picks a picture in the ImageSelectActivity that `from` started, and it goes back to `from`. */
    protected static void pickImage(Activity from) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE);
        ShadowActivity.IntentForResult next = shadowOf(from).getNextStartedActivityForResult();
        ImageSelectActivity select = Robolectric.buildActivity(ImageSelectActivity.class, next.intent).setup().get();
        ShadowActivity.IntentForResult gallery = shadowOf(select).getNextStartedActivityForResult();
        shadowOf(select).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(imageFile())));
        waitFor(() -> {
            select.findViewById(R.id.select_image_button).performClick();
            return select.isFinishing();
        });
        shadowOf(from).receiveResult(next.intent, Activity.RESULT_OK, shadowOf(select).getResultIntent());
    }

    /** Row i of a list, laid out as on screen. */
    protected static View row(RecyclerView list, int i) {
        int width = list.getLayoutManager().canScrollHorizontally() ? 20000 : 1080;
        list.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, width, Math.max(list.getMeasuredHeight(), 1));
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
        return holder == null ? null : holder.itemView;
    }

    protected static int count(RecyclerView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    /** The texts under id of every row of the list. */
    protected static ArrayList<String> texts(RecyclerView list, int id) {
        ArrayList<String> out = new ArrayList<>();
        for (int i = 0; i < count(list); i++) out.add(text(row(list, i), id));
        return out;
    }

    /** The user taps item `index` of the latest list dialog. */
    protected static void choose(int index) {
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        View item = row(dialog.getRecyclerView(), index);
        item.performClick();
    }

    /** The items of the latest list dialog. */
    protected static java.util.List<String> menu() {
        ArrayList<String> out = new ArrayList<>();
        for (CharSequence item : ((MaterialDialog) ShadowDialog.getLatestDialog()).getItems()) out.add(item.toString());
        return out;
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }
}

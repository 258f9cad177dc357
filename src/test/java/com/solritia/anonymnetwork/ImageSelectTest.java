/*
 * Drives the image picker screen under Robolectric. Each test first grants or denies the storage
 * permission, then builds the screen through ImageSelectActivity.getIntent with 1, and answers the
 * pick Intent it starts. The first test walks the whole path. A confirm before any upload is
 * refused. A returned file URI is then uploaded, and the bytes served from the URL in the returned
 * Photo must equal the file's. The other two tests cover a pick result without data and a denied
 * permission callback.
 */
package com.solritia.anonymnetwork;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;

import com.google.gson.Gson;
import com.solritia.anonymnetwork.model.Photo;
import com.solritia.anonymnetwork.ui.activity.app.ImageSelectActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.nio.file.Files;

import okhttp3.OkHttpClient;

public class ImageSelectTest extends AppTest {

    @Test
    public void aPickedImageIsUploadedAndReturnedAsThePhoto() throws Exception {
        // The permission is granted before setup because the screen starts the pick Intent during
        // setup. getNextStartedActivityForResult reads that Intent right after.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        ImageSelectActivity select = Robolectric.buildActivity(ImageSelectActivity.class,
                ImageSelectActivity.getIntent(RuntimeEnvironment.getApplication(), 1)).setup().get();
        ShadowActivity.IntentForResult pick = shadowOf(select).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());

        // confirming before anything is uploaded is refused
        select.findViewById(R.id.select_image_button).performClick();
        assertEquals(select.getString(R.string.select_photo), latestToast());
        assertFalse(select.isFinishing());

        // imageFile comes from AppTest. Its bytes are kept so the copy the server serves after the
        // upload can be compared byte for byte.
        File file = imageFile();
        byte[] png = Files.readAllBytes(file.toPath());
        // Answers the pick with a file URI, as a gallery app would. The progress bar turning GONE
        // is the signal the test waits on for the upload to end.
        shadowOf(select).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        waitFor(() -> select.findViewById(R.id.progressBar).getVisibility() == View.GONE);

        select.findViewById(R.id.select_image_button).performClick();
        assertTrue(select.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(select).getResultCode());
        // The result carries the Photo as JSON under the PHOTO extra. Gson turns it back so its
        // URL can be fetched.
        Photo photo = new Gson().fromJson(shadowOf(select).getResultIntent().getStringExtra("PHOTO"), Photo.class);
        // Fetches the image with a separate OkHttp client, so the comparison covers what the
        // server stores and serves.
        byte[] served = new OkHttpClient().newCall(new okhttp3.Request.Builder().url(photo.getPhoto()).build())
                .execute().body().bytes();
        assertArrayEquals(png, served);
    }

    @Test
    public void aPickThatGivesNoImageEndsTheProgress() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        ImageSelectActivity select = Robolectric.buildActivity(ImageSelectActivity.class,
                ImageSelectActivity.getIntent(RuntimeEnvironment.getApplication(), 1)).setup().get();
        ShadowActivity.IntentForResult pick = shadowOf(select).getNextStartedActivityForResult();
        // An OK result with an empty Intent has no data URI. The screen must hide the progress,
        // show the load error and stay open.
        shadowOf(select).receiveResult(pick.intent, Activity.RESULT_OK, new Intent());
        assertEquals(View.GONE, select.findViewById(R.id.progressBar).getVisibility());
        assertEquals(select.getString(R.string.photo_error_load), latestToast());
        assertFalse(select.isFinishing());
    }

    @Test
    public void refusingTheStoragePermissionClosesThePicker() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        ImageSelectActivity select = Robolectric.buildActivity(ImageSelectActivity.class,
                ImageSelectActivity.getIntent(RuntimeEnvironment.getApplication(), 1)).setup().get();
        // Calls the permission callback directly with request code 1 and a denial, as the system
        // dialog would. The screen must then toast and finish.
        select.onRequestPermissionsResult(1, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(select.getString(R.string.you_didt_share_photo), latestToast());
        assertTrue(select.isFinishing());
    }
}

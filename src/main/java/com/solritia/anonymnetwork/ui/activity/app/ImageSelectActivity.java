/*
 * Lets the user pick one image from the gallery, uploads it through ImageSelectPresenter and
 * returns the resulting Photo to the caller as JSON. Startup reads an int type from the intent,
 * binds views, then either opens the picker or first asks for storage read permission. The picked
 * Uri is previewed with Glide and turned into a multipart part for the presenter, which reports
 * back through the ImageSelectView callbacks for progress, toasts and the finished Photo. The
 * activity finishes with RESULT_OK and a "PHOTO" extra on success, and finishes without a result
 * when the picker is cancelled, permission is refused or back is pressed.
 */
package com.solritia.anonymnetwork.ui.activity.app;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.solritia.anonymnetwork.R;
import com.solritia.anonymnetwork.model.Photo;
import com.solritia.anonymnetwork.presentation.presenter.app.ImageSelectPresenter;
import com.solritia.anonymnetwork.presentation.view.app.ImageSelectView;
import com.solritia.anonymnetwork.utils.FileUtils;
import com.arellomobile.mvp.MvpAppCompatActivity;
import com.arellomobile.mvp.presenter.InjectPresenter;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class ImageSelectActivity extends MvpAppCompatActivity implements ImageSelectView {

    public static final String TAG = "ImageSelectActivity";

    /**
     * Request code passed to the picker; onActivityResult only uploads when the result carries
     * this code.
     */
    private static final int GALLERY_REQUEST = 12;

    // ____________ components ____________
    @BindView(R.id.select_image_image)
    ImageView image;

    @BindView(R.id.select_image_button)
    ImageView button;

    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    // ____________ presenters ____________
    @InjectPresenter
    ImageSelectPresenter mImageSelectPresenter;

    // ____________ binder ____________

    @BindDrawable(R.drawable.sent_day)
    Drawable sent;

    @BindDrawable(R.drawable.profile_success_day)
    Drawable successLight;

    // ____________ care ____________

    private int type = 1;

    /**
     * Static helper with a different signature from Activity.getIntent(); callers pass a type,
     * e.g. 2 to show the success icon on the confirm button.
     */
    public static Intent getIntent(Context context, int e) {
        Intent intent = new Intent(context, ImageSelectActivity.class);
        intent.putExtra("TYPE", e);
        return intent;
    }

    // ____________ override ____________

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_select);
        // Without extras type keeps its default of 1, which selects the "sent" icon.
        if (getIntent().getExtras() != null) type = getIntent().getIntExtra("TYPE", 1);
        // Must run after setContentView and before createPage, which touches image and button.
        ButterKnife.bind(this);
        createPage();
    }

    // ____________ methods ____________

    public void createPage() {
        // Request code 1 here is the one onRequestPermissionsResult checks; when permission is
        // already granted the picker opens right away.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
        } else openGallery();
        image.setOnClickListener(view -> openGallery());
        // Only type 2 gets the success drawable; any other value, e.g. 1 or 3, gets the sent
        // drawable.
        button.setImageDrawable(type == 2 ? successLight : sent);
        // Delegates the confirm action entirely to the presenter's end().
        button.setOnClickListener(view -> mImageSelectPresenter.end());
    }

    public void openGallery() {
        Intent photoPickerIntent = new Intent(Intent.ACTION_PICK);
        photoPickerIntent.setType("image/*");
        // The picker's answer arrives in onActivityResult with GALLERY_REQUEST.
        startActivityForResult(photoPickerIntent, GALLERY_REQUEST);
    }

    // ____________ mImageSelectPresenter ____________

    @Override
    public void getToast(int id) {
        Toast.makeText(ImageSelectActivity.this, getString(id), Toast.LENGTH_LONG).show();
    }

    @Override
    public void endPhotoProgress() {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void startPhotoProgress() {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void endLoad(Photo p) {
        // A null Photo leaves the activity open so the user can pick again.
        if (p == null) return;
        Intent returnIntent = new Intent();
        // The Photo is serialized with Gson, so the caller must read it back from "PHOTO" with a
        // Gson-compatible model.
        returnIntent.putExtra("PHOTO", new Gson().toJson(p));
        setResult(RESULT_OK, returnIntent);
        finish();
    }

    public void createPhoto(Uri fileUri) {
        File file = FileUtils.getFile(this, fileUri);
        // Sends the whole file as the request body under the multipart/form-data type.
        RequestBody reqFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        // The form field name "file" and the file's own name are what the server receives for this
        // part.
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), reqFile);
        mImageSelectPresenter.loadPhoto(body);
    }

    // ____________ override ____________

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (data == null) finish();

        // Any other outcome, such as the user backing out of the picker with RESULT_CANCELED, ends
        // the activity without setting a result.
        if (requestCode == GALLERY_REQUEST && resultCode == RESULT_OK) {
            Uri imageUri = data.getData();

            try {
                // The progress bar is shown before the upload starts and is hidden through
                // endPhotoProgress, also when the picked file cannot be read.
                startPhotoProgress();
                // Shows the picked image as a preview while the upload runs.
                Glide.with(this)
                        .load(imageUri)
                        .into(image);
                createPhoto(imageUri);
            } catch (Exception e) {
                e.printStackTrace();
                endPhotoProgress();
                getToast(R.string.photo_error_load);
            }
        } else finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String permissions[],
                                           @NonNull int[] grantResults) {
        // Only code 1 is handled, matching the request made in createPage.
        if (requestCode == 1) {
            // An empty grantResults array, as given when the request is interrupted, counts as a
            // refusal.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openGallery();
            } else {
                getToast(R.string.you_didt_share_photo);
                finish();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Sets an explicit cancel so the caller sees RESULT_CANCELED and no "PHOTO" extra.
        setResult(RESULT_CANCELED);
        finish();
    }

}

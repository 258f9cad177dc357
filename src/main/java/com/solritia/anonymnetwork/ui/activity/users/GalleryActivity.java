/*
 * Shows a three-column grid of photos for the user to pick one, switching between the presenter's
 * photo list and images stored on the device. Clicks arrive from PhotoAdapter through
 * onClickDetail. Picking a presenter photo hands it to the presenter, while picking a device image
 * uploads its file through the presenter. The presenter answers via showPhoto, the progress-dialog
 * pair and endResult, which returns the chosen Photo to the caller under the extra "PHOTO".
 * typeLibrary records which list the grid holds, and reading device images needs storage
 * permission first.
 */
package com.solritia.anonymnetwork.ui.activity.users;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.solritia.anonymnetwork.R;
import com.solritia.anonymnetwork.adapter.PhotoAdapter;
import com.solritia.anonymnetwork.model.DevicePhoto;
import com.solritia.anonymnetwork.model.Photo;
import com.solritia.anonymnetwork.presentation.presenter.users.GalleryPresenter;
import com.solritia.anonymnetwork.presentation.view.users.GalleryView;
import com.arellomobile.mvp.MvpAppCompatActivity;
import com.arellomobile.mvp.presenter.InjectPresenter;

import java.io.File;
import java.util.LinkedList;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class GalleryActivity extends MvpAppCompatActivity implements GalleryView, PhotoAdapter.OnClickListenerDetail {
    public static final String TAG = "GalleryActivity";

    @BindView(R.id.rvCreate)
    RecyclerView rvCreate;

    @InjectPresenter
    GalleryPresenter mGalleryPresenter;

    PhotoAdapter mPhotoAdapter;

    MaterialDialog dialogPhoto;

    /**
     * Set to 1 while an upload is under way and back to 0 when the progress dialog ends.
     */
    int load = 0;
    /**
     * 1 means the grid shows the presenter's photos, 2 means device images; it decides what a
     * click on a photo cell does.
     */
    int typeLibrary=1;

    public static Intent getIntent(Context context) {
        return new Intent(context, GalleryActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery);
        ButterKnife.bind(this);
        createPage();
    }

    @Override
    public void createPage() {
        GridLayoutManager mLayoutManager = new GridLayoutManager(getApplicationContext(), 3);
        rvCreate.setLayoutManager(mLayoutManager);
        // Tells the RecyclerView that changes to the adapter's content don't change its own size.
        rvCreate.setHasFixedSize(true);
        mPhotoAdapter=new PhotoAdapter(this);
        rvCreate.setAdapter(mPhotoAdapter);
    }

    @Override
    public void getToast(int id) {
        Toast.makeText(this, getString(id), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void startPhotoProgress() {
        // Not cancelable, so the user waits until endPhotoProgress dismisses it; each call builds
        // a new dialog and replaces the stored one.
        dialogPhoto = new MaterialDialog.Builder(this)
                .title(R.string.load_photo)
                .content(R.string.please_wait)
                .cancelable(false)
                .progress(true, 0)
                .build();
        dialogPhoto.show();
    }

    @Override
    public void endPhotoProgress() {
        // Needs startPhotoProgress to have run first, since dialogPhoto is only assigned there.
        load=0;
        dialogPhoto.dismiss();
    }

    @Override
    public void showPhoto(LinkedList<Photo> data) {
        mPhotoAdapter.setData(data);
        mPhotoAdapter.reload();
    }

    @Override
    public void endResult(Photo photos) {
        // A null photo leaves the activity open, so the user can pick again.
        if (photos!=null) {
            Intent intent = new Intent();
            intent.putExtra("PHOTO", photos);
            setResult(RESULT_OK,intent);
            finish();
        }
    }

    @Override
    public void onClickDetail(View v, int position) {
        // view type 2 at the first position is the button switching between server and device photos
        if(mPhotoAdapter.getItemViewType(0)==2 && position==0) {
            // Without storage permission this click only asks for it; the switch to device images
            // then happens in onRequestPermissionsResult when request code 1 comes back granted.
            if (ContextCompat.checkSelfPermission(this,
                    Manifest.permission.READ_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                        1);
            } else{
                // Each tap on the switch flips the source: device images are read anew every time,
                // while the presenter's list is taken from getPhotos.
                if(typeLibrary==1) {
                    typeLibrary=2;
                    DevicePhoto devicePhoto=new DevicePhoto();
                    LinkedList<Photo> photos=devicePhoto.getAllShownImagesPath(this);
                    photos.addFirst(new Photo()); // the first cell is the switch, as in the library list
                    showPhoto(photos);
                } else{
                    typeLibrary=1;
                    showPhoto(mGalleryPresenter.getPhotos());
                }
            }
        } else if(typeLibrary==2){
            load=1;
            // In device mode getPhoto_small is used as a local file path, sent as a multipart form
            // part named "file" under the file's own name.
            File file = new File(mPhotoAdapter.getItem(position).getPhoto_small());
            RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
            mGalleryPresenter.loadPhoto(body);
        } else{
            // In presenter mode the tapped Photo itself is handed to the presenter.
            Photo photos=mPhotoAdapter.getItem(position);
            mGalleryPresenter.setPhoto(photos);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            case 1: {
                // An empty result array, as when the request is interrupted, counts as a refusal.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    typeLibrary=2;
                    DevicePhoto devicePhoto=new DevicePhoto();
                    LinkedList<Photo> photos=devicePhoto.getAllShownImagesPath(this);
                    photos.addFirst(new Photo()); // the first cell is the switch, as in the library list
                    showPhoto(photos);
                    load=1;
                } else{
                    // Refusing the permission closes the whole picker, not only the device view.
                    getToast(R.string.you_didt_share_photo);
                    finish();
                }
                return;
            }
        }
    }
}

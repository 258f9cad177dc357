/*
 * Uploads a picked image and keeps the result until the user confirms. loadPhoto enqueues the
 * upload, so its callbacks run later. A returned Photo is stored in the photo field, and end()
 * passes it to the view, or asks the user to select a photo if none has arrived yet.
 */
package com.solritia.anonymnetwork.presentation.presenter.app;

import android.util.Log;

import com.solritia.anonymnetwork.App;
import com.solritia.anonymnetwork.R;
import com.solritia.anonymnetwork.model.Photo;
import com.solritia.anonymnetwork.presentation.view.app.ImageSelectView;
import com.arellomobile.mvp.InjectViewState;
import com.arellomobile.mvp.MvpPresenter;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@InjectViewState
public class ImageSelectPresenter extends MvpPresenter<ImageSelectView> {

    Photo photo;

    public void loadPhoto(MultipartBody.Part part) {
        App.getPhotoApi().uploadFile(part, "history").enqueue(new Callback<Photo>() {
            @Override
            public void onResponse(Call<Photo> call, Response<Photo> response) {
                // Progress is ended before the body is checked, so it stops on both the success
                // and the error path.
                getViewState().endPhotoProgress();
                // Retrofit gives a null body for non-2xx replies, so those also reach this toast.
                if (response.body() == null) {
                    getViewState().getToast(R.string.photo_error_load);
                } else {
                    setPhoto(response.body());
                }
            }

            @Override
            public void onFailure(Call<Photo> call, Throwable t) {
                Log.d("trekdeks", String.valueOf(t));
                getViewState().endPhotoProgress();
                getViewState().getToast(R.string.error_load_data);
            }
        });
    }

    private void setPhoto(Photo photo) {
        this.photo = photo;
    }

    public void end() {
        // Also reached while an upload is still in flight, since photo is set only in the
        // callback.
        if (photo == null) {
            getViewState().getToast(R.string.select_photo);
            return;
        }
        getViewState().endLoad(photo);
    }
}

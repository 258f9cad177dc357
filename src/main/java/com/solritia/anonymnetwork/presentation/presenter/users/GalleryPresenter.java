/*
 * Backs a photo picker. On the first attach it fills a list with one placeholder entry plus the
 * photos from the library API and shows it. Separately, loadPhoto uploads a file, and a successful
 * upload flows into setPhoto. setPhoto records the picked photo, wraps it in an attachment of type
 * photo, and returns it to the view.
 */
package com.solritia.anonymnetwork.presentation.presenter.users;

import com.solritia.anonymnetwork.App;
import com.solritia.anonymnetwork.R;
import com.solritia.anonymnetwork.model.Attachment;
import com.solritia.anonymnetwork.model.Photo;
import com.solritia.anonymnetwork.presentation.view.users.GalleryView;
import com.arellomobile.mvp.InjectViewState;
import com.arellomobile.mvp.MvpPresenter;

import java.util.LinkedList;
import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@InjectViewState
public class GalleryPresenter extends MvpPresenter<GalleryView> {
    /**
     * Index 0 always holds the blank Photo added in onFirstViewAttach; library photos follow it in
     * server order.
     */
    LinkedList<Photo> photos = new LinkedList<>();
    LinkedList<Photo> filters = new LinkedList<>();
    Photo photo = new Photo();
    /**
     * The same Attachment object is reused; each non-null setPhoto overwrites its type and photo.
     */
    Attachment attachment = new Attachment();

    public GalleryPresenter() {}

    @Override
    protected void onFirstViewAttach() {
        super.onFirstViewAttach();
        // The placeholder is added before the library loads, so it stays first even though the
        // library results arrive later.
        photos.add(new Photo());
        loadLibrary();
    }

    /**
     * Загрузка фоток
     * @param photo
     */

    public void loadPhoto(MultipartBody.Part photo) {
        // Every progress start is paired with endPhotoProgress in both callbacks, so the indicator
        // stops on success, empty reply or network failure.
        getViewState().startPhotoProgress();
        App.getPhotoApi().uploadFile(photo, "users").enqueue(new Callback<Photo>() {
            @Override
            public void onResponse(Call<Photo> call, Response<Photo> response) {
                getViewState().endPhotoProgress();

                if(response.body() != null) {
                    setPhoto(response.body());
                } else {
                    getViewState().getToast(R.string.library_error_load_file);
                }

            }

            @Override
            public void onFailure(Call<Photo> call, Throwable t) {
                getViewState().endPhotoProgress();
                getViewState().getToast(R.string.error_load_data);
            }
        });
    }

    /**
     * Загрузка библиотеки
     */

    public void loadLibrary() {
        // Each successful call appends the "data" list to photos without clearing it, then shows
        // the whole list, placeholder included.
        App.getLibraryApi().getLibrary(0,0).enqueue(new Callback<Map<String, LinkedList<Photo>>>() {
            @Override
            public void onResponse(Call<Map<String, LinkedList<Photo>>> call, Response<Map<String, LinkedList<Photo>>> response) {
                if(response.body() != null) {
                    photos.addAll(response.body().get("data"));
                    getViewState().showPhoto(photos);
                } else {
                    getViewState().getToast(R.string.library_error_load_photo);
                }



            }

            @Override
            public void onFailure(Call<Map<String, LinkedList<Photo>>> call, Throwable t) {
                getViewState().getToast(R.string.error_load_data);
            }
        });
    }

    public LinkedList<Photo> getPhotos() {
        return photos;
    }

    public Photo getPhoto() {
        return photo;
    }

    /**
     * A null photo is still stored, but then the attachment and view are left untouched; only a
     * non-null photo reaches endResult.
     */
    public void setPhoto(Photo photo) {
        this.photo = photo;

        if(photo != null) {
            this.attachment.setType("photo");
            this.attachment.setPhoto(photo);
            getViewState().endResult(getPhoto());
        }

    }
}

/*
 * Declares the photo picker's callbacks: progress start and end, a toast by resource id, and the
 * loaded Photo.
 */
package com.solritia.anonymnetwork.presentation.view.app;

import com.solritia.anonymnetwork.model.Photo;
import com.arellomobile.mvp.MvpView;

public interface ImageSelectView extends MvpView {

    void startPhotoProgress();

    void endPhotoProgress();

    void getToast(int resId);

    void endLoad(Photo photo);

}

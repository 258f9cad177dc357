/*
 * Moxy view contract whose two calls DevicePhotoView$$State queues end to end.
 */
package com.solritia.anonymnetwork.presentation.view.photo;

import com.arellomobile.mvp.MvpView;

public interface DevicePhotoView extends MvpView {

    void getPhoto();

    void getToast(String s);
}

/*
 * Moxy presenter for DevicePhotoView. It holds no state and, on first view attach, only runs the
 * base class behaviour.
 */
package com.solritia.anonymnetwork.presentation.presenter.photo;

import com.solritia.anonymnetwork.presentation.view.photo.DevicePhotoView;
import com.arellomobile.mvp.InjectViewState;
import com.arellomobile.mvp.MvpPresenter;

@InjectViewState
public class DevicePhotoPresenter  extends MvpPresenter<DevicePhotoView> {
    @Override
    protected void onFirstViewAttach() {
        super.onFirstViewAttach();
    }
}

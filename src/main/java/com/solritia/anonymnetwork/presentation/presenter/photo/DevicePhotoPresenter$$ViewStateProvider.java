/*
 * Supplies a new DevicePhotoView$$State as the view state that Moxy attaches to
 * DevicePhotoPresenter, so view commands go through that state object.
 */
package com.solritia.anonymnetwork.presentation.presenter.photo;

import com.solritia.anonymnetwork.presentation.view.photo.DevicePhotoView$$State;
import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

public class DevicePhotoPresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new DevicePhotoView$$State();
    }
}

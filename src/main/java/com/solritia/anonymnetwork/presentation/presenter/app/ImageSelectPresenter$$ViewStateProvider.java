/*
 * Hands the MVP library a new ImageSelectView$$State on every call, the view-state type paired
 * with ImageSelectPresenter.
 */
package com.solritia.anonymnetwork.presentation.presenter.app;

import com.solritia.anonymnetwork.presentation.view.app.ImageSelectView$$State;
import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

public class ImageSelectPresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new ImageSelectView$$State();
    }
}

/*
 * Supplies the view state for UserSettingsActivityPresenter by returning a new
 * UserSettingsActiivtyView$$State on each getViewState call.
 */
package com.solritia.anonymnetwork.presentation.presenter.users;

import com.solritia.anonymnetwork.presentation.view.users.UserSettingsActiivtyView$$State;
import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

public class UserSettingsActivityPresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new UserSettingsActiivtyView$$State();
    }
}

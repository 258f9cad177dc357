/*
 * Supplies the view state for SearchUsersPresenter by returning a new SearchUsersView$$State each
 * time the MVP library asks for one.
 */
package com.solritia.anonymnetwork.presentation.presenter.users;

import com.solritia.anonymnetwork.presentation.view.users.SearchUsersView$$State;
import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

public class SearchUsersPresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new SearchUsersView$$State();
    }
}

/*
 * Hands the MVP library a new AddGroupView$$State on each getViewState call, so the add-group
 * presenter has a view state to route its view commands through.
 */
package com.solritia.anonymnetwork.presentation.presenter.message;

import com.solritia.anonymnetwork.presentation.view.message.AddGroupView$$State;
import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

public class AddGroupPresenter$$ViewStateProvider extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new AddGroupView$$State();
    }

}

/*
 * Supplies CategoryGroupPresenter's view state. Each call builds a new CategoryGroupView$$State,
 * which holds the presenter's commands and passes them to the attached CategoryGroupView.
 */
package com.solritia.anonymnetwork.presentation.presenter.groups;

import com.solritia.anonymnetwork.presentation.view.groups.CategoryGroupView$$State;
import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

public class CategoryGroupPresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new CategoryGroupView$$State();
    }
}

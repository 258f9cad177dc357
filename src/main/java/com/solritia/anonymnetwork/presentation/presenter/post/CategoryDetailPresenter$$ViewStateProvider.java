/*
 * Supplies a new CategoryDetailView$$State as the view state for CategoryDetailPresenter, so that
 * presenter's getViewState calls reach the view through this state object.
 */
package com.solritia.anonymnetwork.presentation.presenter.post;

import com.solritia.anonymnetwork.presentation.view.post.CategoryDetailView$$State;
import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

public class CategoryDetailPresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new CategoryDetailView$$State();
    }
}

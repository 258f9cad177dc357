/*
 * Supplies the view state for the filter category presenter: getViewState creates a new
 * FilterCategoryView$$State on each call, for the MVP library to track that view's commands.
 */
package com.solritia.anonymnetwork.presentation.presenter.post;

import com.solritia.anonymnetwork.presentation.view.post.FilterCategoryView$$State;
import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

public class FilterCategoryPresenter$$ViewStateProvider extends ViewStateProvider {
    public FilterCategoryPresenter$$ViewStateProvider() {
    }

    public MvpViewState<? extends MvpView> getViewState() {
        return new FilterCategoryView$$State();
    }
}

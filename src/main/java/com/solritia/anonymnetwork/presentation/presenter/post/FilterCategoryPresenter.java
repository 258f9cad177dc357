/*
 * Presenter for the filter category view, holding no state and adding no behaviour beyond
 * MvpPresenter.
 */
package com.solritia.anonymnetwork.presentation.presenter.post;

import com.solritia.anonymnetwork.presentation.view.post.FilterCategoryView;
import com.arellomobile.mvp.InjectViewState;
import com.arellomobile.mvp.MvpPresenter;

@InjectViewState
public class FilterCategoryPresenter extends MvpPresenter<FilterCategoryView> {

    public FilterCategoryPresenter() {
    }
}

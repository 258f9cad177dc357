/*
 * Forwards tab select and unselect events to the view state. Selecting also stores the tab index
 * in position. Unselecting leaves position unchanged, so it keeps the last selected tab.
 */
package com.solritia.anonymnetwork.presentation.presenter.post;

import com.solritia.anonymnetwork.presentation.view.post.CategoryDetailView;
import com.arellomobile.mvp.InjectViewState;
import com.arellomobile.mvp.MvpPresenter;

@InjectViewState
public class CategoryDetailPresenter extends MvpPresenter<CategoryDetailView> {
    int position = 0;
    public void setSelectTab(int position){
        this.position = position;
        getViewState().setSelectTab(position);

    }
    public void setUnselectTab(int position){
        getViewState().setUnselectTab(position);
    }
}

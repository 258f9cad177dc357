/*
 * Stores the selected tab index and forwards tab selection to the view. It skips the unselect call
 * for tab 3 when no user is logged in.
 */
package com.solritia.anonymnetwork.presentation.presenter.post;

import com.solritia.anonymnetwork.App;
import com.solritia.anonymnetwork.presentation.view.post.TabsPostsView;
import com.arellomobile.mvp.InjectViewState;
import com.arellomobile.mvp.MvpPresenter;

@InjectViewState
public class TabsPostsPresenter extends MvpPresenter<TabsPostsView> {
    /**
     * Last index passed to setSelectTab; setUnselectTab does not change it.
     */
    int position = 0;
    
    public void setSelectTab(int position){
        this.position = position;
        getViewState().setSelectTab(position);
    }

    public void setUnselectTab(int position){
        if (position == 3 && App.getInstance().getMy() == null) return;
        getViewState().setUnselectTab(position);
    }
    
}

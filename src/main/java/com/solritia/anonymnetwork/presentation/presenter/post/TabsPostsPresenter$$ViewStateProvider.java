/*
 * Supplies a new TabsPostsView$$State on every getViewState call, giving TabsPostsPresenter the
 * Moxy view-state object that records commands and passes them to attached views.
 */
package com.solritia.anonymnetwork.presentation.presenter.post;

import com.solritia.anonymnetwork.presentation.view.post.TabsPostsView$$State;
import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

public class TabsPostsPresenter$$ViewStateProvider extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new TabsPostsView$$State();
    }
}

/*
 * Supplies a new PostDetailView$$State on every getViewState call, giving PostDetailPresenter the
 * Moxy view-state object that records view commands and passes them on to attached views.
 */
package com.solritia.anonymnetwork.presentation.presenter.post;

import com.solritia.anonymnetwork.presentation.view.post.PostDetailView$$State;
import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

public class PostDetailPresenter$$ViewStateProvider extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new PostDetailView$$State();
    }
}

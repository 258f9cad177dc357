/*
 * Each time getViewState is called, it returns a new CommentsView$$State object as the MVP
 * library's view state, with no fields or other logic.
 */
package com.solritia.anonymnetwork.presentation.presenter.post;

import com.solritia.anonymnetwork.presentation.view.post.CommentsView$$State;
import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

public class CommentsPresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new CommentsView$$State();
    }
}

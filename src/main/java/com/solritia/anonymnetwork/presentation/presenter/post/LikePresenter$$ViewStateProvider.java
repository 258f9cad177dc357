/*
 * Supplies the view state for the like presenter: every getViewState call returns a new
 * LikeView$$State that the MVP library uses to hold LikeView commands.
 */
package com.solritia.anonymnetwork.presentation.presenter.post;

import com.solritia.anonymnetwork.presentation.view.post.LikeView$$State;
import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

public class LikePresenter$$ViewStateProvider extends ViewStateProvider {
    public LikePresenter$$ViewStateProvider() {
    }

    public MvpViewState<? extends MvpView> getViewState() {
        return new LikeView$$State();
    }
}

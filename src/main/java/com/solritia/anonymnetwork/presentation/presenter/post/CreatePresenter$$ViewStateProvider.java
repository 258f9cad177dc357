/*
 * Supplies the view state for the post creation presenter: each getViewState call returns a new
 * CreateView$$State, which the MVP library uses to hold and replay CreateView commands.
 */
package com.solritia.anonymnetwork.presentation.presenter.post;

import com.solritia.anonymnetwork.presentation.view.post.CreateView$$State;
import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

public class CreatePresenter$$ViewStateProvider extends ViewStateProvider {
    public CreatePresenter$$ViewStateProvider() {
    }

    public MvpViewState<? extends MvpView> getViewState() {
        return new CreateView$$State();
    }
}

/*
 * Hands the MVP library a new FaqView$$State on every call, the view-state type paired with
 * FaqPresenter.
 */
package com.solritia.anonymnetwork.presentation.presenter.faq;

import com.solritia.anonymnetwork.presentation.view.faq.FaqView$$State;
import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

public class FaqPresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new FaqView$$State();
    }
}

/*
 * Tells the MVP library which view state MainPresenter uses. Each call to getViewState builds a
 * new MainView$$State rather than reusing one.
 */
package com.solritia.anonymnetwork.presentation.presenter;

import com.solritia.anonymnetwork.presentation.view.MainView$$State;
import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

public class MainPresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new MainView$$State();
    }
}

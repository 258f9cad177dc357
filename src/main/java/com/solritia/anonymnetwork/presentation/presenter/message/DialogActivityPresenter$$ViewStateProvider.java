/*
 * Supplies the Moxy view state for DialogActivityPresenter: each getViewState call returns a new
 * DialogsView$$State, through which the presenter's DialogsView commands pass.
 */
package com.solritia.anonymnetwork.presentation.presenter.message;

import com.solritia.anonymnetwork.presentation.view.message.DialogsView$$State;
import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

public class DialogActivityPresenter$$ViewStateProvider extends ViewStateProvider {
  @Override public MvpViewState<? extends MvpView> getViewState() {
    return new DialogsView$$State();
  }
}

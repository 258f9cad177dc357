/*
 * Supplies the view-state object for the dialogs-list presenter: each call returns a new
 * DialogsListView$$State typed as a Moxy MvpViewState.
 */
package com.solritia.anonymnetwork.presentation.presenter.message;

import com.solritia.anonymnetwork.presentation.view.message.DialogsListView$$State;
import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

public class DialogsListPresenter$$ViewStateProvider extends ViewStateProvider {
  @Override
  public MvpViewState<? extends MvpView> getViewState() {
    return new DialogsListView$$State();
  }
}

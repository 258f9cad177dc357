/*
 * Supplies the Moxy view state for the dialogs tab presenter: each getViewState call returns a new
 * TabDialogsView$$State, which relays commands to attached tab views.
 */
package com.solritia.anonymnetwork.presentation.presenter.message;

import com.solritia.anonymnetwork.presentation.view.message.TabDialogsView$$State;
import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

public class TabDialogsPresenter$$ViewStateProvider extends ViewStateProvider {

  @Override
  public MvpViewState<? extends MvpView> getViewState() {
    return new TabDialogsView$$State();
  }
}

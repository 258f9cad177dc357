/*
 * Supplies the Moxy view state for the message presenter: each getViewState call returns a new
 * MessageView$$State, which relays view commands to attached message views.
 */
package com.solritia.anonymnetwork.presentation.presenter.message;

import com.solritia.anonymnetwork.presentation.view.message.MessageView$$State;
import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

public class MessagePresenter$$ViewStateProvider extends ViewStateProvider {

  @Override
  public MvpViewState<? extends MvpView> getViewState() {
    return new MessageView$$State();
  }
}

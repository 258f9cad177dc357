/*
 * Supplies the Moxy view state for ChatPresenter: each getViewState call returns a new
 * ChatView$$State, through which the presenter's ChatView commands pass.
 */
package com.solritia.anonymnetwork.presentation.presenter.message;

import com.solritia.anonymnetwork.presentation.view.message.ChatView$$State;
import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

public class ChatPresenter$$ViewStateProvider extends ViewStateProvider {
  @Override public MvpViewState<? extends MvpView> getViewState() {
    return new ChatView$$State();
  }
}

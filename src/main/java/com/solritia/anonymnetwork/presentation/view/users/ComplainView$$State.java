/*
 * Queues each getToast(int) call as a GetToastCommand under AddToEndStrategy in the base class's
 * command queue, then forwards it to every attached view. With no view attached the command stays
 * queued and is applied to views that attach later.
 */
package com.solritia.anonymnetwork.presentation.view.users;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy;

public class ComplainView$$State extends MvpViewState<ComplainView> implements ComplainView {

  @Override
  public void getToast(int id) {
    GetToastCommand getToastCommand = new GetToastCommand(id);
    mViewCommands.beforeApply(getToastCommand);

    if (mViews == null || mViews.isEmpty()) {
      return;
    }

    for (ComplainView viewCommand : mViews) {
      viewCommand.getToast(id);
    }

    mViewCommands.afterApply(getToastCommand);
  }

  public class GetToastCommand extends ViewCommand<ComplainView> {
    /**
     * string holds the int id given to getToast.
     */
    public final int string;

    GetToastCommand(int string) {
      super("getToast", AddToEndStrategy.class);
      this.string = string;
    }

    @Override
    public void apply(ComplainView mvpView) {
      mvpView.getToast(string);
    }
  }
}

/*
 * Records and forwards the two TargetView calls, showing a list of Target items and a toast. Each
 * call becomes a command that is queued with AddToEndStrategy before being sent to every attached
 * view. Calls made while no view is attached are therefore kept, and each one reaches a view that
 * attaches later, in call order.
 */
package com.solritia.anonymnetwork.presentation.view.users;

import com.solritia.anonymnetwork.model.users.Target;
import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy;

import java.util.ArrayList;

public class TargetView$$State extends MvpViewState<com.solritia.anonymnetwork.presentation.view.users.TargetView> implements com.solritia.anonymnetwork.presentation.view.users.TargetView {
  public TargetView$$State() {}

  @Override
  public void getToast(int string) {
    // Queued first, so the toast is still kept for replay when the check below finds no view.
    com.solritia.anonymnetwork.presentation.view.users.TargetView$$State.GetToastCommand getToastCommand = new com.solritia.anonymnetwork.presentation.view.users.TargetView$$State.GetToastCommand(string);
    mViewCommands.beforeApply(getToastCommand);

    // Returns without calling afterApply when mViews is null or empty.
    if (mViews == null || mViews.isEmpty()) {
      return;
    }

    for(com.solritia.anonymnetwork.presentation.view.users.TargetView view : mViews) {
      view.getToast(string);
    }

    mViewCommands.afterApply(getToastCommand);
  }

  @Override
  public void showTargets(ArrayList<Target> targets) {
    // The list itself is queued, not its contents. Repeated calls pile up, so three showTargets
    // calls made before a view attaches replay as three separate showTargets calls.
    com.solritia.anonymnetwork.presentation.view.users.TargetView$$State.ShowTargetsCommand showTargetsCommand = new com.solritia.anonymnetwork.presentation.view.users.TargetView$$State.ShowTargetsCommand(targets);
    mViewCommands.beforeApply(showTargetsCommand);

    if (mViews == null || mViews.isEmpty()) {
      return;
    }

    for(com.solritia.anonymnetwork.presentation.view.users.TargetView view : mViews) {
      view.showTargets(targets);
    }

    mViewCommands.afterApply(showTargetsCommand);
  }

  public class GetToastCommand extends ViewCommand<com.solritia.anonymnetwork.presentation.view.users.TargetView> {
    public final int string;

    GetToastCommand(int string) {
      super("getToast", AddToEndStrategy.class);
      this.string = string;
    }

    @Override
    public void apply(com.solritia.anonymnetwork.presentation.view.users.TargetView mvpView) {
      mvpView.getToast(string);
    }
  }

  public class ShowTargetsCommand extends ViewCommand<com.solritia.anonymnetwork.presentation.view.users.TargetView> {
    /**
     * Holds the caller's ArrayList object; adding to or clearing that list afterwards changes what
     * replay shows.
     */
    public final ArrayList<Target> targets;

    ShowTargetsCommand(ArrayList<Target> targets) {
      super("showTargets", AddToEndStrategy.class);
      this.targets = targets;
    }

    @Override
    public void apply(com.solritia.anonymnetwork.presentation.view.users.TargetView mvpView) {
      mvpView.showTargets(targets);
    }
  }
}

/*
 * Records and forwards calls for the updates screen: showing a LinkedList of Update items, a
 * toast, and update progress start and stop. Each method wraps its call in a command, queues it
 * with AddToEndStrategy through mViewCommands, then sends it to every view in mViews. The queue
 * step comes first, so calls made with no view attached are kept. A view attaching later then
 * receives them all in order.
 */
package com.solritia.anonymnetwork.presentation.view.users;

import com.solritia.anonymnetwork.model.Update;
import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy;

import java.util.LinkedList;

public class UserUpdateView$$State extends MvpViewState<com.solritia.anonymnetwork.presentation.view.users.UserUpdateView> implements com.solritia.anonymnetwork.presentation.view.users.UserUpdateView {
  public UserUpdateView$$State() {}

  @Override
  public void showUpdates(LinkedList<Update> mUpdates) {
    // The LinkedList is queued by reference. Later additions to the same list appear when the
    // command is replayed, and each showUpdates call adds another command.
    com.solritia.anonymnetwork.presentation.view.users.UserUpdateView$$State.ShowUpdatesCommand showUpdatesCommand = new com.solritia.anonymnetwork.presentation.view.users.UserUpdateView$$State.ShowUpdatesCommand(mUpdates);
    mViewCommands.beforeApply(showUpdatesCommand);

    // No attached views: the call is recorded only, and afterApply is skipped.
    if (mViews == null || mViews.isEmpty()) {
      return;
    }

    for(com.solritia.anonymnetwork.presentation.view.users.UserUpdateView view : mViews) {
      view.showUpdates(mUpdates);
    }

    mViewCommands.afterApply(showUpdatesCommand);
  }

  @Override
  public void getToast(int string) {
    // The int is forwarded unchanged to every attached view.
    com.solritia.anonymnetwork.presentation.view.users.UserUpdateView$$State.GetToastCommand getToastCommand = new com.solritia.anonymnetwork.presentation.view.users.UserUpdateView$$State.GetToastCommand(string);
    mViewCommands.beforeApply(getToastCommand);

    if (mViews == null || mViews.isEmpty()) {
      return;
    }

    for(com.solritia.anonymnetwork.presentation.view.users.UserUpdateView view : mViews) {
      view.getToast(string);
    }

    mViewCommands.afterApply(getToastCommand);
  }

  @Override
  public void startProgressUpdate() {
    // Start and end of update progress are queued separately. If startProgressUpdate and then
    // endProgressUpdate are called before attachment, the view is replayed both and finishes with
    // progress stopped.
    com.solritia.anonymnetwork.presentation.view.users.UserUpdateView$$State.StartProgressUpdateCommand startProgressUpdateCommand = new com.solritia.anonymnetwork.presentation.view.users.UserUpdateView$$State.StartProgressUpdateCommand();
    mViewCommands.beforeApply(startProgressUpdateCommand);

    if (mViews == null || mViews.isEmpty()) {
      return;
    }

    for(com.solritia.anonymnetwork.presentation.view.users.UserUpdateView view : mViews) {
      view.startProgressUpdate();
    }

    mViewCommands.afterApply(startProgressUpdateCommand);
  }

  @Override
  public void endProgressUpdate() {
    com.solritia.anonymnetwork.presentation.view.users.UserUpdateView$$State.EndProgressUpdateCommand endProgressUpdateCommand = new com.solritia.anonymnetwork.presentation.view.users.UserUpdateView$$State.EndProgressUpdateCommand();
    mViewCommands.beforeApply(endProgressUpdateCommand);

    if (mViews == null || mViews.isEmpty()) {
      return;
    }

    for(com.solritia.anonymnetwork.presentation.view.users.UserUpdateView view : mViews) {
      view.endProgressUpdate();
    }

    mViewCommands.afterApply(endProgressUpdateCommand);
  }

  public class EndProgressUpdateCommand extends ViewCommand<com.solritia.anonymnetwork.presentation.view.users.UserUpdateView> {
    EndProgressUpdateCommand() {
      super("endProgressUpdate", AddToEndStrategy.class);
    }

    @Override
    public void apply(com.solritia.anonymnetwork.presentation.view.users.UserUpdateView mvpView) {
      mvpView.endProgressUpdate();
    }
  }

  public class StartProgressUpdateCommand extends ViewCommand<com.solritia.anonymnetwork.presentation.view.users.UserUpdateView> {
    StartProgressUpdateCommand() {
      super("startProgressUpdate", AddToEndStrategy.class);
    }

    @Override
    public void apply(com.solritia.anonymnetwork.presentation.view.users.UserUpdateView mvpView) {
      mvpView.startProgressUpdate();
    }
  }

  public class GetToastCommand extends ViewCommand<com.solritia.anonymnetwork.presentation.view.users.UserUpdateView> {
    public final int string;

    GetToastCommand(int string) {
      super("getToast", AddToEndStrategy.class);
      this.string = string;
    }

    @Override
    public void apply(com.solritia.anonymnetwork.presentation.view.users.UserUpdateView mvpView) {
      mvpView.getToast(string);
    }
  }

  public class ShowUpdatesCommand extends ViewCommand<com.solritia.anonymnetwork.presentation.view.users.UserUpdateView> {
    /**
     * The parameter mUpdates is stored here as updates; apply passes this same list object back to
     * showUpdates.
     */
    public final LinkedList<Update> updates;

    ShowUpdatesCommand(LinkedList<Update> updates) {
      super("showUpdates", AddToEndStrategy.class);
      this.updates = updates;
    }

    @Override
    public void apply(com.solritia.anonymnetwork.presentation.view.users.UserUpdateView mvpView) {
      mvpView.showUpdates(updates);
    }
  }
}

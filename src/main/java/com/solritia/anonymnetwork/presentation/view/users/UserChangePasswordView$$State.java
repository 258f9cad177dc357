/*
 * Records and forwards progress and message calls for the change-password screen. Each call is
 * wrapped in a command and queued through mViewCommands with AddToEndStrategy before attached
 * views are checked, so nothing is lost while no view is attached. It is then sent to every view
 * in mViews. Both getToast overloads share the tag getToast but use distinct command classes with
 * an int or String field named text.
 */
package com.solritia.anonymnetwork.presentation.view.users;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy;

public class UserChangePasswordView$$State extends MvpViewState<com.solritia.anonymnetwork.presentation.view.users.UserChangePasswordView> implements com.solritia.anonymnetwork.presentation.view.users.UserChangePasswordView {
  public UserChangePasswordView$$State() {}

  @Override
  public void startProgressEdit() {
    // Queued before the view check, so a later view still sees that editing progress started.
    com.solritia.anonymnetwork.presentation.view.users.UserChangePasswordView$$State.StartProgressEditCommand startProgressEditCommand = new com.solritia.anonymnetwork.presentation.view.users.UserChangePasswordView$$State.StartProgressEditCommand();
    mViewCommands.beforeApply(startProgressEditCommand);

    // No views: the call is recorded but not delivered, and afterApply is not reached.
    if (mViews == null || mViews.isEmpty()) {
      return;
    }

    for(com.solritia.anonymnetwork.presentation.view.users.UserChangePasswordView view : mViews) {
      view.startProgressEdit();
    }

    mViewCommands.afterApply(startProgressEditCommand);
  }

  @Override
  public void endProgressEdit() {
    // Paired with startProgressEdit through queue order. A startProgressEdit, endProgressEdit
    // sequence replays in that order, so a newly attached view ends with progress stopped.
    com.solritia.anonymnetwork.presentation.view.users.UserChangePasswordView$$State.EndProgressEditCommand endProgressEditCommand = new com.solritia.anonymnetwork.presentation.view.users.UserChangePasswordView$$State.EndProgressEditCommand();
    mViewCommands.beforeApply(endProgressEditCommand);

    if (mViews == null || mViews.isEmpty()) {
      return;
    }

    for(com.solritia.anonymnetwork.presentation.view.users.UserChangePasswordView view : mViews) {
      view.endProgressEdit();
    }

    mViewCommands.afterApply(endProgressEditCommand);
  }

  @Override
  public void getToast(int string) {
    // Forwards the int exactly as given to each view's getToast(int).
    com.solritia.anonymnetwork.presentation.view.users.UserChangePasswordView$$State.GetToastCommand getToastCommand = new com.solritia.anonymnetwork.presentation.view.users.UserChangePasswordView$$State.GetToastCommand(string);
    mViewCommands.beforeApply(getToastCommand);

    if (mViews == null || mViews.isEmpty()) {
      return;
    }

    for(com.solritia.anonymnetwork.presentation.view.users.UserChangePasswordView view : mViews) {
      view.getToast(string);
    }

    mViewCommands.afterApply(getToastCommand);
  }

  @Override
  public void getToast(String string) {
    // The String variant is queued as GetToast1Command and may be null; it is passed on as is.
    com.solritia.anonymnetwork.presentation.view.users.UserChangePasswordView$$State.GetToast1Command getToastCommand = new com.solritia.anonymnetwork.presentation.view.users.UserChangePasswordView$$State.GetToast1Command(string);
    mViewCommands.beforeApply(getToastCommand);

    if (mViews == null || mViews.isEmpty()) {
      return;
    }

    for(com.solritia.anonymnetwork.presentation.view.users.UserChangePasswordView view : mViews) {
      view.getToast(string);
    }

    mViewCommands.afterApply(getToastCommand);
  }

  public class StartProgressEditCommand extends ViewCommand<com.solritia.anonymnetwork.presentation.view.users.UserChangePasswordView> {
    StartProgressEditCommand() {
      super("startProgressEdit", AddToEndStrategy.class);
    }

    @Override
    public void apply(com.solritia.anonymnetwork.presentation.view.users.UserChangePasswordView mvpView) {
      mvpView.startProgressEdit();
    }
  }

  public class EndProgressEditCommand extends ViewCommand<com.solritia.anonymnetwork.presentation.view.users.UserChangePasswordView> {
    EndProgressEditCommand() {
      super("endProgressEdit", AddToEndStrategy.class);
    }

    @Override
    public void apply(com.solritia.anonymnetwork.presentation.view.users.UserChangePasswordView mvpView) {
      mvpView.endProgressEdit();
    }
  }

  public class GetToastCommand extends ViewCommand<com.solritia.anonymnetwork.presentation.view.users.UserChangePasswordView> {
    /**
     * Named text here, unlike the string fields of the other files; apply reads it unchanged.
     */
    public final int text;

    GetToastCommand(int text) {
      super("getToast", AddToEndStrategy.class);
      this.text = text;
    }

    @Override
    public void apply(com.solritia.anonymnetwork.presentation.view.users.UserChangePasswordView mvpView) {
      mvpView.getToast(text);
    }
  }

  public class GetToast1Command extends ViewCommand<com.solritia.anonymnetwork.presentation.view.users.UserChangePasswordView> {
    /**
     * Captured String that apply hands back to getToast(String).
     */
    public final String text;

    GetToast1Command(String text) {
      super("getToast", AddToEndStrategy.class);
      this.text = text;
    }

    @Override
    public void apply(com.solritia.anonymnetwork.presentation.view.users.UserChangePasswordView mvpView) {
      mvpView.getToast(text);
    }
  }
}

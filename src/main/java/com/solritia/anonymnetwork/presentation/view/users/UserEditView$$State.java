/*
 * Records and forwards every UserEditView call: page setup, toast, edit progress, and showing or
 * saving a User. Each method builds a command holding its arguments and queues it with
 * AddToEndStrategy. Only after that does it check for attached views, so every call is kept in
 * order even with none attached. It then forwards the call to each view, and a view attached later
 * can be replayed the full sequence.
 */
package com.solritia.anonymnetwork.presentation.view.users;

import com.solritia.anonymnetwork.model.User;
import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy;

public class UserEditView$$State extends MvpViewState<com.solritia.anonymnetwork.presentation.view.users.UserEditView> implements com.solritia.anonymnetwork.presentation.view.users.UserEditView {
  public UserEditView$$State() {}

  @Override
  public void createPage() {
    // Queued even when no view is attached, so replay can still run createPage.
    com.solritia.anonymnetwork.presentation.view.users.UserEditView$$State.CreatePageCommand createPageCommand = new com.solritia.anonymnetwork.presentation.view.users.UserEditView$$State.CreatePageCommand();
    mViewCommands.beforeApply(createPageCommand);

    // Early exit skips both delivery and afterApply; the queued command remains.
    if (mViews == null || mViews.isEmpty()) {
      return;
    }

    for(com.solritia.anonymnetwork.presentation.view.users.UserEditView view : mViews) {
      view.createPage();
    }

    mViewCommands.afterApply(createPageCommand);
  }

  @Override
  public void getToast(int string) {
    // The int goes to every attached view unchanged; there is no String overload in this
    // interface.
    com.solritia.anonymnetwork.presentation.view.users.UserEditView$$State.GetToastCommand getToastCommand = new com.solritia.anonymnetwork.presentation.view.users.UserEditView$$State.GetToastCommand(string);
    mViewCommands.beforeApply(getToastCommand);

    if (mViews == null || mViews.isEmpty()) {
      return;
    }

    for(com.solritia.anonymnetwork.presentation.view.users.UserEditView view : mViews) {
      view.getToast(string);
    }

    mViewCommands.afterApply(getToastCommand);
  }

  @Override
  public void startProgressEdit() {
    // Start and end of edit progress are separate queued commands, replayed in the order they were
    // called.
    com.solritia.anonymnetwork.presentation.view.users.UserEditView$$State.StartProgressEditCommand startProgressEditCommand = new com.solritia.anonymnetwork.presentation.view.users.UserEditView$$State.StartProgressEditCommand();
    mViewCommands.beforeApply(startProgressEditCommand);

    if (mViews == null || mViews.isEmpty()) {
      return;
    }

    for(com.solritia.anonymnetwork.presentation.view.users.UserEditView view : mViews) {
      view.startProgressEdit();
    }

    mViewCommands.afterApply(startProgressEditCommand);
  }

  @Override
  public void endProgressEdit() {
    com.solritia.anonymnetwork.presentation.view.users.UserEditView$$State.EndProgressEditCommand endProgressEditCommand = new com.solritia.anonymnetwork.presentation.view.users.UserEditView$$State.EndProgressEditCommand();
    mViewCommands.beforeApply(endProgressEditCommand);

    if (mViews == null || mViews.isEmpty()) {
      return;
    }

    for(com.solritia.anonymnetwork.presentation.view.users.UserEditView view : mViews) {
      view.endProgressEdit();
    }

    mViewCommands.afterApply(endProgressEditCommand);
  }

  @Override
  public void showUser(User user) {
    // Stores the User reference, not a copy; replay hands views the object as it looks at replay
    // time.
    com.solritia.anonymnetwork.presentation.view.users.UserEditView$$State.ShowUserCommand showUserCommand = new com.solritia.anonymnetwork.presentation.view.users.UserEditView$$State.ShowUserCommand(user);
    mViewCommands.beforeApply(showUserCommand);

    if (mViews == null || mViews.isEmpty()) {
      return;
    }

    for(com.solritia.anonymnetwork.presentation.view.users.UserEditView view : mViews) {
      view.showUser(user);
    }

    mViewCommands.afterApply(showUserCommand);
  }

  @Override
  public void saveUser(User update_user) {
    // The parameter update_user becomes SaveUserCommand's user field. Like every other command
    // here it is appended, so two saveUser calls replay as two saves.
    com.solritia.anonymnetwork.presentation.view.users.UserEditView$$State.SaveUserCommand saveUserCommand = new com.solritia.anonymnetwork.presentation.view.users.UserEditView$$State.SaveUserCommand(update_user);
    mViewCommands.beforeApply(saveUserCommand);

    if (mViews == null || mViews.isEmpty()) {
      return;
    }

    for(com.solritia.anonymnetwork.presentation.view.users.UserEditView view : mViews) {
      view.saveUser(update_user);
    }

    mViewCommands.afterApply(saveUserCommand);
  }

  public class SaveUserCommand extends ViewCommand<com.solritia.anonymnetwork.presentation.view.users.UserEditView> {
    /**
     * Same User object the caller passed to saveUser; apply passes it back unchanged.
     */
    public final User user;

    SaveUserCommand(User user) {
      super("saveUser", AddToEndStrategy.class);
      this.user = user;
    }

    @Override
    public void apply(com.solritia.anonymnetwork.presentation.view.users.UserEditView mvpView) {
      mvpView.saveUser(user);
    }
  }

  public class ShowUserCommand extends ViewCommand<com.solritia.anonymnetwork.presentation.view.users.UserEditView> {
    /**
     * The User given to showUser; distinct from the save command even when both hold the same
     * object.
     */
    public final User user;

    ShowUserCommand(User user) {
      super("showUser", AddToEndStrategy.class);
      this.user = user;
    }

    @Override
    public void apply(com.solritia.anonymnetwork.presentation.view.users.UserEditView mvpView) {
      mvpView.showUser(user);
    }
  }

  public class EndProgressEditCommand extends ViewCommand<com.solritia.anonymnetwork.presentation.view.users.UserEditView> {
    EndProgressEditCommand() {
      super("endProgressEdit", AddToEndStrategy.class);
    }

    @Override
    public void apply(com.solritia.anonymnetwork.presentation.view.users.UserEditView mvpView) {
      mvpView.endProgressEdit();
    }
  }

  public class StartProgressEditCommand extends ViewCommand<com.solritia.anonymnetwork.presentation.view.users.UserEditView> {
    StartProgressEditCommand() {
      super("startProgressEdit", AddToEndStrategy.class);
    }

    @Override
    public void apply(com.solritia.anonymnetwork.presentation.view.users.UserEditView mvpView) {
      mvpView.startProgressEdit();
    }
  }

  public class GetToastCommand extends ViewCommand<com.solritia.anonymnetwork.presentation.view.users.UserEditView> {
    public final int string;

    GetToastCommand(int string) {
      super("getToast", AddToEndStrategy.class);
      this.string = string;
    }

    @Override
    public void apply(com.solritia.anonymnetwork.presentation.view.users.UserEditView mvpView) {
      mvpView.getToast(string);
    }
  }

  public class CreatePageCommand extends ViewCommand<com.solritia.anonymnetwork.presentation.view.users.UserEditView> {
    CreatePageCommand() {
      super("createPage", AddToEndStrategy.class);
    }

    @Override
    public void apply(com.solritia.anonymnetwork.presentation.view.users.UserEditView mvpView) {
      mvpView.createPage();
    }
  }
}

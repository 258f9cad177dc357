/*
 * Records every AuthView call as a command object in a queue held by the MvpViewState base class,
 * then forwards the call to each view currently attached. Each public method builds its command
 * and passes it to mViewCommands.beforeApply, which under AddToEndStrategy appends it to the
 * queue. Only then, if views are attached, does it invoke the same method on each of them and call
 * afterApply. Because every command here uses AddToEndStrategy, the queue keeps the whole call
 * history in order, and a view attached later is brought up to date by running each queued
 * command's apply against it.
 */
package com.solritia.anonymnetwork.presentation.view.users;

import com.solritia.anonymnetwork.model.User;
import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy;

public class AuthView$$State extends MvpViewState<AuthView> implements AuthView {

  /**
   * createPage shows the pattern every method here follows: queue the command, return early when
   * nothing is attached, otherwise fan the call out and then call afterApply. The order matters:
   * beforeApply runs before the empty check, so a call made while no view is attached is still
   * queued for replay rather than lost, although afterApply is skipped for it.
   */
  @Override
  public void createPage() {
    CreatePageCommand createPageCommand = new CreatePageCommand();
    mViewCommands.beforeApply(createPageCommand);

    if (mViews == null || mViews.isEmpty()) {
      return;
    }

    for (AuthView viewCommand : mViews) {
      viewCommand.createPage();
    }

    mViewCommands.afterApply(createPageCommand);
  }

  @Override
  public void getToast(int id) {
    // Both getToast overloads use the tag "getToast" but separate command classes: GetToastCommand
    // for an int id and GetToast1Command for text. Keeping them apart makes a replay call the
    // matching overload.
    GetToastCommand getToastCommand = new GetToastCommand(id);
    mViewCommands.beforeApply(getToastCommand);

    if (mViews == null || mViews.isEmpty()) {
      return;
    }

    for (AuthView viewCommand : mViews) {
      viewCommand.getToast(id);
    }

    mViewCommands.afterApply(getToastCommand);
  }

  @Override
  public void getToast(String text) {
    GetToast1Command getToast1Command = new GetToast1Command(text);
    mViewCommands.beforeApply(getToast1Command);

    if (mViews == null || mViews.isEmpty()) {
      return;
    }

    for (AuthView viewCommand : mViews) {
      viewCommand.getToast(text);
    }

    mViewCommands.afterApply(getToast1Command);
  }

  @Override
  public void startAnimation() {
    StartAnimationCommand startAnimationCommand = new StartAnimationCommand();
    mViewCommands.beforeApply(startAnimationCommand);

    if (mViews == null || mViews.isEmpty()) {
      return;
    }

    for (AuthView viewCommand : mViews) {
      viewCommand.startAnimation();
    }

    mViewCommands.afterApply(startAnimationCommand);
  }

  @Override
  public void endAnimation() {
    EndAnimationCommand endAnimationCommand = new EndAnimationCommand();
    mViewCommands.beforeApply(endAnimationCommand);

    if (mViews == null || mViews.isEmpty()) {
      return;
    }

    for (AuthView viewCommand : mViews) {
      viewCommand.endAnimation();
    }

    mViewCommands.afterApply(endAnimationCommand);
  }

  @Override
  public void startProgress() {
    StartProgressCommand startProgressCommand = new StartProgressCommand();
    mViewCommands.beforeApply(startProgressCommand);

    if (mViews == null || mViews.isEmpty()) {
      return;
    }

    for (AuthView viewCommand : mViews) {
      viewCommand.startProgress();
    }

    mViewCommands.afterApply(startProgressCommand);
  }

  @Override
  public void endProgress() {
    EndProgressCommand endProgressCommand = new EndProgressCommand();
    mViewCommands.beforeApply(endProgressCommand);

    if (mViews == null || mViews.isEmpty()) {
      return;
    }

    for (AuthView viewCommand : mViews) {
      viewCommand.endProgress();
    }

    mViewCommands.afterApply(endProgressCommand);
  }

  @Override
  public void endAuth(User user) {
    // The command stores the User reference passed in, not a copy, so a replay hands later views
    // that same object in whatever state it is by then.
    EndAuthCommand endAuthCommand = new EndAuthCommand(user);
    mViewCommands.beforeApply(endAuthCommand);

    if (mViews == null || mViews.isEmpty()) {
      return;
    }

    for (AuthView viewCommand : mViews) {
      viewCommand.endAuth(user);
    }

    mViewCommands.afterApply(endAuthCommand);
  }

  @Override
  public void selectedContainer() {
    SelectedContainerCommand selectedContainerCommand = new SelectedContainerCommand();
    mViewCommands.beforeApply(selectedContainerCommand);

    if (mViews == null || mViews.isEmpty()) {
      return;
    }

    for (AuthView viewCommand : mViews) {
      viewCommand.selectedContainer();
    }

    mViewCommands.afterApply(selectedContainerCommand);
  }

  @Override
  public void authContainer() {
    AuthContainerCommand authContainerCommand = new AuthContainerCommand();
    mViewCommands.beforeApply(authContainerCommand);

    if (mViews == null || mViews.isEmpty()) {
      return;
    }

    for (AuthView viewCommand : mViews) {
      viewCommand.authContainer();
    }

    mViewCommands.afterApply(authContainerCommand);
  }

  @Override
  public void regContainer() {
    RegContainerCommand regContainerCommand = new RegContainerCommand();
    mViewCommands.beforeApply(regContainerCommand);

    if (mViews == null || mViews.isEmpty()) {
      return;
    }

    for (AuthView viewCommand : mViews) {
      viewCommand.regContainer();
    }

    mViewCommands.afterApply(regContainerCommand);
  }

  @Override
  public void firstAnimation() {
    FirstAnimationCommand firstAnimationCommand = new FirstAnimationCommand();
    mViewCommands.beforeApply(firstAnimationCommand);

    if (mViews == null || mViews.isEmpty()) {
      return;
    }

    for (AuthView viewCommand : mViews) {
      viewCommand.firstAnimation();
    }

    mViewCommands.afterApply(firstAnimationCommand);
  }

  /**
   * Each nested command pairs a tag with AddToEndStrategy, and its apply replays one AuthView call
   * on whichever view it is given. Commands with an argument keep it in a final field set at
   * construction.
   */
  public class FirstAnimationCommand extends ViewCommand<AuthView> {
    FirstAnimationCommand() {
      super("firstAnimation", AddToEndStrategy.class);
    }

    @Override
    public void apply(AuthView mvpView) {
      mvpView.firstAnimation();
    }
  }

  public class RegContainerCommand extends ViewCommand<AuthView> {
    RegContainerCommand() {
      super("regContainer", AddToEndStrategy.class);
    }

    @Override
    public void apply(AuthView mvpView) {
      mvpView.regContainer();
    }
  }

  public class AuthContainerCommand extends ViewCommand<AuthView> {
    AuthContainerCommand() {
      super("authContainer", AddToEndStrategy.class);
    }

    @Override
    public void apply(AuthView mvpView) {
      mvpView.authContainer();
    }
  }

  public class SelectedContainerCommand extends ViewCommand<AuthView> {
    SelectedContainerCommand() {
      super("selectedContainer", AddToEndStrategy.class);
    }

    @Override
    public void apply(AuthView mvpView) {
      mvpView.selectedContainer();
    }
  }

  public class EndAuthCommand extends ViewCommand<AuthView> {
    public final User user;

    EndAuthCommand(User user) {
      super("endAuth", AddToEndStrategy.class);
      this.user = user;
    }

    @Override
    public void apply(AuthView mvpView) {
      mvpView.endAuth(user);
    }
  }

  public class EndProgressCommand extends ViewCommand<AuthView> {
    EndProgressCommand() {
      super("endProgress", AddToEndStrategy.class);
    }

    @Override
    public void apply(AuthView mvpView) {
      mvpView.endProgress();
    }
  }

  public class StartProgressCommand extends ViewCommand<AuthView> {
    StartProgressCommand() {
      super("startProgress", AddToEndStrategy.class);
    }

    @Override
    public void apply(AuthView mvpView) {
      mvpView.startProgress();
    }
  }

  public class EndAnimationCommand extends ViewCommand<AuthView> {
    EndAnimationCommand() {
      super("endAnimation", AddToEndStrategy.class);
    }

    @Override
    public void apply(AuthView mvpView) {
      mvpView.endAnimation();
    }
  }

  public class StartAnimationCommand extends ViewCommand<AuthView> {
    StartAnimationCommand() {
      super("startAnimation", AddToEndStrategy.class);
    }

    @Override
    public void apply(AuthView mvpView) {
      mvpView.startAnimation();
    }
  }

  /**
   * GetToast1Command holds the String for the text overload; the "1" only tells it apart from
   * GetToastCommand, which holds the int id.
   */
  public class GetToast1Command extends ViewCommand<AuthView> {
    public final String string;

    GetToast1Command(String string) {
      super("getToast", AddToEndStrategy.class);
      this.string = string;
    }

    @Override
    public void apply(AuthView mvpView) {
      mvpView.getToast(string);
    }
  }

  public class GetToastCommand extends ViewCommand<AuthView> {
    /**
     * Despite its name, string holds the int id passed to getToast(int).
     */
    public final int string;

    GetToastCommand(int string) {
      super("getToast", AddToEndStrategy.class);
      this.string = string;
    }

    @Override
    public void apply(AuthView mvpView) {
      mvpView.getToast(string);
    }
  }

  public class CreatePageCommand extends ViewCommand<AuthView> {
    CreatePageCommand() {
      super("createPage", AddToEndStrategy.class);
    }

    @Override
    public void apply(AuthView mvpView) {
      mvpView.createPage();
    }
  }
}

/*
 * Sits between a presenter and any attached ProfileView instances. Each ProfileView call is
 * wrapped in a command object and handed to the inherited mViewCommands queue. It is then
 * forwarded to every view in mViews. Every command names AddToEndStrategy, so calls are appended
 * in the order they are made, and a view attached later can be brought to the same state by
 * replaying them. The queue step comes before the attached-view check, so a call made while no
 * view is attached is still recorded.
 */
package com.solritia.anonymnetwork.presentation.view.users;

import com.solritia.anonymnetwork.model.User;
import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy;

/**
 * Implements ProfileView itself, so a presenter calls it exactly as it would call a real view.
 * mViews and mViewCommands are inherited from MvpViewState.
 */
public class ProfileView$$State extends MvpViewState<com.solritia.anonymnetwork.presentation.view.users.ProfileView> implements com.solritia.anonymnetwork.presentation.view.users.ProfileView {
  public ProfileView$$State() {}

  @Override
  public void createPage() {
    // The command is built and queued before anything else, so createPage is kept for replay even
    // if the method returns early below.
    com.solritia.anonymnetwork.presentation.view.users.ProfileView$$State.CreatePageCommand createPageCommand = new com.solritia.anonymnetwork.presentation.view.users.ProfileView$$State.CreatePageCommand();
    mViewCommands.beforeApply(createPageCommand);

    // With no attached views there is nothing to forward, so the method returns here and
    // afterApply is skipped for this call only.
    if (mViews == null || mViews.isEmpty()) {
      return;
    }

    // Each attached view receives the same call, in the iteration order of mViews.
    for(com.solritia.anonymnetwork.presentation.view.users.ProfileView view : mViews) {
      view.createPage();
    }

    mViewCommands.afterApply(createPageCommand);
  }

  @Override
  public void getToast(int string) {
    // The int is stored and forwarded unchanged; this overload uses GetToastCommand, not the
    // String overload's GetToast1Command.
    com.solritia.anonymnetwork.presentation.view.users.ProfileView$$State.GetToastCommand getToastCommand = new com.solritia.anonymnetwork.presentation.view.users.ProfileView$$State.GetToastCommand(string);
    mViewCommands.beforeApply(getToastCommand);

    if (mViews == null || mViews.isEmpty()) {
      return;
    }

    for(com.solritia.anonymnetwork.presentation.view.users.ProfileView view : mViews) {
      view.getToast(string);
    }

    mViewCommands.afterApply(getToastCommand);
  }

  @Override
  public void getToast(String string) {
    // A second command class is needed because this one holds a String instead of an int. Both
    // classes register the tag getToast, so only the class tells the two overloads apart.
    com.solritia.anonymnetwork.presentation.view.users.ProfileView$$State.GetToast1Command getToastCommand = new com.solritia.anonymnetwork.presentation.view.users.ProfileView$$State.GetToast1Command(string);
    mViewCommands.beforeApply(getToastCommand);

    if (mViews == null || mViews.isEmpty()) {
      return;
    }

    for(com.solritia.anonymnetwork.presentation.view.users.ProfileView view : mViews) {
      view.getToast(string);
    }

    mViewCommands.afterApply(getToastCommand);
  }

  @Override
  public void startProgressProfile() {
    // Start and end of progress are queued as separate commands rather than one flag. If
    // startProgressProfile and then endProgressProfile are called before a view attaches, replay
    // delivers both in that order and leaves progress stopped.
    com.solritia.anonymnetwork.presentation.view.users.ProfileView$$State.StartProgressProfileCommand startProgressProfileCommand = new com.solritia.anonymnetwork.presentation.view.users.ProfileView$$State.StartProgressProfileCommand();
    mViewCommands.beforeApply(startProgressProfileCommand);

    if (mViews == null || mViews.isEmpty()) {
      return;
    }

    for(com.solritia.anonymnetwork.presentation.view.users.ProfileView view : mViews) {
      view.startProgressProfile();
    }

    mViewCommands.afterApply(startProgressProfileCommand);
  }

  @Override
  public void endProgressProfile() {
    com.solritia.anonymnetwork.presentation.view.users.ProfileView$$State.EndProgressProfileCommand endProgressProfileCommand = new com.solritia.anonymnetwork.presentation.view.users.ProfileView$$State.EndProgressProfileCommand();
    mViewCommands.beforeApply(endProgressProfileCommand);

    if (mViews == null || mViews.isEmpty()) {
      return;
    }

    for(com.solritia.anonymnetwork.presentation.view.users.ProfileView view : mViews) {
      view.endProgressProfile();
    }

    mViewCommands.afterApply(endProgressProfileCommand);
  }

  @Override
  public void showProfile(User user) {
    // The command keeps the same User reference that was passed in, not a copy. Any change made to
    // that object after this call is what a later replay shows.
    com.solritia.anonymnetwork.presentation.view.users.ProfileView$$State.ShowProfileCommand showProfileCommand = new com.solritia.anonymnetwork.presentation.view.users.ProfileView$$State.ShowProfileCommand(user);
    mViewCommands.beforeApply(showProfileCommand);

    if (mViews == null || mViews.isEmpty()) {
      return;
    }

    for(com.solritia.anonymnetwork.presentation.view.users.ProfileView view : mViews) {
      view.showProfile(user);
    }

    mViewCommands.afterApply(showProfileCommand);
  }

  public class CreatePageCommand extends ViewCommand<com.solritia.anonymnetwork.presentation.view.users.ProfileView> {
    CreatePageCommand() {
      // The first constructor argument is the command's tag and the second is the strategy class
      // that decides how the queue keeps it.
      super("createPage", AddToEndStrategy.class);
    }

    @Override
    public void apply(com.solritia.anonymnetwork.presentation.view.users.ProfileView mvpView) {
      mvpView.createPage();
    }
  }

  public class GetToastCommand extends ViewCommand<com.solritia.anonymnetwork.presentation.view.users.ProfileView> {
    /**
     * Public and final so the captured argument cannot change between queueing and replay; it
     * holds whatever int the caller passed.
     */
    public final int string;

    GetToastCommand(int string) {
      super("getToast", AddToEndStrategy.class);
      this.string = string;
    }

    @Override
    public void apply(com.solritia.anonymnetwork.presentation.view.users.ProfileView mvpView) {
      mvpView.getToast(string);
    }
  }

  public class GetToast1Command extends ViewCommand<com.solritia.anonymnetwork.presentation.view.users.ProfileView> {
    /**
     * Holds the String argument as given, including null, which apply passes straight back to
     * getToast.
     */
    public final String string;

    GetToast1Command(String string) {
      super("getToast", AddToEndStrategy.class);
      this.string = string;
    }

    @Override
    public void apply(com.solritia.anonymnetwork.presentation.view.users.ProfileView mvpView) {
      mvpView.getToast(string);
    }
  }

  public class StartProgressProfileCommand extends ViewCommand<com.solritia.anonymnetwork.presentation.view.users.ProfileView> {
    StartProgressProfileCommand() {
      super("startProgressProfile", AddToEndStrategy.class);
    }

    @Override
    public void apply(com.solritia.anonymnetwork.presentation.view.users.ProfileView mvpView) {
      mvpView.startProgressProfile();
    }
  }

  public class EndProgressProfileCommand extends ViewCommand<com.solritia.anonymnetwork.presentation.view.users.ProfileView> {
    EndProgressProfileCommand() {
      super("endProgressProfile", AddToEndStrategy.class);
    }

    @Override
    public void apply(com.solritia.anonymnetwork.presentation.view.users.ProfileView mvpView) {
      mvpView.endProgressProfile();
    }
  }

  public class ShowProfileCommand extends ViewCommand<com.solritia.anonymnetwork.presentation.view.users.ProfileView> {
    /**
     * The User captured at call time; apply re-issues showProfile with exactly this reference.
     */
    public final User user;

    ShowProfileCommand(User user) {
      super("showProfile", AddToEndStrategy.class);
      this.user = user;
    }

    @Override
    public void apply(com.solritia.anonymnetwork.presentation.view.users.ProfileView mvpView) {
      mvpView.showProfile(user);
    }
  }
}

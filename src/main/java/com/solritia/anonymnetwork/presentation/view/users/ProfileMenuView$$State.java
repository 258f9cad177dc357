/*
 * Records ProfileMenuView calls as AddToEndStrategy commands in the base class's queue and
 * forwards each one to the attached views. All three commands append, so the queue grows with
 * every call, and a view attaching later replays them all in call order, toasts included. Each
 * method queues first, returns early if no view is attached, and otherwise calls every view and
 * then afterApply.
 */
package com.solritia.anonymnetwork.presentation.view.users;

import com.solritia.anonymnetwork.model.ProfileMenu;
import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy;

import java.util.LinkedList;

public class ProfileMenuView$$State extends MvpViewState<ProfileMenuView> implements ProfileMenuView {

  @Override
  public void createPage() {
    // Unlike GalleryView's createPage, this one appends rather than resetting the queue, so
    // earlier showMenu commands stay queued and are replayed ahead of it.
    CreatePageCommand createPageCommand = new CreatePageCommand();
    mViewCommands.beforeApply(createPageCommand);

    if (mViews == null || mViews.isEmpty()) {
      return;
    }

    for (ProfileMenuView viewCommand : mViews) {
      viewCommand.createPage();
    }

    mViewCommands.afterApply(createPageCommand);
  }

  @Override
  public void getToast(int id) {
    GetToastCommand getToastCommand = new GetToastCommand(id);
    mViewCommands.beforeApply(getToastCommand);

    if (mViews == null || mViews.isEmpty()) {
      return;
    }

    for (ProfileMenuView viewCommand : mViews) {
      viewCommand.getToast(id);
    }

    mViewCommands.afterApply(getToastCommand);
  }

  @Override
  public void showMenu(LinkedList<ProfileMenu> menus) {
    // The command keeps the menus reference as passed, so a replay hands the same LinkedList to
    // views that attach later.
    ShowMenuCommand showMenuCommand = new ShowMenuCommand(menus);
    mViewCommands.beforeApply(showMenuCommand);

    if (mViews == null || mViews.isEmpty()) {
      return;
    }

    for (ProfileMenuView viewCommand : mViews) {
      viewCommand.showMenu(menus);
    }

    mViewCommands.afterApply(showMenuCommand);
  }

  public class ShowMenuCommand extends ViewCommand<ProfileMenuView> {
    public final LinkedList<ProfileMenu> menus;

    ShowMenuCommand(LinkedList<ProfileMenu> menus) {
      super("showMenu", AddToEndStrategy.class);
      this.menus = menus;
    }

    @Override
    public void apply(ProfileMenuView mvpView) {
      mvpView.showMenu(menus);
    }
  }

  public class GetToastCommand extends ViewCommand<ProfileMenuView> {
    /**
     * string holds the int id given to getToast.
     */
    public final int string;

    GetToastCommand(int string) {
      super("getToast", AddToEndStrategy.class);
      this.string = string;
    }

    @Override
    public void apply(ProfileMenuView mvpView) {
      mvpView.getToast(string);
    }
  }

  public class CreatePageCommand extends ViewCommand<ProfileMenuView> {
    CreatePageCommand() {
      super("createPage", AddToEndStrategy.class);
    }

    @Override
    public void apply(ProfileMenuView mvpView) {
      mvpView.createPage();
    }
  }
}

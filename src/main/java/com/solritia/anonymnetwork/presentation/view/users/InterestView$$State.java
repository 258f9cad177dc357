/*
 * Records InterestView calls as commands and forwards them to each attached view. The progress and
 * toast commands use SkipStrategy, so they never enter the base class's queue and reach only views
 * attached at call time. showInterests and updateAdapter are appended with AddToEndStrategy and
 * replayed in order on any view that attaches later. Each method runs beforeApply first, returns
 * early when no view is attached, and otherwise calls the view method on each view and then
 * afterApply.
 */
package com.solritia.anonymnetwork.presentation.view.users;

import com.solritia.anonymnetwork.model.Interest;
import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy;
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy;

import java.util.LinkedList;

public class InterestView$$State extends MvpViewState<InterestView> implements InterestView {

  @Override
  public void getToast(int id) {
    GetToastCommand getToastCommand = new GetToastCommand(id);
    // With no view attached this toast is dropped entirely, since SkipStrategy stores nothing.
    mViewCommands.beforeApply(getToastCommand);

    if (mViews == null || mViews.isEmpty()) {
      return;
    }

    for (InterestView viewCommand : mViews) {
      viewCommand.getToast(id);
    }

    mViewCommands.afterApply(getToastCommand);
  }

  @Override
  public void startProgress() {
    // startProgress and endProgress are both skipped, so the queue holds no progress state for a
    // view that attaches between them.
    StartProgressCommand startProgressCommand = new StartProgressCommand();
    mViewCommands.beforeApply(startProgressCommand);

    if (mViews == null || mViews.isEmpty()) {
      return;
    }

    for (InterestView viewCommand : mViews) {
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

    for (InterestView viewCommand : mViews) {
      viewCommand.endProgress();
    }

    mViewCommands.afterApply(endProgressCommand);
  }

  @Override
  public void showInterests(LinkedList<Interest> interests) {
    // The LinkedList reference is stored as given. Repeated calls accumulate in the queue, so a
    // later view replays every queued showInterests and updateAdapter in the order they were
    // called.
    ShowInterestsCommand showInterestsCommand = new ShowInterestsCommand(interests);
    mViewCommands.beforeApply(showInterestsCommand);

    if (mViews == null || mViews.isEmpty()) {
      return;
    }

    for (InterestView viewCommand : mViews) {
      viewCommand.showInterests(interests);
    }

    mViewCommands.afterApply(showInterestsCommand);
  }

  @Override
  public void updateAdapter() {
    // updateAdapter carries no data; it is appended like showInterests, so on replay it keeps its
    // place relative to the showInterests commands queued around it.
    UpdateAdapterCommand updateAdapterCommand = new UpdateAdapterCommand();
    mViewCommands.beforeApply(updateAdapterCommand);

    if (mViews == null || mViews.isEmpty()) {
      return;
    }

    for (InterestView viewCommand : mViews) {
      viewCommand.updateAdapter();
    }

    mViewCommands.afterApply(updateAdapterCommand);
  }

  public class UpdateAdapterCommand extends ViewCommand<InterestView> {
    UpdateAdapterCommand() {
      super("updateAdapter", AddToEndStrategy.class);
    }

    @Override
    public void apply(InterestView mvpView) {
      mvpView.updateAdapter();
    }
  }

  public class ShowInterestsCommand extends ViewCommand<InterestView> {
    public final LinkedList<Interest> interests;

    ShowInterestsCommand(LinkedList<Interest> interests) {
      super("showInterests", AddToEndStrategy.class);
      this.interests = interests;
    }

    @Override
    public void apply(InterestView mvpView) {
      mvpView.showInterests(interests);
    }
  }

  public class EndProgressCommand extends ViewCommand<InterestView> {
    EndProgressCommand() {
      super("endProgress", SkipStrategy.class);
    }

    @Override
    public void apply(InterestView mvpView) {
      mvpView.endProgress();
    }
  }

  public class StartProgressCommand extends ViewCommand<InterestView> {
    StartProgressCommand() {
      super("startProgress", SkipStrategy.class);
    }

    @Override
    public void apply(InterestView mvpView) {
      mvpView.startProgress();
    }
  }

  public class GetToastCommand extends ViewCommand<InterestView> {
    /**
     * string holds the int id from getToast.
     */
    public final int string;

    GetToastCommand(int string) {
      super("getToast", SkipStrategy.class);
      this.string = string;
    }

    @Override
    public void apply(InterestView mvpView) {
      mvpView.getToast(string);
    }
  }
}

/*
 * Records and forwards the two UserNewView calls, a step number and a Country. Each call becomes a
 * command queued with AddToEndStrategy before attached views are checked, then goes to every view
 * in mViews. Nothing collapses repeated calls, so a view attached later replays every step and
 * country call in the order made.
 */
package com.solritia.anonymnetwork.presentation.view.users;

import com.solritia.anonymnetwork.model.Country;
import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy;

public class UserNewView$$State extends MvpViewState<com.solritia.anonymnetwork.presentation.view.users.UserNewView> implements com.solritia.anonymnetwork.presentation.view.users.UserNewView {
  public UserNewView$$State() {}

  @Override
  public void getCountry(Country country) {
    // The Country reference is queued as given, including null, and forwarded to each attached
    // view.
    com.solritia.anonymnetwork.presentation.view.users.UserNewView$$State.GetCountryCommand getCountryCommand = new com.solritia.anonymnetwork.presentation.view.users.UserNewView$$State.GetCountryCommand(country);
    mViewCommands.beforeApply(getCountryCommand);

    if (mViews == null || mViews.isEmpty()) {
      return;
    }

    for(com.solritia.anonymnetwork.presentation.view.users.UserNewView view : mViews) {
      view.getCountry(country);
    }

    mViewCommands.afterApply(getCountryCommand);
  }

  @Override
  public void step(int step) {
    // Every step is appended, not replaced. step(1), step(2), step(3) made before a view attaches
    // replay as three calls ending at 3.
    com.solritia.anonymnetwork.presentation.view.users.UserNewView$$State.StepCommand stepCommand = new com.solritia.anonymnetwork.presentation.view.users.UserNewView$$State.StepCommand(step);
    mViewCommands.beforeApply(stepCommand);

    // Returns before delivery when no view is attached; the step is still queued above.
    if (mViews == null || mViews.isEmpty()) {
      return;
    }

    for(com.solritia.anonymnetwork.presentation.view.users.UserNewView view : mViews) {
      view.step(step);
    }

    mViewCommands.afterApply(stepCommand);
  }

  public class StepCommand extends ViewCommand<com.solritia.anonymnetwork.presentation.view.users.UserNewView> {
    /**
     * Holds the exact int given to step; no range is checked anywhere in this class.
     */
    public final int step;

    StepCommand(int step) {
      super("step", AddToEndStrategy.class);
      this.step = step;
    }

    @Override
    public void apply(com.solritia.anonymnetwork.presentation.view.users.UserNewView mvpView) {
      mvpView.step(step);
    }
  }

  public class GetCountryCommand extends ViewCommand<com.solritia.anonymnetwork.presentation.view.users.UserNewView> {
    public final Country country;

    GetCountryCommand(Country country) {
      super("getCountry", AddToEndStrategy.class);
      this.country = country;
    }

    @Override
    public void apply(com.solritia.anonymnetwork.presentation.view.users.UserNewView mvpView) {
      mvpView.getCountry(country);
    }
  }
}

/*
 * Forwards getCountry to each attached SettingsView and appends it to mViewCommands with
 * AddToEndStrategy, so every country passed is replayed in order to a view that attaches later.
 */
package com.solritia.anonymnetwork.presentation.view.app;

import com.solritia.anonymnetwork.model.Country;
import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy;

public class SettingsView$$State extends MvpViewState<SettingsView> implements SettingsView {
  @Override
  public void getCountry(Country country) {
    GetCountryCommand getCountryCommand = new GetCountryCommand(country);
    // Queued first, so a call made while no view is attached still reaches the next attached view.
    mViewCommands.beforeApply(getCountryCommand);

    if (mViews == null || mViews.isEmpty()) {
        return;
    }

    for (SettingsView view : mViews) {
        view.getCountry(country);
    }
    SettingsView$$State.this.mViewCommands.afterApply(getCountryCommand);
    }



public class GetCountryCommand extends ViewCommand<SettingsView> {
  public final Country country;

  GetCountryCommand(Country country) {
    super("getCountry", AddToEndStrategy.class);
    this.country = country;
  }

  @Override
  public void apply(SettingsView mvpView) {
    mvpView.getCountry(country);
  }
}
}

/*
 * Forwards country-list, toast, progress and finish calls to each attached CountryView and records
 * every call in mViewCommands, so a view that attaches later receives the same sequence. All six
 * methods queue their command with AddToEndStrategy, so nothing is dropped or replaced. A
 * recreated view replays every toast, every progress start and end, and every list, in call order.
 * Commands are queued before the attached-view check, so calls made with no view attached are kept
 * for replay.
 */
package com.solritia.anonymnetwork.presentation.view.app;

import com.solritia.anonymnetwork.model.Country;
import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy;

import java.util.LinkedList;

public class CountryView$$State extends MvpViewState<CountryView> implements CountryView {
  @Override
  public void getToast(int toastRes) {
    GetToastCommand getToastCommand = new GetToastCommand(toastRes);
    // beforeApply appends the command before any view sees it; without this step the call would be
    // missing from later replays.
    mViewCommands.beforeApply(getToastCommand);

    // With no view attached the call is only stored, and afterApply is not reached.
    if (mViews == null || mViews.isEmpty()) {
        return;
    }

    for (CountryView view : mViews) {
        view.getToast(toastRes);
    }
    CountryView$$State.this.mViewCommands.afterApply(getToastCommand);
    }

  @Override
  public void showCountry(LinkedList<Country> mListCountry) {
    // The command holds the same list object passed in, so changes made to that list after this
    // call show up when the command is replayed.
    ShowCountryCommand showCountryCommand = new ShowCountryCommand(mListCountry);
    mViewCommands.beforeApply(showCountryCommand);

    if (mViews == null || mViews.isEmpty()) {
        return;
    }

    for (CountryView view : mViews) {
        view.showCountry(mListCountry);
    }
    CountryView$$State.this.mViewCommands.afterApply(showCountryCommand);
    }

  @Override
  public void saveCountry(LinkedList<Country> listCountries) {
    SaveCountryCommand saveCountryCommand = new SaveCountryCommand(listCountries);
    mViewCommands.beforeApply(saveCountryCommand);

    if (mViews == null || mViews.isEmpty()) {
        return;
    }

    for (CountryView view : mViews) {
        view.saveCountry(listCountries);
    }
    CountryView$$State.this.mViewCommands.afterApply(saveCountryCommand);
    }

  @Override
  public void endActivity(Country country) {
    // This command is appended rather than replacing others, so a view attaching after this call
    // still receives endActivity during replay.
    EndActivityCommand endActivityCommand = new EndActivityCommand(country);
    mViewCommands.beforeApply(endActivityCommand);

    if (mViews == null || mViews.isEmpty()) {
        return;
    }

    for (CountryView view : mViews) {
        view.endActivity(country);
    }
    CountryView$$State.this.mViewCommands.afterApply(endActivityCommand);
    }

  @Override
  public void startProgressCountry() {
    // Start and end progress are separate appended commands; replaying them in order leaves the
    // view in whichever progress state the later of the two set.
    StartProgressCountryCommand startProgressCountryCommand = new StartProgressCountryCommand();
    mViewCommands.beforeApply(startProgressCountryCommand);

    if (mViews == null || mViews.isEmpty()) {
        return;
    }

    for (CountryView view : mViews) {
        view.startProgressCountry();
    }
    CountryView$$State.this.mViewCommands.afterApply(startProgressCountryCommand);
    }

  @Override
  public void endProgressCountry() {
    EndProgressCountryCommand endProgressCountryCommand = new EndProgressCountryCommand();
    mViewCommands.beforeApply(endProgressCountryCommand);

    if (mViews == null || mViews.isEmpty()) {
        return;
    }

    for (CountryView view : mViews) {
        view.endProgressCountry();
    }
    CountryView$$State.this.mViewCommands.afterApply(endProgressCountryCommand);
    }



public class GetToastCommand extends ViewCommand<CountryView> {
  /**
   * Holds the toast's resource id, not text; apply passes it back to getToast unchanged.
   */
  public final int string;

  GetToastCommand(int toastRes) {
    super("getToast", AddToEndStrategy.class);
    this.string = toastRes;
  }

  @Override
  public void apply(CountryView mvpView) {
    mvpView.getToast(string);
  }
}

public class ShowCountryCommand extends ViewCommand<CountryView> {
  public final LinkedList<Country> countries;

  ShowCountryCommand(LinkedList<Country> mListCountry) {
    super("showCountry", AddToEndStrategy.class);
    this.countries = mListCountry;
  }

  @Override
  public void apply(CountryView mvpView) {
    mvpView.showCountry(countries);
  }
}

public class SaveCountryCommand extends ViewCommand<CountryView> {
  /**
   * Like ShowCountryCommand, this keeps the caller's list reference rather than a copy.
   */
  public final LinkedList<Country> countries;

  SaveCountryCommand(LinkedList<Country> listCountries) {
    super("saveCountry", AddToEndStrategy.class);
    this.countries = listCountries;
  }

  @Override
  public void apply(CountryView mvpView) {
    mvpView.saveCountry(countries);
  }
}

public class EndActivityCommand extends ViewCommand<CountryView> {
  public final Country country;

  EndActivityCommand(Country country) {
    super("endActivity", AddToEndStrategy.class);
    this.country = country;
  }

  @Override
  public void apply(CountryView mvpView) {
    mvpView.endActivity(country);
  }
}

public class StartProgressCountryCommand extends ViewCommand<CountryView> {
  StartProgressCountryCommand() {
    super("startProgressCountry", AddToEndStrategy.class);
  }

  @Override
  public void apply(CountryView mvpView) {
    mvpView.startProgressCountry();
  }
}

public class EndProgressCountryCommand extends ViewCommand<CountryView> {
  EndProgressCountryCommand() {
    super("endProgressCountry", AddToEndStrategy.class);
  }

  @Override
  public void apply(CountryView mvpView) {
    mvpView.endProgressCountry();
  }
}
}

/*
 * Supplies the view state object for SearchGroupsPresenter: getViewState returns a new
 * SearchGroupsView$$State each time, through which the library passes the presenter's commands to
 * its view.
 */
package com.solritia.anonymnetwork.presentation.presenter.groups;

import com.solritia.anonymnetwork.presentation.view.groups.SearchGroupsView$$State;
import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

public class SearchGroupsPresenter$$ViewStateProvider extends ViewStateProvider
{
  public SearchGroupsPresenter$$ViewStateProvider()
  {
  }

  public MvpViewState<? extends MvpView> getViewState()
  {
    return new SearchGroupsView$$State();
  }
}

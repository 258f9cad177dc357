/*
 * Supplies the view state object for GroupsPresenter: each getViewState call returns a new
 * GroupsView$$State that the MVP library uses to carry commands to the view.
 */
package com.solritia.anonymnetwork.presentation.presenter.groups;

import com.solritia.anonymnetwork.presentation.view.groups.GroupsView$$State;
import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

public class GroupsPresenter$$ViewStateProvider extends ViewStateProvider
{
  public GroupsPresenter$$ViewStateProvider()
  {
  }

  public MvpViewState<? extends MvpView> getViewState()
  {
    return new GroupsView$$State();
  }
}

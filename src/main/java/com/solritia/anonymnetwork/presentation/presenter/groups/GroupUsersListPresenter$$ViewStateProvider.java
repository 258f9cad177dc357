/*
 * Supplies the view state object for GroupUsersListPresenter: each call to getViewState returns a
 * new GroupUsersListView$$State, the object that carries the presenter's commands to its view.
 */
package com.solritia.anonymnetwork.presentation.presenter.groups;

import com.solritia.anonymnetwork.presentation.view.groups.GroupUsersListView$$State;
import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

public class GroupUsersListPresenter$$ViewStateProvider extends ViewStateProvider
{
  public GroupUsersListPresenter$$ViewStateProvider()
  {
  }

  public MvpViewState<? extends MvpView> getViewState()
  {
    return new GroupUsersListView$$State();
  }
}

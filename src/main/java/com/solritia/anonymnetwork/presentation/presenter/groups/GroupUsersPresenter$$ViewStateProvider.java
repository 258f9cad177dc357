/*
 * Supplies the view state object for GroupUsersPresenter: getViewState builds a new
 * GroupUsersView$$State on every call, and the MVP library routes the view's commands through it.
 */
package com.solritia.anonymnetwork.presentation.presenter.groups;

import com.solritia.anonymnetwork.presentation.view.groups.GroupUsersView$$State;
import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

public class GroupUsersPresenter$$ViewStateProvider extends ViewStateProvider
{
  public GroupUsersPresenter$$ViewStateProvider()
  {
  }

  public MvpViewState<? extends MvpView> getViewState()
  {
    return new GroupUsersView$$State();
  }
}

/*
 * Ties UserTabsView to MvpViewState; it records and forwards no calls, since the interface
 * declares none.
 */
package com.solritia.anonymnetwork.presentation.view.users;

import com.arellomobile.mvp.viewstate.MvpViewState;

public class UserTabsView$$State extends MvpViewState<com.solritia.anonymnetwork.presentation.view.users.UserTabsView> implements com.solritia.anonymnetwork.presentation.view.users.UserTabsView {
  public UserTabsView$$State() {}
}

/*
 * Connects SearchUsersView to the queue-and-forward machinery of MvpViewState; it declares no
 * methods, so no calls are recorded.
 */
package com.solritia.anonymnetwork.presentation.view.users;

import com.arellomobile.mvp.viewstate.MvpViewState;

public class SearchUsersView$$State extends MvpViewState<com.solritia.anonymnetwork.presentation.view.users.SearchUsersView> implements com.solritia.anonymnetwork.presentation.view.users.SearchUsersView {
  public SearchUsersView$$State() {}
}

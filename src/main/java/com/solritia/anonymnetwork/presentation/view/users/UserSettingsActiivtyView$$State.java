/*
 * Ties UserSettingsActiivtyView to MvpViewState; with no methods declared, nothing is ever queued
 * or forwarded.
 */
package com.solritia.anonymnetwork.presentation.view.users;

import com.arellomobile.mvp.viewstate.MvpViewState;

public class UserSettingsActiivtyView$$State extends MvpViewState<com.solritia.anonymnetwork.presentation.view.users.UserSettingsActiivtyView> implements com.solritia.anonymnetwork.presentation.view.users.UserSettingsActiivtyView {
  public UserSettingsActiivtyView$$State() {}
}

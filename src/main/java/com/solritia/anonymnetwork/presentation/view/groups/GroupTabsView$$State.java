/*
 * With no view methods there is nothing to queue or relay; it only binds GroupTabsView to
 * MvpViewState.
 */
package com.solritia.anonymnetwork.presentation.view.groups;

import com.arellomobile.mvp.viewstate.MvpViewState;

public class GroupTabsView$$State extends MvpViewState<com.solritia.anonymnetwork.presentation.view.groups.GroupTabsView> implements com.solritia.anonymnetwork.presentation.view.groups.GroupTabsView {
}

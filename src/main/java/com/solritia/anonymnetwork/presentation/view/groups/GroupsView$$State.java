/*
 * Holds no commands, because GroupsView declares no methods; only view attachment is tracked.
 */
package com.solritia.anonymnetwork.presentation.view.groups;

import com.arellomobile.mvp.viewstate.MvpViewState;

public class GroupsView$$State extends MvpViewState<com.solritia.anonymnetwork.presentation.view.groups.GroupsView> implements com.solritia.anonymnetwork.presentation.view.groups.GroupsView
{

}

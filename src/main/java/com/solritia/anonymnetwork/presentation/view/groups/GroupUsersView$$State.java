/*
 * Holds no commands, because GroupUsersView declares no methods; it only keeps track of attached
 * views.
 */
package com.solritia.anonymnetwork.presentation.view.groups;

import com.arellomobile.mvp.viewstate.MvpViewState;

public class GroupUsersView$$State extends MvpViewState<com.solritia.anonymnetwork.presentation.view.groups.GroupUsersView> implements com.solritia.anonymnetwork.presentation.view.groups.GroupUsersView
{

}

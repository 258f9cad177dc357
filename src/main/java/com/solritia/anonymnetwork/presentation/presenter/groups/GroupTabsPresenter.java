/*
 * A presenter with no state or behaviour of its own, bound to GroupTabsView by view-state
 * injection.
 */
package com.solritia.anonymnetwork.presentation.presenter.groups;

import com.solritia.anonymnetwork.presentation.view.groups.GroupTabsView;
import com.arellomobile.mvp.InjectViewState;
import com.arellomobile.mvp.MvpPresenter;

@InjectViewState
public class GroupTabsPresenter extends MvpPresenter<GroupTabsView>{
}

/*
 * Presenter for the user tabs view. It has no state or methods of its own.
 */
package com.solritia.anonymnetwork.presentation.presenter.users;

import com.solritia.anonymnetwork.presentation.view.users.UserTabsView;
import com.arellomobile.mvp.InjectViewState;
import com.arellomobile.mvp.MvpPresenter;

@InjectViewState
public class UserTabsPresenter extends MvpPresenter<UserTabsView> {


}

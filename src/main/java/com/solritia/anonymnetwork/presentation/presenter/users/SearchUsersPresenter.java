/*
 * Presenter for the user search view. It has no state or methods beyond those inherited from
 * MvpPresenter.
 */
package com.solritia.anonymnetwork.presentation.presenter.users;

import com.solritia.anonymnetwork.presentation.view.users.SearchUsersView;
import com.arellomobile.mvp.InjectViewState;
import com.arellomobile.mvp.MvpPresenter;

@InjectViewState
public class SearchUsersPresenter extends MvpPresenter<SearchUsersView> {
}

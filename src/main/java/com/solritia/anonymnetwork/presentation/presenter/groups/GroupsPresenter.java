/*
 * Presenter for GroupsView with no state or requests of its own; on first attach it only defers to
 * the base class.
 */
package com.solritia.anonymnetwork.presentation.presenter.groups;

import com.solritia.anonymnetwork.presentation.view.groups.GroupsView;
import com.arellomobile.mvp.InjectViewState;
import com.arellomobile.mvp.MvpPresenter;

@InjectViewState
public class GroupsPresenter extends MvpPresenter<GroupsView> {

    @Override
    protected void onFirstViewAttach() {
        super.onFirstViewAttach();

    }
}

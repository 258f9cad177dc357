/*
 * Holds the group passed to its constructor and hands it back through getGroup; on first view
 * attach it only runs the base class behaviour and starts no loading or requests.
 */
package com.solritia.anonymnetwork.presentation.presenter.groups;

import com.solritia.anonymnetwork.model.groups.Group;
import com.solritia.anonymnetwork.presentation.view.groups.GroupUsersView;
import com.arellomobile.mvp.InjectViewState;
import com.arellomobile.mvp.MvpPresenter;

@InjectViewState
public class GroupUsersPresenter extends MvpPresenter<GroupUsersView> {

    private Group group;

    public GroupUsersPresenter(Group group){
        this.group = group;
    }

    @Override
    protected void onFirstViewAttach() {
        super.onFirstViewAttach();

    }

    public Group getGroup() {
        return group;
    }
}

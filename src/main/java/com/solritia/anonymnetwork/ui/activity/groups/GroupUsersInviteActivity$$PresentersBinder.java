/*
 * Registers the invite activity's single presenter with the MVP library. The one descriptor
 * returned by getPresenterFields builds a GroupUsersInvitePresenter through the activity's
 * provider method. Once the library has an instance, the descriptor stores it in
 * mGroupUsersInvitePresenter.
 */
package com.solritia.anonymnetwork.ui.activity.groups;

import com.solritia.anonymnetwork.presentation.presenter.groups.GroupUsersInvitePresenter;
import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

public class GroupUsersInviteActivity$$PresentersBinder extends PresenterBinder<GroupUsersInviteActivity> {

    @Override
    public List<PresenterField<GroupUsersInviteActivity>> getPresenterFields() {
        List<PresenterField<GroupUsersInviteActivity>> presenters = new ArrayList<>(1);

        presenters.add(new mGroupUsersInvitePresenterBinder());

        return presenters;
    }

    public class mGroupUsersInvitePresenterBinder extends PresenterField<GroupUsersInviteActivity> {
        public mGroupUsersInvitePresenterBinder() {
            // Passes the field name, the LOCAL type, a null tag and the presenter class; the class
            // has to agree with the cast in bind, or injection fails with a ClassCastException.
            super("mGroupUsersInvitePresenter", PresenterType.LOCAL, null, GroupUsersInvitePresenter.class);
        }

        @Override
        public void bind(GroupUsersInviteActivity target, MvpPresenter presenter) {
            target.mGroupUsersInvitePresenter = (GroupUsersInvitePresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(GroupUsersInviteActivity target) {
            return target.getGroupUsersInvitePresenter();
        }
    }

}

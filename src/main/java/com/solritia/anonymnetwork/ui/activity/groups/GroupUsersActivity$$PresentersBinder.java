/*
 * Tells the MVP library how to create and inject the activity's only presenter. getPresenterFields
 * returns one field descriptor. Its providePresenter asks the activity to build a
 * GroupUsersPresenter, and its bind writes the instance back into mGroupUsersPresenter.
 */
package com.solritia.anonymnetwork.ui.activity.groups;

import com.solritia.anonymnetwork.presentation.presenter.groups.GroupUsersPresenter;
import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

public class GroupUsersActivity$$PresentersBinder extends PresenterBinder<GroupUsersActivity> {

    @Override
    public List<PresenterField<GroupUsersActivity>> getPresenterFields() {
        List<PresenterField<GroupUsersActivity>> presenters = new ArrayList<>(1);

        presenters.add(new mGroupUsersPresenterBinder());

        return presenters;
    }

    public class mGroupUsersPresenterBinder extends PresenterField<GroupUsersActivity> {
        public mGroupUsersPresenterBinder() {
            // Registers the descriptor under the field name, with a LOCAL presenter type and a
            // null tag; the class must agree with the cast in bind, or injection fails with a
            // ClassCastException.
            super("mGroupUsersPresenter", PresenterType.LOCAL, null, GroupUsersPresenter.class);
        }

        @Override
        public void bind(GroupUsersActivity target, MvpPresenter presenter) {
            target.mGroupUsersPresenter = (GroupUsersPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(GroupUsersActivity target) {
            return target.getGroupUsersPresenter();
        }
    }

}

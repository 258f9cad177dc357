/*
 * Tells the Moxy library how to supply and inject the single presenter that GroupsActivity needs.
 * getPresenterFields lists one field descriptor. When no presenter is stored, Moxy gets a new
 * GroupsPresenter from providePresenter and hands it to bind, which writes it into the activity's
 * mGroupsPresenter field.
 */
package com.solritia.anonymnetwork.ui.activity.groups;

import com.solritia.anonymnetwork.presentation.presenter.groups.GroupsPresenter;
import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

public class GroupsActivity$$PresentersBinder extends PresenterBinder<GroupsActivity> {
    @Override
    public List<PresenterField<GroupsActivity>> getPresenterFields() {
        java.util.List<PresenterField<GroupsActivity>> presenters = new ArrayList<>(1);

        presenters.add(new mGroupsPresenterBinder());

        return presenters;
    }

    public class mGroupsPresenterBinder extends PresenterField<GroupsActivity> {

        public mGroupsPresenterBinder() {
            // LOCAL scope with no custom tag, so the presenter is not shared by tag with other
            // views; the class argument is the type Moxy expects here.
            super("mGroupsPresenter", PresenterType.LOCAL, null, GroupsPresenter.class);
        }

        @Override
        public void bind(GroupsActivity target, MvpPresenter presenter) {
            target.mGroupsPresenter = (GroupsPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(GroupsActivity delegated) {
            return new GroupsPresenter();
        }
    }
}

/*
 * Gives the MVP library the two presenter fields of the group detail screen, so it can create,
 * keep and inject them. Each nested field pairs a field name and presenter class with a factory.
 * The group presenter comes from the activity's own factory, which reads the group from the
 * intent; the complaint presenter is created empty.
 */
package com.solritia.anonymnetwork.ui.activity.groups;

import com.solritia.anonymnetwork.presentation.presenter.groups.GroupDetailPresenter;
import com.solritia.anonymnetwork.presentation.presenter.users.ComplainPresenter;
import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

public class GroupDetailActivity$$PresentersBinder extends PresenterBinder<GroupDetailActivity> {

    @Override
    public List<PresenterField<GroupDetailActivity>> getPresenterFields() {
        // The capacity of 2 matches the two fields added below, and their order is the order in
        // which they are listed to the library.
        ArrayList<PresenterField<GroupDetailActivity>> list = new ArrayList<>(2);
        list.add(new com.solritia.anonymnetwork.ui.activity.groups.GroupDetailActivity$$PresentersBinder.mGroupDetailPresenterBinder());
        list.add(new com.solritia.anonymnetwork.ui.activity.groups.GroupDetailActivity$$PresentersBinder.mComplainPresenterBinder());

        return list;
    }

    public class mGroupDetailPresenterBinder extends PresenterField<GroupDetailActivity> {
        public mGroupDetailPresenterBinder() {
            super("mGroupDetailPresenter", PresenterType.LOCAL, null, GroupDetailPresenter.class);
        }

        @Override
        public void bind(GroupDetailActivity target, MvpPresenter presenter) {
            // The library hands over an untyped presenter, so the cast relies on the class given
            // in the constructor above.
            target.mGroupDetailPresenter = (GroupDetailPresenter)presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(GroupDetailActivity target) {
            // Delegating to the activity lets the presenter be built with the group passed in the
            // launching intent.
            return target.getGroupDetailPresenter();
        }
    }

    public class mComplainPresenterBinder extends PresenterField<GroupDetailActivity> {
        public mComplainPresenterBinder() {
            super("mComplainPresenter", PresenterType.LOCAL, null, ComplainPresenter.class);
        }

        @Override
        public void bind(GroupDetailActivity target, MvpPresenter presenter) {
            target.mComplainPresenter = (ComplainPresenter)presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(GroupDetailActivity target) {
            // Needs nothing from the activity, so a fresh instance is returned.
            return new ComplainPresenter();
        }
    }
}

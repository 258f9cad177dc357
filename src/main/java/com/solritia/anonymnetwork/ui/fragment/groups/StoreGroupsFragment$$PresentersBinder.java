/*
 * Supplies the single presenter binding for StoreGroupsFragment. The descriptor names
 * mGroupPresenter as a LOCAL presenter with no tag and creates a GroupPresenter with its
 * no-argument constructor. In bind it assigns that instance into the fragment's package-private
 * field. Unlike the group users binder, it takes nothing from the fragment's arguments.
 */
package com.solritia.anonymnetwork.ui.fragment.groups;

import com.solritia.anonymnetwork.presentation.presenter.groups.GroupPresenter;
import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

public class StoreGroupsFragment$$PresentersBinder extends PresenterBinder<StoreGroupsFragment> {

    @Override
    public List<PresenterField<StoreGroupsFragment>> getPresenterFields() {
        List<PresenterField<StoreGroupsFragment>> list = new ArrayList<>(1);
        list.add(new mGroupPresenterBinder());
        return list;
    }

    public class mGroupPresenterBinder extends PresenterField<StoreGroupsFragment> {

        public mGroupPresenterBinder() {
            super("mGroupPresenter", PresenterType.LOCAL, null, GroupPresenter.class);
        }

        @Override
        public void bind(StoreGroupsFragment target, MvpPresenter presenter) {
            target.mGroupPresenter = (GroupPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(StoreGroupsFragment delegated) {
            return new GroupPresenter();
        }

    }

}

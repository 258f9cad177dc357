/*
 * Tells Moxy how to fill GroupListFragment's single presenter field. The one descriptor from
 * getPresenterFields creates the presenter through the fragment's getGroupListPresenter, which
 * reads the type and category id from the arguments. Its bind stores the presenter Moxy supplies
 * in mGroupListPresenter.
 */
package com.solritia.anonymnetwork.ui.fragment.groups;

import com.solritia.anonymnetwork.presentation.presenter.groups.GroupListPresenter;
import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

public class GroupListFragment$$PresentersBinder extends PresenterBinder<GroupListFragment> {
    @Override
    public List<PresenterField<GroupListFragment>> getPresenterFields() {
        
        List<PresenterField<GroupListFragment>> list = new ArrayList<>(1);
        list.add(new mGroupListPresenterBinder());
        return list;
    }

    public class mGroupListPresenterBinder extends PresenterField<GroupListFragment> {
        public mGroupListPresenterBinder(){
            // LOCAL with a null tag ties the presenter to this fragment instance rather than
            // sharing it.
            super("mGroupListPresenter", PresenterType.LOCAL, null, GroupListPresenter.class);
        }
        @Override
        public void bind(GroupListFragment target, MvpPresenter presenter) {
            target.mGroupListPresenter = (GroupListPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(GroupListFragment target) {
            return target.getGroupListPresenter();
        }

    }
}

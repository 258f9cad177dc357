/*
 * Tells the presenter delegate how to fill the two @InjectPresenter fields of
 * GroupUsersListFragment. getPresenterFields returns one descriptor per presenter. Each descriptor
 * names its field and marks it LOCAL with no tag. It creates an instance in providePresenter and
 * writes that instance back into the fragment in bind. The complaint presenter uses its
 * no-argument constructor, while the group presenter comes from the fragment's
 * getGroupUsersPresenter, so it receives the group and type from the fragment arguments.
 */
package com.solritia.anonymnetwork.ui.fragment.groups;

import com.solritia.anonymnetwork.presentation.presenter.groups.GroupUsersListPresenter;
import com.solritia.anonymnetwork.presentation.presenter.users.ComplainPresenter;
import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

public class GroupUsersListFragment$$PresentersBinder extends PresenterBinder<GroupUsersListFragment> {

    @Override
    public List<PresenterField<GroupUsersListFragment>> getPresenterFields() {
        List<PresenterField<GroupUsersListFragment>> list = new ArrayList<>(2);
        list.add(new mGroupUsersListPresenterBinder());
        list.add(new mComplainPresenterBinder());
        return list;
    }

    public class mComplainPresenterBinder extends PresenterField<GroupUsersListFragment> {

        public mComplainPresenterBinder() {
            super("mComplainPresenter", PresenterType.LOCAL, null, ComplainPresenter.class);
        }

        @Override
        public void bind(GroupUsersListFragment target, MvpPresenter presenter) {
            // The target field is package-private in the fragment, which is what lets this class
            // assign it directly.
            target.mComplainPresenter = (ComplainPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(GroupUsersListFragment delegated) {
            return new ComplainPresenter();
        }

    }

    public class mGroupUsersListPresenterBinder extends PresenterField<GroupUsersListFragment> {

        public mGroupUsersListPresenterBinder() {
            super("mGroupUsersListPresenter", PresenterType.LOCAL, null, GroupUsersListPresenter.class);
        }

        @Override
        public void bind(GroupUsersListFragment target, MvpPresenter presenter) {
            target.mGroupUsersListPresenter = (GroupUsersListPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(GroupUsersListFragment delegated) {
            // Calls the fragment's @ProvidePresenter method, which reads "GROUP" and "TYPE" from
            // the arguments, so the arguments must be set before this presenter is first needed.
            return delegated.getGroupUsersPresenter();
        }

    }

}

/*
 * Supplies the presenter library with the single presenter slot of GroupTabsFragment:
 * getPresenterFields returns one field entry, which creates a GroupTabsPresenter when asked and
 * writes it into the fragment's mGroupTabsPresenter.
 */
package com.solritia.anonymnetwork.ui.fragment.groups;

import com.solritia.anonymnetwork.presentation.presenter.groups.GroupTabsPresenter;
import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

// Generated code from Moxy. Do not modify!
public class GroupTabsFragment$$PresentersBinder extends PresenterBinder<GroupTabsFragment> {
    @Override
    public List<PresenterField<GroupTabsFragment>> getPresenterFields() {
        List<PresenterField<GroupTabsFragment>> presenters = new ArrayList<>(1);
        presenters.add(new mGroupTabsPresenterBinder());
        return presenters;
    }

    public class mGroupTabsPresenterBinder extends PresenterField<GroupTabsFragment> {
        public mGroupTabsPresenterBinder() {
            // The first argument repeats the injected field's name, and the class argument names
            // the presenter type that bind() casts the incoming presenter to.
            super("mGroupTabsPresenter", PresenterType.LOCAL, null, GroupTabsPresenter.class);
        }

        @Override
        public void bind(GroupTabsFragment target, MvpPresenter presenter) {
            target.mGroupTabsPresenter = (GroupTabsPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(GroupTabsFragment target) {
            return new GroupTabsPresenter();
        }
    }
}

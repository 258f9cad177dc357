/*
 * Tells the MVP library how to fill UserTabsFragment's presenter field. getPresenterFields returns
 * a single descriptor: its providePresenter builds a new UserTabsPresenter, and its bind casts the
 * presenter it is handed and stores it in the fragment's mUserTabsPresenter field.
 */
package com.solritia.anonymnetwork.ui.fragment.users;

import com.solritia.anonymnetwork.presentation.presenter.users.UserTabsPresenter;
import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

public class UserTabsFragment$$PresentersBinder extends PresenterBinder<UserTabsFragment> {
    @Override
    public List<PresenterField<UserTabsFragment>> getPresenterFields() {
        List<PresenterField<UserTabsFragment>> list = new ArrayList<>(1);
        list.add(new mUserTabsPresenterBinder());
        return list;
    }

    public class mUserTabsPresenterBinder extends PresenterField<UserTabsFragment> {
        public mUserTabsPresenterBinder() {
            super("mUserTabsPresenter", PresenterType.LOCAL, null, UserTabsPresenter.class
            );
        }

        @Override
        public void bind(UserTabsFragment target, MvpPresenter presenter) {
            // A presenter that is not a UserTabsPresenter makes this cast throw
            // ClassCastException.
            target.mUserTabsPresenter = (UserTabsPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(UserTabsFragment target) {
            return new UserTabsPresenter();
        }
    }
}

/*
 * Tells the Moxy MVP library how to fill the presenter field of UsersActivity. Its one descriptor
 * names the field and marks it as a local presenter, gets new instances from the activity's
 * provider method and assigns the result back.
 */
package com.solritia.anonymnetwork.ui.activity.users;

import com.solritia.anonymnetwork.presentation.presenter.users.UsersPresenter;
import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

public class UsersActivity$$PresentersBinder extends PresenterBinder<UsersActivity> {

    public class mUsersPresenterBinder extends PresenterField<UsersActivity> {
        public mUsersPresenterBinder() {
            super("mUsersPresenter", PresenterType.LOCAL, null, UsersPresenter.class);
        }


        @Override
        public void bind(UsersActivity target, MvpPresenter presenter) {
            target.mUsersPresenter = (UsersPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(UsersActivity target) {
            // Creation is left to the activity so the presenter receives the filter read from the
            // launching Intent.
            return target.getUsersPresenterProvide();
        }

    }


    @Override
    public List<PresenterField<UsersActivity>> getPresenterFields() {
        ArrayList<PresenterField<UsersActivity>> presenters = new ArrayList(1);
        presenters.add(new mUsersPresenterBinder());
        return presenters;
    }

}

/*
 * Supplies the presenter-binding framework with the two presenters of UsersFilterActivity.
 * getPresenterFields returns one PresenterField per presenter: the field name, LOCAL type, no tag
 * and the presenter class. providePresenter builds a fresh presenter when the framework needs one,
 * and bind casts it and stores it in the matching package-visible activity field.
 */
package com.solritia.anonymnetwork.ui.activity.users;

import com.solritia.anonymnetwork.presentation.presenter.users.UserOptions;
import com.solritia.anonymnetwork.presentation.presenter.users.UsersFilterPresenter;
import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

public class UsersFilterActivity$$PresentersBinder extends PresenterBinder<UsersFilterActivity> {
    @Override
    public List<PresenterField<UsersFilterActivity>> getPresenterFields() {
        // The capacity of 2 matches the two presenter fields added below; their order sets the
        // order the framework receives them in.
        List<PresenterField<UsersFilterActivity>> list = new ArrayList<>(2);

        list.add(new mUsersFilterPresenterBinder());
        list.add(new mUserOptionsBinder());
        return list;
    }

    public class mUsersFilterPresenterBinder extends PresenterField<UsersFilterActivity> {
        public mUsersFilterPresenterBinder() {
            // The name string and class must match the field annotated with @InjectPresenter in
            // UsersFilterActivity. LOCAL keeps the presenter scoped to that activity.
            super("mUsersFilterPresenter", PresenterType.LOCAL, null, UsersFilterPresenter.class);
        }

        @Override
        public void bind(UsersFilterActivity target, MvpPresenter presenter) {
            // The cast holds because this field's presenters come from providePresenter below.
            target.mUsersFilterPresenter = (UsersFilterPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(UsersFilterActivity delegate) {
            return new UsersFilterPresenter();
        }
    }

    public class mUserOptionsBinder extends PresenterField<UsersFilterActivity> {
        public mUserOptionsBinder() {
            // Declares the same kind of field for UserOptions, which holds the target list and the
            // chosen target.
            super("mUserOptions", PresenterType.LOCAL, null, UserOptions.class);
        }

        @Override
        public void bind(UsersFilterActivity target, MvpPresenter presenter) {
            target.mUserOptions = (UserOptions) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(UsersFilterActivity delegate) {
            return new UserOptions();
        }
    }
}

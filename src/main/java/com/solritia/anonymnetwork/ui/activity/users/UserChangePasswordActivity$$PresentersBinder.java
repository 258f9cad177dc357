/*
 * Supplies the MVP library with the one presenter field of UserChangePasswordActivity.
 * getPresenterFields returns a single descriptor, whose providePresenter builds a new
 * UserChangePasswordPresenter and whose bind writes the presenter the library hands back into the
 * activity's field.
 */
package com.solritia.anonymnetwork.ui.activity.users;

import com.solritia.anonymnetwork.presentation.presenter.users.UserChangePasswordPresenter;
import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

public class UserChangePasswordActivity$$PresentersBinder extends PresenterBinder<UserChangePasswordActivity> {

    @Override
    public List<PresenterField<UserChangePasswordActivity>> getPresenterFields() {
        List<PresenterField<UserChangePasswordActivity>> presenters = new ArrayList<>(1);
        presenters.add(new mUserChangePasswordPresenterBinder());
        return presenters;
    }

    public class mUserChangePasswordPresenterBinder extends PresenterField<UserChangePasswordActivity> {

        public mUserChangePasswordPresenterBinder() {
            // Registers the descriptor under the activity's field name as a LOCAL presenter with
            // no tag, of class UserChangePasswordPresenter.
            super("mUserChangePasswordPresenter", PresenterType.LOCAL, null, UserChangePasswordPresenter.class);
        }

        @Override
        public void bind(UserChangePasswordActivity target, MvpPresenter presenter) {
            // The cast holds because providePresenter supplies this class. The field is
            // package-private, so this class in the same package can assign it.
            target.mUserChangePasswordPresenter = (UserChangePasswordPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(UserChangePasswordActivity view) {
            // A fresh instance is built on each call; nothing is cached here.
            return new UserChangePasswordPresenter();
        }

    }

}

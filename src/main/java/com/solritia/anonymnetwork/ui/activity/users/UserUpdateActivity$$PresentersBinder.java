/*
 * Tells the MVP library about the activity's one presenter field, mUserUpdatePresenter. It
 * declares the field as LOCAL and says how to build the presenter: a new UserUpdatePresenter with
 * no arguments. It also says how to write that presenter back into the activity.
 */
package com.solritia.anonymnetwork.ui.activity.users;

import com.solritia.anonymnetwork.presentation.presenter.users.UserUpdatePresenter;
import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

public class UserUpdateActivity$$PresentersBinder extends PresenterBinder<UserUpdateActivity> {

    public class mUserUpdatePresenterBinder extends PresenterField<UserUpdateActivity> {
        public mUserUpdatePresenterBinder() {
            // The string must match the field name in UserUpdateActivity. The class argument fixes
            // which presenter type the library expects for this field.
            super("mUserUpdatePresenter", PresenterType.LOCAL, null, UserUpdatePresenter.class);
        }

        @Override
        public void bind(UserUpdateActivity target, MvpPresenter presenter) {
            // The cast holds for presenters this binder creates, because providePresenter only
            // returns UserUpdatePresenter.
            target.mUserUpdatePresenter = (UserUpdatePresenter) presenter;
        }

        @Override
        public com.arellomobile.mvp.MvpPresenter<?> providePresenter(UserUpdateActivity target) {
            return new UserUpdatePresenter();
        }
    }

    @Override
    public List<PresenterField<UserUpdateActivity>> getPresenterFields() {
        // The list is sized for its single entry.
        List<PresenterField<UserUpdateActivity>> presenters = new ArrayList(1);
        presenters.add(new mUserUpdatePresenterBinder());
        return presenters;
    }

}

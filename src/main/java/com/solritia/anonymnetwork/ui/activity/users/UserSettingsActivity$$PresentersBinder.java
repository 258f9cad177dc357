/*
 * Tells the MVP library how to give UserSettingsActivity its presenter. getPresenterFields returns
 * one field descriptor. Its providePresenter builds a new UserSettingsActivityPresenter, and its
 * bind stores whatever presenter the library passes back into the activity's
 * mUserSettingsActivityPresenter field.
 */
package com.solritia.anonymnetwork.ui.activity.users;

import com.solritia.anonymnetwork.presentation.presenter.users.UserSettingsActivityPresenter;
import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

public class UserSettingsActivity$$PresentersBinder extends PresenterBinder<UserSettingsActivity> {

    @Override
    public List<PresenterField<UserSettingsActivity>> getPresenterFields() {
        List<PresenterField<UserSettingsActivity>> presenters = new ArrayList<>(1);
        presenters.add(new mUserSettingsActivityPresenterBinder());
        return presenters;
    }

    public class mUserSettingsActivityPresenterBinder extends PresenterField<UserSettingsActivity> {

        public mUserSettingsActivityPresenterBinder() {
            // The first argument names the activity field that bind fills; the last is the class
            // the presenter is created as.
            super("mUserSettingsActivityPresenter", PresenterType.LOCAL, null, UserSettingsActivityPresenter.class);
        }

        @Override
        public void bind(UserSettingsActivity target, MvpPresenter presenter) {
            // The cast holds as long as the presenter passed in is the one built by
            // providePresenter below.
            target.mUserSettingsActivityPresenter = (UserSettingsActivityPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(UserSettingsActivity target) {
            return new UserSettingsActivityPresenter();
        }
    }
}

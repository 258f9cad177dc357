/*
 * Tells the MVP library which presenter fields UserNewActivity has, how to create each presenter
 * and how to store it back into the activity. getPresenterFields returns one descriptor per field.
 * Each descriptor's providePresenter builds a new instance, and its bind assigns an instance to
 * the matching activity field.
 */
package com.solritia.anonymnetwork.ui.activity.users;

import com.solritia.anonymnetwork.presentation.presenter.users.AuthPresenter;
import com.solritia.anonymnetwork.presentation.presenter.users.UserNewPresenter;
import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

public class UserNewActivity$$PresentersBinder extends PresenterBinder<UserNewActivity> {
    @Override
    public List<PresenterField<UserNewActivity>> getPresenterFields() {
        // Capacity 2 matches the two descriptors added. List order is the order in which the
        // library receives them.
        List<PresenterField<UserNewActivity>> list = new ArrayList<>(2);
        list.add(new mUserNewPresenterBinder());
        list.add(new mAuthPresenterBinder());
        return list;
    }

    public class mAuthPresenterBinder extends PresenterField<UserNewActivity> {
        public mAuthPresenterBinder() {
            // The first argument is the field name. LOCAL ties the presenter to this activity
            // rather than a global instance, and the null tag leaves the tag to the library's
            // default.
            super("mAuthPresenter", PresenterType.LOCAL, null, AuthPresenter.class);
        }

        @Override
        public void bind(UserNewActivity target, MvpPresenter presenter) {
            // Casts without a check, relying on the library to pass the presenter built for this
            // field.
            target.mAuthPresenter = (AuthPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(UserNewActivity target) {
            // Builds a fresh presenter with its no-argument constructor; the target activity is
            // not consulted.
            return new AuthPresenter();
        }
    }

    public class mUserNewPresenterBinder extends PresenterField<UserNewActivity> {
        public mUserNewPresenterBinder() {
            super("mUserNewPresenter", PresenterType.LOCAL, null, UserNewPresenter.class);
        }

        @Override
        public void bind(UserNewActivity target, MvpPresenter presenter) {
            // Same scheme as the auth descriptor: the cast relies on the presenter made by
            // providePresenter below.
            target.mUserNewPresenter = (UserNewPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(UserNewActivity target) {
            return new UserNewPresenter();
        }
    }
}

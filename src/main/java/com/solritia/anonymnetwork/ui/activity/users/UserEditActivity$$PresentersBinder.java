/*
 * Tells the MVP library which presenter fields UserEditActivity has and how each one is created
 * and assigned. getPresenterFields returns three descriptors in this order: the user editor, the
 * interest presenter and the options presenter. Each is registered as LOCAL with a null tag.
 * providePresenter builds a new instance, except for the interest presenter, which the activity's
 * own provider method creates. bind casts the presenter it receives back into the matching
 * activity field.
 */
package com.solritia.anonymnetwork.ui.activity.users;

import com.solritia.anonymnetwork.presentation.presenter.users.InterestPresenter;
import com.solritia.anonymnetwork.presentation.presenter.users.UserEditPresenter;
import com.solritia.anonymnetwork.presentation.presenter.users.UserOptions;
import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

public class UserEditActivity$$PresentersBinder extends PresenterBinder<UserEditActivity> {

    @Override
    public List<PresenterField<UserEditActivity>> getPresenterFields() {
        // The capacity of 3 matches the three descriptors added below.
        List<PresenterField<UserEditActivity>> presenters = new ArrayList<>(3);
        presenters.add(new mUserEditPresenterBinder());
        presenters.add(new mInterestPresenterBinder());
        presenters.add(new mUserOptionsBinder());
        return presenters;
    }

    public class mUserEditPresenterBinder extends PresenterField<UserEditActivity> {
        public mUserEditPresenterBinder() {
            // The first argument is the exact name of the activity field, and the last is the
            // presenter class that the library expects.
            super("mUserEditPresenter", PresenterType.LOCAL, null, UserEditPresenter.class);
        }

        @Override
        public void bind(UserEditActivity target, MvpPresenter presenter) {
            // The cast throws ClassCastException if the library passes in a presenter of a
            // different class than the one declared in the constructor.
            target.mUserEditPresenter = (UserEditPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(UserEditActivity target) {
            return new UserEditPresenter();
        }
    }

    public class mInterestPresenterBinder extends PresenterField<UserEditActivity> {
        public mInterestPresenterBinder() {
            super("mInterestPresenter", PresenterType.LOCAL, null, InterestPresenter.class);
        }

        @Override
        public void bind(UserEditActivity target, MvpPresenter presenter) {
            target.mInterestPresenter = (InterestPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(UserEditActivity target) {
            // InterestPresenter needs its type, given by the activity's provider method.
            return target.getInterestPresenter();
        }
    }

    public class mUserOptionsBinder extends PresenterField<UserEditActivity> {
        public mUserOptionsBinder() {
            super("mUserOptions", PresenterType.LOCAL, null, UserOptions.class);
        }

        @Override
        public void bind(UserEditActivity target, MvpPresenter presenter) {
            target.mUserOptions = (UserOptions) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(UserEditActivity target) {
            return new UserOptions();
        }
    }
}

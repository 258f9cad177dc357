/*
 * Describes the fragment's two presenter fields to the MVP library so it can create presenters and
 * store them in the fragment. getPresenterFields returns one PresenterField per field, users first
 * and complaint second. Each descriptor names its target field, marks it LOCAL with a null tag and
 * gives the presenter class. The library gets an instance through providePresenter and writes it
 * into the field through bind. The users presenter comes from the fragment's provider method,
 * which reads arguments and preferences, while the complaint presenter is built directly with no
 * input.
 */
package com.solritia.anonymnetwork.ui.fragment.user;

import com.solritia.anonymnetwork.presentation.presenter.users.ComplainPresenter;
import com.solritia.anonymnetwork.presentation.presenter.users.UsersPresenter;
import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

public class UsersFragment$$PresentersBinder extends PresenterBinder<UsersFragment> {

    @Override
    public List<PresenterField<UsersFragment>> getPresenterFields() {
        List<PresenterField<UsersFragment>> presenterBinders = new ArrayList<>(2);

        {
            mUsersPresenterBinder binder = new mUsersPresenterBinder();
            presenterBinders.add(binder);
        }

        {
            mComplainPresenterBinder binder = new mComplainPresenterBinder();
            presenterBinders.add(binder);
        }

        return presenterBinders;
    }

    public class mUsersPresenterBinder extends PresenterField<UsersFragment> {
        public mUsersPresenterBinder() {
            super("mUsersPresenter", PresenterType.LOCAL, null, UsersPresenter.class);
        }

        @Override
        public void bind(UsersFragment target, MvpPresenter presenter) {
            // The cast is unchecked by the generic signature, so a presenter of another type would
            // fail here with ClassCastException.
            target.mUsersPresenter = (UsersPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(UsersFragment delegated) {
            // Delegating to the fragment's provider lets the presenter receive the filter, type
            // and banner flag from arguments and preferences.
            return delegated.getUsersPresenterProvide();
        }
    }

    public class mComplainPresenterBinder extends PresenterField<UsersFragment> {
        public mComplainPresenterBinder() {
            super("mComplainPresenter", PresenterType.LOCAL, null, ComplainPresenter.class);
        }

        @Override
        public void bind(UsersFragment target, MvpPresenter presenter) {
            target.mComplainPresenter = (ComplainPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(UsersFragment delegated) {
            return new ComplainPresenter();
        }
    }
}

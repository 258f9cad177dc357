/*
 * Tells the MVP library which presenters the search-users screen holds and how to create and
 * assign each one. getPresenterFields returns three field descriptors, and each names a target
 * field (also used as its tag), the local scope and the presenter class. The library calls
 * providePresenter on a descriptor to get an instance, then calls bind to store it in the
 * activity's package-visible field. Two descriptors construct their presenters with no arguments.
 * The users descriptor delegates to the activity's own provider method, so that presenter's
 * constructor arguments are set there.
 */
package com.solritia.anonymnetwork.ui.activity.users;

import com.solritia.anonymnetwork.presentation.presenter.users.ComplainPresenter;
import com.solritia.anonymnetwork.presentation.presenter.users.SearchUsersPresenter;
import com.solritia.anonymnetwork.presentation.presenter.users.UsersPresenter;
import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

public class SearchUsersActivity$$PresentersBinder extends PresenterBinder<SearchUsersActivity> {

    @Override
    public List<PresenterField<SearchUsersActivity>> getPresenterFields() {
        // The capacity of 3 matches the three descriptors added below.
        List<PresenterField<SearchUsersActivity>> list = new ArrayList<>(3);
        list.add(new mSearchUsersPresenterBinder());
        list.add(new mUsersPresenterBinder());
        list.add(new mComplainPresenterBinder());

        return list;
    }

    public class mSearchUsersPresenterBinder extends PresenterField<SearchUsersActivity> {
        public mSearchUsersPresenterBinder() {
            super("mSearchUsersPresenter", PresenterType.LOCAL, null, SearchUsersPresenter.class);
        }

        @Override
        public void bind(SearchUsersActivity target, MvpPresenter presenter) {
            // The cast assumes the library passes in the presenter of this descriptor's class; any
            // other type would throw ClassCastException.
            target.mSearchUsersPresenter = (SearchUsersPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(SearchUsersActivity target) {
            return new SearchUsersPresenter();
        }
    }

    public class mUsersPresenterBinder extends PresenterField<SearchUsersActivity> {
        public mUsersPresenterBinder() {
            super("mUsersPresenter", PresenterType.LOCAL, null, UsersPresenter.class);
        }

        @Override
        public void bind(SearchUsersActivity target, MvpPresenter presenter) {
            target.mUsersPresenter = (UsersPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(SearchUsersActivity target) {
            // Delegates to the activity's @ProvidePresenter method, which builds the presenter
            // with the arguments (null, 1, 0) instead of a no-argument constructor.
            return target.getUsersPresenterProvide();
        }
    }

    public class mComplainPresenterBinder extends PresenterField<SearchUsersActivity> {
        public mComplainPresenterBinder() {
            super("mComplainPresenter", PresenterType.LOCAL, null, ComplainPresenter.class);
        }

        @Override
        public void bind(SearchUsersActivity target, MvpPresenter presenter) {
            target.mComplainPresenter = (ComplainPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(SearchUsersActivity target) {
            return new ComplainPresenter();
        }
    }
}

/*
 * Lets the Moxy library create and inject SearchGroupsActivity's one presenter. getPresenterFields
 * returns a single descriptor. When Moxy has no stored presenter for the activity, it calls
 * providePresenter for a fresh SearchGroupsPresenter. bind then casts it and writes it into
 * mSearchGroupsPresenter, which the activity uses for searching and paging.
 */
package com.solritia.anonymnetwork.ui.activity.groups;

import com.solritia.anonymnetwork.presentation.presenter.groups.SearchGroupsPresenter;
import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

public class SearchGroupsActivity$$PresentersBinder extends PresenterBinder<SearchGroupsActivity> {
    @Override
    public List<PresenterField<SearchGroupsActivity>> getPresenterFields() {
        java.util.List<PresenterField<SearchGroupsActivity>> presenters = new ArrayList<>(1);

        presenters.add(new mSearchGroupsPresenterBinder());

        return presenters;
    }

    public class mSearchGroupsPresenterBinder extends PresenterField<SearchGroupsActivity> {

        public mSearchGroupsPresenterBinder() {
            // Field name, LOCAL scope and no tag, so this presenter is not shared by tag; the
            // class argument tells Moxy the presenter type for the field.
            super("mSearchGroupsPresenter", PresenterType.LOCAL, null, SearchGroupsPresenter.class);
        }

        @Override
        public void bind(SearchGroupsActivity target, MvpPresenter presenter) {
            target.mSearchGroupsPresenter = (SearchGroupsPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(SearchGroupsActivity delegated) {
            return new SearchGroupsPresenter();
        }
    }
}

/*
 * Tells the MVP library how to give SearchPostActivity its presenter. getPresenterFields lists one
 * field descriptor. That descriptor names the field, marks it LOCAL, and gives SearchPostPresenter
 * as its class. The library calls providePresenter to build a new instance, then bind to store it
 * in the activity's field.
 */
package com.solritia.anonymnetwork.ui.activity.post;

import com.solritia.anonymnetwork.presentation.presenter.post.SearchPostPresenter;
import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

public class SearchPostActivity$$PresentersBinder extends PresenterBinder<SearchPostActivity> {
    @Override
    public List<PresenterField<SearchPostActivity>> getPresenterFields() {
        // Capacity 1 matches the single presenter field declared on the activity.
        List<PresenterField<SearchPostActivity>> list = new ArrayList<>(1);
        list.add(new mSearchPostPresenterBinder());
        return list;
    }

    public class mSearchPostPresenterBinder extends PresenterField<SearchPostActivity> {

        public mSearchPostPresenterBinder() {
            // The first argument must match the field name in the activity, and LOCAL ties the
            // presenter's scope to that activity rather than sharing it globally.
            super("mSearchPostPresenter", PresenterType.LOCAL, null, SearchPostPresenter.class);
        }

        @Override
        public void bind(SearchPostActivity target, MvpPresenter presenter) {
            // The cast relies on the library passing back the object made by providePresenter for
            // this field.
            target.mSearchPostPresenter = (SearchPostPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(SearchPostActivity target) {
            // Creates a new presenter each time it is called; the activity argument goes unused.
            return new SearchPostPresenter();
        }
    }
}

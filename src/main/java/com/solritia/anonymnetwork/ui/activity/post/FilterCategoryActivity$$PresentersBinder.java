/*
 * Tells the MVP library which presenter fields FilterCategoryActivity has and how to create and
 * assign each one. getPresenterFields() returns two descriptors, the filter one first and the
 * category one second. For each descriptor, providePresenter() supplies an instance and bind()
 * stores it in the activity's field.
 */
package com.solritia.anonymnetwork.ui.activity.post;

import com.solritia.anonymnetwork.presentation.presenter.post.CategoryPresenter;
import com.solritia.anonymnetwork.presentation.presenter.post.FilterCategoryPresenter;
import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

public class FilterCategoryActivity$$PresentersBinder extends PresenterBinder<FilterCategoryActivity> {
    @Override
    public List<PresenterField<FilterCategoryActivity>> getPresenterFields() {
        List<PresenterField<FilterCategoryActivity>> presenters = new ArrayList<>(2);

        presenters.add(new mFilterCategoryPresenterBinder());
        presenters.add(new mCategoryPresenterBinder());
        return presenters;
    }

    public class mCategoryPresenterBinder extends PresenterField<FilterCategoryActivity> {
        public mCategoryPresenterBinder() {
            // Local scope with a null presenter id; the tag and class identify this field's
            // presenter.
            super("mCategoryPresenter", PresenterType.LOCAL, null, CategoryPresenter.class);
        }

        @Override
        public void bind(FilterCategoryActivity target, MvpPresenter presenter) {
            target.mCategoryPresenter = (CategoryPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(FilterCategoryActivity delegated) {
            // Delegates to the activity's provider method, which builds the presenter with
            // argument 1, so that method must stay reachable from this package.
            return delegated.getCategoryPresenterProvide();
        }
    }

    public class mFilterCategoryPresenterBinder extends PresenterField<FilterCategoryActivity> {
        public mFilterCategoryPresenterBinder() {
            super("mFilterCategoryPresenter", PresenterType.LOCAL, null, FilterCategoryPresenter.class);
        }

        @Override
        public void bind(FilterCategoryActivity target, MvpPresenter presenter) {
            target.mFilterCategoryPresenter = (FilterCategoryPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(FilterCategoryActivity delegated) {
            // Built directly with the no-argument constructor, since the activity declares no
            // provider for this presenter.
            return new FilterCategoryPresenter();
        }
    }
}

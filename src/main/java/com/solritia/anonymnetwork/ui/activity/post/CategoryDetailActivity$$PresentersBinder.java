/*
 * Tells the MVP library which presenter field CategoryDetailActivity has and how to fill it.
 * getPresenterFields returns one field descriptor, which creates a new CategoryDetailPresenter on
 * request and writes it into the activity's mCategoryDetailPresenter field.
 */
package com.solritia.anonymnetwork.ui.activity.post;

import com.solritia.anonymnetwork.presentation.presenter.post.CategoryDetailPresenter;
import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

public class CategoryDetailActivity$$PresentersBinder extends PresenterBinder<CategoryDetailActivity> {

    @Override
    public List<PresenterField<CategoryDetailActivity>> getPresenterFields() {
        // Capacity 1 matches the single presenter field declared in the activity.
        List<PresenterField<CategoryDetailActivity>> list = new ArrayList<>(1);
        list.add(new mCategoryDetailPresenterBinder());
        return list;
    }

    public class mCategoryDetailPresenterBinder extends PresenterField<CategoryDetailActivity> {
        public mCategoryDetailPresenterBinder() {
            // LOCAL type with a null tag, so the presenter belongs to this activity instead of
            // being shared under a named tag.
            super("mCategoryDetailPresenter", PresenterType.LOCAL, null, CategoryDetailPresenter.class);
        }

        @Override
        public void bind(CategoryDetailActivity target, MvpPresenter presenter) {
            // The cast holds because providePresenter below always returns a
            // CategoryDetailPresenter; the target field is package-private, which is why this
            // binder sits in the same package.
            target.mCategoryDetailPresenter = (CategoryDetailPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(CategoryDetailActivity delegated) {
            return new CategoryDetailPresenter();
        }
    }
}

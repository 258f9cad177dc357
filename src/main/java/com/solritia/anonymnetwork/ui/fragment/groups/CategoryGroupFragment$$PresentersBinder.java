/*
 * Tells Moxy how to fill CategoryGroupFragment's single presenter field. getPresenterFields
 * returns one descriptor: its providePresenter asks the fragment's getCategoryGroupPresenter for a
 * new presenter, and its bind casts the presenter Moxy supplies and stores it in
 * mCategoryGroupPresenter.
 */
package com.solritia.anonymnetwork.ui.fragment.groups;

import com.solritia.anonymnetwork.presentation.presenter.groups.CategoryGroupPresenter;
import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

public class CategoryGroupFragment$$PresentersBinder extends PresenterBinder<CategoryGroupFragment> {
    @Override
    public List<PresenterField<CategoryGroupFragment>> getPresenterFields() {
        
        List<PresenterField<CategoryGroupFragment>> list = new ArrayList<>(1);
        list.add(new mCategoryGroupPresenterBinder());
        return list;
    }

    public class mCategoryGroupPresenterBinder extends PresenterField<CategoryGroupFragment> {
        public mCategoryGroupPresenterBinder(){
            // LOCAL with a null tag keeps the presenter per fragment instance; the field name and
            // class identify what bind fills.
            super("mCategoryGroupPresenter", PresenterType.LOCAL, null, CategoryGroupPresenter.class);
        }
        @Override
        public void bind(CategoryGroupFragment target, MvpPresenter presenter) {
            target.mCategoryGroupPresenter = (CategoryGroupPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(CategoryGroupFragment target) {
            return target.getCategoryGroupPresenter();
        }

    }
}

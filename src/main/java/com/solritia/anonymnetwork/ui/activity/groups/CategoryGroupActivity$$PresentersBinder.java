/*
 * Tells the com.arellomobile.mvp library how to fill CategoryGroupActivity's presenter. The single
 * field entry does not construct the presenter itself. It asks the activity's
 * getCategoryGroupPresenter, which builds a CategoryGroupPresenter with argument 2, and bind
 * writes the result into mCategoryGroupPresenter.
 */
package com.solritia.anonymnetwork.ui.activity.groups;

import com.solritia.anonymnetwork.presentation.presenter.groups.CategoryGroupPresenter;
import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

public class CategoryGroupActivity$$PresentersBinder extends PresenterBinder<CategoryGroupActivity> {
    @Override
    public List<PresenterField<CategoryGroupActivity>> getPresenterFields() {
        List<PresenterField<CategoryGroupActivity>> presenters = new ArrayList<>(1);
        presenters.add(new mCategoryGroupPresenterBinder());
        return presenters;
    }

    public class mCategoryGroupPresenterBinder extends PresenterField<CategoryGroupActivity> {
        public mCategoryGroupPresenterBinder() {
            super("mCategoryGroupPresenter", PresenterType.LOCAL, null, CategoryGroupPresenter.class);
        }

        @Override
        public void bind(CategoryGroupActivity target, MvpPresenter presenter) {
            // The cast matches because getCategoryGroupPresenter is declared to return
            // CategoryGroupPresenter.
            target.mCategoryGroupPresenter = (CategoryGroupPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(CategoryGroupActivity target) {
            // Delegating to the activity lets it pass a constructor argument, unlike the FAQ
            // binder's plain new FaqPresenter().
            return target.getCategoryGroupPresenter();
        }
    }
}

/*
 * Tells the MVP library which presenters CreateActivity holds, and how to create each one and
 * store it. getPresenterFields returns one field descriptor for each presenter. When the library
 * needs an instance it calls providePresenter, then passes that instance to bind, which writes it
 * into the matching activity field.
 */
package com.solritia.anonymnetwork.ui.activity.post;

import android.support.annotation.NonNull;

import com.solritia.anonymnetwork.presentation.presenter.post.CategoryPresenter;
import com.solritia.anonymnetwork.presentation.presenter.post.CreatePresenter;
import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

public class CreateActivity$$PresentersBinder extends PresenterBinder<CreateActivity> {
    @NonNull
    @Override
    public List<PresenterField<CreateActivity>> getPresenterFields() {
        // The capacity of 2 matches the two descriptors added below, one for each presenter field.
        List<PresenterField<CreateActivity>> presenters = new ArrayList<>(2);
        presenters.add(new mCreatePresenterBinder());
        presenters.add(new mCategoryPresenterBinder());
        return presenters;
    }


    public class mCreatePresenterBinder extends PresenterField<CreateActivity> {
        public mCreatePresenterBinder() {
            // Registers the presenter under the field name mCreatePresenter, with LOCAL scope and
            // no explicit tag. The class argument records the presenter type the field expects.
            super("mCreatePresenter", PresenterType.LOCAL, null, CreatePresenter.class);
        }

        @Override
        public void bind(@NonNull CreateActivity target, @NonNull MvpPresenter presenter) {
            // Assigns straight into the activity's field, so that field must stay non-private and
            // in this package for this line to compile.
            target.mCreatePresenter = (CreatePresenter) presenter;
        }

        @NonNull
        @Override
        public MvpPresenter<?> providePresenter(@NonNull CreateActivity delegated) {
            // The activity declares no provider method for this presenter, so a new instance comes
            // from the no-argument constructor.
            return new CreatePresenter();
        }
    }

    public class mCategoryPresenterBinder extends PresenterField<CreateActivity> {
        public mCategoryPresenterBinder() {
            super("mCategoryPresenter", PresenterType.LOCAL, null, CategoryPresenter.class);
        }

        @Override
        public void bind(@NonNull CreateActivity target, @NonNull MvpPresenter presenter) {
            target.mCategoryPresenter = (CategoryPresenter) presenter;
        }

        @NonNull
        @Override
        public MvpPresenter<?> providePresenter(@NonNull CreateActivity delegated) {
            // Hands creation to the activity's annotated provider, which builds a
            // CategoryPresenter with the argument 3.
            return delegated.getCategoryPresenterProvide();
        }
    }
}

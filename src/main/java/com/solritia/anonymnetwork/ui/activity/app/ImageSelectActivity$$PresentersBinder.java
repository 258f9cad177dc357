/*
 * Tells the Moxy MVP library how to fill ImageSelectActivity's presenter field. The list holds one
 * PresenterField entry that names the field, marks it LOCAL with no tag and gives the presenter
 * class; the library asks it for a presenter via providePresenter and writes the instance into the
 * activity through bind.
 */
package com.solritia.anonymnetwork.ui.activity.app;

import com.solritia.anonymnetwork.presentation.presenter.app.ImageSelectPresenter;
import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

public class ImageSelectActivity$$PresentersBinder extends PresenterBinder<ImageSelectActivity> {

    @Override
    public List<PresenterField<ImageSelectActivity>> getPresenterFields() {
        // Sized for the one presenter field the activity declares.
        List<PresenterField<ImageSelectActivity>> binders =
                new ArrayList<>(1);

        // Binder for field mImageSelectPresenter declared in com.solritia.anonymnetwork.ui.activity.app.ImageSelectActivity
        mImageSelectPresenterBinder mImageSelectPresenterBinder =
                new mImageSelectPresenterBinder();
        binders.add(mImageSelectPresenterBinder);

        return binders;
    }

    // Binder declaration for field mImageSelectPresenter declared in com.solritia.anonymnetwork.ui.activity.app.ImageSelectActivity
    public class mImageSelectPresenterBinder extends PresenterField<ImageSelectActivity> {

        public mImageSelectPresenterBinder() {
            // The field name, a LOCAL type, a null tag and the presenter class are what the
            // library uses to identify and store this presenter.
            super("mImageSelectPresenter",
                    PresenterType.LOCAL, null,
                    ImageSelectPresenter.class);}

        @Override
        public void bind(ImageSelectActivity target, MvpPresenter presenter) {
            // Writes the instance straight into the package-visible field, so the field must stay
            // non-private.
            target.mImageSelectPresenter = (ImageSelectPresenter) presenter;
        }

        @Override public MvpPresenter<?> providePresenter(ImageSelectActivity delegated) {
            // Builds a new presenter with no arguments; nothing from the activity is passed in.
            return new ImageSelectPresenter();
        }
    }

}

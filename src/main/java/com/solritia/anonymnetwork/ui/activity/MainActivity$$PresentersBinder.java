/*
 * Tells the Moxy MVP framework how to fill MainActivity's presenter field. getPresenterFields
 * returns a single descriptor, whose providePresenter builds a new MainPresenter and whose bind
 * stores it into the activity.
 */
package com.solritia.anonymnetwork.ui.activity;

import com.solritia.anonymnetwork.presentation.presenter.MainPresenter;
import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

public class MainActivity$$PresentersBinder extends PresenterBinder<MainActivity> {
    @Override
    public List<PresenterField<MainActivity>> getPresenterFields() {
        List<PresenterField<MainActivity>> presenters = new ArrayList<>(1);

        presenters.add(new mMainPresenterBinder());

        return presenters;
    }

    public class mMainPresenterBinder extends PresenterField<MainActivity> {
        public mMainPresenterBinder() {
            // Registers the field under the name "mMainPresenter" with PresenterType.LOCAL, no
            // explicit tag and MainPresenter as the presenter class.
            super("mMainPresenter", PresenterType.LOCAL, null, MainPresenter.class);
        }

        @Override
        public void bind(MainActivity target, MvpPresenter presenter) {
            // This assignment reaches the field directly, so mMainPresenter in MainActivity must
            // not become private.
            target.mMainPresenter = (MainPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(MainActivity delegate) {
            return new MainPresenter();
        }
    }
}

/*
 * Tells the MVP library how to fill SettingsActivity's one presenter field. getPresenterFields
 * hands back a single descriptor: its providePresenter builds the SettingsPresenter, and its bind
 * stores the presenter the library supplies into mSettingsPresenter.
 */
package com.solritia.anonymnetwork.ui.activity.app;

import com.solritia.anonymnetwork.presentation.presenter.app.SettingsPresenter;
import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

public class SettingsActivity$$PresentersBinder extends PresenterBinder<SettingsActivity> {


    public class mSettingsPresenterBinder extends PresenterField<SettingsActivity> {
        public mSettingsPresenterBinder() {
            // Registers the field by name, with the LOCAL presenter type, no tag, and
            // SettingsPresenter as the presenter class.
            super("mSettingsPresenter", PresenterType.LOCAL, null, SettingsPresenter.class);
        }

        @Override
        public void bind(SettingsActivity target, MvpPresenter presenter) {
            target.mSettingsPresenter = (SettingsPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(SettingsActivity target) {
            // Nothing is read from the target, so each presenter made here starts without any
            // state from the activity.
            return new SettingsPresenter();
        }
    }

    @Override
    public List<PresenterField<SettingsActivity>> getPresenterFields() {
        // Sized for the one field this activity declares with @InjectPresenter.
        List<PresenterField<SettingsActivity>> presenters = new ArrayList<>(1);
        presenters.add(new mSettingsPresenterBinder());
        return presenters;
    }

}

/*
 * Moxy binder that registers the activity's one presenter field: a LOCAL DialogActivityPresenter
 * with tag mDialogActivityPresenter and a null presenter id. providePresenter builds it with the
 * no-argument constructor. bind writes the presenter that the delegate hands over into the field.
 */
package com.solritia.anonymnetwork.ui.activity.message;

import com.solritia.anonymnetwork.presentation.presenter.message.DialogActivityPresenter;
import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

public class AddDialogActivity$$PresentersBinder extends PresenterBinder<AddDialogActivity> {

    @Override
    public List<PresenterField<AddDialogActivity>> getPresenterFields() {
        List<PresenterField<AddDialogActivity>> presenters = new ArrayList<>(1);
        presenters.add(new mDialogActivityPresenterBinder());
        return presenters;
    }

    public class mDialogActivityPresenterBinder extends PresenterField<AddDialogActivity> {
        public mDialogActivityPresenterBinder() {
            // LOCAL keeps the presenter tied to this activity's delegate, so it survives a
            // configuration change instead of being shared with other screens.
            super("mDialogActivityPresenter", PresenterType.LOCAL, null, DialogActivityPresenter.class);
        }

        @Override
        public void bind(AddDialogActivity target, MvpPresenter presenter) {
            target.mDialogActivityPresenter = (DialogActivityPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(AddDialogActivity target) {
            return new DialogActivityPresenter();
        }
    }
}

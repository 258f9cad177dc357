/*
 * Tells the MVP library what presenter DialogFragment has. There is one local DialogPresenter
 * field. The library gets a new instance from providePresenter and puts it into the fragment
 * through bind.
 */
package com.solritia.anonymnetwork.ui.fragment.message;

import com.solritia.anonymnetwork.presentation.presenter.message.DialogPresenter;
import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

public class DialogFragment$$PresentersBinder extends PresenterBinder<DialogFragment> {
    @Override
    public List<PresenterField<DialogFragment>> getPresenterFields() {
        List<PresenterField<DialogFragment>> presenters = new ArrayList<>(1);
        presenters.add(new mDialogPresenterBinder());

        return presenters;
    }
    public class mDialogPresenterBinder extends PresenterField<DialogFragment> {

        public mDialogPresenterBinder() {
            // The name must match the fragment's field. LOCAL with a null tag ties the presenter
            // to this fragment's own delegate rather than to a shared tag.
            super("mDialogPresenter", PresenterType.LOCAL, null /* tag */, DialogPresenter.class);
        }
        @Override
        public void bind(DialogFragment target, MvpPresenter presenter) {
            // Writes straight into the fragment's package-visible field, so that field must stay
            // non-private and in this package.
            target.mDialogPresenter = (DialogPresenter) presenter;
        }
        @Override
        public MvpPresenter<?> providePresenter(DialogFragment delegated) {
            return new DialogPresenter();
        }
    }
}

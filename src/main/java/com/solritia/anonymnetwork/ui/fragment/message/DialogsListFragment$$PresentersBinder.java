/*
 * Connects the two presenter fields of DialogsListFragment to the Moxy presenter library.
 * getPresenterFields returns one PresenterField per field. Each one names its field by tag, marks
 * it LOCAL, gives the presenter class, creates a presenter in providePresenter, and writes the
 * presenter the library hands back into the fragment's field in bind.
 */
package com.solritia.anonymnetwork.ui.fragment.message;

import com.solritia.anonymnetwork.presentation.presenter.message.DialogsListPresenter;
import com.solritia.anonymnetwork.presentation.presenter.users.ComplainPresenter;
import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

public class DialogsListFragment$$PresentersBinder extends PresenterBinder<DialogsListFragment> {

    public class mDialogsListPresenterBinder extends PresenterField<DialogsListFragment> {
        public mDialogsListPresenterBinder() {
            super("mDialogsListPresenter", PresenterType.LOCAL, null, DialogsListPresenter.class);
        }

        @Override
        public void bind(DialogsListFragment target, MvpPresenter presenter) {
            target.mDialogsListPresenter = (DialogsListPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(DialogsListFragment target) {
            // The fragment method also stores the type in the fragment's own field, which
            // createPage later passes to the adapter.
            return target.getmDialogsListPresenter();
        }
    }

    /**
     * Covers mComplainPresenter. The fragment has no provider method for it, so a
     * ComplainPresenter is built with its no-argument constructor.
     */
    public class mComplainPresenterBinder extends PresenterField<DialogsListFragment> {
        public mComplainPresenterBinder() {
            super("mComplainPresenter", PresenterType.LOCAL, null, ComplainPresenter.class);
        }

        @Override
        public void bind(DialogsListFragment target, MvpPresenter presenter) {
            target.mComplainPresenter = (ComplainPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(DialogsListFragment target) {
            return new ComplainPresenter();
        }
    }

    @Override
    public List<PresenterField<DialogsListFragment>> getPresenterFields() {
        // The capacity of 2 matches the two fields added below, and a new list is built on every
        // call.
        List<PresenterField<DialogsListFragment>> presenters = new ArrayList<PresenterField<DialogsListFragment>>(2);
        presenters.add(new mDialogsListPresenterBinder());
        presenters.add(new mComplainPresenterBinder());
        return presenters;
    }
}

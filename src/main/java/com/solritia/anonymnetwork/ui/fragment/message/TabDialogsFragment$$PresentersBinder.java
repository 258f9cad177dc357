/*
 * Tells the Moxy MVP library that TabDialogsFragment has one presenter field,
 * mTabDialogsPresenter. It supplies how to create that presenter and how to store it in the
 * fragment. The list holds one entry, so the ArrayList is sized 1.
 */
package com.solritia.anonymnetwork.ui.fragment.message;

import com.solritia.anonymnetwork.presentation.presenter.message.TabDialogsPresenter;
import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

public class TabDialogsFragment$$PresentersBinder extends PresenterBinder<TabDialogsFragment> {
    @Override
    public List<PresenterField<TabDialogsFragment>> getPresenterFields() {
        List<PresenterField<TabDialogsFragment>> list = new ArrayList<>(1);

        list.add(new mTabDialogsPresenterBinder());

        return list;
    }

    public class mTabDialogsPresenterBinder extends PresenterField<TabDialogsFragment> {
        public mTabDialogsPresenterBinder() {
            // LOCAL type with a null tag, for the field of this name and presenter class.
            super("mTabDialogsPresenter", PresenterType.LOCAL, null, TabDialogsPresenter.class);
        }

        @Override
        public void bind(TabDialogsFragment target, MvpPresenter presenter) {
            // The library passes a plain MvpPresenter, so it is cast back to the concrete type the
            // field needs.
            target.mTabDialogsPresenter = (TabDialogsPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(TabDialogsFragment delegated) {
            // Every call builds a new, argument-free presenter.
            return new TabDialogsPresenter();
        }
    }

}

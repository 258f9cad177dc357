/*
 * Tells the Moxy delegate of AddGroupActivity how to fill its one presenter field. The list holds
 * a single LOCAL, untagged entry whose providePresenter builds a plain AddGroupPresenter and whose
 * bind casts the stored presenter into mAddGroupPresenter.
 */
package com.solritia.anonymnetwork.ui.activity.message;

import com.solritia.anonymnetwork.presentation.presenter.message.AddGroupPresenter;
import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

public class AddGroupActivity$$PresentersBinder extends PresenterBinder<AddGroupActivity> {

    @Override
    public List<PresenterField<AddGroupActivity>> getPresenterFields() {
        List<PresenterField<AddGroupActivity>> presenters = new ArrayList<>(1);
        presenters.add(new mAddGroupPresenterBinder());
        return presenters;
    }

    public class mAddGroupPresenterBinder extends PresenterField<AddGroupActivity> {
        public mAddGroupPresenterBinder() {
            super("mAddGroupPresenter", PresenterType.LOCAL, null, AddGroupPresenter.class);
        }

        @Override
        public void bind(AddGroupActivity target, MvpPresenter presenter) {
            target.mAddGroupPresenter = (AddGroupPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(AddGroupActivity target) {
            // No arguments are taken from the activity, so every AddGroupPresenter starts alike;
            // the chat id reaches it only through the save call.
            return new AddGroupPresenter();
        }
    }
}

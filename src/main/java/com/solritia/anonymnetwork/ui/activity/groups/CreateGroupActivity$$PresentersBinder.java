/*
 * Tells the MVP library how to fill the activity's presenter field. It returns one PresenterField
 * entry, which creates a CreateGroupPresenter with no arguments and then casts and stores the
 * presenter it is given into mCreateGroupPresenter.
 */
package com.solritia.anonymnetwork.ui.activity.groups;

import com.solritia.anonymnetwork.presentation.presenter.groups.CreateGroupPresenter;
import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

public class CreateGroupActivity$$PresentersBinder extends PresenterBinder<CreateGroupActivity> {

    public class mCreateGroupPresenterBinder extends PresenterField<CreateGroupActivity> {
        public mCreateGroupPresenterBinder() {
            // The first argument must match the activity's field name. The type is LOCAL and no
            // presenter id is passed.
            super("mCreateGroupPresenter", PresenterType.LOCAL, null, CreateGroupPresenter.class);
        }

        @Override
        public void bind(CreateGroupActivity target, MvpPresenter presenter) {
            target.mCreateGroupPresenter = (CreateGroupPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(CreateGroupActivity target) {
            return new CreateGroupPresenter();
        }
    }


    @Override
    public List<PresenterField<CreateGroupActivity>> getPresenterFields() {
        List<PresenterField<CreateGroupActivity>> presenters = new ArrayList<>(1);
        presenters.add(new mCreateGroupPresenterBinder());
        return presenters;
    }

}

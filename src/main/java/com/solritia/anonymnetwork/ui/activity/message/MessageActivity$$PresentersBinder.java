/*
 * Lets the MVP library find and fill MessageActivity's two presenter fields. getPresenterFields
 * returns one descriptor per field, giving the field name, LOCAL scope and presenter class. Each
 * descriptor creates its presenter through providePresenter and stores it in the activity through
 * bind.
 */
package com.solritia.anonymnetwork.ui.activity.message;

import com.solritia.anonymnetwork.presentation.presenter.message.MessagePresenter;
import com.solritia.anonymnetwork.presentation.presenter.users.ComplainPresenter;
import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

public class MessageActivity$$PresentersBinder extends PresenterBinder<MessageActivity> {
    @Override
    public List<PresenterField<MessageActivity>> getPresenterFields() {
        List<PresenterField<MessageActivity>> presenters = new ArrayList<>(2);
        presenters.add(new MessageActivity$$PresentersBinder.mMessagePresenterBinder());
        presenters.add(new MessageActivity$$PresentersBinder.mComplainPresenterBinder());
        return presenters;
    }

    public class mComplainPresenterBinder extends PresenterField<MessageActivity> {
        public mComplainPresenterBinder() {
            super("mComplainPresenter", PresenterType.LOCAL, null, ComplainPresenter.class);
        }

        @Override
        public void bind(MessageActivity target, MvpPresenter presenter) {
            target.mComplainPresenter = (ComplainPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(MessageActivity delegated) {
            // The complaint presenter needs no input, so a plain instance is made for each
            // activity.
            return new ComplainPresenter();
        }
    }

    public class mMessagePresenterBinder extends PresenterField<MessageActivity> {
        public mMessagePresenterBinder() {
            super("mMessagePresenter", PresenterType.LOCAL, null, MessagePresenter.class);
        }

        @Override
        public void bind(MessageActivity target, MvpPresenter presenter) {
            // bind writes straight into the activity's package-visible field, so that field's name
            // and type must match what this descriptor declares.
            target.mMessagePresenter = (MessagePresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(MessageActivity delegated) {
            // The message presenter comes from the activity's own getmMessagePresenter, so it is
            // built from the launching intent's TYPE, OWNER_ID and DIALOG extras.
            return delegated.getmMessagePresenter();
        }
    }
}

/*
 * Tells the MVP library about the one presenter field in ChatActivity that it must fill:
 * mChatPresenter, a LOCAL ChatPresenter with no tag. When a presenter is needed, the library calls
 * providePresenter, which builds it through the activity's getmChatPresenter. It then calls bind,
 * which stores that instance in the field.
 */
package com.solritia.anonymnetwork.ui.activity.message;

import com.solritia.anonymnetwork.presentation.presenter.message.ChatPresenter;
import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

public class ChatActivity$$PresentersBinder extends PresenterBinder<ChatActivity> {
    @Override
    public List<PresenterField<ChatActivity>> getPresenterFields() {
        List<PresenterField<ChatActivity>> presenters = new ArrayList<>(1);
        presenters.add(new mChatPresenterBinder());
        return presenters;
    }

    public class mChatPresenterBinder extends PresenterField<ChatActivity> {
        public mChatPresenterBinder() {
            super("mChatPresenter", PresenterType.LOCAL, null, ChatPresenter.class);
        }

        @Override
        public void bind(ChatActivity target, MvpPresenter presenter) {
            // This writes the field directly, so mChatPresenter must stay visible to this class
            // (package-private, in the same package).
            target.mChatPresenter = (ChatPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(ChatActivity target) {
            return target.getmChatPresenter();
        }
    }
}

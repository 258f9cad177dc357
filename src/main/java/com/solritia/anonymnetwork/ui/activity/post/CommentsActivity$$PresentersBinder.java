/*
 * Tells the Moxy delegate of CommentsActivity how to fill its one presenter field. The list holds
 * a single LOCAL, untagged entry whose providePresenter asks the activity to build the presenter
 * and whose bind casts the stored instance into mCommentsPresenter.
 */
package com.solritia.anonymnetwork.ui.activity.post;

import com.solritia.anonymnetwork.presentation.presenter.post.CommentsPresenter;
import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

public class CommentsActivity$$PresentersBinder extends PresenterBinder<CommentsActivity> {

    @Override
    public List<PresenterField<CommentsActivity>> getPresenterFields() {
        List<PresenterField<CommentsActivity>> presenters = new ArrayList<>(1);
        presenters.add(new mCommentsPresenterBinder());
        return presenters;
    }

    public class mCommentsPresenterBinder extends PresenterField<CommentsActivity> {
        public mCommentsPresenterBinder() {
            super("mCommentsPresenter", PresenterType.LOCAL, null, CommentsPresenter.class);
        }

        @Override
        public void bind(CommentsActivity target, MvpPresenter presenter) {
            // The stored presenter was built by providePresenter below, so the cast to
            // CommentsPresenter matches.
            target.mCommentsPresenter = (CommentsPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(CommentsActivity target) {
            // The post id and group come from the intent extras.
            return target.getCommentsPresenterProvide();
        }
    }
}

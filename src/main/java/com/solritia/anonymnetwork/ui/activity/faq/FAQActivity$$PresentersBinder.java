/*
 * Tells the com.arellomobile.mvp library which presenter FAQActivity holds and how to fill it.
 * getPresenterFields returns a one-entry list. That entry creates a new FaqPresenter and writes it
 * into the activity's mFaqPresenter field.
 */
package com.solritia.anonymnetwork.ui.activity.faq;

import com.solritia.anonymnetwork.presentation.presenter.faq.FaqPresenter;
import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

public class FAQActivity$$PresentersBinder extends PresenterBinder<FAQActivity> {
    @Override
    public List<PresenterField<FAQActivity>> getPresenterFields() {
        List<PresenterField<FAQActivity>> presenters = new ArrayList<>(1);
        presenters.add(new mFaqPresenterBinder());
        return presenters;
    }

    public class mFaqPresenterBinder extends PresenterField<FAQActivity> {
        public mFaqPresenterBinder() {
            // The entry is registered under the field name mFaqPresenter, with LOCAL type, a null
            // presenter id and FaqPresenter as the class.
            super("mFaqPresenter", PresenterType.LOCAL, null, FaqPresenter.class);
        }

        @Override
        public void bind(FAQActivity target, MvpPresenter presenter) {
            // The cast holds because providePresenter below only ever returns a FaqPresenter.
            target.mFaqPresenter = (FaqPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(FAQActivity target) {
            return new FaqPresenter();
        }
    }
}

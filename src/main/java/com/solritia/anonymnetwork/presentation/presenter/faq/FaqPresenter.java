/*
 * getFAQ only tells the view to show the FAQ. The getViewState override returns exactly what the
 * parent returns.
 */
package com.solritia.anonymnetwork.presentation.presenter.faq;

import com.solritia.anonymnetwork.presentation.view.faq.FaqView;
import com.arellomobile.mvp.InjectViewState;
import com.arellomobile.mvp.MvpPresenter;

@InjectViewState
public class FaqPresenter extends MvpPresenter<FaqView> {

    public void getFAQ() {
        getViewState().showFAQ();
    }

    @Override
    public FaqView getViewState() {
        return super.getViewState();
    }
}

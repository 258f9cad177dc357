/*
 * Declares the FAQ screen's single command; SingleStateStrategy makes each showFAQ clear earlier
 * queued commands.
 */
package com.solritia.anonymnetwork.presentation.view.faq;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.viewstate.strategy.SingleStateStrategy;
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType;

public interface FaqView extends MvpView {

    @StateStrategyType(value = SingleStateStrategy.class)
    void showFAQ();

}

/*
 * Declares a view that shows a list of DialogModel items, with a replay rule on each method.
 * SkipStrategy keeps toasts out of the replay queue. SingleStateStrategy makes page creation,
 * progress and dialog display each replace whatever was queued, so a reattached view sees only the
 * latest of those calls.
 */
package com.solritia.anonymnetwork.presentation.view.message;

import com.solritia.anonymnetwork.model.DialogModel;
import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.viewstate.strategy.SingleStateStrategy;
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy;
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType;

import java.util.LinkedList;

public interface SelfDialogView extends MvpView {

    @StateStrategyType(value = SkipStrategy.class)
    void getToast(String value);

    @StateStrategyType(value = SingleStateStrategy.class)
    void createPage();

    @StateStrategyType(value = SingleStateStrategy.class)
    void startProgress();

    @StateStrategyType(value = SingleStateStrategy.class)
    void endProgress();

    @StateStrategyType(value = SingleStateStrategy.class)
    void showDialogs(LinkedList<DialogModel> dialogModels);
}

/*
 * Declares the group dialog screen's view calls, with an annotation on each choosing a replay
 * strategy. GroupDialogView$$State builds its commands to match these annotations. As a result,
 * only the most recent non-toast call survives for views that attach later.
 */
package com.solritia.anonymnetwork.presentation.view.message;

import com.solritia.anonymnetwork.model.Dialog;
import com.solritia.anonymnetwork.model.DialogModel;
import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.viewstate.strategy.SingleStateStrategy;
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy;
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType;

import java.util.LinkedList;

public interface GroupDialogView extends MvpView {

    /**
     * SingleStateStrategy: the queue is cleared and this call becomes the only one replayed to a
     * view that attaches later.
     */
    @StateStrategyType(SingleStateStrategy.class)
    void createPage();

    /**
     * SkipStrategy: shown only to views attached at call time. This overload takes a String.
     */
    @StateStrategyType(SkipStrategy.class)
    void getToast(String message);

    /**
     * Overload taking an int. It is also skipped, and the state class gives it a separate command
     * class.
     */
    @StateStrategyType(SkipStrategy.class)
    void getToast(int message);

    /**
     * startProgress and endProgress both use SingleStateStrategy. A later call to either one
     * replaces the stored one.
     */
    @StateStrategyType(SingleStateStrategy.class)
    void startProgress();

    @StateStrategyType(SingleStateStrategy.class)
    void endProgress();

    @StateStrategyType(SingleStateStrategy.class)
    void refresh();

    @StateStrategyType(SingleStateStrategy.class)
    void nothing(boolean nothing);

    /**
     * The list and type arrive together and are stored in one command. Any later single-state call
     * replaces both.
     */
    @StateStrategyType(SingleStateStrategy.class)
    void showDialogs(LinkedList<DialogModel> dialogs,
            String type);

    @StateStrategyType(SingleStateStrategy.class)
    void showDialogSearch(LinkedList<Dialog> dialogs);
}

/*
 * Declares the dialogs screen's view calls and picks a replay strategy for each through
 * annotations. These annotations decide which strategy class each command in DialogsView$$State
 * uses.
 */
package com.solritia.anonymnetwork.presentation.view.message;

import com.solritia.anonymnetwork.model.Dialog;
import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.viewstate.strategy.SingleStateStrategy;
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy;
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType;

import java.util.LinkedList;

public interface DialogsView extends MvpView {

    /**
     * SingleStateStrategy: a call clears the stored queue and keeps only this call for views that
     * attach later.
     */
    @StateStrategyType(SingleStateStrategy.class)
    void createPage();

    /**
     * SkipStrategy: delivered only to views attached at the moment of the call, and never
     * replayed.
     */
    @StateStrategyType(SkipStrategy.class)
    void getToast(String message);

    @StateStrategyType(SkipStrategy.class)
    void setNothing();

    @StateStrategyType(SkipStrategy.class)
    void unreadCount(int count);

    /**
     * Shares SingleStateStrategy with createPage, so whichever of the two was called last is the
     * only one replayed.
     */
    @StateStrategyType(SingleStateStrategy.class)
    void showDialogSearch(LinkedList<Dialog> dialogs);

}

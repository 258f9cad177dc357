/*
 * Declares the presenter-to-view calls, each tagged with a Moxy state strategy. The
 * SingleStateStrategy calls (createGroup, showMembers, createPage) each replace the whole command
 * queue and are replayed to a view that attaches later. The SkipStrategy progress and toast calls
 * reach only views attached at that moment.
 */
package com.solritia.anonymnetwork.presentation.view.message;

import com.solritia.anonymnetwork.model.UserModel;
import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.viewstate.strategy.SingleStateStrategy;
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy;
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType;

import java.util.LinkedList;

public interface AddDialogView extends MvpView {

    @StateStrategyType(SingleStateStrategy.class)
    void createGroup(String url);

    @StateStrategyType(SingleStateStrategy.class)
    void showMembers(LinkedList<UserModel> users);

    @StateStrategyType(SkipStrategy.class)
    void startProgress();

    @StateStrategyType(SkipStrategy.class)
    void endProgress();

    @StateStrategyType(SingleStateStrategy.class)
    void createPage();

    @StateStrategyType(SkipStrategy.class)
    void getToast(String s);
}

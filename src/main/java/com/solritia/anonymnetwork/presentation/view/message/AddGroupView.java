/*
 * Declares the calls a presenter makes on this view. The six SingleStateStrategy calls each clear
 * the command queue and become the one command replayed when a view attaches. startProgress,
 * endProgress and getToast use SkipStrategy and reach only views attached at call time.
 */
package com.solritia.anonymnetwork.presentation.view.message;

import com.solritia.anonymnetwork.model.Photo;
import com.solritia.anonymnetwork.model.UserModel;
import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.viewstate.strategy.SingleStateStrategy;
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy;
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType;

import java.util.LinkedList;

public interface AddGroupView extends MvpView {

    @StateStrategyType(SingleStateStrategy.class)
    void showMembers(LinkedList<UserModel> users);

    @StateStrategyType(SingleStateStrategy.class)
    void createPage();

    @StateStrategyType(SingleStateStrategy.class)
    void createDone(String id);

    @StateStrategyType(SingleStateStrategy.class)
    void usersDone();

    @StateStrategyType(SingleStateStrategy.class)
    void uploadDone(Photo image);

    @StateStrategyType(SkipStrategy.class)
    void startProgress();

    @StateStrategyType(SkipStrategy.class)
    void endProgress();

    @StateStrategyType(SkipStrategy.class)
    void getToast(String s);

    /**
     * Also single-state, so addUsers replaces a queued showMembers or createDone.
     */
    @StateStrategyType(SingleStateStrategy.class)
    void addUsers(String id);

}

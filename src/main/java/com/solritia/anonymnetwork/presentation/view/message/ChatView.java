/*
 * Declares the presenter-to-view calls, each with a Moxy state strategy. The fourteen
 * SingleStateStrategy calls each clear the command queue and leave only themselves to be replayed
 * to a view that attaches later. As a result showMessages, appendMessages, isMute and the rest
 * displace one another. The five SkipStrategy calls (toasts, progress and block) reach only views
 * attached at call time.
 */
package com.solritia.anonymnetwork.presentation.view.message;

import com.solritia.anonymnetwork.model.Dialog;
import com.solritia.anonymnetwork.model.MessageModel;
import com.solritia.anonymnetwork.model.Photo;
import com.solritia.anonymnetwork.model.UserModel;
import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.viewstate.strategy.SingleStateStrategy;
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy;
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType;

import java.util.LinkedList;
import java.util.List;

public interface ChatView extends MvpView {

    @StateStrategyType(SingleStateStrategy.class)
    void createPage();

    @StateStrategyType(SkipStrategy.class)
    void getToast(String s);

    /**
     * Overloads getToast for an int argument; both overloads are skipped by the queue.
     */
    @StateStrategyType(SkipStrategy.class)
    void getToast(int i);

    @StateStrategyType(SkipStrategy.class)
    void startProgress();

    @StateStrategyType(SkipStrategy.class)
    void endProgress();

    @StateStrategyType(SkipStrategy.class)
    void block(int block);

    @StateStrategyType(SingleStateStrategy.class)
    void showMessages(LinkedList<MessageModel> messages);

    /**
     * Single-state like showMessages, so calling this after showMessages leaves only this batch
     * queued for a view that reattaches.
     */
    @StateStrategyType(SingleStateStrategy.class)
    void appendMessages(LinkedList<MessageModel> messages);

    @StateStrategyType(SingleStateStrategy.class)
    void showUsers(List<UserModel> messages);

    @StateStrategyType(SingleStateStrategy.class)
    void refresh();

    @StateStrategyType(SingleStateStrategy.class)
    void notifySend(int id);

    @StateStrategyType(SingleStateStrategy.class)
    void isMute(boolean isMute);

    @StateStrategyType(SingleStateStrategy.class)
    void isCreator(boolean isCreator);

    @StateStrategyType(SingleStateStrategy.class)
    void showTitle(String s);

    @StateStrategyType(SingleStateStrategy.class)
    void onInvite();

    @StateStrategyType(SingleStateStrategy.class)
    void showMembers(String users);

    @StateStrategyType(SingleStateStrategy.class)
    void showUser();

    @StateStrategyType(SingleStateStrategy.class)
    void showDialog(Dialog dialog);

    @StateStrategyType(SingleStateStrategy.class)
    void uploadDone(Photo image);
}

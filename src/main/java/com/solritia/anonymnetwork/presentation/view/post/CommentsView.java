/*
 * Moxy view contract for comments, with per-method strategies deciding which calls are kept for
 * views that attach later.
 */
package com.solritia.anonymnetwork.presentation.view.post;

import com.solritia.anonymnetwork.model.Comment;
import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.viewstate.strategy.SingleStateStrategy;
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy;
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType;

import java.util.LinkedList;

public interface CommentsView extends MvpView {

    /**
     * SingleStateStrategy: a createPage call resets what a later-attached view replays to this
     * call and the calls after it.
     */
    @StateStrategyType(SingleStateStrategy.class)
    void createPage();

    @StateStrategyType(SkipStrategy.class)
    void getToast(int i);

    @StateStrategyType(SkipStrategy.class)
    void startProgressComment();

    @StateStrategyType(SkipStrategy.class)
    void endProgressComment();

    /**
     * Unannotated methods are appended with AddToEndStrategy in CommentsView$$State.
     */
    void showComments(LinkedList<Comment> comments);

    @StateStrategyType(SkipStrategy.class)
    void getToast(String s);

    void newComment(Comment comment);

    void answerComment(int id);

    void reloadComments();

    void reloadComment(int current);
}

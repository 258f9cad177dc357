/*
 * Lists the calls a post detail screen accepts. For each call it also chooses how that call's
 * command is kept for replay: skipped, kept as the only queued command, or (for deletePost)
 * appended.
 */
package com.solritia.anonymnetwork.presentation.view.post;

import com.solritia.anonymnetwork.model.Comment;
import com.solritia.anonymnetwork.model.Post;
import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.viewstate.strategy.SingleStateStrategy;
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy;
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType;

import java.util.LinkedList;

public interface PostDetailView extends MvpView{
    @StateStrategyType(SkipStrategy.class)
    void startProgressDetail();

    @StateStrategyType(SkipStrategy.class)
    void endProgressDetail();

    @StateStrategyType(SingleStateStrategy.class)
    void createPage();

    @StateStrategyType(SkipStrategy.class)
    void getToast(int textId);

    @StateStrategyType(SingleStateStrategy.class)
    void showComments(LinkedList<Comment> comments);

    @StateStrategyType(SingleStateStrategy.class)
    void showPost(Post post, int position);

    /**
     * Carries no strategy annotation. Its command in PostDetailView$$State is queued with
     * AddToEndStrategy.
     */
    void deletePost();
}

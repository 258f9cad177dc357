/*
 * Lists the calls a posts list screen accepts. Progress and toast calls are skipped when storing
 * state, while createPage and showPosts keep only the latest call.
 */
package com.solritia.anonymnetwork.presentation.view.post;

import com.solritia.anonymnetwork.model.Post;
import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.viewstate.strategy.SingleStateStrategy;
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy;
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType;

import java.util.LinkedList;

public interface PostsView extends MvpView{
    @StateStrategyType(SkipStrategy.class)
    void startProgress();

    @StateStrategyType(SkipStrategy.class)
    void endProgress();

    @StateStrategyType(SingleStateStrategy.class)
    void createPage();

    @StateStrategyType(SkipStrategy.class)
    void getToast(int textId);

    /**
     * Only the most recent showPosts call is kept, and any call to createPage replaces it.
     */
    @StateStrategyType(SingleStateStrategy.class)
    void showPosts(LinkedList<Post> posts);
}

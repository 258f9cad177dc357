/*
 * Declares like and dislike by post id, new like and dislike by Post, and an int toast; only the
 * two calls taking an id name an explicit strategy.
 */
package com.solritia.anonymnetwork.presentation.view.post;

import com.solritia.anonymnetwork.model.Post;
import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.viewstate.strategy.SingleStateStrategy;
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType;

public interface LikeView extends MvpView {
    @StateStrategyType(SingleStateStrategy.class)
    void like(int post_id);

    @StateStrategyType(SingleStateStrategy.class)
    void dislike(int post_id);

    /**
     * Unannotated methods are stored with AddToEndStrategy by LikeView$$State.
     */
    void newLike(Post post);

    void newDislike(Post post);

    void getToast(int s);
}

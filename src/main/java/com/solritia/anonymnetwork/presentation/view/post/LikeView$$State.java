/*
 * Forwards each LikeView call to every attached LikeView and records it in the inherited command
 * queue, so views that attach later receive it on replay. Each method builds a command holding its
 * argument and lets beforeApply update the queue according to that command's strategy. It then
 * calls the views and finishes with afterApply. Calls taking a post id clear the queue before
 * being stored, while calls taking a Post, and the toast, are appended.
 */
package com.solritia.anonymnetwork.presentation.view.post;

import com.solritia.anonymnetwork.model.Post;
import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy;
import com.arellomobile.mvp.viewstate.strategy.SingleStateStrategy;

public class LikeView$$State extends MvpViewState<LikeView> implements LikeView {
    /**
     * like and dislike use SingleStateStrategy, so the latest of them wipes everything queued
     * before it. For example, like(5), newLike(p), dislike(7) leaves only dislike(7) for a newly
     * attached view.
     */
    @Override
    public void like(int post_id) {
        LikeCommand likeCommand = new LikeCommand(post_id);
        mViewCommands.beforeApply(likeCommand);

        // Without attached views the command is still stored by beforeApply above, so it reaches
        // the next view that attaches.
        if (mViews == null || mViews.isEmpty()) {return;}

        for (LikeView view : mViews) {
            view.like(post_id);
        }

        mViewCommands.afterApply(likeCommand);
    }

    @Override
    public void dislike(int post_id) {
        DislikeCommand dislikeCommand = new DislikeCommand(post_id);
        mViewCommands.beforeApply(dislikeCommand);

        if (mViews == null || mViews.isEmpty()) {return;}

        for (LikeView view : mViews) {
            view.dislike(post_id);
        }

        mViewCommands.afterApply(dislikeCommand);
    }

    /**
     * newLike and newDislike append their Post, so several calls in a row all replay in order
     * until a like or dislike clears them.
     */
    @Override
    public void newLike(Post post) {
        NewLikeCommand newLikeCommand = new NewLikeCommand(post);
        mViewCommands.beforeApply(newLikeCommand);

        if (mViews == null || mViews.isEmpty()) {return;}

        for (LikeView view : mViews) {
            view.newLike(post);
        }

        mViewCommands.afterApply(newLikeCommand);
    }

    @Override
    public void newDislike(Post post) {
        NewDislikeCommand newDislikeCommand = new NewDislikeCommand(post);
        mViewCommands.beforeApply(newDislikeCommand);

        if (mViews == null || mViews.isEmpty()) {return;}

        for (LikeView view : mViews) {
            view.newDislike(post);
        }

        mViewCommands.afterApply(newDislikeCommand);
    }

    /**
     * Here getToast uses AddToEndStrategy, unlike in CreateView$$State, so each toast stays queued
     * and is shown again to a view that attaches later.
     */
    @Override
    public void getToast(int s) {
        GetToastCommand getToastCommand = new GetToastCommand(s);
        mViewCommands.beforeApply(getToastCommand);

        if (mViews == null || mViews.isEmpty()) {return;}

        for (LikeView view : mViews) {
            view.getToast(s);
        }

        mViewCommands.afterApply(getToastCommand);
    }

    /**
     * The field named string holds the int passed to getToast.
     */
    public class GetToastCommand extends ViewCommand<LikeView> {
        public final int string;

        GetToastCommand(int string) {
            super("getToast", AddToEndStrategy.class);
            this.string = string;
        }

        @Override
        public void apply(LikeView mvpView) {
            mvpView.getToast(string);
        }
    }

    public class NewDislikeCommand extends ViewCommand<LikeView> {
        public final Post post;

        NewDislikeCommand(Post post) {
            super("newDislike", AddToEndStrategy.class);
            this.post = post;
        }

        @Override
        public void apply(LikeView mvpView) {
            mvpView.newDislike(post);
        }
    }

    public class NewLikeCommand extends ViewCommand<LikeView> {
        public final Post post;

        NewLikeCommand(Post post) {
            super("newLike", AddToEndStrategy.class);
            this.post = post;
        }

        @Override
        public void apply(LikeView mvpView) {
            mvpView.newLike(post);
        }
    }

    /**
     * Keeps the post_id so that replay calls dislike with the same id.
     */
    public class DislikeCommand extends ViewCommand<LikeView> {
        public final int post_id;

        DislikeCommand(int post_id) {
            super("dislike", SingleStateStrategy.class);
            this.post_id = post_id;
        }

        @Override
        public void apply(LikeView mvpView) {
            mvpView.dislike(post_id);
        }
    }

    public class LikeCommand extends ViewCommand<LikeView> {
        public final int post_id;

        LikeCommand(int post_id) {
            super("like", SingleStateStrategy.class);
            this.post_id = post_id;
        }

        @Override
        public void apply(LikeView mvpView) {
            mvpView.like(post_id);
        }
    }
}

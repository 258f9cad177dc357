/*
 * Records each PostsView call as a command and sends it to every attached view, keeping commands
 * in a queue for views that attach later. Each method hands its command to beforeApply first, so
 * the queue changes even with no view present. It then returns early if no view is attached, and
 * otherwise calls each view before afterApply. Progress and toast commands are skipped, while
 * createPage and showPosts each replace the whole queue.
 */
package com.solritia.anonymnetwork.presentation.view.post;

import com.solritia.anonymnetwork.model.Post;
import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.SingleStateStrategy;
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy;

import java.util.LinkedList;

public class PostsView$$State extends MvpViewState<com.solritia.anonymnetwork.presentation.view.post.PostsView> implements com.solritia.anonymnetwork.presentation.view.post.PostsView {

    @Override
    public void createPage() {
        com.solritia.anonymnetwork.presentation.view.post.PostsView$$State.CreatePageCommand createPageCommand = new com.solritia.anonymnetwork.presentation.view.post.PostsView$$State.CreatePageCommand();
        // SingleStateStrategy drops every queued command, so after createPage only createPage
        // would be replayed.
        mViewCommands.beforeApply(createPageCommand);

        // The early return leaves out afterApply. Whatever beforeApply put in the queue stays
        // there for a view that attaches later.
        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (com.solritia.anonymnetwork.presentation.view.post.PostsView view : mViews) {
            view.createPage();
        }

        mViewCommands.afterApply(createPageCommand);
    }

    @Override
    public void getToast(int textId) {
        com.solritia.anonymnetwork.presentation.view.post.PostsView$$State.GetToastCommand getToastCommand = new com.solritia.anonymnetwork.presentation.view.post.PostsView$$State.GetToastCommand(textId);
        // Skipped: a toast sent while no view is attached is lost.
        mViewCommands.beforeApply(getToastCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (com.solritia.anonymnetwork.presentation.view.post.PostsView view : mViews) {
            view.getToast(textId);
        }

        mViewCommands.afterApply(getToastCommand);
    }

    @Override
    public void startProgress() {
        com.solritia.anonymnetwork.presentation.view.post.PostsView$$State.StartProgressCommand startProgressCommand = new com.solritia.anonymnetwork.presentation.view.post.PostsView$$State.StartProgressCommand();
        // Skipped like the toast, so a view attaching later does not start its progress indicator
        // from the queue.
        mViewCommands.beforeApply(startProgressCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (com.solritia.anonymnetwork.presentation.view.post.PostsView view : mViews) {
            view.startProgress();
        }

        mViewCommands.afterApply(startProgressCommand);
    }

    @Override
    public void endProgress() {
        com.solritia.anonymnetwork.presentation.view.post.PostsView$$State.EndProgressCommand endProgressCommand = new com.solritia.anonymnetwork.presentation.view.post.PostsView$$State.EndProgressCommand();
        // Skipped too. An endProgress sent while no view is attached never reaches a later view.
        mViewCommands.beforeApply(endProgressCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (com.solritia.anonymnetwork.presentation.view.post.PostsView view : mViews) {
            view.endProgress();
        }

        mViewCommands.afterApply(endProgressCommand);
    }

    @Override
    public void showPosts(LinkedList<Post> posts) {
        com.solritia.anonymnetwork.presentation.view.post.PostsView$$State.ShowPostsCommand showPostsCommand = new com.solritia.anonymnetwork.presentation.view.post.PostsView$$State.ShowPostsCommand(posts);
        // Clears the queue and keeps only this call. For example, createPage() followed by
        // showPosts(list) leaves only showPosts(list) to replay.
        mViewCommands.beforeApply(showPostsCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (com.solritia.anonymnetwork.presentation.view.post.PostsView view : mViews) {
            view.showPosts(posts);
        }

        mViewCommands.afterApply(showPostsCommand);
    }

    public class CreatePageCommand extends ViewCommand<com.solritia.anonymnetwork.presentation.view.post.PostsView> {
        CreatePageCommand() {
            super("createPage", SingleStateStrategy.class);
        }

        @Override
        public void apply(com.solritia.anonymnetwork.presentation.view.post.PostsView mvpView) {
            mvpView.createPage();
        }
    }


    public class GetToastCommand extends ViewCommand<com.solritia.anonymnetwork.presentation.view.post.PostsView> {
        /**
         * Holds the textId passed to getToast, re-sent unchanged by apply.
         */
        public final int text;

        GetToastCommand(int textId) {
            super("getToast", SkipStrategy.class);
            this.text = textId;
        }

        @Override
        public void apply(com.solritia.anonymnetwork.presentation.view.post.PostsView mvpView) {
            mvpView.getToast(text);
        }
    }


    public class StartProgressCommand extends ViewCommand<com.solritia.anonymnetwork.presentation.view.post.PostsView> {
        StartProgressCommand() {
            super("startProgress", SkipStrategy.class);
        }

        @Override
        public void apply(com.solritia.anonymnetwork.presentation.view.post.PostsView mvpView) {
            mvpView.startProgress();
        }
    }


    public class EndProgressCommand extends ViewCommand<com.solritia.anonymnetwork.presentation.view.post.PostsView> {
        EndProgressCommand() {
            super("endProgress", SkipStrategy.class);
        }

        @Override
        public void apply(com.solritia.anonymnetwork.presentation.view.post.PostsView mvpView) {
            mvpView.endProgress();
        }
    }


    public class ShowPostsCommand extends ViewCommand<com.solritia.anonymnetwork.presentation.view.post.PostsView> {
        /**
         * Holds the caller's list reference, so a replay shows the list's contents as they are at
         * replay time.
         */
        public final LinkedList<Post> posts;

        ShowPostsCommand(LinkedList<Post> posts) {
            super("showPosts", SingleStateStrategy.class);
            this.posts = posts;
        }

        @Override
        public void apply(com.solritia.anonymnetwork.presentation.view.post.PostsView mvpView) {
            mvpView.showPosts(posts);
        }
    }
}

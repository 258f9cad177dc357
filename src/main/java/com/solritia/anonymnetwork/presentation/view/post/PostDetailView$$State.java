/*
 * Records each PostDetailView call as a command and forwards it to every attached view, so that a
 * view attaching later can be brought up to date by replaying the commands kept in the queue. Each
 * public method builds a command holding its arguments, lets the command's strategy update the
 * queue through beforeApply, and returns early when no view is attached. Otherwise it calls the
 * same method on each attached view and then passes the command to afterApply. The nested command
 * classes each carry one call's arguments and re-issue that call in apply when the queue is
 * replayed.
 */
package com.solritia.anonymnetwork.presentation.view.post;

import com.solritia.anonymnetwork.model.Comment;
import com.solritia.anonymnetwork.model.Post;
import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy;
import com.arellomobile.mvp.viewstate.strategy.SingleStateStrategy;
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy;

import java.util.LinkedList;

public class PostDetailView$$State extends MvpViewState<com.solritia.anonymnetwork.presentation.view.post.PostDetailView> implements com.solritia.anonymnetwork.presentation.view.post.PostDetailView {

    @Override
    public void createPage() {
        com.solritia.anonymnetwork.presentation.view.post.PostDetailView$$State.CreatePageCommand createPageCommand = new com.solritia.anonymnetwork.presentation.view.post.PostDetailView$$State.CreatePageCommand();
        // beforeApply runs before the attached-view check, so the queue is updated even when no
        // view is present. With SingleStateStrategy this drops every earlier command and keeps
        // only this one, so a view attaching afterwards replays just createPage.
        mViewCommands.beforeApply(createPageCommand);

        // With no view attached, the method returns here and skips afterApply. The command then
        // survives only if beforeApply placed it in the queue.
        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (com.solritia.anonymnetwork.presentation.view.post.PostDetailView view : mViews) {
            view.createPage();
        }

        // Runs only after every attached view has received the call.
        mViewCommands.afterApply(createPageCommand);
    }

    @Override
    public void getToast(int textId) {
        com.solritia.anonymnetwork.presentation.view.post.PostDetailView$$State.GetToastCommand getToastCommand = new com.solritia.anonymnetwork.presentation.view.post.PostDetailView$$State.GetToastCommand(textId);
        // getToast uses SkipStrategy, so beforeApply does not keep the command. A toast issued
        // while no view is attached is never shown, and it is not replayed to views that attach
        // later.
        mViewCommands.beforeApply(getToastCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (com.solritia.anonymnetwork.presentation.view.post.PostDetailView view : mViews) {
            view.getToast(textId);
        }

        mViewCommands.afterApply(getToastCommand);
    }

    @Override
    public void startProgressDetail() {
        com.solritia.anonymnetwork.presentation.view.post.PostDetailView$$State.StartProgressDetailCommand startProgressDetailCommand = new com.solritia.anonymnetwork.presentation.view.post.PostDetailView$$State.StartProgressDetailCommand();
        // Like getToast, this command is skipped rather than queued. A view that attaches later
        // does not receive startProgressDetail from the queue.
        mViewCommands.beforeApply(startProgressDetailCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (com.solritia.anonymnetwork.presentation.view.post.PostDetailView view : mViews) {
            view.startProgressDetail();
        }

        mViewCommands.afterApply(startProgressDetailCommand);
    }

    @Override
    public void endProgressDetail() {
        com.solritia.anonymnetwork.presentation.view.post.PostDetailView$$State.EndProgressDetailCommand endProgressDetailCommand = new com.solritia.anonymnetwork.presentation.view.post.PostDetailView$$State.EndProgressDetailCommand();
        // Also skipped. If start and end are called while no view is attached, neither call
        // reaches a later view.
        mViewCommands.beforeApply(endProgressDetailCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (com.solritia.anonymnetwork.presentation.view.post.PostDetailView view : mViews) {
            view.endProgressDetail();
        }

        mViewCommands.afterApply(endProgressDetailCommand);
    }

    @Override
    public void showPost(Post post, int position) {
        com.solritia.anonymnetwork.presentation.view.post.PostDetailView$$State.ShowPostCommand showPostCommand = new com.solritia.anonymnetwork.presentation.view.post.PostDetailView$$State.ShowPostCommand(post, position);
        // SingleStateStrategy again clears the queue. For example, createPage() followed by
        // showPost(p, 2) leaves only showPost(p, 2) queued. A later showComments(list) would leave
        // only showComments, so replay would no longer re-show the post.
        mViewCommands.beforeApply(showPostCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (com.solritia.anonymnetwork.presentation.view.post.PostDetailView view : mViews) {
            view.showPost(post, position);
        }

        mViewCommands.afterApply(showPostCommand);
    }

    @Override
    public void showComments(LinkedList<Comment> comments) {
        com.solritia.anonymnetwork.presentation.view.post.PostDetailView$$State.ShowCommentsCommand showCommentsCommand = new com.solritia.anonymnetwork.presentation.view.post.PostDetailView$$State.ShowCommentsCommand(comments);
        // The command keeps the same LinkedList instance that the caller passed in. Changes the
        // caller makes to that list afterwards are what a replay shows.
        mViewCommands.beforeApply(showCommentsCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (com.solritia.anonymnetwork.presentation.view.post.PostDetailView view : mViews) {
            view.showComments(comments);
        }

        mViewCommands.afterApply(showCommentsCommand);
    }

    @Override
    public void deletePost() {
        com.solritia.anonymnetwork.presentation.view.post.PostDetailView$$State.DeletePostCommand deletePostCommand = new com.solritia.anonymnetwork.presentation.view.post.PostDetailView$$State.DeletePostCommand();
        // AddToEndStrategy appends instead of clearing, so deletePost is replayed after whichever
        // single-state command is already queued. The next SingleStateStrategy call removes it
        // again.
        mViewCommands.beforeApply(deletePostCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (com.solritia.anonymnetwork.presentation.view.post.PostDetailView view : mViews) {
            view.deletePost();
        }

        mViewCommands.afterApply(deletePostCommand);
    }

    /**
     * The name passed to super together with the strategy class is what the queue is given when
     * this command is added or compared.
     */
    public class CreatePageCommand extends ViewCommand<com.solritia.anonymnetwork.presentation.view.post.PostDetailView> {
        CreatePageCommand() {
            super("createPage", SingleStateStrategy.class);
        }

        @Override
        public void apply(com.solritia.anonymnetwork.presentation.view.post.PostDetailView mvpView) {
            mvpView.createPage();
        }
    }


    public class GetToastCommand extends ViewCommand<com.solritia.anonymnetwork.presentation.view.post.PostDetailView> {
        /**
         * Holds the textId argument of getToast; apply passes it back unchanged.
         */
        public final int string;

        GetToastCommand(int textId) {
            super("getToast", SkipStrategy.class);
            this.string = textId;
        }

        @Override
        public void apply(com.solritia.anonymnetwork.presentation.view.post.PostDetailView mvpView) {
            mvpView.getToast(string);
        }
    }


    public class StartProgressDetailCommand extends ViewCommand<com.solritia.anonymnetwork.presentation.view.post.PostDetailView> {
        StartProgressDetailCommand() {
            super("startProgressDetail", SkipStrategy.class);
        }

        @Override
        public void apply(com.solritia.anonymnetwork.presentation.view.post.PostDetailView mvpView) {
            mvpView.startProgressDetail();
        }
    }


    public class EndProgressDetailCommand extends ViewCommand<com.solritia.anonymnetwork.presentation.view.post.PostDetailView> {
        EndProgressDetailCommand() {
            super("endProgressDetail", SkipStrategy.class);
        }

        @Override
        public void apply(com.solritia.anonymnetwork.presentation.view.post.PostDetailView mvpView) {
            mvpView.endProgressDetail();
        }
    }


    public class ShowPostCommand extends ViewCommand<com.solritia.anonymnetwork.presentation.view.post.PostDetailView> {
        public final Post post;
        /**
         * Holds the position argument of showPost under the name type; apply passes it back as the
         * second argument.
         */
        public final int type;

        ShowPostCommand(Post post, int position) {
            super("showPost", SingleStateStrategy.class);
            this.post = post;
            this.type = position;
        }

        @Override
        public void apply(com.solritia.anonymnetwork.presentation.view.post.PostDetailView mvpView) {
            mvpView.showPost(post, type);
        }
    }


    public class ShowCommentsCommand extends ViewCommand<com.solritia.anonymnetwork.presentation.view.post.PostDetailView> {
        /**
         * The list reference captured at call time, not a copy.
         */
        public final LinkedList<Comment> comments;

        ShowCommentsCommand(LinkedList<Comment> comments) {
            super("showComments", SingleStateStrategy.class);
            this.comments = comments;
        }

        @Override
        public void apply(com.solritia.anonymnetwork.presentation.view.post.PostDetailView mvpView) {
            mvpView.showComments(comments);
        }
    }


    /**
     * The only command in this class queued with AddToEndStrategy, matching the unannotated
     * deletePost in the view interface.
     */
    public class DeletePostCommand extends ViewCommand<com.solritia.anonymnetwork.presentation.view.post.PostDetailView> {
        DeletePostCommand() {
            super("deletePost", AddToEndStrategy.class);
        }

        @Override
        public void apply(com.solritia.anonymnetwork.presentation.view.post.PostDetailView mvpView) {
            mvpView.deletePost();
        }
    }
}

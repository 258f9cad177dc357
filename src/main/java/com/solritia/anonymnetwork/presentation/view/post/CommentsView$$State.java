/*
 * Records and forwards the comments screen's calls for Moxy. Each CommentsView method builds a
 * command with its arguments, applies the command's strategy to mViewCommands, then calls the same
 * method on every attached view. createPage uses SingleStateStrategy, which clears the queue and
 * keeps only itself. The toast and progress commands use SkipStrategy and are never kept, while
 * the rest use AddToEndStrategy and are appended. A view attaching later replays the latest
 * createPage, if any, followed by the appended commands issued after it.
 */
package com.solritia.anonymnetwork.presentation.view.post;

import com.solritia.anonymnetwork.model.Comment;
import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy;
import com.arellomobile.mvp.viewstate.strategy.SingleStateStrategy;
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy;

import java.util.LinkedList;

public class CommentsView$$State extends MvpViewState<CommentsView> implements CommentsView {

    @Override
    public void createPage() {
        CreatePageCommand createPageCommand = new CreatePageCommand();
        // SingleStateStrategy empties the queue before adding this command. After showComments,
        // newComment, createPage and newComment, a new view replays only createPage and the last
        // newComment.
        mViewCommands.beforeApply(createPageCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for(CommentsView viewState : mViews) {
            viewState.createPage();
        }

        mViewCommands.afterApply(createPageCommand);
    }

    public class CreatePageCommand extends ViewCommand<CommentsView> {
        /**
         * With no arguments every createPage command is equivalent, and only the latest one
         * survives in the queue.
         */
        CreatePageCommand() {
            super("createPage", SingleStateStrategy.class);
        }

        @Override
        public void apply(CommentsView mvpView) {
            mvpView.createPage();
        }
    }

    @Override
    public void getToast(int i) {
        GetToastCommand getToastCommand = new GetToastCommand(i);
        mViewCommands.beforeApply(getToastCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for(CommentsView viewState : mViews) {
            viewState.getToast(i);
        }

        mViewCommands.afterApply(getToastCommand);
    }

    public class GetToastCommand extends ViewCommand<CommentsView> {
        /**
         * The int passed to getToast(int), stored under the name string.
         */
        public final int string;

        GetToastCommand(int i) {
            super("getToast", SkipStrategy.class);
            this.string = i;
        }

        @Override
        public void apply(CommentsView mvpView) {
            mvpView.getToast(string);
        }
    }

    @Override
    public void getToast(String s) {
        // The String overload gets its own class, GetToast1Command, because the int overload
        // already uses GetToastCommand; both carry the tag getToast.
        GetToast1Command getToast1Command = new GetToast1Command(s);
        mViewCommands.beforeApply(getToast1Command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for(CommentsView viewState : mViews) {
            viewState.getToast(s);
        }

        mViewCommands.afterApply(getToast1Command);
    }

    public class GetToast1Command extends ViewCommand<CommentsView> {
        public final String string;

        GetToast1Command(String s) {
            // Sharing the tag with GetToastCommand has no effect on replay, because SkipStrategy
            // never keeps either command in the queue.
            super("getToast", SkipStrategy.class);
            this.string = s;
        }

        @Override
        public void apply(CommentsView mvpView) {
            mvpView.getToast(string);
        }
    }

    @Override
    public void startProgressComment() {
        StartProgressCommentCommand startProgressCommentCommand = new StartProgressCommentCommand();
        mViewCommands.beforeApply(startProgressCommentCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for(CommentsView viewState : mViews) {
            viewState.startProgressComment();
        }

        mViewCommands.afterApply(startProgressCommentCommand);
    }

    public class StartProgressCommentCommand extends ViewCommand<CommentsView> {
        StartProgressCommentCommand() {
            super("startProgressComment", SkipStrategy.class);
        }

        @Override
        public void apply(CommentsView mvpView) {
            mvpView.startProgressComment();
        }
    }

    @Override
    public void endProgressComment() {
        // Neither progress command is kept. A view attached after startProgressComment but before
        // this call receives only endProgressComment, and one attached after both receives
        // neither.
        EndProgressCommentCommand endProgressCommentCommand = new EndProgressCommentCommand();
        mViewCommands.beforeApply(endProgressCommentCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for(CommentsView viewState : mViews) {
            viewState.endProgressComment();
        }

        mViewCommands.afterApply(endProgressCommentCommand);
    }

    public class EndProgressCommentCommand extends ViewCommand<CommentsView> {
        EndProgressCommentCommand() {
            super("endProgressComment", SkipStrategy.class);
        }

        @Override
        public void apply(CommentsView mvpView) {
            mvpView.endProgressComment();
        }
    }

    @Override
    public void showComments(LinkedList<Comment> comments) {
        // The LinkedList reference is stored as is, so the replayed showComments sees the list's
        // contents at replay time, not at call time.
        ShowCommentsCommand showCommentsCommand = new ShowCommentsCommand(comments);
        mViewCommands.beforeApply(showCommentsCommand);

        // With no attached view the method returns before afterApply; this loses nothing for
        // appended commands, since beforeApply has already queued them.
        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for(CommentsView viewState : mViews) {
            viewState.showComments(comments);
        }

        mViewCommands.afterApply(showCommentsCommand);
    }

    public class ShowCommentsCommand extends ViewCommand<CommentsView> {
        public final LinkedList<Comment> comments;

        ShowCommentsCommand(LinkedList<Comment> comments) {
            super("showComments", AddToEndStrategy.class);
            this.comments = comments;
        }

        @Override
        public void apply(CommentsView mvpView) {
            mvpView.showComments(comments);
        }
    }

    @Override
    public void newComment(Comment comment) {
        // Each new comment is appended as its own command. Replay after showComments and two
        // newComment calls delivers the list and then both comments, in order.
        NewCommentCommand newCommentCommand = new NewCommentCommand(comment);
        mViewCommands.beforeApply(newCommentCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for(CommentsView viewState : mViews) {
            viewState.newComment(comment);
        }

        // afterApply is reached only when at least one view received the call.
        mViewCommands.afterApply(newCommentCommand);
    }

    public class NewCommentCommand extends ViewCommand<CommentsView> {
        /**
         * Holds the Comment reference given, so later changes to that object show up on replay.
         */
        public final Comment comment;

        NewCommentCommand(Comment comment) {
            super("newComment", AddToEndStrategy.class);
            this.comment = comment;
        }

        @Override
        public void apply(CommentsView mvpView) {
            mvpView.newComment(comment);
        }
    }

    @Override
    public void answerComment(int id) {
        AnswerCommentCommand answerCommentCommand = new AnswerCommentCommand(id);
        mViewCommands.beforeApply(answerCommentCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for(CommentsView viewState : mViews) {
            viewState.answerComment(id);
        }

        mViewCommands.afterApply(answerCommentCommand);
    }

    public class AnswerCommentCommand extends ViewCommand<CommentsView> {
        /**
         * Holds the id argument of answerComment under the name position; apply passes it back
         * unchanged.
         */
        public final int position;

        AnswerCommentCommand(int id) {
            super("answerComment", AddToEndStrategy.class);
            this.position = id;
        }

        @Override
        public void apply(CommentsView mvpView) {
            mvpView.answerComment(position);
        }
    }

    @Override
    public void reloadComments() {
        // reloadComments does not clear earlier entries. The queue keeps prior showComments and
        // newComment commands, and a later view replays them before this reload.
        ReloadCommentsCommand reloadCommentsCommand = new ReloadCommentsCommand();
        mViewCommands.beforeApply(reloadCommentsCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for(CommentsView viewState : mViews) {
            viewState.reloadComments();
        }

        mViewCommands.afterApply(reloadCommentsCommand);
    }

    public class ReloadCommentsCommand extends ViewCommand<CommentsView> {
        ReloadCommentsCommand() {
            super("reloadComments", AddToEndStrategy.class);
        }

        @Override
        public void apply(CommentsView mvpView) {
            mvpView.reloadComments();
        }
    }

    @Override
    public void reloadComment(int current) {
        ReloadCommentCommand reloadCommentCommand = new ReloadCommentCommand(current);
        mViewCommands.beforeApply(reloadCommentCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for(CommentsView viewState : mViews) {
            viewState.reloadComment(current);
        }

        mViewCommands.afterApply(reloadCommentCommand);
    }

    public class ReloadCommentCommand extends ViewCommand<CommentsView> {
        /**
         * The current argument of reloadComment, passed back as given; it is not checked against
         * the comment list here.
         */
        public final int position;

        ReloadCommentCommand(int current) {
            super("reloadComment", AddToEndStrategy.class);
            this.position = current;
        }

        @Override
        public void apply(CommentsView mvpView) {
            mvpView.reloadComment(position);
        }
    }
}

/*
 * Relays GroupDetailView calls for a group, its posts, two separate progress indicators, messages
 * and post removal to the attached views. Each call is recorded as an AddToEndStrategy command in
 * mViewCommands. Every method builds its command, calls beforeApply, returns early when mViews is
 * null or empty, calls the method on each view and then calls afterApply. Because every command is
 * appended, a view attached later is replayed the whole history in order. For example, showPosts
 * followed by removePost replays as the post list and then the removal.
 */
package com.solritia.anonymnetwork.presentation.view.groups;

import com.solritia.anonymnetwork.model.Post;
import com.solritia.anonymnetwork.model.groups.Group;
import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy;

import java.util.LinkedList;

public class GroupDetailView$$State extends MvpViewState<com.solritia.anonymnetwork.presentation.view.groups.GroupDetailView> implements com.solritia.anonymnetwork.presentation.view.groups.GroupDetailView {
    @Override
    public void startProgressGroup() {
        // Group progress and post progress each have their own start and end commands, so the two
        // indicators are queued independently of each other.
        StartProgressGroupCommand startProgressGroupCommand = new StartProgressGroupCommand();
        mViewCommands.beforeApply(startProgressGroupCommand);

        // With null or empty mViews the method returns here without calling afterApply, and the
        // queued command waits for a view.
        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (com.solritia.anonymnetwork.presentation.view.groups.GroupDetailView view : mViews) {
            view.startProgressGroup();
        }

        mViewCommands.afterApply(startProgressGroupCommand);
    }

    @Override
    public void endProgressGroup() {
        EndProgressGroupCommand endProgressGroupCommand = new EndProgressGroupCommand();
        mViewCommands.beforeApply(endProgressGroupCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (com.solritia.anonymnetwork.presentation.view.groups.GroupDetailView view : mViews) {
            view.endProgressGroup();
        }

        mViewCommands.afterApply(endProgressGroupCommand);
    }

    @Override
    public void showGroup(Group group) {
        // The Group reference is stored in the command, so a replay hands views the same object
        // with its current contents.
        ShowGroupCommand showGroupCommand = new ShowGroupCommand(group);
        mViewCommands.beforeApply(showGroupCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (com.solritia.anonymnetwork.presentation.view.groups.GroupDetailView view : mViews) {
            view.showGroup(group);
        }

        mViewCommands.afterApply(showGroupCommand);
    }

    @Override
    public void showPosts(LinkedList<Post> list) {
        // The LinkedList is stored by reference, so a replay passes the same list object with
        // whatever it holds at replay time.
        ShowPostsCommand showPostsCommand = new ShowPostsCommand(list);
        mViewCommands.beforeApply(showPostsCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (com.solritia.anonymnetwork.presentation.view.groups.GroupDetailView view : mViews) {
            view.showPosts(list);
        }

        mViewCommands.afterApply(showPostsCommand);
    }

    @Override
    public void startProgressPosts() {
        // This command is queued even if a matching endProgressPosts never follows, and in that
        // case the replay ends with the start.
        StartProgressPostsCommand startProgressPostsCommand = new StartProgressPostsCommand();
        mViewCommands.beforeApply(startProgressPostsCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (com.solritia.anonymnetwork.presentation.view.groups.GroupDetailView view : mViews) {
            view.startProgressPosts();
        }

        mViewCommands.afterApply(startProgressPostsCommand);
    }

    @Override
    public void endProgressPosts() {
        EndProgressPostsCommand endProgressPostsCommand = new EndProgressPostsCommand();
        mViewCommands.beforeApply(endProgressPostsCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (com.solritia.anonymnetwork.presentation.view.groups.GroupDetailView view : mViews) {
            view.endProgressPosts();
        }

        mViewCommands.afterApply(endProgressPostsCommand);
    }

    @Override
    public void getToast(String mesasge) {
        // Queued like every other command here, so a view attaching later is shown past messages
        // again in call order.
        GetToastCommand getToastCommand = new GetToastCommand(mesasge);
        mViewCommands.beforeApply(getToastCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (com.solritia.anonymnetwork.presentation.view.groups.GroupDetailView view : mViews) {
            view.getToast(mesasge);
        }

        mViewCommands.afterApply(getToastCommand);
    }

    @Override
    public void removePost(int position) {
        // The position is captured as an int at call time. For example, removePost(1) replays as
        // removePost(1), after the showPosts calls that were queued before it.
        RemovePostCommand removePostCommand = new RemovePostCommand(position);
        mViewCommands.beforeApply(removePostCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        // Each view receives the same position, and no range check is made here, so 0 or negative
        // values pass through unchanged.
        for (com.solritia.anonymnetwork.presentation.view.groups.GroupDetailView view : mViews) {
            view.removePost(position);
        }

        mViewCommands.afterApply(removePostCommand);
    }

    public class StartProgressGroupCommand extends ViewCommand<com.solritia.anonymnetwork.presentation.view.groups.GroupDetailView> {
        StartProgressGroupCommand() {
            super("startProgressGroup", AddToEndStrategy.class);
        }

        @Override
        public void apply(GroupDetailView mvpView) {
            mvpView.startProgressGroup();
        }
    }

    public class EndProgressGroupCommand extends ViewCommand<com.solritia.anonymnetwork.presentation.view.groups.GroupDetailView> {
        EndProgressGroupCommand() {
            super("endProgressGroup", AddToEndStrategy.class);
        }

        @Override
        public void apply(GroupDetailView mvpView) {
            mvpView.endProgressGroup();
        }
    }

    public class ShowGroupCommand extends ViewCommand<com.solritia.anonymnetwork.presentation.view.groups.GroupDetailView> {
        /**
         * The Group given back to showGroup on replay.
         */
        public final Group group;

        ShowGroupCommand(Group group) {
            super("showGroup", AddToEndStrategy.class);
            this.group = group;
        }

        @Override
        public void apply(GroupDetailView mvpView) {
            mvpView.showGroup(group);
        }
    }

    public class ShowPostsCommand extends ViewCommand<com.solritia.anonymnetwork.presentation.view.groups.GroupDetailView> {
        /**
         * The caller's list, held by reference rather than copied element by element.
         */
        public final LinkedList<Post> posts;

        ShowPostsCommand(LinkedList<Post> posts) {
            super("showPosts", AddToEndStrategy.class);
            this.posts = posts;
        }

        @Override
        public void apply(GroupDetailView mvpView) {
            mvpView.showPosts(posts);
        }
    }

    public class StartProgressPostsCommand extends ViewCommand<com.solritia.anonymnetwork.presentation.view.groups.GroupDetailView> {
        StartProgressPostsCommand() {
            super("startProgressPosts", AddToEndStrategy.class);
        }

        @Override
        public void apply(GroupDetailView mvpView) {
            mvpView.startProgressPosts();
        }
    }

    public class EndProgressPostsCommand extends ViewCommand<com.solritia.anonymnetwork.presentation.view.groups.GroupDetailView> {
        EndProgressPostsCommand() {
            super("endProgressPosts", AddToEndStrategy.class);
        }

        @Override
        public void apply(GroupDetailView mvpView) {
            mvpView.endProgressPosts();
        }
    }

    public class GetToastCommand extends ViewCommand<com.solritia.anonymnetwork.presentation.view.groups.GroupDetailView> {
        /**
         * The message returned to getToast on replay; null is stored as is.
         */
        public final String text;

        GetToastCommand(String text) {
            super("getToast", AddToEndStrategy.class);
            this.text = text;
        }

        @Override
        public void apply(GroupDetailView mvpView) {
            mvpView.getToast(text);
        }
    }

    public class RemovePostCommand extends ViewCommand<com.solritia.anonymnetwork.presentation.view.groups.GroupDetailView> {
        /**
         * The index fixed at call time; being a primitive, it cannot change after construction.
         */
        public final int position;

        RemovePostCommand(int position) {
            // The tag matches the view method name, and AddToEndStrategy appends the command, so
            // every removal stays in the replay history.
            super("removePost", AddToEndStrategy.class);
            this.position = position;
        }

        @Override
        public void apply(GroupDetailView mvpView) {
            mvpView.removePost(position);
        }
    }
}

/*
 * Records TabsPostsView calls as commands and forwards each one to every attached view, keeping a
 * queue for views that attach later. Each method passes its command to beforeApply and returns
 * early when no view is attached. Otherwise it calls each view and then afterApply. All three
 * commands use SingleStateStrategy, so each call wipes the queue and a later view replays only the
 * most recent tab call.
 */
package com.solritia.anonymnetwork.presentation.view.post;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.SingleStateStrategy;

public class TabsPostsView$$State extends MvpViewState<com.solritia.anonymnetwork.presentation.view.post.TabsPostsView> implements com.solritia.anonymnetwork.presentation.view.post.TabsPostsView {

    @Override
    public void createPage(int position) {
        com.solritia.anonymnetwork.presentation.view.post.TabsPostsView$$State.CreatePageCommand createPageCommand = new com.solritia.anonymnetwork.presentation.view.post.TabsPostsView$$State.CreatePageCommand(position);
        // Clears the queue. For example, createPage(3) followed by setSelectTab(3) leaves only
        // setSelectTab(3), so replay does not re-create the page.
        mViewCommands.beforeApply(createPageCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (com.solritia.anonymnetwork.presentation.view.post.TabsPostsView view : mViews) {
            view.createPage(position);
        }

        mViewCommands.afterApply(createPageCommand);
    }

    @Override
    public void setSelectTab(int position) {
        com.solritia.anonymnetwork.presentation.view.post.TabsPostsView$$State.SetSelectTabCommand setSelectTabCommand = new com.solritia.anonymnetwork.presentation.view.post.TabsPostsView$$State.SetSelectTabCommand(position);
        // Replaces any queued command. setSelectTab(1) followed by setUnselectTab(0) leaves only
        // setUnselectTab(0), so a view attaching later does not reselect tab 1.
        mViewCommands.beforeApply(setSelectTabCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (com.solritia.anonymnetwork.presentation.view.post.TabsPostsView view : mViews) {
            view.setSelectTab(position);
        }

        mViewCommands.afterApply(setSelectTabCommand);
    }

    @Override
    public void setUnselectTab(int position) {
        com.solritia.anonymnetwork.presentation.view.post.TabsPostsView$$State.SetUnselectTabCommand setUnselectTabCommand = new com.solritia.anonymnetwork.presentation.view.post.TabsPostsView$$State.SetUnselectTabCommand(position);
        // Also clears the queue. After the attached views are called, this is the only tab command
        // kept for replay.
        mViewCommands.beforeApply(setUnselectTabCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (com.solritia.anonymnetwork.presentation.view.post.TabsPostsView view : mViews) {
            view.setUnselectTab(position);
        }

        mViewCommands.afterApply(setUnselectTabCommand);
    }

    public class CreatePageCommand extends ViewCommand<com.solritia.anonymnetwork.presentation.view.post.TabsPostsView> {
        /**
         * The position argument, re-sent unchanged when the queue is replayed.
         */
        public final int position;

        CreatePageCommand(int position) {
            super("createPage", SingleStateStrategy.class);
            this.position = position;
        }

        @Override
        public void apply(com.solritia.anonymnetwork.presentation.view.post.TabsPostsView mvpView) {
            mvpView.createPage(position);
        }
    }


    public class SetSelectTabCommand extends ViewCommand<com.solritia.anonymnetwork.presentation.view.post.TabsPostsView> {
        public final int position;

        SetSelectTabCommand(int position) {
            super("setSelectTab", SingleStateStrategy.class);
            this.position = position;
        }

        @Override
        public void apply(com.solritia.anonymnetwork.presentation.view.post.TabsPostsView mvpView) {
            mvpView.setSelectTab(position);
        }
    }


    public class SetUnselectTabCommand extends ViewCommand<com.solritia.anonymnetwork.presentation.view.post.TabsPostsView> {
        public final int position;

        SetUnselectTabCommand(int position) {
            super("setUnselectTab", SingleStateStrategy.class);
            this.position = position;
        }

        @Override
        public void apply(com.solritia.anonymnetwork.presentation.view.post.TabsPostsView mvpView) {
            mvpView.setUnselectTab(position);
        }
    }
}

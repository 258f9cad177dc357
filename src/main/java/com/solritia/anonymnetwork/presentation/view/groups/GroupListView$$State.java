/*
 * Relays GroupListView calls for messages, group loading progress, a refresh indicator and the
 * group list to every attached view. Each call is recorded in mViewCommands as an AddToEndStrategy
 * command. Each method builds its command, calls beforeApply, stops if mViews is null or empty,
 * calls the same method on each view, then calls afterApply. All six commands are kept in call
 * order, so a view that attaches later is replayed the full history; for example, showRefresh,
 * showGroups and hideRefresh replay in that order.
 */
package com.solritia.anonymnetwork.presentation.view.groups;

import com.solritia.anonymnetwork.model.groups.Group;
import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy;

import java.util.ArrayList;

public class GroupListView$$State extends MvpViewState<com.solritia.anonymnetwork.presentation.view.groups.GroupListView> implements com.solritia.anonymnetwork.presentation.view.groups.GroupListView {
    @Override
    public void getToast(String mesasge) {
        // The command is created and queued before the view check, so a message sent while no view
        // is attached is still delivered on replay.
        GetToastCommand getToastCommand = new GetToastCommand(mesasge);
        mViewCommands.beforeApply(getToastCommand);

        // Null or empty mViews ends the call here, afterApply is skipped, and the command remains
        // queued.
        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (com.solritia.anonymnetwork.presentation.view.groups.GroupListView view : mViews) {
            view.getToast(mesasge);
        }

        mViewCommands.afterApply(getToastCommand);
    }

    @Override
    public void startProgressGroups() {
        // startProgressGroups and endProgressGroups are separate entries, replayed in the order
        // they were called.
        StartProgressGroupsCommand startProgressGroupsCommand = new StartProgressGroupsCommand();
        mViewCommands.beforeApply(startProgressGroupsCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (com.solritia.anonymnetwork.presentation.view.groups.GroupListView view : mViews) {
            view.startProgressGroups();
        }

        mViewCommands.afterApply(startProgressGroupsCommand);
    }

    @Override
    public void endProgressGroups() {
        EndProgressGroupsCommand endProgressGroupsCommand = new EndProgressGroupsCommand();
        mViewCommands.beforeApply(endProgressGroupsCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (com.solritia.anonymnetwork.presentation.view.groups.GroupListView view : mViews) {
            view.endProgressGroups();
        }

        mViewCommands.afterApply(endProgressGroupsCommand);
    }

    @Override
    public void showRefresh() {
        // showRefresh and hideRefresh are independent entries, so a refresh that was shown but
        // never hidden replays with no hideRefresh after it.
        ShowRefreshCommand showRefreshCommand = new ShowRefreshCommand();
        mViewCommands.beforeApply(showRefreshCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (com.solritia.anonymnetwork.presentation.view.groups.GroupListView view : mViews) {
            view.showRefresh();
        }

        mViewCommands.afterApply(showRefreshCommand);
    }

    @Override
    public void hideRefresh() {
        HideRefreshCommand hideRefreshCommand = new HideRefreshCommand();
        mViewCommands.beforeApply(hideRefreshCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (com.solritia.anonymnetwork.presentation.view.groups.GroupListView view : mViews) {
            view.hideRefresh();
        }

        mViewCommands.afterApply(hideRefreshCommand);
    }

    @Override
    public void showGroups(ArrayList<Group> list) {
        // The list reference goes into the command, so changes made to that ArrayList after this
        // call are what a replayed showGroups receives.
        ShowGroupsCommand showGroupsCommand = new ShowGroupsCommand(list);
        mViewCommands.beforeApply(showGroupsCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        // Each attached view is given the same ArrayList instance.
        for (com.solritia.anonymnetwork.presentation.view.groups.GroupListView view : mViews) {
            view.showGroups(list);
        }

        mViewCommands.afterApply(showGroupsCommand);
    }

    public class GetToastCommand extends ViewCommand<com.solritia.anonymnetwork.presentation.view.groups.GroupListView> {
        /**
         * The message returned to getToast on replay, stored unchanged.
         */
        public final String text;

        GetToastCommand(String text) {
            super("getToast", AddToEndStrategy.class);
            this.text = text;
        }

        @Override
        public void apply(GroupListView mvpView) {
            mvpView.getToast(text);
        }
    }

    public class StartProgressGroupsCommand extends ViewCommand<com.solritia.anonymnetwork.presentation.view.groups.GroupListView> {
        StartProgressGroupsCommand() {
            super("startProgressGroups", AddToEndStrategy.class);
        }

        @Override
        public void apply(GroupListView mvpView) {
            mvpView.startProgressGroups();
        }
    }

    public class EndProgressGroupsCommand extends ViewCommand<com.solritia.anonymnetwork.presentation.view.groups.GroupListView> {
        EndProgressGroupsCommand() {
            super("endProgressGroups", AddToEndStrategy.class);
        }

        @Override
        public void apply(GroupListView mvpView) {
            mvpView.endProgressGroups();
        }
    }

    public class ShowRefreshCommand extends ViewCommand<com.solritia.anonymnetwork.presentation.view.groups.GroupListView> {
        ShowRefreshCommand() {
            super("showRefresh", AddToEndStrategy.class);
        }

        @Override
        public void apply(GroupListView mvpView) {
            mvpView.showRefresh();
        }
    }

    public class HideRefreshCommand extends ViewCommand<com.solritia.anonymnetwork.presentation.view.groups.GroupListView> {
        HideRefreshCommand() {
            super("hideRefresh", AddToEndStrategy.class);
        }

        @Override
        public void apply(GroupListView mvpView) {
            mvpView.hideRefresh();
        }
    }

    public class ShowGroupsCommand extends ViewCommand<com.solritia.anonymnetwork.presentation.view.groups.GroupListView> {
        /**
         * The caller's group list, held by reference and not copied.
         */
        public final ArrayList<Group> groups;

        ShowGroupsCommand(ArrayList<Group> groups) {
            // The tag matches the view method name, and AddToEndStrategy keeps every showGroups
            // call in the queue instead of only the latest.
            super("showGroups", AddToEndStrategy.class);
            this.groups = groups;
        }

        @Override
        public void apply(GroupListView mvpView) {
            mvpView.showGroups(groups);
        }
    }
}

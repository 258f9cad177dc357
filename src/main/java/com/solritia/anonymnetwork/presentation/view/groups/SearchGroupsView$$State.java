/*
 * Records and forwards the calls a presenter makes on the group search screen: toasts, progress, a
 * refresh indicator and the group results. Each method queues its command through beforeApply,
 * delivers the call to every attached view, and calls afterApply only if at least one view was
 * present. All six commands use AddToEndStrategy, so the queue keeps every call in order. A view
 * attaching mid-search therefore replays each refresh and progress toggle and each result list in
 * sequence.
 */
package com.solritia.anonymnetwork.presentation.view.groups;

import com.solritia.anonymnetwork.model.groups.Group;
import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy;

import java.util.ArrayList;

public class SearchGroupsView$$State extends MvpViewState<com.solritia.anonymnetwork.presentation.view.groups.SearchGroupsView> implements com.solritia.anonymnetwork.presentation.view.groups.SearchGroupsView
{
    @Override
    public void getToast(String text)
    {
        // Queuing comes first, so the toast is kept for views that attach later even when none is
        // attached now.
        GetToastCommand getToastCommand = new GetToastCommand(text);
        mViewCommands.beforeApply(getToastCommand);

        // Returns before afterApply when there is nothing to deliver to.
        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for(com.solritia.anonymnetwork.presentation.view.groups.SearchGroupsView view : mViews)
        {
            view.getToast(text);
        }

        mViewCommands.afterApply(getToastCommand);
    }

    @Override
    public void startProgressGroups()
    {
        StartProgressGroupsCommand startProgressGroupsCommand = new StartProgressGroupsCommand();
        mViewCommands.beforeApply(startProgressGroupsCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for(com.solritia.anonymnetwork.presentation.view.groups.SearchGroupsView view : mViews)
        {
            view.startProgressGroups();
        }

        mViewCommands.afterApply(startProgressGroupsCommand);
    }

    @Override
    public void endProgressGroups()
    {
        EndProgressGroupsCommand endProgressGroupsCommand = new EndProgressGroupsCommand();
        mViewCommands.beforeApply(endProgressGroupsCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for(com.solritia.anonymnetwork.presentation.view.groups.SearchGroupsView view : mViews)
        {
            view.endProgressGroups();
        }

        mViewCommands.afterApply(endProgressGroupsCommand);
    }

    @Override
    public void showRefresh()
    {
        // showRefresh and hideRefresh queue separate commands; a replay runs both in the order
        // called, so a view that attaches later ends in the last requested refresh state.
        ShowRefreshCommand showRefreshCommand = new ShowRefreshCommand();
        mViewCommands.beforeApply(showRefreshCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for(com.solritia.anonymnetwork.presentation.view.groups.SearchGroupsView view : mViews)
        {
            view.showRefresh();
        }

        mViewCommands.afterApply(showRefreshCommand);
    }

    @Override
    public void hideRefresh()
    {
        HideRefreshCommand hideRefreshCommand = new HideRefreshCommand();
        mViewCommands.beforeApply(hideRefreshCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for(com.solritia.anonymnetwork.presentation.view.groups.SearchGroupsView view : mViews)
        {
            view.hideRefresh();
        }

        mViewCommands.afterApply(hideRefreshCommand);
    }

    @Override
    public void showGroups(ArrayList<Group> groups)
    {
        // Each result list is appended as its own command; a replay passes every earlier list
        // before the newest one.
        ShowGroupsCommand showGroupsCommand = new ShowGroupsCommand(groups);
        mViewCommands.beforeApply(showGroupsCommand);

        // With no views attached, the results are only queued for replay.
        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        // Live views receive the same list reference that the command stored.
        for(com.solritia.anonymnetwork.presentation.view.groups.SearchGroupsView view : mViews)
        {
            view.showGroups(groups);
        }

        mViewCommands.afterApply(showGroupsCommand);
    }

    /**
     * Keeps the reference passed to showGroups for replay.
     */
    public class ShowGroupsCommand extends ViewCommand<com.solritia.anonymnetwork.presentation.view.groups.SearchGroupsView>
    {
        public final ArrayList<Group> groups;

        ShowGroupsCommand(ArrayList<Group> groups)
        {
            super("showGroups", AddToEndStrategy.class);

            this.groups = groups;
        }

        @Override
        public void apply(com.solritia.anonymnetwork.presentation.view.groups.SearchGroupsView mvpView)
        {
            mvpView.showGroups(groups);
        }
    }

    /**
     * No fields; replay repeats the hide-refresh call.
     */
    public class HideRefreshCommand extends ViewCommand<com.solritia.anonymnetwork.presentation.view.groups.SearchGroupsView>
    {
        HideRefreshCommand()
        {
            super("hideRefresh", AddToEndStrategy.class);
        }

        @Override
        public void apply(com.solritia.anonymnetwork.presentation.view.groups.SearchGroupsView mvpView)
        {
            mvpView.hideRefresh();
        }
    }

    /**
     * No fields; replay repeats the show-refresh call.
     */
    public class ShowRefreshCommand extends ViewCommand<com.solritia.anonymnetwork.presentation.view.groups.SearchGroupsView>
    {
        ShowRefreshCommand()
        {
            super("showRefresh", AddToEndStrategy.class);
        }

        @Override
        public void apply(com.solritia.anonymnetwork.presentation.view.groups.SearchGroupsView mvpView)
        {
            mvpView.showRefresh();
        }
    }

    /**
     * No fields; apply only repeats the end-progress call on the view it is given.
     */
    public class EndProgressGroupsCommand extends ViewCommand<com.solritia.anonymnetwork.presentation.view.groups.SearchGroupsView>
    {
        EndProgressGroupsCommand()
        {
            super("endProgressGroups", AddToEndStrategy.class);
        }

        @Override
        public void apply(com.solritia.anonymnetwork.presentation.view.groups.SearchGroupsView mvpView)
        {
            mvpView.endProgressGroups();
        }
    }

    /**
     * No fields; apply only repeats the start-progress call on the view it is given.
     */
    public class StartProgressGroupsCommand extends ViewCommand<com.solritia.anonymnetwork.presentation.view.groups.SearchGroupsView>
    {
        StartProgressGroupsCommand()
        {
            super("startProgressGroups", AddToEndStrategy.class);
        }

        @Override
        public void apply(com.solritia.anonymnetwork.presentation.view.groups.SearchGroupsView mvpView)
        {
            mvpView.startProgressGroups();
        }
    }

    /**
     * Stores the toast text, which is shown again to every view that attaches later.
     */
    public class GetToastCommand extends ViewCommand<com.solritia.anonymnetwork.presentation.view.groups.SearchGroupsView>
    {
        public final String text;

        GetToastCommand(String text)
        {
            super("getToast", AddToEndStrategy.class);

            this.text = text;
        }

        @Override
        public void apply(com.solritia.anonymnetwork.presentation.view.groups.SearchGroupsView mvpView)
        {
            mvpView.getToast(text);
        }
    }
}

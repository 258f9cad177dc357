/*
 * Records and forwards the calls a presenter makes on the group user list screen. Each method
 * queues a command with beforeApply, passes the call to every attached view, and then calls
 * afterApply. Because all four commands use AddToEndStrategy, the queue grows with each call, and
 * a view attaching later sees every progress change, toast and list in the order they were issued.
 */
package com.solritia.anonymnetwork.presentation.view.groups;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy;

import java.util.ArrayList;

public class GroupUsersListView$$State extends MvpViewState<com.solritia.anonymnetwork.presentation.view.groups.GroupUsersListView> implements com.solritia.anonymnetwork.presentation.view.groups.GroupUsersListView
{
    @Override
    public void startProgressUsers()
    {
        // Queued even when no view is attached, so a screen created afterwards still starts with
        // the progress shown.
        StartProgressUsersCommand startProgressUsersCommand = new StartProgressUsersCommand();
        mViewCommands.beforeApply(startProgressUsersCommand);

        // An empty or null view set ends the call here, after queuing and before afterApply.
        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for(com.solritia.anonymnetwork.presentation.view.groups.GroupUsersListView view : mViews)
        {
            view.startProgressUsers();
        }

        // Runs only after the loop has delivered the call to the attached views.
        mViewCommands.afterApply(startProgressUsersCommand);
    }

    @Override
    public void endProgressUsers()
    {
        EndProgressUsersCommand endProgressUsersCommand = new EndProgressUsersCommand();
        mViewCommands.beforeApply(endProgressUsersCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for(com.solritia.anonymnetwork.presentation.view.groups.GroupUsersListView view : mViews)
        {
            view.endProgressUsers();
        }

        mViewCommands.afterApply(endProgressUsersCommand);
    }

    @Override
    public void getToast(String text)
    {
        GetToastCommand getToastCommand = new GetToastCommand(text);
        mViewCommands.beforeApply(getToastCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for(com.solritia.anonymnetwork.presentation.view.groups.GroupUsersListView view : mViews)
        {
            view.getToast(text);
        }

        mViewCommands.afterApply(getToastCommand);
    }

    @Override
    public void showUsers(ArrayList<Object> users)
    {
        // Each showUsers call adds another command rather than replacing the earlier one, so a
        // replay passes every list in turn and the view ends with the latest.
        ShowUsersCommand showUsersCommand = new ShowUsersCommand(users);
        mViewCommands.beforeApply(showUsersCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for(com.solritia.anonymnetwork.presentation.view.groups.GroupUsersListView view : mViews)
        {
            view.showUsers(users);
        }

        mViewCommands.afterApply(showUsersCommand);
    }

    /**
     * Holds the list reference given to showUsers for later replay.
     */
    public class ShowUsersCommand extends ViewCommand<com.solritia.anonymnetwork.presentation.view.groups.GroupUsersListView>
    {
        public final ArrayList<Object> users;

        ShowUsersCommand(ArrayList<Object> users)
        {
            super("showUsers", AddToEndStrategy.class);

            this.users = users;
        }

        @Override
        public void apply(com.solritia.anonymnetwork.presentation.view.groups.GroupUsersListView mvpView)
        {
            mvpView.showUsers(users);
        }
    }

    /**
     * Stores the toast text; the toast is replayed to each view that attaches later.
     */
    public class GetToastCommand extends ViewCommand<com.solritia.anonymnetwork.presentation.view.groups.GroupUsersListView>
    {
        public final String text;

        GetToastCommand(String text)
        {
            super("getToast", AddToEndStrategy.class);

            this.text = text;
        }

        @Override
        public void apply(com.solritia.anonymnetwork.presentation.view.groups.GroupUsersListView mvpView)
        {
            mvpView.getToast(text);
        }
    }

    /**
     * No fields; apply only repeats the end-progress call on the given view.
     */
    public class EndProgressUsersCommand extends ViewCommand<com.solritia.anonymnetwork.presentation.view.groups.GroupUsersListView>
    {
        EndProgressUsersCommand()
        {
            super("endProgressUsers", AddToEndStrategy.class);
        }

        @Override
        public void apply(com.solritia.anonymnetwork.presentation.view.groups.GroupUsersListView mvpView)
        {
            mvpView.endProgressUsers();
        }
    }

    /**
     * No fields; apply only repeats the start-progress call on the given view.
     */
    public class StartProgressUsersCommand extends ViewCommand<com.solritia.anonymnetwork.presentation.view.groups.GroupUsersListView>
    {
        StartProgressUsersCommand()
        {
            super("startProgressUsers", AddToEndStrategy.class);
        }

        @Override
        public void apply(com.solritia.anonymnetwork.presentation.view.groups.GroupUsersListView mvpView)
        {
            mvpView.startProgressUsers();
        }
    }
}

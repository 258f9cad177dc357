/*
 * Records and forwards every call a presenter makes on the invite screen. Each interface method
 * wraps its arguments in a command object and hands it to the command queue through beforeApply.
 * It then forwards the call to every currently attached view and calls afterApply. Every command
 * uses AddToEndStrategy, which appends it to the queue, so a view that attaches later is replayed
 * the whole history in the original order, including toasts and progress changes. The nested
 * command classes keep the arguments so that the replay passes the same values the live views got.
 */
package com.solritia.anonymnetwork.presentation.view.groups;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy;

import java.util.ArrayList;

public class GroupUsersInviteView$$State extends MvpViewState<com.solritia.anonymnetwork.presentation.view.groups.GroupUsersInviteView> implements com.solritia.anonymnetwork.presentation.view.groups.GroupUsersInviteView
{
    @Override
    public void getToast(String text)
    {
        // The command is built and queued before the attached-view check, so the call is kept even
        // when no screen is showing at that moment.
        GetToastCommand getToastCommand = new GetToastCommand(text);
        mViewCommands.beforeApply(getToastCommand);

        // With no attached views the method returns here and skips afterApply, and the command
        // already in the queue waits for a view to attach.
        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        // Each attached view gets the call directly, with the same argument that was stored in the
        // command.
        for(com.solritia.anonymnetwork.presentation.view.groups.GroupUsersInviteView view : mViews)
        {
            view.getToast(text);
        }

        // afterApply is reached only when at least one view received the call.
        mViewCommands.afterApply(getToastCommand);
    }

    @Override
    public void endProgressUsers()
    {
        EndProgressUsersCommand endProgressUsersCommand = new EndProgressUsersCommand();
        mViewCommands.beforeApply(endProgressUsersCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for(com.solritia.anonymnetwork.presentation.view.groups.GroupUsersInviteView view : mViews)
        {
            view.endProgressUsers();
        }

        mViewCommands.afterApply(endProgressUsersCommand);
    }

    @Override
    public void startProgressUsers()
    {
        // Start and end progress calls are both appended, so a replay runs them in the order they
        // were made and leaves the view in whichever state came last.
        StartProgressUsersCommand startProgressUsersCommand = new StartProgressUsersCommand();
        mViewCommands.beforeApply(startProgressUsersCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for(com.solritia.anonymnetwork.presentation.view.groups.GroupUsersInviteView view : mViews)
        {
            view.startProgressUsers();
        }

        mViewCommands.afterApply(startProgressUsersCommand);
    }

    @Override
    public void showUsers(ArrayList<Object> users)
    {
        // The command stores the same list reference the caller passed, so any change made to that
        // list afterwards is also seen when the command is replayed.
        ShowUsersCommand showUsersCommand = new ShowUsersCommand(users);
        mViewCommands.beforeApply(showUsersCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for(com.solritia.anonymnetwork.presentation.view.groups.GroupUsersInviteView view : mViews)
        {
            view.showUsers(users);
        }

        mViewCommands.afterApply(showUsersCommand);
    }

    @Override
    public void successInvite(int position)
    {
        // The position is passed through unchanged and is not checked against any list here, so a
        // replayed view receives exactly the index the live views got.
        SuccessInviteCommand successInviteCommand = new SuccessInviteCommand(position);
        mViewCommands.beforeApply(successInviteCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for(com.solritia.anonymnetwork.presentation.view.groups.GroupUsersInviteView view : mViews)
        {
            view.successInvite(position);
        }

        mViewCommands.afterApply(successInviteCommand);
    }

    @Override
    public void failureInvite(int position)
    {
        FailureInviteCommand failureInviteCommand = new FailureInviteCommand(position);
        mViewCommands.beforeApply(failureInviteCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for(com.solritia.anonymnetwork.presentation.view.groups.GroupUsersInviteView view : mViews)
        {
            view.failureInvite(position);
        }

        mViewCommands.afterApply(failureInviteCommand);
    }

    /**
     * Holds the toast text; because the command stays in the queue, each view that attaches later
     * is shown this toast again.
     */
    public class GetToastCommand extends ViewCommand<com.solritia.anonymnetwork.presentation.view.groups.GroupUsersInviteView>
    {
        public final String text;

        GetToastCommand(String text)
        {
            // The first argument is the tag the base command carries; the second selects the
            // strategy that decides how the queue treats this command.
            super("getToast", AddToEndStrategy.class);

            this.text = text;
        }

        @Override
        public void apply(com.solritia.anonymnetwork.presentation.view.groups.GroupUsersInviteView mvpView)
        {
            mvpView.getToast(text);
        }
    }

    /**
     * Carries no arguments; replaying it only repeats the end-progress call.
     */
    public class EndProgressUsersCommand extends ViewCommand<com.solritia.anonymnetwork.presentation.view.groups.GroupUsersInviteView>
    {
        EndProgressUsersCommand()
        {
            super("endProgressUsers", AddToEndStrategy.class);
        }

        @Override
        public void apply(com.solritia.anonymnetwork.presentation.view.groups.GroupUsersInviteView mvpView)
        {
            mvpView.endProgressUsers();
        }
    }

    public class StartProgressUsersCommand extends ViewCommand<com.solritia.anonymnetwork.presentation.view.groups.GroupUsersInviteView>
    {
        StartProgressUsersCommand()
        {
            super("startProgressUsers", AddToEndStrategy.class);
        }

        @Override
        public void apply(com.solritia.anonymnetwork.presentation.view.groups.GroupUsersInviteView mvpView)
        {
            mvpView.startProgressUsers();
        }
    }

    /**
     * Keeps the user list so that a view attaching later is given the same entries.
     */
    public class ShowUsersCommand extends ViewCommand<com.solritia.anonymnetwork.presentation.view.groups.GroupUsersInviteView>
    {
        public final ArrayList<Object> users;

        ShowUsersCommand(ArrayList<Object> users)
        {
            super("showUsers", AddToEndStrategy.class);

            this.users = users;
        }

        @Override
        public void apply(com.solritia.anonymnetwork.presentation.view.groups.GroupUsersInviteView mvpView)
        {
            mvpView.showUsers(users);
        }
    }

    /**
     * Stores one row index per successful invite; several calls add several commands, and all are
     * replayed in order.
     */
    public class SuccessInviteCommand extends ViewCommand<com.solritia.anonymnetwork.presentation.view.groups.GroupUsersInviteView>
    {
        public final int position;

        SuccessInviteCommand(int position)
        {
            super("successInvite", AddToEndStrategy.class);

            this.position = position;
        }

        @Override
        public void apply(com.solritia.anonymnetwork.presentation.view.groups.GroupUsersInviteView mvpView)
        {
            mvpView.successInvite(position);
        }
    }

    /**
     * Mirrors SuccessInviteCommand for failed invites, keeping its own index so that successes and
     * failures replay interleaved as they happened.
     */
    public class FailureInviteCommand extends ViewCommand<com.solritia.anonymnetwork.presentation.view.groups.GroupUsersInviteView>
    {
        public final int position;

        FailureInviteCommand(int position)
        {
            super("failureInvite", AddToEndStrategy.class);

            this.position = position;
        }

        @Override
        public void apply(com.solritia.anonymnetwork.presentation.view.groups.GroupUsersInviteView mvpView)
        {
            mvpView.failureInvite(position);
        }
    }
}

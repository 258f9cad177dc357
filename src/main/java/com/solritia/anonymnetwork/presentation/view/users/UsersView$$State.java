/*
 * Moxy view state for the users list screen, built the same way as the filter one: each call
 * creates a command, lets its strategy update the queue through beforeApply, then forwards the
 * call to attached views. createPage and showUsers use SingleStateStrategy, which clears the queue
 * and keeps only that command; getToast and both progress calls use SkipStrategy, so they reach
 * only views attached at that moment and are never replayed; noElement is appended. For example
 * createPage, startProgressUsers, showUsers(list), noElement(0) leave a queue of showUsers then
 * noElement for a view that attaches later.
 */
package com.solritia.anonymnetwork.presentation.view.users;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy;
import com.arellomobile.mvp.viewstate.strategy.SingleStateStrategy;
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy;

import java.util.LinkedList;

public class UsersView$$State extends MvpViewState<UsersView> implements UsersView {
    @Override
    public void createPage() {
        CreatePageCommand createPageCommand = new CreatePageCommand();
        mViewCommands.beforeApply(createPageCommand);

        // With no attached view the command is already queued or dropped by beforeApply, so
        // returning here skips only delivery and afterApply.
        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (UsersView view : mViews) {
            view.createPage();
        }

        mViewCommands.afterApply(createPageCommand);
    }

    @Override
    public void getToast(int string) {
        // Under SkipStrategy this toast is lost if no view is attached at this moment.
        GetToastCommand getToastCommand = new GetToastCommand(string);
        mViewCommands.beforeApply(getToastCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (UsersView view : mViews) {
            view.getToast(string);
        }

        mViewCommands.afterApply(getToastCommand);
    }

    @Override
    public void startProgressUsers() {
        StartProgressUsersCommand startProgressUsersCommand = new StartProgressUsersCommand();
        mViewCommands.beforeApply(startProgressUsersCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (UsersView view : mViews) {
            view.startProgressUsers();
        }

        mViewCommands.afterApply(startProgressUsersCommand);
    }

    @Override
    public void endProgressUsers() {
        EndProgressUsersCommand endProgressUsersCommand = new EndProgressUsersCommand();
        mViewCommands.beforeApply(endProgressUsersCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (UsersView view : mViews) {
            view.endProgressUsers();
        }

        mViewCommands.afterApply(endProgressUsersCommand);
    }

    @Override
    public void showUsers(LinkedList<Object> items) {
        // The command keeps the same LinkedList reference, so a replay to a later view shows the
        // list's contents at replay time, not at call time.
        ShowUsersCommand showUsersCommand = new ShowUsersCommand(items);
        mViewCommands.beforeApply(showUsersCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (UsersView view : mViews) {
            view.showUsers(items);
        }

        mViewCommands.afterApply(showUsersCommand);
    }

    @Override
    public void noElement(int i) {
        NoElementCommand noElementCommand = new NoElementCommand(i);
        mViewCommands.beforeApply(noElementCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (UsersView view : mViews) {
            view.noElement(i);
        }

        mViewCommands.afterApply(noElementCommand);
    }




    public class CreatePageCommand extends ViewCommand<UsersView> {
        CreatePageCommand() {
            // SingleStateStrategy: queuing this command removes all earlier ones, including a
            // previous showUsers.
            super("createPage", SingleStateStrategy.class);
        }

        @Override
        public void apply(UsersView mvpView) {
            mvpView.createPage();
        }
    }



    public class GetToastCommand extends ViewCommand<UsersView> {
        public final int string;

        GetToastCommand(int string) {
            super("getToast", SkipStrategy.class);
            this.string = string;
        }

        @Override
        public void apply(UsersView mvpView) {
            mvpView.getToast(string);
        }
    }



    public class StartProgressUsersCommand extends ViewCommand<UsersView> {
        StartProgressUsersCommand() {
            super("startProgressUsers", SkipStrategy.class);
        }

        @Override
        public void apply(UsersView mvpView) {
            mvpView.startProgressUsers();
        }
    }



    public class EndProgressUsersCommand extends ViewCommand<UsersView> {
        EndProgressUsersCommand() {
            super("endProgressUsers", SkipStrategy.class);
        }

        @Override
        public void apply(UsersView mvpView) {
            mvpView.endProgressUsers();
        }
    }



    public class ShowUsersCommand extends ViewCommand<UsersView> {
        public final LinkedList<Object> users;

        ShowUsersCommand(LinkedList<Object> users) {
            // Also single-state, so a later showUsers replaces this one and a later createPage
            // removes it.
            super("showUsers", SingleStateStrategy.class);
            this.users = users;
        }

        @Override
        public void apply(UsersView mvpView) {
            mvpView.showUsers(users);
        }
    }



    public class NoElementCommand extends ViewCommand<UsersView> {
        public final int count;

        NoElementCommand(int count) {
            // The only appended command here, so a noElement call made after showUsers survives in
            // the queue behind it.
            super("noElement", AddToEndStrategy.class);
            this.count = count;
        }

        @Override
        public void apply(UsersView mvpView) {
            mvpView.noElement(count);
        }
    }
}

/*
 * Moxy view state for the users filter screen: each UsersFilterView call is wrapped in a command,
 * handed to the shared command queue, then forwarded to every attached view. All three commands
 * use AddToEndStrategy, so each call is appended to the queue and replayed to a view that attaches
 * later, even when no view was attached at call time. The two getToast overloads share the tag
 * "getToast" but are separate command classes, one carrying a String and one an int.
 */
package com.solritia.anonymnetwork.presentation.view.users;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy;

public class UsersFilterView$$State extends MvpViewState<UsersFilterView> implements UsersFilterView {
    @Override
    public void getToast(String string) {
        GetToastCommand getToastCommand = new GetToastCommand(string);
        // beforeApply runs first so the command is queued by its strategy even if the early return
        // below skips delivery.
        mViewCommands.beforeApply(getToastCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (UsersFilterView view : mViews) {
            view.getToast(string);
        }

        mViewCommands.afterApply(getToastCommand);
    }

    @Override
    public void getToast(int string) {
        GetToast1Command getToast1Command = new GetToast1Command(string);
        mViewCommands.beforeApply(getToast1Command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (UsersFilterView view : mViews) {
            view.getToast(string);
        }

        mViewCommands.afterApply(getToast1Command);
    }

    @Override
    public void getFilter() {
        GetFilterCommand getFilterCommand = new GetFilterCommand();
        mViewCommands.beforeApply(getFilterCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (UsersFilterView view : mViews) {
            view.getFilter();
        }

        mViewCommands.afterApply(getFilterCommand);
    }

    public class GetToastCommand extends ViewCommand<UsersFilterView> {
        public final String text;

        GetToastCommand(String text) {
            super("getToast", AddToEndStrategy.class);
            this.text = text;
        }

        @Override
        public void apply(UsersFilterView mvpView) {
            mvpView.getToast(text);
        }
    }



    /**
     * Same tag as GetToastCommand; the int overload needs its own class because the field type
     * differs.
     */
    public class GetToast1Command extends ViewCommand<UsersFilterView> {
        public final int text;

        GetToast1Command(int text) {
            super("getToast", AddToEndStrategy.class);
            this.text = text;
        }

        @Override
        public void apply(UsersFilterView mvpView) {
            mvpView.getToast(text);
        }
    }



    public class GetFilterCommand extends ViewCommand<UsersFilterView> {
        GetFilterCommand() {
            super("getFilter", AddToEndStrategy.class);
        }

        @Override
        public void apply(UsersFilterView mvpView) {
            mvpView.getFilter();
        }
    }
}

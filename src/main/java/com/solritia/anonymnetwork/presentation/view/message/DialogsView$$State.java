/*
 * Buffers and forwards calls for the dialogs screen. Each call becomes a ViewCommand handed to
 * mViewCommands.beforeApply, is sent directly to each view in mViews, and then goes to afterApply.
 * createPage and showDialogSearch use SingleStateStrategy, which clears the queue and keeps only
 * the latest such command. The other calls use SkipStrategy, which queues nothing. Skip calls made
 * while no view is attached are lost, and a reattached view receives at most the one remaining
 * single-state command.
 */
package com.solritia.anonymnetwork.presentation.view.message;

import com.solritia.anonymnetwork.model.Dialog;
import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.SingleStateStrategy;
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy;

import java.util.LinkedList;

public class DialogsView$$State
        extends MvpViewState<DialogsView> implements DialogsView {

    @Override
    public void createPage() {
        DialogsView$$State.CreatePageCommand createPageCommand
                = new DialogsView$$State.CreatePageCommand();
        // SingleStateStrategy empties the queue here and adds this command. Any earlier
        // showDialogSearch is dropped from replay.
        mViewCommands.beforeApply(createPageCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (DialogsView view : mViews) {
            view.createPage();
        }

        mViewCommands.afterApply(createPageCommand);
    }

    @Override
    public void getToast(String message) {
        DialogsView$$State.GetToastCommand getToastCommand
                = new DialogsView$$State.GetToastCommand(message);
        // SkipStrategy does not queue the command. If mViews is empty the early return below means
        // no view ever shows this message.
        mViewCommands.beforeApply(getToastCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (DialogsView view : mViews) {
            view.getToast(message);
        }

        mViewCommands.afterApply(getToastCommand);
    }


    @Override
    public void setNothing() {
        DialogsView$$State.SetNothingCommand setNothingCommand
                = new DialogsView$$State.SetNothingCommand();
        mViewCommands.beforeApply(setNothingCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (DialogsView view : mViews) {
            view.setNothing();
        }

        mViewCommands.afterApply(setNothingCommand);
    }

    @Override
    public void unreadCount(int count) {
        DialogsView$$State.UnreadCountCommand unreadCountCommand
                = new DialogsView$$State.UnreadCountCommand(count);
        // The count is not kept for replay. A view attaching later does not receive it until
        // unreadCount is called again.
        mViewCommands.beforeApply(unreadCountCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (DialogsView view : mViews) {
            view.unreadCount(count);
        }

        mViewCommands.afterApply(unreadCountCommand);
    }

    @Override
    public void showDialogSearch(LinkedList<Dialog> dialogs) {
        DialogsView$$State.ShowDialogSearchCommand showDialogSearchCommand
                = new DialogsView$$State.ShowDialogSearchCommand(dialogs);
        // Suppose createPage() and then showDialogSearch(list) are called. The queue then holds
        // only this command, so a view attaching later gets the search results but not createPage.
        mViewCommands.beforeApply(showDialogSearchCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (DialogsView view : mViews) {
            view.showDialogSearch(dialogs);
        }

        mViewCommands.afterApply(showDialogSearchCommand);
    }

    public class CreatePageCommand
            extends ViewCommand<DialogsView> {
        CreatePageCommand() {
            // SingleStateStrategy replaces the whole queue. Calling createPage after a search
            // drops the stored search from replay.
            super("createPage", SingleStateStrategy.class);
        }

        @Override
        public void apply(DialogsView mvpView) {
            mvpView.createPage();
        }
    }

    public class GetToastCommand
            extends ViewCommand<DialogsView> {
        public final String text;

        GetToastCommand(String text) {
            // The tag is passed for consistency. SkipStrategy never stores the command, so apply
            // runs only if something else invokes it.
            super("getToast", SkipStrategy.class);
            this.text = text;
        }

        @Override
        public void apply(DialogsView mvpView) {
            mvpView.getToast(text);
        }
    }

    public class SetNothingCommand
            extends ViewCommand<DialogsView> {
        SetNothingCommand() {
            super("setNothing", SkipStrategy.class);
        }

        @Override
        public void apply(DialogsView mvpView) {
            mvpView.setNothing();
        }
    }

    public class UnreadCountCommand extends ViewCommand<DialogsView> {
        public final int count;

        UnreadCountCommand(int count) {
            super("unreadCount", SkipStrategy.class);
            this.count = count;
        }

        @Override
        public void apply(DialogsView mvpView) {
            mvpView.unreadCount(count);
        }
    }

    public class ShowDialogSearchCommand
            extends ViewCommand<DialogsView> {
        /**
         * Holds the caller's list by reference. A replay passes that same list object back to
         * showDialogSearch.
         */
        public final LinkedList<Dialog> dialogs;

        ShowDialogSearchCommand(LinkedList<Dialog> dialogs) {
            super("showDialogSearch", SingleStateStrategy.class);
            this.dialogs = dialogs;
        }

        @Override
        public void apply(DialogsView mvpView) {
            mvpView.showDialogSearch(dialogs);
        }
    }
}

/*
 * Records calls made to the dialog-list screen so they can be replayed to views that attach later,
 * and forwards each call to the views attached now. Each interface method wraps its arguments in a
 * matching ViewCommand and passes it to mViewCommands.beforeApply. It then calls the same method
 * on every view in mViews and finishes with afterApply. Every command here uses AddToEndStrategy,
 * so each call is appended to the queue and kept there. A view that attaches later gets the whole
 * sequence replayed through each command's apply, in the order the calls were made.
 */
package com.solritia.anonymnetwork.presentation.view.message;

import com.solritia.anonymnetwork.model.Dialogs;
import com.solritia.anonymnetwork.model.Messages;
import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy;

import java.util.LinkedList;

/**
 * Implements DialogsListView itself, so presenter code can hold this object in place of a real
 * view. The inherited mViews holds the attached views and the inherited mViewCommands holds the
 * command queue.
 */
public class DialogsListView$$State extends MvpViewState<DialogsListView> implements DialogsListView {

    @Override
    public void startProgressDialog() {
        // The command is built before the attached-views check, so the call is recorded even while
        // no view is attached.
        DialogsListView$$State.StartProgressDialogCommand startProgressDialogCommand
                = new DialogsListView$$State.StartProgressDialogCommand();
        // Under AddToEndStrategy this appends the command to the queue. It runs before the view
        // check so that a view attaching later still receives the call.
        mViewCommands.beforeApply(startProgressDialogCommand);

        // With no attached views the method returns after recording the call. afterApply is
        // skipped, and with AddToEndStrategy the command simply stays queued.
        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        // Live views are called directly rather than through the command's apply. The queued
        // command is used only for replay.
        for (DialogsListView view : mViews) {
            view.startProgressDialog();
        }

        // This runs after every view has handled the call, so the strategy sees the command only
        // after delivery has finished.
        mViewCommands.afterApply(startProgressDialogCommand);
    }

    @Override
    public void endProgressDialog() {
        DialogsListView$$State.EndProgressDialogCommand endProgressDialogCommand
                = new DialogsListView$$State.EndProgressDialogCommand();
        mViewCommands.beforeApply(endProgressDialogCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (DialogsListView view : mViews) {
            view.endProgressDialog();
        }

        mViewCommands.afterApply(endProgressDialogCommand);
    }

    @Override
    public void getToast(int message) {
        DialogsListView$$State.GetToastCommand getToastCommand
                = new DialogsListView$$State.GetToastCommand(message);
        mViewCommands.beforeApply(getToastCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (DialogsListView view : mViews) {
            // The int is forwarded unchanged. The same value is stored in the command and passed
            // again on replay.
            view.getToast(message);
        }

        mViewCommands.afterApply(getToastCommand);
    }

    @Override
    public void showDialogs(LinkedList<Dialogs> dialogs) {
        // The command stores the caller's LinkedList reference, not a copy. Later changes to that
        // same list are therefore what a replay passes to the view.
        DialogsListView$$State.ShowDialogsCommand showDialogsCommand
                = new DialogsListView$$State.ShowDialogsCommand(dialogs);
        mViewCommands.beforeApply(showDialogsCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (DialogsListView view : mViews) {
            view.showDialogs(dialogs);
        }

        mViewCommands.afterApply(showDialogsCommand);
    }

    @Override
    public void saveMessages(LinkedList<Dialogs> dialogs) {
        // Follows the same record-then-forward sequence. The argument is a list of Dialogs, stored
        // by reference like the one in showDialogs.
        DialogsListView$$State.SaveMessagesCommand saveMessagesCommand
                = new DialogsListView$$State.SaveMessagesCommand(dialogs);
        mViewCommands.beforeApply(saveMessagesCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (DialogsListView view : mViews) {
            view.saveMessages(dialogs);
        }

        mViewCommands.afterApply(saveMessagesCommand);
    }

    @Override
    public void clearList() {
        // AddToEndStrategy does not remove earlier queued commands. Suppose showDialogs(list) is
        // followed by clearList(): both stay queued, and replay runs them in that order. A
        // reattached view therefore ends with a cleared list.
        DialogsListView$$State.ClearListCommand clearListCommand
                = new DialogsListView$$State.ClearListCommand();
        mViewCommands.beforeApply(clearListCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (DialogsListView view : mViews) {
            view.clearList();
        }

        mViewCommands.afterApply(clearListCommand);
    }

    @Override
    public void reloadItem(int position) {
        // The position is captured at call time. On replay, removeItem(2) followed by
        // reloadItem(2) runs in that same order, so each index applies to the list as it stands
        // after the earlier replayed commands.
        DialogsListView$$State.ReloadItemCommand reloadItemCommand
                = new DialogsListView$$State.ReloadItemCommand(position);
        mViewCommands.beforeApply(reloadItemCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (DialogsListView view : mViews) {
            view.reloadItem(position);
        }

        mViewCommands.afterApply(reloadItemCommand);
    }

    @Override
    public void removeItem(int position) {
        DialogsListView$$State.RemoveItemCommand removeItemCommand
                = new DialogsListView$$State.RemoveItemCommand(position);
        mViewCommands.beforeApply(removeItemCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (DialogsListView view : mViews) {
            view.removeItem(position);
        }

        mViewCommands.afterApply(removeItemCommand);
    }

    @Override
    public void messagesSync(LinkedList<Messages> messages) {
        // The Messages list is kept by reference in the command. It is delivered again on every
        // replay.
        DialogsListView$$State.MessagesSyncCommand messagesSyncCommand
                = new DialogsListView$$State.MessagesSyncCommand(messages);
        mViewCommands.beforeApply(messagesSyncCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (DialogsListView view : mViews) {
            view.messagesSync(messages);
        }

        mViewCommands.afterApply(messagesSyncCommand);
    }

    @Override
    public void nextDb() {
        // A command without arguments. It is queued each time, so n calls mean n replays.
        DialogsListView$$State.NextDbCommand nextDbCommand
                = new DialogsListView$$State.NextDbCommand();
        mViewCommands.beforeApply(nextDbCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (DialogsListView view : mViews) {
            view.nextDb();
        }

        mViewCommands.afterApply(nextDbCommand);
    }

    /**
     * Replay command for startProgressDialog. Both start and end commands stay queued, so a view
     * that reattaches after start and end sees the dialog open and then close.
     */
    public class StartProgressDialogCommand
            extends ViewCommand<DialogsListView> {
        StartProgressDialogCommand() {
            // The first argument is the command's tag, given to the strategy. The second selects
            // AddToEndStrategy, the same for every command in this class.
            super("startProgressDialog", AddToEndStrategy.class);
        }

        @Override
        public void apply(DialogsListView mvpView) {
            mvpView.startProgressDialog();
        }
    }

    public class EndProgressDialogCommand
            extends ViewCommand<DialogsListView> {
        EndProgressDialogCommand() {
            super("endProgressDialog", AddToEndStrategy.class);
        }

        @Override
        public void apply(DialogsListView mvpView) {
            mvpView.endProgressDialog();
        }
    }

    public class GetToastCommand
            extends ViewCommand<DialogsListView> {
        /**
         * The field is named string but holds the int passed to getToast. apply passes it back
         * unchanged.
         */
        public final int string;

        GetToastCommand(int string) {
            super("getToast", AddToEndStrategy.class);
            this.string = string;
        }

        @Override
        public void apply(DialogsListView mvpView) {
            mvpView.getToast(string);
        }
    }

    public class ShowDialogsCommand extends ViewCommand<DialogsListView> {
        /**
         * Final reference to the list given to showDialogs. The list contents are not copied or
         * frozen.
         */
        public final LinkedList<Dialogs> dialogs;

        ShowDialogsCommand(LinkedList<Dialogs> dialogs) {
            super("showDialogs", AddToEndStrategy.class);
            this.dialogs = dialogs;
        }

        @Override
        public void apply(DialogsListView mvpView) {
            mvpView.showDialogs(dialogs);
        }
    }

    public class SaveMessagesCommand extends ViewCommand<DialogsListView> {
        public final LinkedList<Dialogs> dialogs;

        SaveMessagesCommand(LinkedList<Dialogs> dialogs) {
            super("saveMessages", AddToEndStrategy.class);
            this.dialogs = dialogs;
        }

        @Override
        public void apply(DialogsListView mvpView) {
            mvpView.saveMessages(dialogs);
        }
    }

    public class ClearListCommand extends ViewCommand<DialogsListView> {
        ClearListCommand() {
            super("clearList", AddToEndStrategy.class);
        }

        @Override
        public void apply(DialogsListView mvpView) {
            mvpView.clearList();
        }
    }

    public class ReloadItemCommand extends ViewCommand<DialogsListView> {
        /**
         * The index as it was at call time. apply reuses it even if the list on screen has changed
         * since.
         */
        public final int position;

        ReloadItemCommand(int position) {
            super("reloadItem", AddToEndStrategy.class);
            this.position = position;
        }

        @Override
        public void apply(DialogsListView mvpView) {
            mvpView.reloadItem(position);
        }
    }

    public class RemoveItemCommand extends ViewCommand<DialogsListView> {
        public final int position;

        RemoveItemCommand(int position) {
            super("removeItem", AddToEndStrategy.class);
            this.position = position;
        }

        @Override
        public void apply(DialogsListView mvpView) {
            mvpView.removeItem(position);
        }
    }

    public class MessagesSyncCommand extends ViewCommand<DialogsListView> {
        /**
         * Holds the Messages list so replay can pass the same reference to messagesSync.
         */
        public final LinkedList<Messages> messages;

        MessagesSyncCommand(LinkedList<Messages> messages) {
            super("messagesSync", AddToEndStrategy.class);
            this.messages = messages;
        }

        @Override
        public void apply(DialogsListView mvpView) {
            mvpView.messagesSync(messages);
        }
    }

    /**
     * Each nextDb call adds its own instance to the queue, and all are replayed in order.
     */
    public class NextDbCommand extends ViewCommand<DialogsListView> {
        NextDbCommand() {
            super("nextDb", AddToEndStrategy.class);
        }

        @Override
        public void apply(DialogsListView mvpView) {
            mvpView.nextDb();
        }
    }

}

/*
 * Buffers and forwards calls for the group dialog screen. Each interface method builds a
 * ViewCommand and calls mViewCommands.beforeApply. It then invokes the method on each attached
 * view in mViews and ends with afterApply. Both getToast overloads use SkipStrategy and are never
 * stored. Every other call uses SingleStateStrategy, so the queue holds at most the single most
 * recent non-toast command. A view attaching later receives only that one command.
 */
package com.solritia.anonymnetwork.presentation.view.message;

import com.solritia.anonymnetwork.model.Dialog;
import com.solritia.anonymnetwork.model.DialogModel;
import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.SingleStateStrategy;
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy;

import java.util.LinkedList;

/**
 * Unlike the other state classes, this one refers to its nested commands by simple name. They
 * resolve to the inner classes of this class.
 */
public class GroupDialogView$$State extends MvpViewState<GroupDialogView> implements GroupDialogView {

    @Override
    public void createPage() {
        CreatePageCommand createPageCommand
                = new CreatePageCommand();
        mViewCommands.beforeApply(createPageCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (GroupDialogView view : mViews) {
            view.createPage();
        }

        mViewCommands.afterApply(createPageCommand);
    }

    @Override
    public void getToast(String message) {
        GetToastCommand getToastCommand
                = new GetToastCommand(message);
        mViewCommands.beforeApply(getToastCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (GroupDialogView view : mViews) {
            view.getToast(message);
        }

        mViewCommands.afterApply(getToastCommand);
    }

    @Override
    public void getToast(int message) {
        // The int overload needs its own command class, GetToast1Command, because a single class
        // cannot carry both the String and the int argument.
        GetToast1Command getToast1Command
                = new GetToast1Command(message);
        mViewCommands.beforeApply(getToast1Command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (GroupDialogView view : mViews) {
            view.getToast(message);
        }

        mViewCommands.afterApply(getToast1Command);
    }

    @Override
    public void startProgress() {
        StartProgressCommand startProgressCommand
                = new StartProgressCommand();
        // SingleStateStrategy empties the queue. Starting progress drops any stored showDialogs or
        // showDialogSearch from replay.
        mViewCommands.beforeApply(startProgressCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (GroupDialogView view : mViews) {
            view.startProgress();
        }

        mViewCommands.afterApply(startProgressCommand);
    }

    @Override
    public void endProgress() {
        EndProgressCommand endProgressCommand
                = new EndProgressCommand();
        // Suppose showDialogs(list, type) is followed by endProgress(). The queue then keeps only
        // EndProgressCommand, so a view attaching later hides progress but never receives the
        // list.
        mViewCommands.beforeApply(endProgressCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (GroupDialogView view : mViews) {
            view.endProgress();
        }

        mViewCommands.afterApply(endProgressCommand);
    }

    @Override
    public void refresh() {
        // refresh also replaces the queue, leaving a reattached view only a refresh to replay.
        RefreshCommand refreshCommand
                = new RefreshCommand();
        mViewCommands.beforeApply(refreshCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (GroupDialogView view : mViews) {
            view.refresh();
        }

        mViewCommands.afterApply(refreshCommand);
    }

    @Override
    public void nothing(boolean nothing) {
        // Only the latest flag is kept. After nothing(true) and then nothing(false), replay
        // delivers false alone, as long as no other non-toast call came later.
        NothingCommand nothingCommand
                = new NothingCommand(nothing);
        mViewCommands.beforeApply(nothingCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (GroupDialogView view : mViews) {
            view.nothing(nothing);
        }

        mViewCommands.afterApply(nothingCommand);
    }

    @Override
    public void showDialogs(LinkedList<DialogModel> dialogs, String type) {
        // Both the list and the type string go into one command, so they are replayed together as
        // a pair.
        ShowDialogsCommand showDialogsCommand
                = new ShowDialogsCommand(dialogs, type);
        mViewCommands.beforeApply(showDialogsCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (GroupDialogView view : mViews) {
            view.showDialogs(dialogs, type);
        }

        mViewCommands.afterApply(showDialogsCommand);
    }

    @Override
    public void showDialogSearch(LinkedList<Dialog> dialogs) {
        // Replaces whatever was queued. Replay delivers only these search results until another
        // single-state call replaces them.
        ShowDialogSearchCommand showDialogSearchCommand
                = new ShowDialogSearchCommand(dialogs);
        mViewCommands.beforeApply(showDialogSearchCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (GroupDialogView view : mViews) {
            view.showDialogSearch(dialogs);
        }

        mViewCommands.afterApply(showDialogSearchCommand);
    }

    public class CreatePageCommand
            extends ViewCommand<GroupDialogView> {
        CreatePageCommand() {
            super("createPage", SingleStateStrategy.class);
        }

        @Override
        public void apply(GroupDialogView mvpView) {
            mvpView.createPage();
        }
    }

    /**
     * Replay command for the String toast. It is constructed with SkipStrategy, so the strategy
     * keeps no copy of it.
     */
    public class GetToastCommand
            extends ViewCommand<GroupDialogView> {
        public final String text;

        GetToastCommand(String text) {
            super("getToast", SkipStrategy.class);
            this.text = text;
        }

        @Override
        public void apply(GroupDialogView mvpView) {
            mvpView.getToast(text);
        }
    }

    /**
     * Int variant of the toast command. It uses the same getToast tag as GetToastCommand, and the
     * two are told apart only by their class and field type.
     */
    public class GetToast1Command
            extends ViewCommand<GroupDialogView> {
        /**
         * Named text but holds the int passed to getToast(int). apply returns it unchanged to that
         * overload.
         */
        public final int text;

        GetToast1Command(int text) {
            super("getToast", SkipStrategy.class);
            this.text = text;
        }

        @Override
        public void apply(GroupDialogView mvpView) {
            mvpView.getToast(text);
        }
    }

    public class StartProgressCommand
            extends ViewCommand<GroupDialogView> {
        StartProgressCommand() {
            // Each progress command replaces the queue entirely, so start and end are never both
            // stored. Only the later one is replayed.
            super("startProgress", SingleStateStrategy.class);
        }

        @Override
        public void apply(GroupDialogView mvpView) {
            mvpView.startProgress();
        }
    }

    public class EndProgressCommand
            extends ViewCommand<GroupDialogView> {
        EndProgressCommand() {
            super("endProgress", SingleStateStrategy.class);
        }

        @Override
        public void apply(GroupDialogView mvpView) {
            mvpView.endProgress();
        }
    }

    public class RefreshCommand extends ViewCommand<GroupDialogView> {
        RefreshCommand() {
            super("refresh", SingleStateStrategy.class);
        }

        @Override
        public void apply(GroupDialogView mvpView) {
            mvpView.refresh();
        }
    }

    public class NothingCommand extends ViewCommand<GroupDialogView> {
        /**
         * The boolean given at call time, passed unchanged to nothing on replay.
         */
        public final boolean nothing;

        NothingCommand(boolean nothing) {
            super("nothing", SingleStateStrategy.class);
            this.nothing = nothing;
        }

        @Override
        public void apply(GroupDialogView mvpView) {
            mvpView.nothing(nothing);
        }
    }

    public class ShowDialogsCommand extends ViewCommand<GroupDialogView> {
        /**
         * List passed to showDialogs, held by reference together with type.
         */
        public final LinkedList<DialogModel> dialogs;
        /**
         * String paired with the list. apply passes both back in their original argument order.
         */
        public final String type;

        ShowDialogsCommand(LinkedList<DialogModel> dialogs, String type) {
            super("showDialogs", SingleStateStrategy.class);
            this.dialogs = dialogs;
            this.type = type;
        }

        @Override
        public void apply(GroupDialogView mvpView) {
            mvpView.showDialogs(dialogs, type);
        }
    }

    public class ShowDialogSearchCommand
            extends ViewCommand<GroupDialogView> {
        /**
         * Same reference-holding pattern as in ShowDialogsCommand, for the single search-list
         * argument.
         */
        public final LinkedList<Dialog> dialogs;

        ShowDialogSearchCommand(LinkedList<Dialog> dialogs) {
            super("showDialogSearch", SingleStateStrategy.class);
            this.dialogs = dialogs;
        }

        @Override
        public void apply(GroupDialogView mvpView) {
            mvpView.showDialogSearch(dialogs);
        }
    }
}

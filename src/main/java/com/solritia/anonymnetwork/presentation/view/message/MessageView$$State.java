/*
 * Implements MessageView as a recording proxy. Each call wraps its arguments in a ViewCommand and
 * passes it to mViewCommands.beforeApply. It then forwards the call to every view in mViews and
 * finally passes the command to afterApply; both fields come from MvpViewState. When no view is
 * attached, the method returns right after beforeApply, so the command is still held and can be
 * replayed later through its apply. Every command uses AddToEndStrategy, so each call is appended
 * in call order rather than replacing an earlier one.
 */
package com.solritia.anonymnetwork.presentation.view.message;

import com.solritia.anonymnetwork.model.Dialogs;
import com.solritia.anonymnetwork.model.Messages;
import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy;

import java.util.LinkedList;

/**
 * Callers use this exactly like a MessageView; it delivers each call to the attached views and
 * keeps it for replay.
 */
public class MessageView$$State extends MvpViewState<MessageView> implements MessageView {
    /**
     * Toast with an int argument; the String overload below has its own command class, so replay
     * calls the matching overload.
     */
    @Override
    public void getToast(int value) {
        GetToastCommand getToastCommand = new GetToastCommand(value);
        // Recording happens before the attachment check, so a toast requested while no view is
        // attached is still kept for replay.
        mViewCommands.beforeApply(getToastCommand);

        // With no views attached, afterApply is skipped, but beforeApply has already recorded the
        // command.
        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (MessageView view : mViews) {
            view.getToast(value);
        }

        // Runs only after every attached view has handled the call.
        mViewCommands.afterApply(getToastCommand);
    }


    /**
     * Captures one int toast call so apply can repeat it on a view that attaches later.
     */
    public class GetToastCommand extends ViewCommand<MessageView> {
        /**
         * Holds the int passed to getToast(int).
         */
        public final int string;

        GetToastCommand(int string) {
            // The getToast tag and AddToEndStrategy tell the command queue how to file this entry.
            super("getToast", AddToEndStrategy.class);
            this.string = string;
        }

        @Override
        public void apply(MessageView mvpView) {
            mvpView.getToast(string);
        }
    }

    /**
     * Same flow as the int overload; a null value is stored and forwarded as is, with no check
     * here.
     */
    @Override
    public void getToast(String value) {
        GetToast1Command getToast1Command = new GetToast1Command(value);
        mViewCommands.beforeApply(getToast1Command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (MessageView view : mViews) {
            view.getToast(value);
        }

        mViewCommands.afterApply(getToast1Command);
    }


    public class GetToast1Command extends ViewCommand<MessageView> {
        public final String string;

        GetToast1Command(String string) {
            // Shares the getToast tag with the int variant, so both overloads are recorded under
            // one tag.
            super("getToast", AddToEndStrategy.class);
            this.string = string;
        }

        @Override
        public void apply(MessageView mvpView) {
            mvpView.getToast(string);
        }
    }

    /**
     * Start and end of progress are separate commands appended in order, so a view attaching after
     * both calls replays start, then end, and finishes in the state of the last one.
     */
    @Override
    public void startProgressMessages() {
        StartProgressMessagesCommand startProgressMessagesCommand = new StartProgressMessagesCommand();
        mViewCommands.beforeApply(startProgressMessagesCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (MessageView view : mViews) {
            view.startProgressMessages();
        }

        mViewCommands.afterApply(startProgressMessagesCommand);
    }


    /**
     * Carries no data; replay just calls startProgressMessages again.
     */
    public class StartProgressMessagesCommand extends ViewCommand<MessageView> {
        StartProgressMessagesCommand() {
            super("startProgressMessages", AddToEndStrategy.class);
        }

        @Override
        public void apply(MessageView mvpView) {
            mvpView.startProgressMessages();
        }
    }

    /**
     * When called after startProgressMessages, its command sits after the start command in the
     * queue.
     */
    @Override
    public void endProgressMessages() {
        EndProgressMessagesCommand endProgressMessagesCommand = new EndProgressMessagesCommand();
        mViewCommands.beforeApply(endProgressMessagesCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (MessageView view : mViews) {
            view.endProgressMessages();
        }

        mViewCommands.afterApply(endProgressMessagesCommand);
    }


    public class EndProgressMessagesCommand extends ViewCommand<MessageView> {
        EndProgressMessagesCommand() {
            super("endProgressMessages", AddToEndStrategy.class);
        }

        @Override
        public void apply(MessageView mvpView) {
            mvpView.endProgressMessages();
        }
    }

    /**
     * The views and the stored command both receive the caller's list reference, not a copy.
     */
    @Override
    public void showMessages(LinkedList<Messages> messages) {
        ShowMessagesCommand showMessagesCommand = new ShowMessagesCommand(messages);
        mViewCommands.beforeApply(showMessagesCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (MessageView view : mViews) {
            view.showMessages(messages);
        }

        mViewCommands.afterApply(showMessagesCommand);
    }


    public class ShowMessagesCommand extends ViewCommand<MessageView> {
        /**
         * Same LinkedList instance passed to showMessages, so changes made to that list after the
         * call show up when the command is replayed.
         */
        public final LinkedList<Messages> messages;

        ShowMessagesCommand(LinkedList<Messages> messages) {
            super("showMessages", AddToEndStrategy.class);
            this.messages = messages;
        }

        @Override
        public void apply(MessageView mvpView) {
            mvpView.showMessages(messages);
        }
    }

    /**
     * Same record-then-forward flow for a list to save; each call is appended separately, so
     * repeated saves are replayed repeatedly.
     */
    @Override
    public void saveMessages(LinkedList<Messages> messages) {
        SaveMessagesCommand saveMessagesCommand = new SaveMessagesCommand(messages);
        mViewCommands.beforeApply(saveMessagesCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (MessageView view : mViews) {
            view.saveMessages(messages);
        }

        mViewCommands.afterApply(saveMessagesCommand);
    }


    public class SaveMessagesCommand extends ViewCommand<MessageView> {
        /**
         * Keeps the caller's list reference, as ShowMessagesCommand does.
         */
        public final LinkedList<Messages> messages;

        SaveMessagesCommand(LinkedList<Messages> messages) {
            super("saveMessages", AddToEndStrategy.class);
            this.messages = messages;
        }

        @Override
        public void apply(MessageView mvpView) {
            mvpView.saveMessages(messages);
        }
    }

    /**
     * Recorded and forwarded the same way as showMessages.
     */
    @Override
    public void messagesSync(LinkedList<Messages> messages) {
        MessagesSyncCommand messagesSyncCommand = new MessagesSyncCommand(messages);
        mViewCommands.beforeApply(messagesSyncCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (MessageView view : mViews) {
            view.messagesSync(messages);
        }

        mViewCommands.afterApply(messagesSyncCommand);
    }


    public class MessagesSyncCommand extends ViewCommand<MessageView> {
        public final LinkedList<Messages> messages;

        MessagesSyncCommand(LinkedList<Messages> messages) {
            super("messagesSync", AddToEndStrategy.class);
            this.messages = messages;
        }

        @Override
        public void apply(MessageView mvpView) {
            mvpView.messagesSync(messages);
        }
    }

    /**
     * A replaying view gets the position-based calls (newMessage, updateMessage, removeItem) in
     * the order they were issued.
     */
    @Override
    public void newMessage(int position) {
        NewMessageCommand newMessageCommand = new NewMessageCommand(position);
        mViewCommands.beforeApply(newMessageCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (MessageView view : mViews) {
            view.newMessage(position);
        }

        mViewCommands.afterApply(newMessageCommand);
    }


    public class NewMessageCommand extends ViewCommand<MessageView> {
        /**
         * Index passed to newMessage, stored unchanged with no range check.
         */
        public final int position;

        NewMessageCommand(int position) {
            super("newMessage", AddToEndStrategy.class);
            this.position = position;
        }

        @Override
        public void apply(MessageView mvpView) {
            mvpView.newMessage(position);
        }
    }

    /**
     * Single-message save; the command keeps the same object reference.
     */
    @Override
    public void saveMessage(Messages messages) {
        SaveMessageCommand saveMessageCommand = new SaveMessageCommand(messages);
        mViewCommands.beforeApply(saveMessageCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (MessageView view : mViews) {
            view.saveMessage(messages);
        }

        mViewCommands.afterApply(saveMessageCommand);
    }


    public class SaveMessageCommand extends ViewCommand<MessageView> {
        public final Messages message;

        SaveMessageCommand(Messages message) {
            super("saveMessage", AddToEndStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(MessageView mvpView) {
            mvpView.saveMessage(message);
        }
    }

    /**
     * Forwards the index untouched to every attached view.
     */
    @Override
    public void updateMessage(int position) {
        UpdateMessageCommand updateMessageCommand = new UpdateMessageCommand(position);
        mViewCommands.beforeApply(updateMessageCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (MessageView view : mViews) {
            view.updateMessage(position);
        }

        mViewCommands.afterApply(updateMessageCommand);
    }


    public class UpdateMessageCommand extends ViewCommand<MessageView> {
        public final int position;

        UpdateMessageCommand(int position) {
            super("updateMessage", AddToEndStrategy.class);
            this.position = position;
        }

        @Override
        public void apply(MessageView mvpView) {
            mvpView.updateMessage(position);
        }
    }

    /**
     * The index is not checked here, so any bounds handling is left to the view.
     */
    @Override
    public void removeItem(int position) {
        RemoveItemCommand removeItemCommand = new RemoveItemCommand(position);
        mViewCommands.beforeApply(removeItemCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (MessageView view : mViews) {
            view.removeItem(position);
        }

        mViewCommands.afterApply(removeItemCommand);
    }


    public class RemoveItemCommand extends ViewCommand<MessageView> {
        public final int position;

        RemoveItemCommand(int position) {
            super("removeItem", AddToEndStrategy.class);
            this.position = position;
        }

        @Override
        public void apply(MessageView mvpView) {
            mvpView.removeItem(position);
        }
    }

    /**
     * Records the Dialogs object so a view attaching later gets the same dialog on replay.
     */
    @Override
    public void showDialog(Dialogs dialogs) {
        ShowDialogCommand showDialogCommand = new ShowDialogCommand(dialogs);
        mViewCommands.beforeApply(showDialogCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (MessageView view : mViews) {
            view.showDialog(dialogs);
        }

        mViewCommands.afterApply(showDialogCommand);
    }


    public class ShowDialogCommand extends ViewCommand<MessageView> {
        public final Dialogs dialog;

        ShowDialogCommand(Dialogs dialog) {
            super("showDialog", AddToEndStrategy.class);
            this.dialog = dialog;
        }

        @Override
        public void apply(MessageView mvpView) {
            mvpView.showDialog(dialog);
        }
    }

    /**
     * Recorded like every other call, so a view that attaches after this call also receives
     * finishActivity on replay.
     */
    @Override
    public void finishActivity() {
        FinishActivityCommand finishActivityCommand = new FinishActivityCommand();
        mViewCommands.beforeApply(finishActivityCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (MessageView view : mViews) {
            view.finishActivity();
        }

        mViewCommands.afterApply(finishActivityCommand);
    }


    public class FinishActivityCommand extends ViewCommand<MessageView> {
        FinishActivityCommand() {
            super("finishActivity", AddToEndStrategy.class);
        }

        @Override
        public void apply(MessageView mvpView) {
            mvpView.finishActivity();
        }
    }

    /**
     * The count passes through unchanged; showUsersCount(3) reaches each view as 3 and is stored
     * as 3 for replay.
     */
    @Override
    public void showUsersCount(int users_count) {
        ShowUsersCountCommand showUsersCountCommand = new ShowUsersCountCommand(users_count);
        mViewCommands.beforeApply(showUsersCountCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (MessageView view : mViews) {
            view.showUsersCount(users_count);
        }

        mViewCommands.afterApply(showUsersCountCommand);
    }


    public class ShowUsersCountCommand extends ViewCommand<MessageView> {
        public final int users_count;

        ShowUsersCountCommand(int users_count) {
            super("showUsersCount", AddToEndStrategy.class);
            this.users_count = users_count;
        }

        @Override
        public void apply(MessageView mvpView) {
            mvpView.showUsersCount(users_count);
        }
    }

    /**
     * The command keeps the same Messages reference that the views receive.
     */
    @Override
    public void removeMessageDb(Messages messages) {
        RemoveMessageDbCommand removeMessageDbCommand = new RemoveMessageDbCommand(messages);
        mViewCommands.beforeApply(removeMessageDbCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (MessageView view : mViews) {
            view.removeMessageDb(messages);
        }

        mViewCommands.afterApply(removeMessageDbCommand);
    }


    public class RemoveMessageDbCommand extends ViewCommand<MessageView> {
        public final Messages message;

        RemoveMessageDbCommand(Messages message) {
            super("removeMessageDb", AddToEndStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(MessageView mvpView) {
            mvpView.removeMessageDb(message);
        }
    }

    /**
     * No-argument notification; OnNextDbCommand carries no fields.
     */
    @Override
    public void onNextDb() {
        OnNextDbCommand onNextDbCommand = new OnNextDbCommand();
        mViewCommands.beforeApply(onNextDbCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (MessageView view : mViews) {
            view.onNextDb();
        }

        mViewCommands.afterApply(onNextDbCommand);
    }


    public class OnNextDbCommand extends ViewCommand<MessageView> {
        OnNextDbCommand() {
            super("onNextDb", AddToEndStrategy.class);
        }

        @Override
        public void apply(MessageView mvpView) {
            mvpView.onNextDb();
        }
    }

    /**
     * Like finishActivity, this is replayed to any view attaching later, so such a view is also
     * asked to start the service.
     */
    @Override
    public void startService() {
        StartServiceCommand startServiceCommand = new StartServiceCommand();
        mViewCommands.beforeApply(startServiceCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (MessageView view : mViews) {
            view.startService();
        }

        mViewCommands.afterApply(startServiceCommand);
    }


    public class StartServiceCommand extends ViewCommand<MessageView> {
        StartServiceCommand() {
            super("startService", AddToEndStrategy.class);
        }

        @Override
        public void apply(MessageView mvpView) {
            mvpView.startService();
        }
    }

    /**
     * The three ints travel together in one command, so replay keeps status, owner_id and
     * target_id paired as in the original call.
     */
    @Override
    public void updateStatus(int status, int owner_id, int target_id) {
        UpdateStatusCommand updateStatusCommand = new UpdateStatusCommand(status, owner_id, target_id);
        mViewCommands.beforeApply(updateStatusCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (MessageView view : mViews) {
            view.updateStatus(status, owner_id, target_id);
        }

        mViewCommands.afterApply(updateStatusCommand);
    }


    public class UpdateStatusCommand extends ViewCommand<MessageView> {
        public final int status;
        public final int owner_id;
        public final int target_id;

        UpdateStatusCommand(int status, int owner_id, int target_id) {
            super("updateStatus", AddToEndStrategy.class);
            this.status = status;
            this.owner_id = owner_id;
            this.target_id = target_id;
        }

        @Override
        public void apply(MessageView mvpView) {
            // Passes the fields back in the same order the constructor received them.
            mvpView.updateStatus(status, owner_id, target_id);
        }
    }
}

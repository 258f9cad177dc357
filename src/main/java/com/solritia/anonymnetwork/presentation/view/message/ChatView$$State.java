/*
 * Implements ChatView as a Moxy view state between the presenter and its views. Every view method
 * follows one path: build a ViewCommand holding the arguments and let mViewCommands.beforeApply
 * apply the method's strategy. It then returns if mViews is null or empty; otherwise it calls the
 * same method on each attached view and finishes with afterApply. Fourteen methods use
 * SingleStateStrategy, so each call clears the queue and leaves only its own command to replay on
 * reattach. The five SkipStrategy methods (both getToast overloads, startProgress, endProgress,
 * block) are never queued, so the queue holds at most one command.
 */
package com.solritia.anonymnetwork.presentation.view.message;

import com.solritia.anonymnetwork.model.Dialog;
import com.solritia.anonymnetwork.model.MessageModel;
import com.solritia.anonymnetwork.model.Photo;
import com.solritia.anonymnetwork.model.UserModel;
import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.SingleStateStrategy;
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy;

import java.util.LinkedList;
import java.util.List;

public class ChatView$$State extends MvpViewState<com.solritia.anonymnetwork.presentation.view.message.ChatView> implements com.solritia.anonymnetwork.presentation.view.message.ChatView
{
    /**
     * Queued as the sole command; for example, createPage() then showTitle("x") leaves only
     * showTitle("x") for a view that attaches afterwards.
     */
    @Override
    public void createPage() {
        CreatePageCommand command = new CreatePageCommand();
        // For this strategy, beforeApply clears the queue before adding the command, which is what
        // drops earlier single-state commands.
        mViewCommands.beforeApply(command);

        // An early return keeps the queued command for the next view to attach but skips
        // afterApply.
        if (mViews == null || mViews.isEmpty()) return;

        for(com.solritia.anonymnetwork.presentation.view.message.ChatView view : mViews) {
            view.createPage();
        }

        // Reached only when at least one view was attached and has already received the call.
        mViewCommands.afterApply(command);
    }

    /**
     * Replays createPage on one view; the "createPage" tag passed to super identifies the command
     * to its strategy.
     */
    public class CreatePageCommand extends ViewCommand<com.solritia.anonymnetwork.presentation.view.message.ChatView>{
        CreatePageCommand() {
            super("createPage", SingleStateStrategy.class);
        }

        @Override
        public void apply(com.solritia.anonymnetwork.presentation.view.message.ChatView mvpView) {
            mvpView.createPage();
        }
    }

    /**
     * SkipStrategy: beforeApply stores nothing, so text sent while no view is attached is lost.
     */
    @Override
    public void getToast(String s) {
        GetToastCommand command = new GetToastCommand(s);
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) return;

        for(com.solritia.anonymnetwork.presentation.view.message.ChatView view : mViews) {
            view.getToast(s);
        }

        mViewCommands.afterApply(command);
    }

    /**
     * Stores the text for apply, which repeats getToast(String) on one view.
     */
    public class GetToastCommand extends ViewCommand<com.solritia.anonymnetwork.presentation.view.message.ChatView>{
        public final String text;

        GetToastCommand(String text) {
            super("getToast", SkipStrategy.class);
            this.text = text;
        }

        @Override
        public void apply(com.solritia.anonymnetwork.presentation.view.message.ChatView mvpView) {
            mvpView.getToast(text);
        }
    }

    /**
     * The int overload of getToast is also skipped by the queue; overload resolution on the
     * argument type picks which view method runs.
     */
    @Override
    public void getToast(int i) {
        GetToast1Command command = new GetToast1Command(i);
        // beforeApply leaves the queue alone for this skip command, so it never displaces a queued
        // single-state command such as showMessages.
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) return;

        for(com.solritia.anonymnetwork.presentation.view.message.ChatView view : mViews) {
            view.getToast(i);
        }

        mViewCommands.afterApply(command);
    }

    /**
     * Needs its own class name because two nested classes cannot both be GetToastCommand, yet it
     * passes the same "getToast" tag to super; the int lands in a field also called text.
     */
    public class GetToast1Command extends ViewCommand<com.solritia.anonymnetwork.presentation.view.message.ChatView>{
        public final int text;

        GetToast1Command(int text) {
            super("getToast", SkipStrategy.class);
            this.text = text;
        }

        @Override
        public void apply(com.solritia.anonymnetwork.presentation.view.message.ChatView mvpView) {
            mvpView.getToast(text);
        }
    }

    /**
     * Never queued, so a view attaching between startProgress and endProgress is not told that
     * progress is running.
     */
    @Override
    public void startProgress() {
        // Because skip commands leave the queue alone, startProgress after showMessages(A) keeps A
        // queued for replay.
        StartProgressCommand command = new StartProgressCommand();
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) return;

        for(com.solritia.anonymnetwork.presentation.view.message.ChatView view : mViews) {
            view.startProgress();
        }

        mViewCommands.afterApply(command);
    }

    public class StartProgressCommand extends ViewCommand<com.solritia.anonymnetwork.presentation.view.message.ChatView>{
        StartProgressCommand() {
            super("startProgress", SkipStrategy.class);
        }

        @Override
        public void apply(com.solritia.anonymnetwork.presentation.view.message.ChatView mvpView) {
            mvpView.startProgress();
        }
    }

    /**
     * Reaches only views attached now; nothing counts calls, so two startProgress calls and one
     * endProgress simply forward three calls.
     */
    @Override
    public void endProgress() {
        EndProgressCommand command = new EndProgressCommand();
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) return;

        for(com.solritia.anonymnetwork.presentation.view.message.ChatView view : mViews) {
            view.endProgress();
        }

        mViewCommands.afterApply(command);
    }

    public class EndProgressCommand extends ViewCommand<com.solritia.anonymnetwork.presentation.view.message.ChatView>{
        EndProgressCommand() {
            super("endProgress", SkipStrategy.class);
        }

        @Override
        public void apply(com.solritia.anonymnetwork.presentation.view.message.ChatView mvpView) {
            mvpView.endProgress();
        }
    }

    /**
     * Skip strategy: the int goes only to currently attached views and is not replayed; nothing
     * here interprets its value.
     */
    @Override
    public void block(int block) {
        BlockCommand command = new BlockCommand(block);
        mViewCommands.beforeApply(command);

        // With no view attached, the skipped command is neither shown nor stored, so block then
        // has no effect at all.
        if (mViews == null || mViews.isEmpty()) return;

        for(com.solritia.anonymnetwork.presentation.view.message.ChatView view : mViews) {
            view.block(block);
        }

        mViewCommands.afterApply(command);
    }

    /**
     * Holds the block argument in field i for apply.
     */
    public class BlockCommand extends ViewCommand<com.solritia.anonymnetwork.presentation.view.message.ChatView>{
        public final int i;

        BlockCommand(int i) {
            super("block", SkipStrategy.class);
            this.i = i;
        }

        @Override
        public void apply(com.solritia.anonymnetwork.presentation.view.message.ChatView mvpView) {
            mvpView.block(i);
        }
    }

    /**
     * Single-state, so a later single-state call drops this list from the queue: after
     * showMessages(A) then isMute(true), a view that attaches receives isMute(true) but not A.
     */
    @Override
    public void showMessages(LinkedList<MessageModel> messages) {
        // The command keeps the caller's LinkedList itself, so later changes to that list show up
        // if it is replayed.
        ShowMessagesCommand command = new ShowMessagesCommand(messages);
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) return;

        for(com.solritia.anonymnetwork.presentation.view.message.ChatView view : mViews) {
            // Each attached view receives the same list object in turn.
            view.showMessages(messages);
        }

        mViewCommands.afterApply(command);
    }

    /**
     * Field messages holds the list given to showMessages; apply passes it to one view.
     */
    public class ShowMessagesCommand extends ViewCommand<com.solritia.anonymnetwork.presentation.view.message.ChatView>{
        public final LinkedList<MessageModel> messages;

        ShowMessagesCommand(LinkedList<MessageModel> messages) {
            super("showMessages", SingleStateStrategy.class);
            this.messages = messages;
        }

        @Override
        public void apply(com.solritia.anonymnetwork.presentation.view.message.ChatView mvpView) {
            mvpView.showMessages(messages);
        }
    }

    /**
     * Also evicts a queued showMessages: showMessages(A) followed by appendMessages(B) leaves only
     * appendMessages(B) for a reattaching view, which then receives B without A.
     */
    @Override
    public void appendMessages(LinkedList<MessageModel> messages) {
        AppendMessagesCommand command = new AppendMessagesCommand(messages);
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) return;

        for(com.solritia.anonymnetwork.presentation.view.message.ChatView view : mViews) {
            view.appendMessages(messages);
        }

        mViewCommands.afterApply(command);
    }

    /**
     * Carries only the list passed to appendMessages; replaying it gives a view that batch and
     * nothing queued before it.
     */
    public class AppendMessagesCommand extends ViewCommand<com.solritia.anonymnetwork.presentation.view.message.ChatView>{
        public final LinkedList<MessageModel> messages;

        AppendMessagesCommand(LinkedList<MessageModel> messages) {
            super("appendMessages", SingleStateStrategy.class);
            this.messages = messages;
        }

        @Override
        public void apply(com.solritia.anonymnetwork.presentation.view.message.ChatView mvpView) {
            mvpView.appendMessages(messages);
        }
    }

    /**
     * Takes any List rather than a LinkedList; its parameter and field named messages hold
     * UserModel entries.
     */
    @Override
    public void showUsers(List<UserModel> messages) {
        ShowUsersCommand command = new ShowUsersCommand(messages);
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) return;

        for(com.solritia.anonymnetwork.presentation.view.message.ChatView view : mViews) {
            view.showUsers(messages);
        }

        mViewCommands.afterApply(command);
    }

    /**
     * Stores the user list as messages and replays showUsers with it.
     */
    public class ShowUsersCommand extends ViewCommand<com.solritia.anonymnetwork.presentation.view.message.ChatView>{
        public final List<UserModel> messages;

        ShowUsersCommand(List<UserModel> messages) {
            super("showUsers", SingleStateStrategy.class);
            this.messages = messages;
        }

        @Override
        public void apply(com.solritia.anonymnetwork.presentation.view.message.ChatView mvpView) {
            mvpView.showUsers(messages);
        }
    }

    /**
     * Even this argument-free call clears the queue, replacing for example a stored showDialog
     * with refresh.
     */
    @Override
    public void refresh() {
        RefreshCommand command = new RefreshCommand();
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) return;

        for(com.solritia.anonymnetwork.presentation.view.message.ChatView view : mViews) {
            view.refresh();
        }

        mViewCommands.afterApply(command);
    }

    public class RefreshCommand extends ViewCommand<com.solritia.anonymnetwork.presentation.view.message.ChatView>{
        RefreshCommand() {
            super("refresh", SingleStateStrategy.class);
        }

        @Override
        public void apply(com.solritia.anonymnetwork.presentation.view.message.ChatView mvpView) {
            mvpView.refresh();
        }
    }

    /**
     * Stores the int id for replay; a second notifySend(5) after notifySend(4) replaces the first,
     * leaving only 5 queued.
     */
    @Override
    public void notifySend(int id) {
        NotifySendCommand command = new NotifySendCommand(id);
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) return;

        for(com.solritia.anonymnetwork.presentation.view.message.ChatView view : mViews) {
            view.notifySend(id);
        }

        mViewCommands.afterApply(command);
    }

    public class NotifySendCommand extends ViewCommand<com.solritia.anonymnetwork.presentation.view.message.ChatView>{
        public final int id;

        NotifySendCommand(int id) {
            super("notifySend", SingleStateStrategy.class);
            this.id = id;
        }

        @Override
        public void apply(com.solritia.anonymnetwork.presentation.view.message.ChatView mvpView) {
            mvpView.notifySend(id);
        }
    }

    /**
     * The flag is captured by value, so the replayed isMute gets the boolean as it was at this
     * call.
     */
    @Override
    public void isMute(boolean isMute) {
        IsMuteCommand command = new IsMuteCommand(isMute);
        // Replaces a queued list command too, so the mute state and a message list are never both
        // held for replay.
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) return;

        for(com.solritia.anonymnetwork.presentation.view.message.ChatView view : mViews) {
            view.isMute(isMute);
        }

        mViewCommands.afterApply(command);
    }

    public class IsMuteCommand extends ViewCommand<com.solritia.anonymnetwork.presentation.view.message.ChatView>{
        public final boolean isMute;

        IsMuteCommand(boolean isMute) {
            super("isMute", SingleStateStrategy.class);
            this.isMute = isMute;
        }

        @Override
        public void apply(com.solritia.anonymnetwork.presentation.view.message.ChatView mvpView) {
            mvpView.isMute(isMute);
        }
    }

    /**
     * The argument, named isMember here, is passed unchanged to isCreator on each view and on
     * replay.
     */
    @Override
    public void isCreator(boolean isMember) {
        IsCreatorCommand command = new IsCreatorCommand(isMember);
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) return;

        for(com.solritia.anonymnetwork.presentation.view.message.ChatView view : mViews) {
            view.isCreator(isMember);
        }

        mViewCommands.afterApply(command);
    }

    /**
     * Field isMember keeps the isCreator argument for replay.
     */
    public class IsCreatorCommand extends ViewCommand<com.solritia.anonymnetwork.presentation.view.message.ChatView>{
        public final boolean isMember;

        IsCreatorCommand(boolean isMember) {
            super("isCreator", SingleStateStrategy.class);
            this.isMember = isMember;
        }

        @Override
        public void apply(com.solritia.anonymnetwork.presentation.view.message.ChatView mvpView) {
            mvpView.isCreator(isMember);
        }
    }

    /**
     * The title string is stored in field theme and replayed as the argument of showTitle.
     */
    @Override
    public void showTitle(String s) {
        ShowTitleCommand command = new ShowTitleCommand(s);
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) return;

        for(com.solritia.anonymnetwork.presentation.view.message.ChatView view : mViews) {
            view.showTitle(s);
        }

        mViewCommands.afterApply(command);
    }

    public class ShowTitleCommand extends ViewCommand<com.solritia.anonymnetwork.presentation.view.message.ChatView>{
        public final String theme;

        ShowTitleCommand(String theme) {
            super("showTitle", SingleStateStrategy.class);
            this.theme = theme;
        }

        @Override
        public void apply(com.solritia.anonymnetwork.presentation.view.message.ChatView mvpView) {
            mvpView.showTitle(theme);
        }
    }

    /**
     * Argument-free single-state call; replaying it to a reattaching view repeats onInvite, unless
     * a later single-state call has replaced it.
     */
    @Override
    public void onInvite() {
        OnInviteCommand command = new OnInviteCommand();
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) return;

        for(com.solritia.anonymnetwork.presentation.view.message.ChatView view : mViews) {
            view.onInvite();
        }

        mViewCommands.afterApply(command);
    }

    public class OnInviteCommand extends ViewCommand<com.solritia.anonymnetwork.presentation.view.message.ChatView>{
        OnInviteCommand() {
            super("onInvite", SingleStateStrategy.class);
        }

        @Override
        public void apply(com.solritia.anonymnetwork.presentation.view.message.ChatView mvpView) {
            mvpView.onInvite();
        }
    }

    /**
     * Takes a String here, unlike the LinkedList of users that AddGroupView.showMembers takes; the
     * string is stored in field members.
     */
    @Override
    public void showMembers(String users) {
        ShowMembersCommand command = new ShowMembersCommand(users);
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) return;

        for(com.solritia.anonymnetwork.presentation.view.message.ChatView view : mViews) {
            view.showMembers(users);
        }

        mViewCommands.afterApply(command);
    }

    public class ShowMembersCommand extends ViewCommand<com.solritia.anonymnetwork.presentation.view.message.ChatView>{
        public final String members;

        ShowMembersCommand(String members) {
            super("showMembers", SingleStateStrategy.class);
            this.members = members;
        }

        @Override
        public void apply(com.solritia.anonymnetwork.presentation.view.message.ChatView mvpView) {
            mvpView.showMembers(members);
        }
    }

    /**
     * Replaces the queue with an argument-free command, so showUser is repeated once for a view
     * that attaches later.
     */
    @Override
    public void showUser() {
        ShowUserCommand command = new ShowUserCommand();
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) return;

        for(com.solritia.anonymnetwork.presentation.view.message.ChatView view : mViews) {
            view.showUser();
        }

        mViewCommands.afterApply(command);
    }

    public class ShowUserCommand extends ViewCommand<com.solritia.anonymnetwork.presentation.view.message.ChatView>{
        ShowUserCommand() {
            super("showUser", SingleStateStrategy.class);
        }

        @Override
        public void apply(com.solritia.anonymnetwork.presentation.view.message.ChatView mvpView) {
            mvpView.showUser();
        }
    }

    /**
     * Keeps the caller's Dialog reference unchanged in the command for replay.
     */
    @Override
    public void showDialog(Dialog dialog) {
        ShowDialogCommand command = new ShowDialogCommand(dialog);
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) return;

        for(com.solritia.anonymnetwork.presentation.view.message.ChatView view : mViews) {
            view.showDialog(dialog);
        }

        mViewCommands.afterApply(command);
    }

    /**
     * Field dialog is the object the presenter passed, handed as is to showDialog on replay.
     */
    public class ShowDialogCommand extends ViewCommand<com.solritia.anonymnetwork.presentation.view.message.ChatView>{
        public final Dialog dialog;

        ShowDialogCommand(Dialog dialog) {
            super("showDialog", SingleStateStrategy.class);
            this.dialog = dialog;
        }

        @Override
        public void apply(com.solritia.anonymnetwork.presentation.view.message.ChatView mvpView) {
            mvpView.showDialog(dialog);
        }
    }

    /**
     * After uploadDone(p), a reattaching view gets uploadDone(p) only if no other single-state
     * call followed.
     */
    @Override
    public void uploadDone(Photo image) {
        UploadDoneCommand command = new UploadDoneCommand(image);
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) return;

        for(com.solritia.anonymnetwork.presentation.view.message.ChatView view : mViews) {
            view.uploadDone(image);
        }

        mViewCommands.afterApply(command);
    }

    /**
     * Holds the Photo for replay of uploadDone.
     */
    public class UploadDoneCommand extends ViewCommand<com.solritia.anonymnetwork.presentation.view.message.ChatView>{
        public final Photo image;

        UploadDoneCommand(Photo image) {
            super("uploadDone", SingleStateStrategy.class);
            this.image = image;
        }

        @Override
        public void apply(com.solritia.anonymnetwork.presentation.view.message.ChatView mvpView) {
            mvpView.uploadDone(image);
        }
    }

}

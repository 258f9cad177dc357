/*
 * Implements AddGroupView as a Moxy view state that sits between the presenter and its views. Each
 * view method wraps its arguments in a ViewCommand and hands it to mViewCommands.beforeApply, so
 * the method's strategy can queue it. It then forwards the call to every view in mViews and
 * finally calls afterApply. A command's apply repeats that call with the stored arguments, which
 * is how queued commands reach a view that attaches later. Only SingleStateStrategy and
 * SkipStrategy are used here, so the queue holds at most one command at a time.
 */
package com.solritia.anonymnetwork.presentation.view.message;

import com.solritia.anonymnetwork.model.Photo;
import com.solritia.anonymnetwork.model.UserModel;
import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.SingleStateStrategy;
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy;

import java.util.LinkedList;

public class AddGroupView$$State extends MvpViewState<com.solritia.anonymnetwork.presentation.view.message.AddGroupView> implements com.solritia.anonymnetwork.presentation.view.message.AddGroupView
{
    /**
     * Uses SkipStrategy, so beforeApply queues nothing: a toast sent while no view is attached is
     * dropped rather than shown when a view returns.
     */
    @Override
    public void getToast(String s) {
        GetToastCommand command = new GetToastCommand(s);
        mViewCommands.beforeApply(command);

        // When nothing is attached, the method returns before afterApply; since this command was
        // never queued, the call leaves no trace.
        if (mViews == null || mViews.isEmpty()) return;

        for(com.solritia.anonymnetwork.presentation.view.message.AddGroupView view : mViews) {
            view.getToast(s);
        }

        mViewCommands.afterApply(command);
    }

    /**
     * Holds the toast text so apply can repeat getToast on a single view; the "getToast" tag
     * passed to super names the command for its strategy.
     */
    public class GetToastCommand extends ViewCommand<com.solritia.anonymnetwork.presentation.view.message.AddGroupView>{
        public final String text;

        GetToastCommand(String text) {
            super("getToast", SkipStrategy.class);
            this.text = text;
        }

        @Override
        public void apply(com.solritia.anonymnetwork.presentation.view.message.AddGroupView mvpView) {
            mvpView.getToast(text);
        }
    }

    /**
     * Not queued either, so a view that attaches after startProgress but before endProgress is not
     * told that progress is running.
     */
    @Override
    public void startProgress() {
        StartProgressCommand command = new StartProgressCommand();
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) return;

        for(com.solritia.anonymnetwork.presentation.view.message.AddGroupView view : mViews) {
            view.startProgress();
        }

        mViewCommands.afterApply(command);
    }

    public class StartProgressCommand extends ViewCommand<com.solritia.anonymnetwork.presentation.view.message.AddGroupView>{
        StartProgressCommand() {
            super("startProgress", SkipStrategy.class);
        }

        @Override
        public void apply(com.solritia.anonymnetwork.presentation.view.message.AddGroupView mvpView) {
            mvpView.startProgress();
        }
    }

    /**
     * Delivered only to views attached now, and matched to startProgress by call order alone;
     * nothing counts nested starts.
     */
    @Override
    public void endProgress() {
        EndProgressCommand command = new EndProgressCommand();
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) return;

        for(com.solritia.anonymnetwork.presentation.view.message.AddGroupView view : mViews) {
            view.endProgress();
        }

        mViewCommands.afterApply(command);
    }

    public class EndProgressCommand extends ViewCommand<com.solritia.anonymnetwork.presentation.view.message.AddGroupView>{
        EndProgressCommand() {
            super("endProgress", SkipStrategy.class);
        }

        @Override
        public void apply(com.solritia.anonymnetwork.presentation.view.message.AddGroupView mvpView) {
            mvpView.endProgress();
        }
    }

    /**
     * SingleStateStrategy: beforeApply empties the queue and stores this command, so after
     * createPage() then addUsers("7") a view that attaches later receives only addUsers("7").
     */
    @Override
    public void addUsers(String id) {
        AddUsersCommand command = new AddUsersCommand(id);
        // Queuing happens before the attached-view check, so the command survives even when no
        // view is present.
        mViewCommands.beforeApply(command);

        // The early return keeps the command queued for the next view to attach but skips
        // afterApply.
        if (mViews == null || mViews.isEmpty()) return;

        for(com.solritia.anonymnetwork.presentation.view.message.AddGroupView view : mViews) {
            view.addUsers(id);
        }

        mViewCommands.afterApply(command);
    }

    /**
     * Stores the id as chat_id; that stored value is what a later view receives on replay.
     */
    public class AddUsersCommand extends ViewCommand<com.solritia.anonymnetwork.presentation.view.message.AddGroupView>{
        public final String chat_id;

        AddUsersCommand(String chat_id) {
            super("addUsers", SingleStateStrategy.class);
            this.chat_id = chat_id;
        }

        @Override
        public void apply(com.solritia.anonymnetwork.presentation.view.message.AddGroupView mvpView) {
            mvpView.addUsers(chat_id);
        }
    }

    /**
     * The command keeps the caller's Photo reference as is, so changes made to that object after
     * this call are visible when the command is replayed.
     */
    @Override
    public void uploadDone(Photo image) {
        UploadDoneCommand command = new UploadDoneCommand(image);
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) return;

        for(com.solritia.anonymnetwork.presentation.view.message.AddGroupView view : mViews) {
            view.uploadDone(image);
        }

        mViewCommands.afterApply(command);
    }

    public class UploadDoneCommand extends ViewCommand<com.solritia.anonymnetwork.presentation.view.message.AddGroupView>{
        public final Photo image;

        UploadDoneCommand(Photo image) {
            super("uploadDone", SingleStateStrategy.class);
            this.image = image;
        }

        @Override
        public void apply(com.solritia.anonymnetwork.presentation.view.message.AddGroupView mvpView) {
            mvpView.uploadDone(image);
        }
    }

    /**
     * Evicts any queued single-state command, such as a pending uploadDone, so only usersDone is
     * replayed until another single-state call follows.
     */
    @Override
    public void usersDone() {
        UsersDoneCommand command = new UsersDoneCommand();
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) return;

        for(com.solritia.anonymnetwork.presentation.view.message.AddGroupView view : mViews) {
            view.usersDone();
        }

        mViewCommands.afterApply(command);
    }

    public class UsersDoneCommand extends ViewCommand<com.solritia.anonymnetwork.presentation.view.message.AddGroupView>{
        UsersDoneCommand() {
            super("usersDone", SingleStateStrategy.class);
        }

        @Override
        public void apply(com.solritia.anonymnetwork.presentation.view.message.AddGroupView mvpView) {
            mvpView.usersDone();
        }
    }

    /**
     * Stores the id for replay; a later createPage or showMembers call would replace it in the
     * queue.
     */
    @Override
    public void createDone(String id) {
        CreateDoneCommand command = new CreateDoneCommand(id);
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) return;

        for(com.solritia.anonymnetwork.presentation.view.message.AddGroupView view : mViews) {
            view.createDone(id);
        }

        mViewCommands.afterApply(command);
    }

    public class CreateDoneCommand extends ViewCommand<com.solritia.anonymnetwork.presentation.view.message.AddGroupView>{
        public final String id;

        CreateDoneCommand(String id) {
            super("createDone", SingleStateStrategy.class);
            this.id = id;
        }

        @Override
        public void apply(com.solritia.anonymnetwork.presentation.view.message.AddGroupView mvpView) {
            mvpView.createDone(id);
        }
    }

    /**
     * Has no arguments to store; the command only replays createPage and, like the others here,
     * replaces whatever was queued.
     */
    @Override
    public void createPage() {
        CreatePageCommand command = new CreatePageCommand();
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) return;

        for(com.solritia.anonymnetwork.presentation.view.message.AddGroupView view : mViews) {
            view.createPage();
        }

        mViewCommands.afterApply(command);
    }

    public class CreatePageCommand extends ViewCommand<com.solritia.anonymnetwork.presentation.view.message.AddGroupView>{
        CreatePageCommand() {
            super("createPage", SingleStateStrategy.class);
        }

        @Override
        public void apply(com.solritia.anonymnetwork.presentation.view.message.AddGroupView mvpView) {
            mvpView.createPage();
        }
    }

    /**
     * Keeps the caller's LinkedList itself, so elements added to that list after this call are
     * included when the command replays.
     */
    @Override
    public void showMembers(LinkedList<UserModel> users) {
        ShowMembersCommand command = new ShowMembersCommand(users);
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) return;

        for(com.solritia.anonymnetwork.presentation.view.message.AddGroupView view : mViews) {
            view.showMembers(users);
        }

        mViewCommands.afterApply(command);
    }

    /**
     * Field linkedList is the list passed to showMembers, kept public and final.
     */
    public class ShowMembersCommand extends ViewCommand<com.solritia.anonymnetwork.presentation.view.message.AddGroupView>{
        public final LinkedList<UserModel> linkedList;

        ShowMembersCommand(LinkedList<UserModel> linkedList) {
            super("showMembers", SingleStateStrategy.class);
            this.linkedList = linkedList;
        }

        @Override
        public void apply(com.solritia.anonymnetwork.presentation.view.message.AddGroupView mvpView) {
            mvpView.showMembers(linkedList);
        }
    }

}

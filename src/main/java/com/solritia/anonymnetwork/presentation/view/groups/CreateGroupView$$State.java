/*
 * Relays CreateGroupView calls to every attached view and records each one as a command in
 * mViewCommands. The calls cover a message, progress, banner, avatar and category choice,
 * finishing with a Group, and showing a Group. Every method follows the same order: build the
 * command, call beforeApply, stop if mViews is null or empty, call the method on each view, then
 * call afterApply. All eight commands use AddToEndStrategy, so a view that attaches later is
 * replayed every recorded call in order, including banner or avatar choices that later calls
 * superseded.
 */
package com.solritia.anonymnetwork.presentation.view.groups;

import com.solritia.anonymnetwork.model.groups.CategoryGroup;
import com.solritia.anonymnetwork.model.groups.Group;
import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy;

public class CreateGroupView$$State extends MvpViewState<com.solritia.anonymnetwork.presentation.view.groups.CreateGroupView> implements com.solritia.anonymnetwork.presentation.view.groups.CreateGroupView {
    @Override
    public void getToast(String mesasge) {
        // Building and queueing the command before the view check keeps the message for replay
        // when no view is attached.
        GetToastCommand getToastCommand = new GetToastCommand(mesasge);
        mViewCommands.beforeApply(getToastCommand);

        // With null or empty mViews the call stops here, afterApply is skipped, and the command
        // stays queued for a later view.
        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (com.solritia.anonymnetwork.presentation.view.groups.CreateGroupView view : mViews) {
            view.getToast(mesasge);
        }

        mViewCommands.afterApply(getToastCommand);
    }

    @Override
    public void startProgress() {
        // startProgress and endProgress are separate entries. A view attaching after both are
        // called is replayed the start and then the end, in that order.
        StartProgressCommand startProgressCommand = new StartProgressCommand();
        mViewCommands.beforeApply(startProgressCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (com.solritia.anonymnetwork.presentation.view.groups.CreateGroupView view : mViews) {
            view.startProgress();
        }

        mViewCommands.afterApply(startProgressCommand);
    }

    @Override
    public void endProgress() {
        EndProgressCommand endProgressCommand = new EndProgressCommand();
        mViewCommands.beforeApply(endProgressCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (com.solritia.anonymnetwork.presentation.view.groups.CreateGroupView view : mViews) {
            view.endProgress();
        }

        mViewCommands.afterApply(endProgressCommand);
    }

    @Override
    public void selectBanner(String uri) {
        // Choosing banners a and then b queues two commands, so a newly attached view receives
        // selectBanner(a) followed by selectBanner(b), and b is the last value it gets.
        SelectBannerCommand selectBannerCommand = new SelectBannerCommand(uri);
        mViewCommands.beforeApply(selectBannerCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (com.solritia.anonymnetwork.presentation.view.groups.CreateGroupView view : mViews) {
            view.selectBanner(uri);
        }

        mViewCommands.afterApply(selectBannerCommand);
    }

    @Override
    public void selectAvatar(String uri) {
        // Follows the same pattern as selectBanner; the uri String is stored unchanged, null
        // included.
        SelectAvatarCommand selectAvatarCommand = new SelectAvatarCommand(uri);
        mViewCommands.beforeApply(selectAvatarCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (com.solritia.anonymnetwork.presentation.view.groups.CreateGroupView view : mViews) {
            view.selectAvatar(uri);
        }

        mViewCommands.afterApply(selectAvatarCommand);
    }

    @Override
    public void selectCategory(CategoryGroup group) {
        // The CategoryGroup reference is queued as is, so changes made to that object after this
        // call are visible on replay.
        SelectCategoryCommand selectCategoryCommand = new SelectCategoryCommand(group);
        mViewCommands.beforeApply(selectCategoryCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (com.solritia.anonymnetwork.presentation.view.groups.CreateGroupView view : mViews) {
            view.selectCategory(group);
        }

        mViewCommands.afterApply(selectCategoryCommand);
    }

    @Override
    public void endActivity(Group group) {
        // endActivity stays queued after it is delivered, so a view attached afterwards also
        // receives endActivity with the same Group on replay.
        EndActivityCommand endActivityCommand = new EndActivityCommand(group);
        mViewCommands.beforeApply(endActivityCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (com.solritia.anonymnetwork.presentation.view.groups.CreateGroupView view : mViews) {
            view.endActivity(group);
        }

        mViewCommands.afterApply(endActivityCommand);
    }

    @Override
    public void showGroup(Group group) {
        // showGroup and endActivity both carry a Group, but they are separate commands with their
        // own tags and their own queue entries.
        ShowGroupCommand showGroupCommand = new ShowGroupCommand(group);
        mViewCommands.beforeApply(showGroupCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (com.solritia.anonymnetwork.presentation.view.groups.CreateGroupView view : mViews) {
            view.showGroup(group);
        }

        mViewCommands.afterApply(showGroupCommand);
    }

    public class GetToastCommand extends ViewCommand<com.solritia.anonymnetwork.presentation.view.groups.CreateGroupView> {
        /**
         * The message handed back to getToast when the command is applied.
         */
        public final String text;

        GetToastCommand(String text) {
            // The tag matches the view method name, and AddToEndStrategy governs how beforeApply
            // places the command in the queue.
            super("getToast", AddToEndStrategy.class);
            this.text = text;
        }

        @Override
        public void apply(CreateGroupView mvpView) {
            mvpView.getToast(text);
        }
    }

    public class StartProgressCommand extends ViewCommand<com.solritia.anonymnetwork.presentation.view.groups.CreateGroupView> {
        StartProgressCommand() {
            super("startProgress", AddToEndStrategy.class);
        }

        @Override
        public void apply(CreateGroupView mvpView) {
            mvpView.startProgress();
        }
    }

    public class EndProgressCommand extends ViewCommand<com.solritia.anonymnetwork.presentation.view.groups.CreateGroupView> {
        EndProgressCommand() {
            super("endProgress", AddToEndStrategy.class);
        }

        @Override
        public void apply(CreateGroupView mvpView) {
            mvpView.endProgress();
        }
    }

    public class SelectBannerCommand extends ViewCommand<com.solritia.anonymnetwork.presentation.view.groups.CreateGroupView> {
        /**
         * The banner URI string replayed to selectBanner, kept exactly as passed.
         */
        public final String banner;

        SelectBannerCommand(String banner) {
            super("selectBanner", AddToEndStrategy.class);
            this.banner = banner;
        }

        @Override
        public void apply(CreateGroupView mvpView) {
            mvpView.selectBanner(banner);
        }
    }

    public class SelectAvatarCommand extends ViewCommand<com.solritia.anonymnetwork.presentation.view.groups.CreateGroupView> {
        /**
         * The avatar URI string replayed to selectAvatar, kept exactly as passed.
         */
        public final String avatar;

        SelectAvatarCommand(String avatar) {
            super("selectAvatar", AddToEndStrategy.class);
            this.avatar = avatar;
        }

        @Override
        public void apply(CreateGroupView mvpView) {
            mvpView.selectAvatar(avatar);
        }
    }

    public class SelectCategoryCommand extends ViewCommand<com.solritia.anonymnetwork.presentation.view.groups.CreateGroupView> {
        public final CategoryGroup categoryGroup;

        SelectCategoryCommand(CategoryGroup categoryGroup) {
            super("selectCategory", AddToEndStrategy.class);
            this.categoryGroup = categoryGroup;
        }

        @Override
        public void apply(CreateGroupView mvpView) {
            mvpView.selectCategory(categoryGroup);
        }
    }

    public class EndActivityCommand extends ViewCommand<com.solritia.anonymnetwork.presentation.view.groups.CreateGroupView> {
        /**
         * The Group that is passed to endActivity again on every replay.
         */
        public final Group group;

        EndActivityCommand(Group group) {
            super("endActivity", AddToEndStrategy.class);
            this.group = group;
        }

        @Override
        public void apply(CreateGroupView mvpView) {
            mvpView.endActivity(group);
        }
    }

    public class ShowGroupCommand extends ViewCommand<com.solritia.anonymnetwork.presentation.view.groups.CreateGroupView> {
        /**
         * The Group that is passed to showGroup again on every replay.
         */
        public final Group group;

        ShowGroupCommand(Group group) {
            super("showGroup", AddToEndStrategy.class);
            this.group = group;
        }

        @Override
        public void apply(CreateGroupView mvpView) {
            mvpView.showGroup(group);
        }
    }
}

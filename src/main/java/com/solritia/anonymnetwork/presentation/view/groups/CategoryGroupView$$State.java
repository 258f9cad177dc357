/*
 * Relays CategoryGroupView calls for messages, a category progress indicator, the category list
 * and the chosen category to every attached view. Each method builds a command holding its
 * argument and hands it to mViewCommands.beforeApply so it is queued. It then calls the same
 * method on every view in mViews and finally calls afterApply. All five commands use
 * AddToEndStrategy, so the queue keeps every call in the order made, and a view attached later
 * gets them replayed through each command's apply.
 */
package com.solritia.anonymnetwork.presentation.view.groups;

import com.solritia.anonymnetwork.model.groups.CategoryGroup;
import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy;

import java.util.ArrayList;

public class CategoryGroupView$$State extends MvpViewState<com.solritia.anonymnetwork.presentation.view.groups.CategoryGroupView> implements com.solritia.anonymnetwork.presentation.view.groups.CategoryGroupView {
    @Override
    public void getToast(String mesasge) {
        // The command is built before any view check, so the message is kept for replay even when
        // no view is attached.
        GetToastCommand getToastCommand = new GetToastCommand(mesasge);
        mViewCommands.beforeApply(getToastCommand);

        // With null or empty mViews the call ends here and afterApply is skipped; the queued
        // command waits for a view to attach.
        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        // Every attached view receives the same mesasge reference, in the iteration order of
        // mViews.
        for (com.solritia.anonymnetwork.presentation.view.groups.CategoryGroupView view : mViews) {
            view.getToast(mesasge);
        }

        mViewCommands.afterApply(getToastCommand);
    }

    @Override
    public void startProgressCategory() {
        // Start and end are separate queue entries, so a replay runs them in their original order;
        // if endProgressCategory was never called, the replay contains the start alone.
        StartProgressCategoryCommand startProgressCategoryCommand = new StartProgressCategoryCommand();
        mViewCommands.beforeApply(startProgressCategoryCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (com.solritia.anonymnetwork.presentation.view.groups.CategoryGroupView view : mViews) {
            view.startProgressCategory();
        }

        mViewCommands.afterApply(startProgressCategoryCommand);
    }

    @Override
    public void endProgressCategory() {
        EndProgressCategoryCommand endProgressCategoryCommand = new EndProgressCategoryCommand();
        mViewCommands.beforeApply(endProgressCategoryCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (com.solritia.anonymnetwork.presentation.view.groups.CategoryGroupView view : mViews) {
            view.endProgressCategory();
        }

        mViewCommands.afterApply(endProgressCategoryCommand);
    }

    @Override
    public void showCategories(ArrayList<CategoryGroup> list) {
        // The command stores the list reference itself, so changes made to that ArrayList after
        // this call are what a replayed showCategories sees.
        ShowCategoriesCommand showCategoriesCommand = new ShowCategoriesCommand(list);
        mViewCommands.beforeApply(showCategoriesCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (com.solritia.anonymnetwork.presentation.view.groups.CategoryGroupView view : mViews) {
            view.showCategories(list);
        }

        mViewCommands.afterApply(showCategoriesCommand);
    }

    @Override
    public void selectCategory(CategoryGroup category) {
        // Each selection is queued separately. After three calls with categories A, B and C, a
        // replay calls selectCategory three times and the last call carries C.
        SelectCategoryCommand selectCategoryCommand = new SelectCategoryCommand(category);
        mViewCommands.beforeApply(selectCategoryCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (com.solritia.anonymnetwork.presentation.view.groups.CategoryGroupView view : mViews) {
            view.selectCategory(category);
        }

        mViewCommands.afterApply(selectCategoryCommand);
    }

    public class GetToastCommand extends ViewCommand<com.solritia.anonymnetwork.presentation.view.groups.CategoryGroupView> {
        /**
         * The message that apply passes back to getToast; it is stored as given, null included,
         * since nothing checks it.
         */
        public final String text;

        GetToastCommand(String text) {
            // The tag matches the view method name, and AddToEndStrategy decides that beforeApply
            // appends this command to the queue.
            super("getToast", AddToEndStrategy.class);
            this.text = text;
        }

        @Override
        public void apply(CategoryGroupView mvpView) {
            mvpView.getToast(text);
        }
    }

    public class StartProgressCategoryCommand extends ViewCommand<com.solritia.anonymnetwork.presentation.view.groups.CategoryGroupView> {
        StartProgressCategoryCommand() {
            super("startProgressCategory", AddToEndStrategy.class);
        }

        @Override
        public void apply(CategoryGroupView mvpView) {
            mvpView.startProgressCategory();
        }
    }

    public class EndProgressCategoryCommand extends ViewCommand<com.solritia.anonymnetwork.presentation.view.groups.CategoryGroupView> {
        EndProgressCategoryCommand() {
            super("endProgressCategory", AddToEndStrategy.class);
        }

        @Override
        public void apply(CategoryGroupView mvpView) {
            mvpView.endProgressCategory();
        }
    }

    public class ShowCategoriesCommand extends ViewCommand<com.solritia.anonymnetwork.presentation.view.groups.CategoryGroupView> {
        /**
         * This is the caller's list held by reference, not a snapshot taken at call time.
         */
        public final ArrayList<CategoryGroup> categoryGroups;

        ShowCategoriesCommand(ArrayList<CategoryGroup> categoryGroups) {
            super("showCategories", AddToEndStrategy.class);
            this.categoryGroups = categoryGroups;
        }

        @Override
        public void apply(CategoryGroupView mvpView) {
            mvpView.showCategories(categoryGroups);
        }
    }

    public class SelectCategoryCommand extends ViewCommand<com.solritia.anonymnetwork.presentation.view.groups.CategoryGroupView> {
        /**
         * The category is replayed to selectCategory as the same object reference.
         */
        public final CategoryGroup categoryGroup;

        SelectCategoryCommand(CategoryGroup categoryGroup) {
            super("selectCategory", AddToEndStrategy.class);
            this.categoryGroup = categoryGroup;
        }

        @Override
        public void apply(CategoryGroupView mvpView) {
            mvpView.selectCategory(categoryGroup);
        }
    }
}

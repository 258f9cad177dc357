/*
 * Records and forwards the category screen's calls for Moxy. Each CategoryView method builds a
 * command holding its arguments, lets that command's strategy update mViewCommands, then calls the
 * same method on every attached view. getToast, startProgress and endProgress use SkipStrategy, so
 * their commands are not kept and reach only the views attached at call time. The other four use
 * AddToEndStrategy, so each call is appended and replayed in order to any view that attaches
 * later.
 */
package com.solritia.anonymnetwork.presentation.view.post;

import com.solritia.anonymnetwork.model.Category;
import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy;
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy;

import java.util.LinkedList;

public class CategoryView$$State extends MvpViewState<CategoryView> implements CategoryView {

    @Override
    public void getToast(int id) {
        GetToastCommand getToastCommand = new GetToastCommand(id);
        // With SkipStrategy, beforeApply keeps nothing, so a getToast issued while no view is
        // attached is lost rather than shown later.
        mViewCommands.beforeApply(getToastCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for(CategoryView viewState : mViews) {
            viewState.getToast(id);
        }

        mViewCommands.afterApply(getToastCommand);
    }

    public class GetToastCommand extends ViewCommand<CategoryView> {
        /**
         * The int passed as id, stored under the name string and passed back by apply.
         */
        public final int string;

        GetToastCommand(int id) {
            super("getToast", SkipStrategy.class);
            this.string = id;
        }

        @Override
        public void apply(CategoryView mvpView) {
            mvpView.getToast(string);
        }
    }

    @Override
    public void startProgress() {
        StartProgressCommand startProgressCommand = new StartProgressCommand();
        mViewCommands.beforeApply(startProgressCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for(CategoryView viewState : mViews) {
            viewState.startProgress();
        }

        mViewCommands.afterApply(startProgressCommand);
    }

    public class StartProgressCommand extends ViewCommand<CategoryView> {
        StartProgressCommand() {
            super("startProgress", SkipStrategy.class);
        }

        @Override
        public void apply(CategoryView mvpView) {
            mvpView.startProgress();
        }
    }

    @Override
    public void endProgress() {
        // Neither progress command is queued. A view attached between startProgress and
        // endProgress misses startProgress, but still receives endProgress if it is attached when
        // that call is made.
        EndProgressCommand endProgressCommand = new EndProgressCommand();
        mViewCommands.beforeApply(endProgressCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for(CategoryView viewState : mViews) {
            viewState.endProgress();
        }

        mViewCommands.afterApply(endProgressCommand);
    }

    public class EndProgressCommand extends ViewCommand<CategoryView> {
        EndProgressCommand() {
            super("endProgress", SkipStrategy.class);
        }

        @Override
        public void apply(CategoryView mvpView) {
            mvpView.endProgress();
        }
    }

    @Override
    public void showCategory(LinkedList<Category> categories) {
        // The command keeps the same LinkedList reference, not a copy, so a view attached later
        // receives the list as changed after this call.
        ShowCategoryCommand showCategoryCommand = new ShowCategoryCommand(categories);
        mViewCommands.beforeApply(showCategoryCommand);

        // For AddToEndStrategy commands the early return does not affect replay, because
        // beforeApply has already appended the command.
        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for(CategoryView viewState : mViews) {
            viewState.showCategory(categories);
        }

        // afterApply lets the strategy act after delivery; AddToEndStrategy leaves the command in
        // the queue.
        mViewCommands.afterApply(showCategoryCommand);
    }

    public class ShowCategoryCommand extends ViewCommand<CategoryView> {
        public final LinkedList<Category> categories;

        ShowCategoryCommand(LinkedList<Category> categories) {
            super("showCategory", AddToEndStrategy.class);
            this.categories = categories;
        }

        @Override
        public void apply(CategoryView mvpView) {
            mvpView.showCategory(categories);
        }
    }

    @Override
    public void updateAdapter() {
        // Each updateAdapter call is appended separately. A view attaching after showCategory and
        // two updateAdapter calls replays showCategory and both updates, in that order.
        UpdateAdapterCommand updateAdapterCommand = new UpdateAdapterCommand();
        mViewCommands.beforeApply(updateAdapterCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for(CategoryView viewState : mViews) {
            viewState.updateAdapter();
        }

        mViewCommands.afterApply(updateAdapterCommand);
    }

    public class UpdateAdapterCommand extends ViewCommand<CategoryView> {
        UpdateAdapterCommand() {
            super("updateAdapter", AddToEndStrategy.class);
        }

        @Override
        public void apply(CategoryView mvpView) {
            mvpView.updateAdapter();
        }
    }

    @Override
    public void changeCategory(int position) {
        ChangeCategoryCommand changeCategoryCommand = new ChangeCategoryCommand(position);
        mViewCommands.beforeApply(changeCategoryCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for(CategoryView viewState : mViews) {
            viewState.changeCategory(position);
        }

        mViewCommands.afterApply(changeCategoryCommand);
    }

    public class ChangeCategoryCommand extends ViewCommand<CategoryView> {
        /**
         * Position as passed to changeCategory; no range check is made here, so the value reaches
         * the view as given.
         */
        public final int position;

        ChangeCategoryCommand(int position) {
            super("changeCategory", AddToEndStrategy.class);
            this.position = position;
        }

        @Override
        public void apply(CategoryView mvpView) {
            mvpView.changeCategory(position);
        }
    }

    @Override
    public void select(int position, Category category) {
        // Both arguments are captured together, so the replayed select gets the same position and
        // Category pair; the Category reference is shared, not copied.
        SelectCommand selectCommand = new SelectCommand(position, category);
        mViewCommands.beforeApply(selectCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for(CategoryView viewState : mViews) {
            viewState.select(position, category);
        }

        mViewCommands.afterApply(selectCommand);
    }

    public class SelectCommand extends ViewCommand<CategoryView> {
        public final int position;
        public final Category category;

        SelectCommand(int position, Category category) {
            super("select", AddToEndStrategy.class);
            this.position = position;
            this.category = category;
        }

        @Override
        public void apply(CategoryView mvpView) {
            mvpView.select(position, category);
        }
    }
}

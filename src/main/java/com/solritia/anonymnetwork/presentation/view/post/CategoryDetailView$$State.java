/*
 * Records and forwards tab selection for Moxy. setSelectTab and setUnselectTab each wrap the tab
 * index in a command and let AddToEndStrategy append it to mViewCommands. They then forward the
 * index to every attached view. Every call stays queued, so a view that attaches later replays the
 * whole history in order: select 2, unselect 2, select 0 arrive again as the same three calls in
 * that order.
 */
package com.solritia.anonymnetwork.presentation.view.post;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy;

public class CategoryDetailView$$State extends MvpViewState<CategoryDetailView> implements CategoryDetailView {

    @Override
    public void setSelectTab(int im) {
        SetSelectTabCommand setSelectTabCommand = new SetSelectTabCommand(im);
        mViewCommands.beforeApply(setSelectTabCommand);

        // With no attached view the method returns early, but the command that beforeApply already
        // queued still replays on the next attach.
        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for(CategoryDetailView viewState : mViews) {
            viewState.setSelectTab(im);
        }

        mViewCommands.afterApply(setSelectTabCommand);
    }

    public class SetSelectTabCommand extends ViewCommand<CategoryDetailView> {
        /**
         * Tab index as passed to setSelectTab; apply hands it back unchanged.
         */
        public final int position;

        SetSelectTabCommand(int im) {
            super("setSelectTab", AddToEndStrategy.class);
            this.position = im;
        }

        @Override
        public void apply(CategoryDetailView mvpView) {
            mvpView.setSelectTab(position);
        }
    }

    @Override
    public void setUnselectTab(int im) {
        SetUnselectTabCommand setUnselectTabCommand = new SetUnselectTabCommand(im);
        mViewCommands.beforeApply(setUnselectTabCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for(CategoryDetailView viewState : mViews) {
            viewState.setUnselectTab(im);
        }

        mViewCommands.afterApply(setUnselectTabCommand);
    }

    public class SetUnselectTabCommand extends ViewCommand<CategoryDetailView> {
        public final int position;

        SetUnselectTabCommand(int im) {
            super("setUnselectTab", AddToEndStrategy.class);
            this.position = im;
        }

        @Override
        public void apply(CategoryDetailView mvpView) {
            mvpView.setUnselectTab(position);
        }
    }
}

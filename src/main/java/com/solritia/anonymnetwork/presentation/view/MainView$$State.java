/*
 * Relays tab-selection and success calls from its caller to every attached MainView, and records
 * each call as a command in mViewCommands so that views attached later, or recreated, get the
 * recorded calls replayed. Each public method wraps its arguments in a command and lets the queue
 * apply that command's strategy. It then forwards the call to the live views and reports
 * completion to the queue.
 */
package com.solritia.anonymnetwork.presentation.view;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy;
import com.arellomobile.mvp.viewstate.strategy.SingleStateStrategy;

public class MainView$$State extends MvpViewState<MainView> implements MainView {
    @Override
    public void setSelectTab(int position) {
        SetSelectTabCommand setSelectTabCommand = new SetSelectTabCommand(position);
        // The command is queued before the empty check, so a call made while no view is attached
        // is not lost; it is replayed on the next attach.
        mViewCommands.beforeApply(setSelectTabCommand);

        // With no attached view the method stops here, so afterApply is never reached for this
        // command.
        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (MainView view : mViews) {
            view.setSelectTab(position);
        }
        MainView$$State.this.mViewCommands.afterApply(setSelectTabCommand);
    }

    @Override
    public void setUnselectTab(int position) {
        SetUnselectTabCommand setUnselectTabCommand = new SetUnselectTabCommand(position);
        mViewCommands.beforeApply(setUnselectTabCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (MainView view : mViews) {
            view.setUnselectTab(position);
        }
        MainView$$State.this.mViewCommands.afterApply(setUnselectTabCommand);
    }

    @Override
    public void successGcm() {
        SuccessGcmCommand successGcmCommand = new SuccessGcmCommand();
        mViewCommands.beforeApply(successGcmCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (MainView view : mViews) {
            view.successGcm();
        }
        MainView$$State.this.mViewCommands.afterApply(successGcmCommand);
    }

    /**
     * SingleStateStrategy makes queuing this command clear every earlier queued command, so a
     * newly attached view receives only the latest tab selection.
     */
    public class SetSelectTabCommand extends ViewCommand<MainView> {
        public final int position;

        SetSelectTabCommand(int position) {
            super("setSelectTab", SingleStateStrategy.class);
            this.position = position;
        }

        @Override
        public void apply(MainView mvpView) {
            mvpView.setSelectTab(position);
        }
    }

    public class SetUnselectTabCommand extends ViewCommand<MainView> {
        public final int position;

        SetUnselectTabCommand(int position) {
            super("setUnselectTab", SingleStateStrategy.class);
            this.position = position;
        }

        @Override
        public void apply(MainView mvpView) {
            mvpView.setUnselectTab(position);
        }
    }

    /**
     * AddToEndStrategy appends each call, so repeated successGcm calls are all replayed in call
     * order.
     */
    public class SuccessGcmCommand extends ViewCommand<MainView> {
        SuccessGcmCommand() {
            super("successGcm", AddToEndStrategy.class);
        }

        @Override
        public void apply(MainView mvpView) {
            mvpView.successGcm();
        }
    }
}

/*
 * Relays showFAQ to every attached FaqView and keeps a replayable record of it. The call builds a
 * ShowFAQCommand and passes it to mViewCommands.beforeApply before any view is checked, so the
 * command is stored even when nothing is attached. A view that attaches later is brought to the
 * same state when the stored command's apply is run.
 */
package com.solritia.anonymnetwork.presentation.view.faq;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.SingleStateStrategy;

public class FaqView$$State extends MvpViewState<com.solritia.anonymnetwork.presentation.view.faq.FaqView> implements com.solritia.anonymnetwork.presentation.view.faq.FaqView {
    @Override
    public void showFAQ() {
        ShowFAQCommand showFAQCommand = new ShowFAQCommand();
        mViewCommands.beforeApply(showFAQCommand);

        // With null or empty mViews the method returns here, skipping afterApply, and the command
        // stays queued until a view attaches.
        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (com.solritia.anonymnetwork.presentation.view.faq.FaqView view : mViews) {
            view.showFAQ();
        }

        mViewCommands.afterApply(showFAQCommand);
    }

    public class ShowFAQCommand extends ViewCommand<com.solritia.anonymnetwork.presentation.view.faq.FaqView> {
        ShowFAQCommand() {
            // SingleStateStrategy makes this command replace whatever the queue held, so a replay
            // shows only the FAQ.
            super("showFAQ", SingleStateStrategy.class);
        }

        @Override
        public void apply(FaqView mvpView) {
            mvpView.showFAQ();
        }
    }
}

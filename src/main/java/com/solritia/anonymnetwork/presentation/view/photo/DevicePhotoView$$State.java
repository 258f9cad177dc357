/*
 * Queues and forwards the photo view's calls for Moxy. Each method wraps its arguments in a
 * ViewCommand and passes it to mViewCommands, where AddToEndStrategy appends it. It then calls the
 * same method on each attached view. A view that attaches later has the queued commands replayed
 * to it through apply.
 */
package com.solritia.anonymnetwork.presentation.view.photo;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy;

public class DevicePhotoView$$State extends MvpViewState<DevicePhotoView> implements DevicePhotoView {

    @Override
    public void getPhoto() {
        GetPhotoCommand getPhotoCommand = new GetPhotoCommand();
        // beforeApply runs before the view check, so the command is queued even when the early
        // return below fires.
        mViewCommands.beforeApply(getPhotoCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for(DevicePhotoView viewState : mViews) {
            viewState.getPhoto();
        }

        mViewCommands.afterApply(getPhotoCommand);
    }

    /**
     * Each getPhoto call queues a separate instance, so three calls replay getPhoto three times to
     * a view that attaches later.
     */
    public class GetPhotoCommand extends ViewCommand<DevicePhotoView> {
        GetPhotoCommand() {
            super("getPhoto", AddToEndStrategy.class);
        }

        @Override
        public void apply(DevicePhotoView mvpView) {
            mvpView.getPhoto();
        }
    }

    @Override
    public void getToast(String s) {
        GetToastCommand getToastCommand = new GetToastCommand(s);
        mViewCommands.beforeApply(getToastCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for(DevicePhotoView viewState : mViews) {
            viewState.getToast(s);
        }

        mViewCommands.afterApply(getToastCommand);
    }

    public class GetToastCommand extends ViewCommand<DevicePhotoView> {
        /**
         * Holds the same String reference passed to getToast, and apply hands it back unchanged on
         * replay.
         */
        public final String text;

        GetToastCommand(String s) {
            super("getToast", AddToEndStrategy.class);
            this.text = s;
        }

        @Override
        public void apply(DevicePhotoView mvpView) {
            mvpView.getToast(text);
        }
    }
}

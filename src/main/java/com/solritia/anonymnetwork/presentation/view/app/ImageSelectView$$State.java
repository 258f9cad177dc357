/*
 * Forwards photo-loading progress, toast and result calls to each attached ImageSelectView, and
 * records each call in mViewCommands so that views attached later replay them in order. Every
 * command uses AddToEndStrategy, so all calls accumulate in the queue rather than replacing one
 * another, repeated toasts and progress toggles included. A call made with no view attached is
 * still queued by beforeApply; it only skips the forwarding loop and afterApply.
 */
package com.solritia.anonymnetwork.presentation.view.app;

import com.solritia.anonymnetwork.model.Photo;
import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy;

public class ImageSelectView$$State extends MvpViewState<ImageSelectView> implements ImageSelectView {
  @Override
  public void getToast(int resId) {
    GetToastCommand getToastCommand = new GetToastCommand(resId);
    mViewCommands.beforeApply(getToastCommand);

    if (mViews == null || mViews.isEmpty()) {
        return;
    }

    for (ImageSelectView view : mViews) {
        view.getToast(resId);
    }
    ImageSelectView$$State.this.mViewCommands.afterApply(getToastCommand);
    }

  @Override
  public void endPhotoProgress() {
    // Progress commands replay in call order, so a view attaching after startPhotoProgress but
    // before this call shows progress until this call reaches it live.
    EndPhotoProgressCommand endPhotoProgressCommand = new EndPhotoProgressCommand();
    mViewCommands.beforeApply(endPhotoProgressCommand);

    if (mViews == null || mViews.isEmpty()) {
        return;
    }

    for (ImageSelectView view : mViews) {
        view.endPhotoProgress();
    }
    ImageSelectView$$State.this.mViewCommands.afterApply(endPhotoProgressCommand);
    }

  @Override
  public void startPhotoProgress() {
    StartPhotoProgressCommand startPhotoProgressCommand = new StartPhotoProgressCommand();
    mViewCommands.beforeApply(startPhotoProgressCommand);

    if (mViews == null || mViews.isEmpty()) {
        return;
    }

    for (ImageSelectView view : mViews) {
        view.startPhotoProgress();
    }
    ImageSelectView$$State.this.mViewCommands.afterApply(startPhotoProgressCommand);
    }

  @Override
  public void endLoad(Photo photo) {
    // The Photo reference is stored as given, so replay hands the same object to a newly attached
    // view.
    EndLoadCommand endLoadCommand = new EndLoadCommand(photo);
    mViewCommands.beforeApply(endLoadCommand);

    // With no attached view, endLoad stays in the queue for replay but is delivered to no one now.
    if (mViews == null || mViews.isEmpty()) {
        return;
    }

    for (ImageSelectView view : mViews) {
        view.endLoad(photo);
    }
    ImageSelectView$$State.this.mViewCommands.afterApply(endLoadCommand);
    }



public class GetToastCommand extends ViewCommand<ImageSelectView> {
  /**
   * Resource id for the toast, passed back to getToast unchanged on replay.
   */
  public final int string;

  GetToastCommand(int resId) {
    super("getToast", AddToEndStrategy.class);
    this.string = resId;
  }

  @Override
  public void apply(ImageSelectView mvpView) {
    mvpView.getToast(string);
  }
}

public class EndPhotoProgressCommand extends ViewCommand<ImageSelectView> {
  EndPhotoProgressCommand() {
    super("endPhotoProgress", AddToEndStrategy.class);
  }

  @Override
  public void apply(ImageSelectView mvpView) {
    mvpView.endPhotoProgress();
  }
}

public class StartPhotoProgressCommand extends ViewCommand<ImageSelectView> {
  StartPhotoProgressCommand() {
    super("startPhotoProgress", AddToEndStrategy.class);
  }

  @Override
  public void apply(ImageSelectView mvpView) {
    mvpView.startPhotoProgress();
  }
}

public class EndLoadCommand extends ViewCommand<ImageSelectView> {
  public final Photo photo;

  EndLoadCommand(Photo photo) {
    super("endLoad", AddToEndStrategy.class);
    this.photo = photo;
  }

  @Override
  public void apply(ImageSelectView mvpView) {
    mvpView.endLoad(photo);
  }
}
}

/*
 * Records GalleryView calls as commands and forwards them to attached views, choosing per command
 * how the base class's queue keeps it, in line with the interface annotations. createPage uses
 * SingleStateStrategy, which clears the queue before adding itself, so a later-attached view
 * replays from the latest createPage onward. The progress and toast commands use SkipStrategy and
 * are never queued, so they reach only views attached at the moment of the call. showPhoto and
 * endResult are appended with AddToEndStrategy.
 */
package com.solritia.anonymnetwork.presentation.view.users;

import com.solritia.anonymnetwork.model.Photo;
import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy;
import com.arellomobile.mvp.viewstate.strategy.SingleStateStrategy;
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy;

import java.util.LinkedList;

public class GalleryView$$State extends MvpViewState<GalleryView> implements GalleryView {

  @Override
  public void createPage() {
    CreatePageCommand createPageCommand = new CreatePageCommand();
    // SingleStateStrategy empties the queue here, so any showPhoto or endResult commands queued
    // earlier are dropped and a reattached view starts again from this createPage.
    mViewCommands.beforeApply(createPageCommand);

    if (mViews == null || mViews.isEmpty()) {
      return;
    }

    for (GalleryView viewCommand : mViews) {
      viewCommand.createPage();
    }

    mViewCommands.afterApply(createPageCommand);
  }

  @Override
  public void getToast(int id) {
    // Under SkipStrategy, beforeApply leaves the queue unchanged, so a toast issued while no view
    // is attached is lost and is not shown on reattach.
    GetToastCommand getToastCommand = new GetToastCommand(id);
    mViewCommands.beforeApply(getToastCommand);

    if (mViews == null || mViews.isEmpty()) {
      return;
    }

    for (GalleryView viewCommand : mViews) {
      viewCommand.getToast(id);
    }

    mViewCommands.afterApply(getToastCommand);
  }

  @Override
  public void startPhotoProgress() {
    // Progress start and end are skipped as well, so a view that attaches mid-load gets no
    // progress state replayed from this class.
    StartPhotoProgressCommand startPhotoProgressCommand = new StartPhotoProgressCommand();
    mViewCommands.beforeApply(startPhotoProgressCommand);

    if (mViews == null || mViews.isEmpty()) {
      return;
    }

    for (GalleryView viewCommand : mViews) {
      viewCommand.startPhotoProgress();
    }

    mViewCommands.afterApply(startPhotoProgressCommand);
  }

  @Override
  public void endPhotoProgress() {
    EndPhotoProgressCommand endPhotoProgressCommand = new EndPhotoProgressCommand();
    mViewCommands.beforeApply(endPhotoProgressCommand);

    if (mViews == null || mViews.isEmpty()) {
      return;
    }

    for (GalleryView viewCommand : mViews) {
      viewCommand.endPhotoProgress();
    }

    mViewCommands.afterApply(endPhotoProgressCommand);
  }

  @Override
  public void showPhoto(LinkedList<Photo> photos) {
    // The command stores the list reference as passed; a replay hands attached views that same
    // LinkedList, including any changes made to it since.
    ShowPhotoCommand showPhotoCommand = new ShowPhotoCommand(photos);
    mViewCommands.beforeApply(showPhotoCommand);

    if (mViews == null || mViews.isEmpty()) {
      return;
    }

    for (GalleryView viewCommand : mViews) {
      viewCommand.showPhoto(photos);
    }

    mViewCommands.afterApply(showPhotoCommand);
  }

  @Override
  public void endResult(Photo photo) {
    EndResultCommand endResultCommand = new EndResultCommand(photo);
    mViewCommands.beforeApply(endResultCommand);

    if (mViews == null || mViews.isEmpty()) {
      return;
    }

    for (GalleryView viewCommand : mViews) {
      viewCommand.endResult(photo);
    }

    mViewCommands.afterApply(endResultCommand);
  }

  public class EndResultCommand extends ViewCommand<GalleryView> {
    public final Photo photo;

    EndResultCommand(Photo photo) {
      super("endResult", AddToEndStrategy.class);
      this.photo = photo;
    }

    @Override
    public void apply(GalleryView mvpView) {
      mvpView.endResult(photo);
    }
  }

  public class ShowPhotoCommand extends ViewCommand<GalleryView> {
    public final LinkedList<Photo> photos;

    ShowPhotoCommand(LinkedList<Photo> photos) {
      super("showPhoto", AddToEndStrategy.class);
      this.photos = photos;
    }

    @Override
    public void apply(GalleryView mvpView) {
      mvpView.showPhoto(photos);
    }
  }

  public class EndPhotoProgressCommand extends ViewCommand<GalleryView> {
    EndPhotoProgressCommand() {
      super("endPhotoProgress", SkipStrategy.class);
    }

    @Override
    public void apply(GalleryView mvpView) {
      mvpView.endPhotoProgress();
    }
  }

  public class StartPhotoProgressCommand extends ViewCommand<GalleryView> {
    StartPhotoProgressCommand() {
      super("startPhotoProgress", SkipStrategy.class);
    }

    @Override
    public void apply(GalleryView mvpView) {
      mvpView.startPhotoProgress();
    }
  }

  public class GetToastCommand extends ViewCommand<GalleryView> {
    /**
     * string holds the int id passed to getToast.
     */
    public final int string;

    GetToastCommand(int string) {
      super("getToast", SkipStrategy.class);
      this.string = string;
    }

    @Override
    public void apply(GalleryView mvpView) {
      mvpView.getToast(string);
    }
  }

  public class CreatePageCommand extends ViewCommand<GalleryView> {
    CreatePageCommand() {
      super("createPage", SingleStateStrategy.class);
    }

    @Override
    public void apply(GalleryView mvpView) {
      mvpView.createPage();
    }
  }
}

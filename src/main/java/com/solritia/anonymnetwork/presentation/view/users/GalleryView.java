/*
 * Lists the gallery screen's view calls and, through @StateStrategyType, how each is kept for
 * replay. createPage keeps a single state and the progress and toast calls are skipped. The
 * unannotated showPhoto and endResult are appended, as GalleryView$$State shows.
 */
package com.solritia.anonymnetwork.presentation.view.users;

import com.solritia.anonymnetwork.model.Photo;
import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.viewstate.strategy.SingleStateStrategy;
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy;
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType;

import java.util.LinkedList;

public interface GalleryView extends MvpView {

    @StateStrategyType(value = SingleStateStrategy.class)
    void createPage();

    void showPhoto(LinkedList<Photo> photos);

    @StateStrategyType(value = SkipStrategy.class)
    void startPhotoProgress();

    @StateStrategyType(value = SkipStrategy.class)
    void endPhotoProgress();

    @StateStrategyType(value = SkipStrategy.class)
    void getToast(int id);

    void endResult(Photo photo);
}

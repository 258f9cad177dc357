/*
 * Declares the calls this view accepts, each marked with the strategy CreateView$$State uses when
 * storing that call for replay to views that attach later.
 */
package com.solritia.anonymnetwork.presentation.view.post;

import com.solritia.anonymnetwork.model.Photo;
import com.solritia.anonymnetwork.model.Post;
import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.viewstate.strategy.SingleStateStrategy;
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy;
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType;

import java.util.LinkedList;

public interface CreateView extends MvpView {
    /**
     * SkipStrategy calls reach only views attached at the time and are never replayed.
     */
    @StateStrategyType(SkipStrategy.class)
    void getToast(int s);

    @StateStrategyType(SkipStrategy.class)
    void getToast(String s);

    @StateStrategyType(SkipStrategy.class)
    void startProgress();

    @StateStrategyType(SkipStrategy.class)
    void endProgress();

    @StateStrategyType(SkipStrategy.class)
    void startPhotoProgress();

    @StateStrategyType(SkipStrategy.class)
    void endPhotoProgress();

    /**
     * SingleStateStrategy calls clear every earlier stored call before being stored.
     */
    @StateStrategyType(SingleStateStrategy.class)
    void createPage();

    @StateStrategyType(SingleStateStrategy.class)
    void step(final int s);

    /**
     * Methods without an annotation are appended with AddToEndStrategy, as CreateView$$State
     * shows.
     */
    void firstStep();

    void secondStep();

    void categoryStep();

    void thirdStep();

    @StateStrategyType(SingleStateStrategy.class)
    void fourthStep();

    void showPhoto(LinkedList<Photo> photos);

    void showFilter(LinkedList<Photo> photos);

    void showPost(Post post);

    void showCreateProgress();

    void hideCreateProgress();

    void endCreate();
}

/*
 * Declares the interest-list screen's view calls. The progress and toast calls are annotated with
 * SkipStrategy so they are not kept for replay. showInterests and updateAdapter have no
 * annotation, and InterestView$$State appends them with AddToEndStrategy.
 */
package com.solritia.anonymnetwork.presentation.view.users;

import com.solritia.anonymnetwork.model.Interest;
import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy;
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType;

import java.util.LinkedList;

public interface InterestView extends MvpView {

    @StateStrategyType(value = SkipStrategy.class)
    void startProgress();

    @StateStrategyType(value = SkipStrategy.class)
    void endProgress();

    @StateStrategyType(value = SkipStrategy.class)
    void getToast(int id);

    void showInterests(LinkedList<Interest> interests);

    void updateAdapter();
}

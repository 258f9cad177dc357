/*
 * Moxy view contract for the category list.
 */
package com.solritia.anonymnetwork.presentation.view.post;

import com.solritia.anonymnetwork.model.Category;
import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy;
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType;

import java.util.LinkedList;

public interface CategoryView extends MvpView {
    /**
     * SkipStrategy: toast and progress calls are sent only to views attached at call time and are
     * never replayed.
     */
    @StateStrategyType(SkipStrategy.class)
    void getToast(int id);

    @StateStrategyType(SkipStrategy.class)
    void startProgress();

    @StateStrategyType(SkipStrategy.class)
    void endProgress();

    /**
     * Methods without an annotation are recorded with AddToEndStrategy in CategoryView$$State.
     */
    void showCategory(LinkedList<Category> categories);

    void updateAdapter();

    void changeCategory(int position);

    void select(int position, Category category);
}

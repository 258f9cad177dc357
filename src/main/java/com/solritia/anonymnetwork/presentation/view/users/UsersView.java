/*
 * Contract for the users list screen; each annotation sets how Moxy keeps the call for views that
 * attach later.
 */
package com.solritia.anonymnetwork.presentation.view.users;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.viewstate.strategy.SingleStateStrategy;
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy;
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType;

import java.util.LinkedList;

public interface UsersView extends MvpView {
    @StateStrategyType(SingleStateStrategy.class)
    void createPage();

    @StateStrategyType(SkipStrategy.class)
    void getToast(int string);

    @StateStrategyType(SkipStrategy.class)
    void startProgressUsers();

    @StateStrategyType(SkipStrategy.class)
    void endProgressUsers();

    @StateStrategyType(SingleStateStrategy.class)
    void showUsers(LinkedList<Object> items);

    /**
     * No annotation, so Moxy's default AddToEndStrategy applies, matching the generated state.
     */
    void noElement(int i);
}

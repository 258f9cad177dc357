/*
 * Declares the calls a MainView handles; each tab call, once queued, replaces all earlier queued
 * commands, and successGcm is appended instead.
 */
package com.solritia.anonymnetwork.presentation.view;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.viewstate.strategy.SingleStateStrategy;
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType;

public interface MainView extends MvpView {

    @StateStrategyType(SingleStateStrategy.class)
    void setSelectTab(int position);

    @StateStrategyType(SingleStateStrategy.class)
    void setUnselectTab(int position);

    void successGcm();
}

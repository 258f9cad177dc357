/*
 * Lists the tab-related calls of the posts screen. Each one is stored with SingleStateStrategy, so
 * only the last of any of them is kept for replay.
 */
package com.solritia.anonymnetwork.presentation.view.post;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.viewstate.strategy.SingleStateStrategy;
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType;

public interface TabsPostsView extends MvpView{

    @StateStrategyType(SingleStateStrategy.class)
    void createPage(int position);

    @StateStrategyType(SingleStateStrategy.class)
    void setSelectTab(int position);

    @StateStrategyType(SingleStateStrategy.class)
    void setUnselectTab(int position);

}

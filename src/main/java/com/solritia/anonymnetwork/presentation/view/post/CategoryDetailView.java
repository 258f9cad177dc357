/*
 * Moxy view contract for selecting and unselecting a tab by index.
 */
package com.solritia.anonymnetwork.presentation.view.post;

import com.arellomobile.mvp.MvpView;

public interface CategoryDetailView extends MvpView {

    void setSelectTab(int im);

    void setUnselectTab(int im);
}

/*
 * View interface with no methods, tying a screen into the MvpView framework.
 */
package com.solritia.anonymnetwork.presentation.view.post;

import com.arellomobile.mvp.MvpView;

public interface FilterCategoryView extends MvpView {
}

/*
 * Empty view state: FilterCategoryView has no methods, so nothing is queued or replayed.
 */
package com.solritia.anonymnetwork.presentation.view.post;

import com.arellomobile.mvp.viewstate.MvpViewState;

public class FilterCategoryView$$State extends MvpViewState<FilterCategoryView> implements FilterCategoryView {
}

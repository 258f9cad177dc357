/*
 * A view type that adds no methods beyond MvpView.
 */
package com.solritia.anonymnetwork.presentation.view.groups;

import com.arellomobile.mvp.MvpView;

public interface GroupTabsView extends MvpView {
}

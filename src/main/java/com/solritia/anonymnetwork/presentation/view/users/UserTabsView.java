/*
 * Declares no methods beyond those of MvpView.
 */
package com.solritia.anonymnetwork.presentation.view.users;

import com.arellomobile.mvp.MvpView;

public interface UserTabsView extends MvpView {
}

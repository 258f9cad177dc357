/*
 * Marks a view type with no calls beyond MvpView's.
 */
package com.solritia.anonymnetwork.presentation.view.groups;

import com.arellomobile.mvp.MvpView;

public interface GroupUsersView extends MvpView {

}

/*
 * Declares no methods beyond those inherited from MvpView.
 */
package com.solritia.anonymnetwork.presentation.view.message;

import com.arellomobile.mvp.MvpView;

public interface TabDialogsView extends MvpView {

}

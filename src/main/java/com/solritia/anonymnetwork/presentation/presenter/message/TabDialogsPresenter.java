/*
 * Declares a Moxy presenter for the dialogs tab view, with view-state injection enabled but no
 * behaviour of its own.
 */
package com.solritia.anonymnetwork.presentation.presenter.message;

import com.solritia.anonymnetwork.presentation.view.message.TabDialogsView;
import com.arellomobile.mvp.InjectViewState;
import com.arellomobile.mvp.MvpPresenter;

@InjectViewState
public class TabDialogsPresenter extends MvpPresenter<TabDialogsView> {


}

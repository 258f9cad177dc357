/*
 * Has no commands to record, because TabDialogsView declares no methods.
 */
package com.solritia.anonymnetwork.presentation.view.message;

import com.arellomobile.mvp.viewstate.MvpViewState;

public class TabDialogsView$$State extends MvpViewState<TabDialogsView> implements TabDialogsView {

}

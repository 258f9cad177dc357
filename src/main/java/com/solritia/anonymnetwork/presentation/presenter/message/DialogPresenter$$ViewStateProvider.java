/*
 * Tells the MVP library which view-state object DialogPresenter uses, building a new
 * GroupDialogView$$State on every call to getViewState.
 */
package com.solritia.anonymnetwork.presentation.presenter.message;

import com.solritia.anonymnetwork.presentation.view.message.GroupDialogView$$State;
import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

public class DialogPresenter$$ViewStateProvider extends ViewStateProvider {
	@Override
 	public MvpViewState<? extends MvpView> getViewState() {
		return new GroupDialogView$$State();
 	}
}

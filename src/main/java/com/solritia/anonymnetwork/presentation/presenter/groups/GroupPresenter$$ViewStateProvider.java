/*
 * Supplies GroupPresenter's view state by returning a new GroupView$$State on each call, which the
 * presenter's view commands pass through.
 */
package com.solritia.anonymnetwork.presentation.presenter.groups;

import com.solritia.anonymnetwork.presentation.view.groups.GroupView$$State;
import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

public class GroupPresenter$$ViewStateProvider extends ViewStateProvider {

	@Override
	public MvpViewState<? extends MvpView> getViewState() {
		return new GroupView$$State();
	}
}

/*
 * Supplies the view state for ProfileMenuPresenter: each getViewState call builds a new
 * ProfileMenuView$$State for the presenter's commands.
 */
package com.solritia.anonymnetwork.presentation.presenter.users;

import com.solritia.anonymnetwork.presentation.view.users.ProfileMenuView$$State;
import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

public class ProfileMenuPresenter$$ViewStateProvider extends ViewStateProvider {
	@Override
	public MvpViewState<? extends MvpView> getViewState() {
		return new ProfileMenuView$$State();
	}
}

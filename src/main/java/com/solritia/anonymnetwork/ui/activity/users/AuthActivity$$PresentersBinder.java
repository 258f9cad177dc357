/*
 * Tells the MVP library about AuthActivity's one presenter field. getPresenterFields returns a
 * single descriptor for it. That descriptor's providePresenter builds a fresh AuthPresenter, and
 * its bind stores the presenter handed back into the activity's mAuthPresenter field.
 */
package com.solritia.anonymnetwork.ui.activity.users;

import com.solritia.anonymnetwork.presentation.presenter.users.AuthPresenter;
import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

public class AuthActivity$$PresentersBinder extends PresenterBinder<AuthActivity> {

	@Override
	public List<PresenterField<AuthActivity>> getPresenterFields() {
		List<PresenterField<AuthActivity>> presenters = new ArrayList<>(1);

		presenters.add(new mAuthPresenterBinder());

		return presenters;
	}

	public class mAuthPresenterBinder extends PresenterField<AuthActivity> {

		public mAuthPresenterBinder() {
			super("mAuthPresenter", PresenterType.LOCAL, null, AuthPresenter.class);
		}

		@Override
		public void bind(AuthActivity target, MvpPresenter presenter) {
			// The cast relies on the presenter being the AuthPresenter built by providePresenter
			// below. The direct assignment works because mAuthPresenter is package-private and
			// this class is in the activity's package.
			target.mAuthPresenter = (AuthPresenter) presenter;
		}

		@Override
		public MvpPresenter<?> providePresenter(AuthActivity delegate) {
			return new AuthPresenter();
		}
	}

}

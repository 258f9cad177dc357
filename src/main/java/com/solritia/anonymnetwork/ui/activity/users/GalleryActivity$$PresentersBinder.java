/*
 * Tells the MVP library about GalleryActivity's one presenter field. getPresenterFields returns a
 * single descriptor for it. That descriptor's providePresenter creates a new GalleryPresenter, and
 * its bind writes the presenter handed back into the activity's mGalleryPresenter field.
 */
package com.solritia.anonymnetwork.ui.activity.users;

import com.solritia.anonymnetwork.presentation.presenter.users.GalleryPresenter;
import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

public class GalleryActivity$$PresentersBinder extends PresenterBinder<GalleryActivity> {

	@Override
	public List<PresenterField<GalleryActivity>> getPresenterFields() {
		List<PresenterField<GalleryActivity>> presenters = new ArrayList<>(1);

		presenters.add(new mGalleryPresenterBinder());

		return presenters;
	}

	public class mGalleryPresenterBinder extends PresenterField<GalleryActivity> {

		public mGalleryPresenterBinder() {
			super("mGalleryPresenter", PresenterType.LOCAL, null, GalleryPresenter.class);
		}

		@Override
		public void bind(GalleryActivity target, MvpPresenter presenter) {
			// The cast relies on the presenter being the GalleryPresenter built by
			// providePresenter below. The field can be set directly because it is package-private
			// and this class shares the activity's package.
			target.mGalleryPresenter = (GalleryPresenter) presenter;
		}

		@Override
		public MvpPresenter<?> providePresenter(GalleryActivity delegate) {
			return new GalleryPresenter();
		}
	}

}

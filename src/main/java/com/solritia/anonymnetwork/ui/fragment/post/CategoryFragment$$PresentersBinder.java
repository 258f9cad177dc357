/*
 * Tells the Moxy MVP library how to fill CategoryFragment's presenter field. getPresenterFields
 * returns a single field descriptor. The library asks that descriptor for a presenter through
 * providePresenter, then injects the result with bind.
 */
package com.solritia.anonymnetwork.ui.fragment.post;

import com.solritia.anonymnetwork.presentation.presenter.post.CategoryPresenter;
import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

public class CategoryFragment$$PresentersBinder extends PresenterBinder<com.solritia.anonymnetwork.ui.fragment.post.CategoryFragment>
{
	@Override
	public List<PresenterField<com.solritia.anonymnetwork.ui.fragment.post.CategoryFragment>> getPresenterFields()
	{
		List<PresenterField<com.solritia.anonymnetwork.ui.fragment.post.CategoryFragment>> presenters = new ArrayList<>(1);


		CategoryFragment$$PresentersBinder.mCategoryPresenterBinder mCategoryPresenterBinder = new CategoryFragment$$PresentersBinder.mCategoryPresenterBinder();

		presenters.add(mCategoryPresenterBinder);
		return presenters;
	}

	public class mCategoryPresenterBinder
		extends PresenterField<com.solritia.anonymnetwork.ui.fragment.post.CategoryFragment>
	{
		public mCategoryPresenterBinder()
		{
			// The tag "mCategoryPresenter", the LOCAL type and a null presenter id describe the
			// one field, and CategoryPresenter.class is the type the library expects to create.
			super("mCategoryPresenter", PresenterType.LOCAL, null, CategoryPresenter.class);
		}

		@Override
		public void bind(CategoryFragment target, MvpPresenter presenter)
		{
			target.mCategoryPresenter = (CategoryPresenter) presenter;
		}

		@Override
		public MvpPresenter<?> providePresenter(CategoryFragment target)
		{
			// Creation is left to the fragment, so the presenter is built with whatever
			// constructor argument the fragment chooses.
			return target.getCategoryPresenterProvide();
		}
	}

}

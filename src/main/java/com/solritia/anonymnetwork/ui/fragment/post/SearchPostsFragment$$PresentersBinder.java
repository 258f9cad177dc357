/*
 * Tells the Moxy MVP library which presenter fields SearchPostsFragment has and how to fill them.
 * getPresenterFields returns one PresenterField per field, and each can create a presenter and
 * store the instance the library hands back into the fragment. Both fields are LOCAL with no tag.
 */
package com.solritia.anonymnetwork.ui.fragment.post;

import com.solritia.anonymnetwork.presentation.presenter.post.PostsPresenter;
import com.solritia.anonymnetwork.presentation.presenter.post.SearchPostsPresenter;
import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

public class SearchPostsFragment$$PresentersBinder extends PresenterBinder<SearchPostsFragment> {
  @Override
  public List<PresenterField<SearchPostsFragment>> getPresenterFields() {
    // The search presenter is listed before the posts presenter, and both entries are fresh
    // objects on each call.
    List<PresenterField<SearchPostsFragment>> list = new ArrayList<>(2);
    list.add(new mSearchPostsPresenterBinder());
    list.add(new mPostsPresenterBinder());
    return list;
  }

  public class mPostsPresenterBinder extends PresenterField<SearchPostsFragment> {
    public mPostsPresenterBinder() {
      super("mPostsPresenter", PresenterType.LOCAL, null, PostsPresenter.class);
    }

    @Override
    public void bind(SearchPostsFragment target, MvpPresenter presenter) {
      // Casts without a check, so the library must pass a PostsPresenter here.
      target.mPostsPresenter = (PostsPresenter) presenter;
    }

    @Override
    public MvpPresenter<?> providePresenter(SearchPostsFragment delegated) {
      // Delegates creation to the fragment's own provider method instead of a default constructor,
      // so the posts presenter is built with the arguments that method chooses.
      return delegated.getmPostsPresenterProvide();
    }
  }

  public class mSearchPostsPresenterBinder extends PresenterField<SearchPostsFragment> {
    public mSearchPostsPresenterBinder() {
      super("mSearchPostsPresenter", PresenterType.LOCAL, null, SearchPostsPresenter.class);
    }

    @Override
    public void bind(SearchPostsFragment target, MvpPresenter presenter) {
      target.mSearchPostsPresenter = (SearchPostsPresenter) presenter;
    }

    @Override
    public MvpPresenter<?> providePresenter(SearchPostsFragment delegated) {
      return new SearchPostsPresenter();
    }
  }
}

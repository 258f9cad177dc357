/*
 * Presenter bound to SearchPostsView with no fields or methods, so it has only what MvpPresenter
 * provides.
 */
package com.solritia.anonymnetwork.presentation.presenter.post;

import com.solritia.anonymnetwork.presentation.view.post.SearchPostsView;
import com.arellomobile.mvp.InjectViewState;
import com.arellomobile.mvp.MvpPresenter;

@InjectViewState
public class SearchPostsPresenter extends MvpPresenter<SearchPostsView> {
}

/*
 * A view type with no calls beyond those of MvpView.
 */
package com.solritia.anonymnetwork.presentation.view.post;

import com.arellomobile.mvp.MvpView;

public interface SearchPostsView extends MvpView{
}

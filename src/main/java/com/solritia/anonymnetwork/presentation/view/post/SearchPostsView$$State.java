/*
 * View state for SearchPostsView, which declares no calls, so it queues and forwards nothing.
 */
package com.solritia.anonymnetwork.presentation.view.post;

import com.arellomobile.mvp.viewstate.MvpViewState;

public class SearchPostsView$$State extends MvpViewState<com.solritia.anonymnetwork.presentation.view.post.SearchPostsView> implements com.solritia.anonymnetwork.presentation.view.post.SearchPostsView {

}

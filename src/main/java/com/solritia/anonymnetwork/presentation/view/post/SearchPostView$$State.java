/*
 * View state for SearchPostView, which declares no calls, so it queues and forwards nothing.
 */
package com.solritia.anonymnetwork.presentation.view.post;

import com.arellomobile.mvp.viewstate.MvpViewState;

public class SearchPostView$$State extends MvpViewState<com.solritia.anonymnetwork.presentation.view.post.SearchPostView> implements com.solritia.anonymnetwork.presentation.view.post.SearchPostView {

}

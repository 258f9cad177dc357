/*
 * Finds StoreGroupsFragment's list, background image, swipe container and progress bar by id in
 * the view passed in, and clears them on unbind. Each lookup fails if its view is missing or of
 * another type, so that view must contain all four ids.
 */
package com.solritia.anonymnetwork.ui.fragment.groups;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solritia.anonymnetwork.R;

public class StoreGroupsFragment_ViewBinding implements Unbinder {
  private StoreGroupsFragment target;

  @UiThread
  public StoreGroupsFragment_ViewBinding(StoreGroupsFragment target, View source) {
    this.target = target;

    target.rvStore = Utils.findRequiredViewAsType(source, R.id.rvStore, "field 'rvStore'", RecyclerView.class);
    target.groupBackground = Utils.findRequiredViewAsType(source, R.id.groups_background, "field 'groupBackground'", ImageView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_container, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.progressBarGroups = Utils.findRequiredViewAsType(source, R.id.progressBarGroups, "field 'progressBarGroups'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StoreGroupsFragment target = this.target;
    // Clearing target first means a second unbind reaches this check and throws. The fragment's
    // view fields are set to null so they no longer point at the old view hierarchy.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvStore = null;
    target.groupBackground = null;
    target.mSwipeRefreshLayout = null;
    target.progressBarGroups = null;
  }
}

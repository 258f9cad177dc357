/*
 * Binds the fragment's views and resources. The constructor looks up the three required views by
 * id, which fails if one is missing or of the wrong type. It then resolves three colors and one
 * divider drawable from the source view's context. unbind clears only the view fields and leaves
 * the resource values in place.
 */
package com.solritia.anonymnetwork.ui.fragment.user;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solritia.anonymnetwork.R;

public class UsersFragment_ViewBinding implements Unbinder {
  private UsersFragment target;

  @UiThread
  public UsersFragment_ViewBinding(UsersFragment target, View source) {
    this.target = target;

    target.rvUsers = Utils.findRequiredViewAsType(source, R.id.rvUsers, "field 'rvUsers'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_container, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    // Colors and the drawable come from the view's context, so they follow its theme and
    // configuration.
    Context context = source.getContext();
    target.colorPrimaryAlpha450 = ContextCompat.getColor(context, R.color.colorPrimaryAlpha450);
    target.backgroundLight = ContextCompat.getColor(context, R.color.background_light_f5f5f5);
    target.white = ContextCompat.getColor(context, R.color.white);
    target.whiteDivider = ContextCompat.getDrawable(context, R.drawable.divider_list_white);
  }

  @Override
  @CallSuper
  public void unbind() {
    UsersFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target first makes a second unbind throw instead of silently repeating.
    this.target = null;

    target.rvUsers = null;
    target.progressBar = null;
    target.mSwipeRefreshLayout = null;
  }
}

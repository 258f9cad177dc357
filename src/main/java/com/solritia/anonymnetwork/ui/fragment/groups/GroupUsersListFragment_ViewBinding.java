/*
 * Connects GroupUsersListFragment's views and colours to the inflated layout and releases the
 * views again. The constructor finds the list, progress bar and background image by id and fails
 * if one is missing or of another type. It then resolves both colour resources once from the
 * view's context.
 */
package com.solritia.anonymnetwork.ui.fragment.groups;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solritia.anonymnetwork.R;

public class GroupUsersListFragment_ViewBinding implements Unbinder {
  private GroupUsersListFragment target;

  @UiThread
  public GroupUsersListFragment_ViewBinding(GroupUsersListFragment target, View source) {
    this.target = target;

    target.rvUsers = Utils.findRequiredViewAsType(source, R.id.rvUsers, "field 'rvUsers'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.background = Utils.findRequiredViewAsType(source, R.id.group_users_background, "field 'background'", ImageView.class);
    Context context = source.getContext();
    target.backgroundLight = ContextCompat.getColor(context, R.color.background_light_f5f5f5);
    target.colorPrimaryAlpha450 = ContextCompat.getColor(context, R.color.colorPrimaryAlpha450);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupUsersListFragment target = this.target;
    // Clearing target first makes a second unbind throw. The colour ints are left as they are
    // because they hold no view references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvUsers = null;
    target.progressBar = null;
    target.background = null;
  }
}

/*
 * Copies GroupListFragment's eight views and six colours out of an inflated layout, and nulls the
 * views again on unbind. The constructor must run before the fragment's createPage, which
 * dereferences these fields. A missing id, or a view of the wrong class, makes the lookup throw
 * rather than leave a null field.
 */
package com.solritia.anonymnetwork.ui.fragment.groups;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solritia.anonymnetwork.R;

public class GroupListFragment_ViewBinding implements Unbinder {
  private GroupListFragment target;

  @UiThread
  public GroupListFragment_ViewBinding(GroupListFragment target, View source) {
    this.target = target;

    // The quoted field name is used only in the error text when a lookup fails.
    target.noElement = Utils.findRequiredViewAsType(source, R.id.groups_no_element, "field 'noElement'", LinearLayout.class);
    target.noElementText1 = Utils.findRequiredViewAsType(source, R.id.groups_no_element1, "field 'noElementText1'", TextView.class);
    target.noElementText2 = Utils.findRequiredViewAsType(source, R.id.groups_no_element2, "field 'noElementText2'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.rvGroups = Utils.findRequiredViewAsType(source, R.id.rvGroups, "field 'rvGroups'", RecyclerView.class);
    target.card = Utils.findRequiredViewAsType(source, R.id.groups_list_card, "field 'card'", CardView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
    // Colours come from the view's context, so they follow that context's resources; they are
    // plain ints and unbind does not reset them.
    Context context = source.getContext();
    target.white = ContextCompat.getColor(context, R.color.white);
    target.colorPrimary = ContextCompat.getColor(context, R.color.colorPrimary);
    target.backgroundAlpha = ContextCompat.getColor(context, R.color.backgroundLightAlpha);
    target.colorPrimaryAlpha300 = ContextCompat.getColor(context, R.color.colorPrimaryAlpha300);
    target.whiteF0 = ContextCompat.getColor(context, R.color.white_text_f0);
    target.textColorMain = ContextCompat.getColor(context, R.color.textColorMain);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupListFragment target = this.target;
    // Nulling target before clearing the views makes a repeated unbind throw instead of clearing
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.noElement = null;
    target.noElementText1 = null;
    target.noElementText2 = null;
    target.progressBar = null;
    target.rvGroups = null;
    target.card = null;
    target.swipeRefreshLayout = null;
    target.nestedScrollView = null;
  }
}

/*
 * Binds the group-store row holder's views and palette colours from an inflated item layout, and
 * releases those views again. The constructor looks up five required views by id, which fails if
 * one is missing or has the wrong type, and resolves six colour resources through the view's
 * context. unbind() may run once per binding and clears only the view references.
 */
package com.solritia.anonymnetwork.adapter.groups;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solritia.anonymnetwork.R;

public class GroupStoreAdapter$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; set to null by unbind(), which makes a second unbind() call detectable.
   */
  private GroupStoreAdapter.MyViewHolder target;

  /**
   * Assigns straight into the holder's package-visible fields, so those field names and types must
   * match the holder class.
   */
  @UiThread
  public GroupStoreAdapter$MyViewHolder_ViewBinding(GroupStoreAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.rvGroups = Utils.findRequiredViewAsType(source, R.id.rvGroups, "field 'rvGroups'", RecyclerView.class);
    target.groupsCategoryTitle = Utils.findRequiredViewAsType(source, R.id.item_store_groups_title, "field 'groupsCategoryTitle'", TextView.class);
    target.groupsAction = Utils.findRequiredViewAsType(source, R.id.item_store_groups_action, "field 'groupsAction'", TextView.class);
    target.groupsActionIcon = Utils.findRequiredViewAsType(source, R.id.item_store_groups_icon, "field 'groupsActionIcon'", ImageView.class);
    target.card = Utils.findRequiredViewAsType(source, R.id.item_store_groups_card, "field 'card'", CardView.class);
    // Colours are resolved once per holder, so a theme change needs new holders or a fresh bind to
    // pick up different resource values.
    Context context = source.getContext();
    target.colorPrimaryDark = ContextCompat.getColor(context, R.color.colorPrimaryDark);
    target.colorPrimary = ContextCompat.getColor(context, R.color.colorPrimary);
    target.whiteFc = ContextCompat.getColor(context, R.color.white_text_fc);
    target.lightBackground = ContextCompat.getColor(context, R.color.gray_easy);
    target.white = ContextCompat.getColor(context, R.color.white);
    target.textColorMain = ContextCompat.getColor(context, R.color.textColorMain);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupStoreAdapter.MyViewHolder target = this.target;
    // Throws on a second call instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The colour fields are plain ints with no view reference, so only the view fields are nulled
    // here.
    target.rvGroups = null;
    target.groupsCategoryTitle = null;
    target.groupsAction = null;
    target.groupsActionIcon = null;
    target.card = null;
  }
}

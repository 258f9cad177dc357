/*
 * Binding for a GroupAdapter row holder. It finds the image and title views, and the category text
 * view if present, then resolves four colours from the view's context onto the holder. unbind()
 * clears the three view references.
 */
package com.solritia.anonymnetwork.adapter.groups;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solritia.anonymnetwork.R;

public class GroupAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private GroupAdapter.MyViewHolder target;

  @UiThread
  public GroupAdapter$MyViewHolder_ViewBinding(GroupAdapter.MyViewHolder target, View source) {
    this.target = target;

    target.image = Utils.findRequiredViewAsType(source, R.id.item_group_image, "field 'image'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.item_group_title, "field 'title'", TextView.class);
    // This lookup is optional, so a layout without the category view leaves the field null instead
    // of throwing. The image and title lookups throw when their view is missing.
    target.category = Utils.findOptionalViewAsType(source, R.id.item_group_category, "field 'category'", TextView.class);
    Context context = source.getContext();
    target.textColor = ContextCompat.getColor(context, R.color.text_post);
    target.textColorMain = ContextCompat.getColor(context, R.color.textColorMain);
    target.lightMiddle = ContextCompat.getColor(context, R.color.get_light_middle);
    target.whiteFc = ContextCompat.getColor(context, R.color.white_text_fc);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupAdapter.MyViewHolder target = this.target;
    // A second unbind() throws because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.title = null;
    target.category = null;
  }
}

/*
 * Binding for a CategoryGroupAdapter row holder. The constructor finds the title, icon and
 * clickable container views. It also resolves three theme colours and the light and night arrow
 * drawables from the view's context, and stores all of them on the holder. unbind() clears the
 * view references.
 */
package com.solritia.anonymnetwork.adapter.groups;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solritia.anonymnetwork.R;

public class CategoryGroupAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private CategoryGroupAdapter.MyViewHolder target;

  @UiThread
  public CategoryGroupAdapter$MyViewHolder_ViewBinding(CategoryGroupAdapter.MyViewHolder target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing or the view is of another type.
    target.title = Utils.findRequiredViewAsType(source, R.id.item_group_category_title, "field 'title'", TextView.class);
    target.icon = Utils.findRequiredViewAsType(source, R.id.item_group_category_icon, "field 'icon'", ImageView.class);
    target.item = Utils.findRequiredViewAsType(source, R.id.item_group_category, "field 'item'", ConstraintLayout.class);
    // Colours and drawables are resolved once per holder here, so theme() later only chooses
    // between the stored values.
    Context context = source.getContext();
    target.text_color = ContextCompat.getColor(context, R.color.text_post);
    target.text_color_main = ContextCompat.getColor(context, R.color.textColorMain);
    target.white_text_fc = ContextCompat.getColor(context, R.color.white_text_fc);
    target.next_light = ContextCompat.getDrawable(context, R.drawable.next_day_off);
    target.next_night = ContextCompat.getDrawable(context, R.drawable.next_night_off);
  }

  @Override
  @CallSuper
  public void unbind() {
    CategoryGroupAdapter.MyViewHolder target = this.target;
    // Calling unbind() twice throws, since the first call nulls target. Only the three view fields
    // are cleared, and the colours and drawables stay on the holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.icon = null;
    target.item = null;
  }
}

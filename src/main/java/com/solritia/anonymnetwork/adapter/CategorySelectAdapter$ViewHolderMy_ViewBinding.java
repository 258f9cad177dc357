/*
 * Fills CategorySelectAdapter.ViewHolderMy from an inflated row. It looks up the title and
 * background views, resolves seven colour ints, and loads two drawables that bind later uses to
 * tell selected from unselected rows. unbind clears only the two view references; colours and
 * drawables stay set. A second unbind throws.
 */
package com.solritia.anonymnetwork.adapter;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solritia.anonymnetwork.R;

public class CategorySelectAdapter$ViewHolderMy_ViewBinding implements Unbinder {
  private CategorySelectAdapter.ViewHolderMy target;

  @UiThread
  public CategorySelectAdapter$ViewHolderMy_ViewBinding(CategorySelectAdapter.ViewHolderMy target,
      View source) {
    this.target = target;

    // Throws if either id is missing from the row layout or has a different view type.
    target.itemTitle = Utils.findRequiredViewAsType(source, R.id.item_category_title, "field 'itemTitle'", TextView.class);
    target.itemBackground = Utils.findRequiredViewAsType(source, R.id.item_category_background, "field 'itemBackground'", LinearLayout.class);
    Context context = source.getContext();
    target.lightAlpha = ContextCompat.getColor(context, R.color.ligth_background_2);
    target.darkAlpha = ContextCompat.getColor(context, R.color.dark_background_2);
    target.white = ContextCompat.getColor(context, R.color.white);
    target.black = ContextCompat.getColor(context, R.color.black);
    target.textColorMain = ContextCompat.getColor(context, R.color.textColorMain);
    target.getLight = ContextCompat.getColor(context, R.color.get_light);
    target.colorAccent = ContextCompat.getColor(context, R.color.colorAccent);
    // Each holder gets its own drawables from its row's context; bind applies them as the
    // background.
    target.btnCorner = ContextCompat.getDrawable(context, R.drawable.action_button_cornes);
    target.btnColor = ContextCompat.getDrawable(context, R.drawable.action_button_color);
  }

  @Override
  @CallSuper
  public void unbind() {
    CategorySelectAdapter.ViewHolderMy target = this.target;
    // The target is nulled first, so any later unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemTitle = null;
    target.itemBackground = null;
  }
}

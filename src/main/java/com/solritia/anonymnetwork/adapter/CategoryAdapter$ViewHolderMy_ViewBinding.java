/*
 * Fills CategoryAdapter.ViewHolderMy from an inflated row: the title and background views are
 * looked up by id, and six colour ints are resolved against the row's context. unbind clears only
 * the two view references; the colour ints stay set. A second unbind throws, so each binding can
 * be cleared only once.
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

public class CategoryAdapter$ViewHolderMy_ViewBinding implements Unbinder {
  private CategoryAdapter.ViewHolderMy target;

  @UiThread
  public CategoryAdapter$ViewHolderMy_ViewBinding(CategoryAdapter.ViewHolderMy target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the row or the view has a different
    // type, so the layout must contain both ids.
    target.itemTitle = Utils.findRequiredViewAsType(source, R.id.item_category_title, "field 'itemTitle'", TextView.class);
    target.itemBackground = Utils.findRequiredViewAsType(source, R.id.item_category_background, "field 'itemBackground'", LinearLayout.class);
    // Colours are resolved from the row's own context, so theme-dependent values follow that
    // context.
    Context context = source.getContext();
    target.lightAlpha = ContextCompat.getColor(context, R.color.ligth_background_2);
    target.darkAlpha = ContextCompat.getColor(context, R.color.dark_background_2);
    target.white = ContextCompat.getColor(context, R.color.white);
    target.black = ContextCompat.getColor(context, R.color.black);
    target.textColorMain = ContextCompat.getColor(context, R.color.textColorMain);
    target.getLight = ContextCompat.getColor(context, R.color.get_light_middle);
  }

  @Override
  @CallSuper
  public void unbind() {
    CategoryAdapter.ViewHolderMy target = this.target;
    // The target is nulled first, so any later unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemTitle = null;
    target.itemBackground = null;
  }
}

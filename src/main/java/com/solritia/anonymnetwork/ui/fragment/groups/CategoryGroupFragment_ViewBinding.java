/*
 * Copies the list, progress bar and card views, plus two colours, from an inflated layout into
 * CategoryGroupFragment's fields, and clears the views again on unbind. Each view lookup throws if
 * the id is missing or the view has another class; colours are resolved through the view's
 * context.
 */
package com.solritia.anonymnetwork.ui.fragment.groups;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solritia.anonymnetwork.R;

public class CategoryGroupFragment_ViewBinding implements Unbinder {
  private CategoryGroupFragment target;

  @UiThread
  public CategoryGroupFragment_ViewBinding(CategoryGroupFragment target, View source) {
    this.target = target;

    target.rvCategory = Utils.findRequiredViewAsType(source, R.id.rvCategory, "field 'rvCategory'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.card = Utils.findRequiredViewAsType(source, R.id.groups_category_card, "field 'card'", CardView.class);
    Context context = source.getContext();
    target.white = ContextCompat.getColor(context, R.color.white);
    target.colorPrimary = ContextCompat.getColor(context, R.color.colorPrimary);
  }

  @Override
  @CallSuper
  public void unbind() {
    CategoryGroupFragment target = this.target;
    // target is nulled on the first call, so a second unbind throws; the int colour fields are
    // left as they are.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvCategory = null;
    target.progressBar = null;
    target.card = null;
  }
}

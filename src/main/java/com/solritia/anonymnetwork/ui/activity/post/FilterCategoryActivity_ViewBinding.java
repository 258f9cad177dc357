/*
 * Binds FilterCategoryActivity's nine views and its theme color and drawables, then releases the
 * view references on unbind(). The one-argument constructor searches the window's decor view, and
 * the two-argument one searches the given root. Either throws if a required id is missing or of
 * the wrong class. unbind() clears the stored activity first, so a second call throws.
 */
package com.solritia.anonymnetwork.ui.activity.post;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solritia.anonymnetwork.R;

public class FilterCategoryActivity_ViewBinding implements Unbinder {
  private FilterCategoryActivity target;

  @UiThread
  public FilterCategoryActivity_ViewBinding(FilterCategoryActivity target) {
    // The decor view covers the whole window, so the content view must already be set, as
    // onCreate() does before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FilterCategoryActivity_ViewBinding(FilterCategoryActivity target, View source) {
    this.target = target;

    target.categoryMain = Utils.findRequiredViewAsType(source, R.id.category_main, "field 'categoryMain'", RelativeLayout.class);
    target.actionSave = Utils.findRequiredViewAsType(source, R.id.category_action_save, "field 'actionSave'", TextView.class);
    target.arrowBack = Utils.findRequiredViewAsType(source, R.id.arrow_back, "field 'arrowBack'", ImageView.class);
    target.logo = Utils.findRequiredViewAsType(source, R.id.logo, "field 'logo'", ImageView.class);
    target.actionButton = Utils.findRequiredViewAsType(source, R.id.actionButton, "field 'actionButton'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.allSelectBtn = Utils.findRequiredViewAsType(source, R.id.category_action_all_select, "field 'allSelectBtn'", TextView.class);
    target.allUnselectBtn = Utils.findRequiredViewAsType(source, R.id.category_action_all_unselect, "field 'allUnselectBtn'", TextView.class);
    target.rvCategory = Utils.findRequiredViewAsType(source, R.id.rvCategory, "field 'rvCategory'", RecyclerView.class);

    // Resource values are resolved once from the root's context; both light and night variants are
    // loaded so theme() can pick either.
    Context context = source.getContext();
    target.backgroundNight = ContextCompat.getColor(context, R.color.dark_background_create);
    target.backgroundLight = ContextCompat.getDrawable(context, R.drawable.background_light);
    target.logoLight = ContextCompat.getDrawable(context, R.drawable.logo);
    target.logoNight = ContextCompat.getDrawable(context, R.drawable.logo_night);
    target.backLight = ContextCompat.getDrawable(context, R.drawable.back_day_on);
    target.backNight = ContextCompat.getDrawable(context, R.drawable.back_night_on);
  }

  @Override
  @CallSuper
  public void unbind() {
    FilterCategoryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only view fields are reset; backgroundNight is a primitive and the drawables remain
    // assigned.
    target.categoryMain = null;
    target.actionSave = null;
    target.arrowBack = null;
    target.logo = null;
    target.actionButton = null;
    target.toolbar = null;
    target.allSelectBtn = null;
    target.allUnselectBtn = null;
    target.rvCategory = null;
  }
}

/*
 * Carries out for CategoryGroupActivity the binding that ButterKnife.bind performs. The
 * constructor finds the five required views in a root view and loads three colours and four
 * drawables from its context. unbind nulls the view fields once and throws if called again.
 */
package com.solritia.anonymnetwork.ui.activity.groups;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solritia.anonymnetwork.R;

public class CategoryGroupActivity_ViewBinding implements Unbinder {
  private CategoryGroupActivity target;

  @UiThread
  public CategoryGroupActivity_ViewBinding(CategoryGroupActivity target) {
    // The one-argument form searches the activity's decor view, so it must run after
    // setContentView, as onCreate does.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CategoryGroupActivity_ViewBinding(CategoryGroupActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field when its id is missing or of another type,
    // so the layout must contain all five views.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.logo = Utils.findRequiredViewAsType(source, R.id.logo, "field 'logo'", ImageView.class);
    target.actionButton = Utils.findRequiredViewAsType(source, R.id.main_button, "field 'actionButton'", ImageView.class);
    target.arrowBack = Utils.findRequiredViewAsType(source, R.id.arrow_back, "field 'arrowBack'", ImageView.class);
    target.mainBackground = Utils.findRequiredViewAsType(source, R.id.background, "field 'mainBackground'", ImageView.class);
    Context context = source.getContext();
    // Colours are resolved once into plain ARGB ints, which theme() passes to setBackgroundColor.
    target.colorPrimary = ContextCompat.getColor(context, R.color.colorPrimary);
    target.white = ContextCompat.getColor(context, R.color.white);
    target.backgroundLight = ContextCompat.getColor(context, R.color.background_light_f5f5f5);
    target.backLight = ContextCompat.getDrawable(context, R.drawable.back_day_off);
    target.backNight = ContextCompat.getDrawable(context, R.drawable.back_night_off);
    target.logoNight = ContextCompat.getDrawable(context, R.drawable.logo_night);
    target.logoLight = ContextCompat.getDrawable(context, R.drawable.logo);
  }

  @Override
  @CallSuper
  public void unbind() {
    CategoryGroupActivity target = this.target;
    // Nulling target first makes a second unbind fail at the check above.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // No click listener is cleared here, because the back arrow's listener is set in onCreate
    // rather than by this binding.
    target.toolbar = null;
    target.logo = null;
    target.actionButton = null;
    target.arrowBack = null;
    target.mainBackground = null;
  }
}

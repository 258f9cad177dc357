/*
 * Binds GroupUsersActivity's annotated fields. The constructor looks up each view by id under the
 * given root and resolves the colors and drawables from that root's context. unbind later clears
 * the view references.
 */
package com.solritia.anonymnetwork.ui.activity.groups;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solritia.anonymnetwork.R;

public class GroupUsersActivity_ViewBinding implements Unbinder {
  private GroupUsersActivity target;

  @UiThread
  public GroupUsersActivity_ViewBinding(GroupUsersActivity target) {
    // Uses the window's decor view as the lookup root, so the content view must already be set, as
    // onCreate does before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupUsersActivity_ViewBinding(GroupUsersActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing from the layout or the
    // view has another type, so a layout change fails here instead of as a later null.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.logo = Utils.findRequiredViewAsType(source, R.id.logo, "field 'logo'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.actionButton = Utils.findRequiredViewAsType(source, R.id.action_button, "field 'actionButton'", ImageView.class);
    target.arrowBack = Utils.findRequiredViewAsType(source, R.id.arrow_back, "field 'arrowBack'", ImageView.class);
    target.fab = Utils.findRequiredViewAsType(source, R.id.fab, "field 'fab'", FloatingActionButton.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.sliding_tabs, "field 'tabLayout'", TabLayout.class);
    // Colors and drawables are resolved once here from the root view's context and stored as plain
    // values; the activity's theme() only chooses among them.
    Context context = source.getContext();
    target.lightTitle = ContextCompat.getColor(context, R.color.get_light);
    target.tabNightColorSelect = ContextCompat.getColor(context, R.color.text_night_tab_select);
    target.tabNightColorUnselected = ContextCompat.getColor(context, R.color.text_night_tab_unselect);
    target.tabLightColorSelect = ContextCompat.getColor(context, R.color.text_light_tab_select);
    target.tabLightColorUnselected = ContextCompat.getColor(context, R.color.text_light_tab_unselect);
    target.colorPrimary = ContextCompat.getColor(context, R.color.colorPrimary);
    target.white = ContextCompat.getColor(context, R.color.white);
    target.textColorMain = ContextCompat.getColor(context, R.color.textColorMain);
    target.backgroundLight = ContextCompat.getColor(context, R.color.background_light_f5f5f5);
    target.backLight = ContextCompat.getDrawable(context, R.drawable.back_day_off);
    target.backNight = ContextCompat.getDrawable(context, R.drawable.back_night_off);
    target.logoLight = ContextCompat.getDrawable(context, R.drawable.logo);
    target.logoNight = ContextCompat.getDrawable(context, R.drawable.logo_night);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target reference is cleared first, so a second unbind throws instead of silently running
    // again.
    GroupUsersActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only view references are nulled; the color ints and drawables stay on the activity.
    target.toolbar = null;
    target.logo = null;
    target.title = null;
    target.actionButton = null;
    target.arrowBack = null;
    target.fab = null;
    target.viewPager = null;
    target.tabLayout = null;
  }
}

/*
 * Connects GroupTabsFragment to its inflated layout and resources: the constructor looks up each
 * view by id and writes it into the fragment's matching field, then resolves every bound color and
 * drawable through the source view's context. unbind() later clears the view fields and the stored
 * target, and can run only once per binding.
 */
package com.solritia.anonymnetwork.ui.fragment.groups;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solritia.anonymnetwork.R;

public class GroupTabsFragment_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind(), and that null is what makes a second unbind() fail.
   */
  private GroupTabsFragment target;

  @UiThread
  public GroupTabsFragment_ViewBinding(GroupTabsFragment target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another class fails here with an
    // exception naming the field, so the layout must keep all eleven ids.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.sliding_tabs, "field 'tabLayout'", TabLayout.class);
    target.logo = Utils.findRequiredViewAsType(source, R.id.logo, "field 'logo'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.arrowBack = Utils.findRequiredViewAsType(source, R.id.arrow_back, "field 'arrowBack'", ImageView.class);
    target.actionButton = Utils.findRequiredViewAsType(source, R.id.actionButton, "field 'actionButton'", ImageView.class);
    target.updateButton = Utils.findRequiredViewAsType(source, R.id.update_button, "field 'updateButton'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.fragment = Utils.findRequiredViewAsType(source, R.id.fragment, "field 'fragment'", FrameLayout.class);
    target.fab = Utils.findRequiredViewAsType(source, R.id.fab, "field 'fab'", FloatingActionButton.class);
    target.groupsBackground = Utils.findRequiredViewAsType(source, R.id.groups_background, "field 'groupsBackground'", ImageView.class);
    // Colors and drawables are resolved once, here, from the context of the inflated view; the
    // fragment's theme() uses these stored values.
    Context context = source.getContext();
    target.tabNightColorSelect = ContextCompat.getColor(context, R.color.text_night_tab_select);
    target.tabNightColorUnselect = ContextCompat.getColor(context, R.color.text_night_tab_unselect);
    target.tabLightColorSelect = ContextCompat.getColor(context, R.color.text_light_tab_select);
    target.tabLightColorUnselect = ContextCompat.getColor(context, R.color.text_light_tab_unselect);
    target.white = ContextCompat.getColor(context, R.color.white);
    target.whiteText = ContextCompat.getColor(context, R.color.white_text_fc);
    target.colorPrimary = ContextCompat.getColor(context, R.color.colorPrimary);
    target.backgroundLightBack = ContextCompat.getColor(context, R.color.background_light_f5f5f5);
    target.lightTitle = ContextCompat.getColor(context, R.color.get_light);
    target.textColorMain = ContextCompat.getColor(context, R.color.textColorMain);
    target.mainMenu = ContextCompat.getDrawable(context, R.drawable.tab_off);
    target.mainNightMenu = ContextCompat.getDrawable(context, R.drawable.tab_night_off);
    target.tabsOff = ContextCompat.getDrawable(context, R.drawable.plitka_day);
    target.tabsOn = ContextCompat.getDrawable(context, R.drawable.lenta_day);
    target.tabsNightOff = ContextCompat.getDrawable(context, R.drawable.plitka_night);
    target.tabsNightOn = ContextCompat.getDrawable(context, R.drawable.lenta_night);
    target.searchLight = ContextCompat.getDrawable(context, R.drawable.search_top_off);
    target.searchNight = ContextCompat.getDrawable(context, R.drawable.search_top_night_off);
    target.logoLight = ContextCompat.getDrawable(context, R.drawable.logo);
    target.logoNight = ContextCompat.getDrawable(context, R.drawable.logo_night);
    target.backgroundLight = ContextCompat.getDrawable(context, R.drawable.background_light);
    target.backgroundNight = ContextCompat.getDrawable(context, R.drawable.background_night);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying the target into a local before clearing the field lets the rest of the method still
    // reach the fragment.
    GroupTabsFragment target = this.target;
    // A second call finds the target null and throws, so unbind() must run at most once per
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the view fields are cleared; the colors and drawables set in the constructor stay on
    // the fragment, so after unbinding those values remain readable while every bound view field
    // is null.
    target.viewPager = null;
    target.tabLayout = null;
    target.logo = null;
    target.title = null;
    target.arrowBack = null;
    target.actionButton = null;
    target.updateButton = null;
    target.toolbar = null;
    target.fragment = null;
    target.fab = null;
    target.groupsBackground = null;
  }
}

/*
 * Connects TabsPosts to its layout and resources. The constructor looks up each required view by
 * id, resolves the colours and drawables from the source view's context, and writes them all into
 * the fragment's fields. unbind releases the view references; it works once, and a second call
 * fails.
 */
package com.solritia.anonymnetwork.ui.fragment.post;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solritia.anonymnetwork.R;

public class TabsPosts_ViewBinding implements Unbinder
{
  /**
   * Non-null from construction until unbind, which uses null to detect a repeated call.
   */
  private TabsPosts target;

  @UiThread
  public TabsPosts_ViewBinding(TabsPosts target, View source)
  {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException naming the field when the id is missing
    // from source or the view has another type, so a layout that lacks any of these ids fails
    // here.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.sliding_tabs, "field 'tabLayout'", TabLayout.class);
    target.logo = Utils.findRequiredViewAsType(source, R.id.toolbar_tab_my, "field 'logo'", ImageView.class);
    target.arrowBack = Utils.findRequiredViewAsType(source, R.id.arrow_back, "field 'arrowBack'", ImageView.class);
    target.actionButton = Utils.findRequiredViewAsType(source, R.id.action_button, "field 'actionButton'", ImageView.class);
    target.updateButton = Utils.findRequiredViewAsType(source, R.id.update_button, "field 'updateButton'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_tab, "field 'toolbar'", Toolbar.class);
    target.fragment = Utils.findRequiredViewAsType(source, R.id.fragment, "field 'fragment'", FrameLayout.class);
    // Colours and drawables are resolved through the view's context, so they follow that context's
    // theme and configuration.
    Context context = source.getContext();
    target.tabNightColorSelect = ContextCompat.getColor(context, R.color.text_night_tab_select);
    target.tabNightColorUnselect = ContextCompat.getColor(context, R.color.text_night_tab_unselect);
    target.tabLightColorSelect = ContextCompat.getColor(context, R.color.text_light_tab_select);
    target.tabLightColorUnselect = ContextCompat.getColor(context, R.color.text_light_tab_unselect);
    target.white = ContextCompat.getColor(context, R.color.white);
    target.whiteText = ContextCompat.getColor(context, R.color.white_text_fc);
    target.colorPrimary = ContextCompat.getColor(context, R.color.colorPrimary);
    target.mainMenu = ContextCompat.getDrawable(context, R.drawable.tab_off);
    target.mainNightMenu = ContextCompat.getDrawable(context, R.drawable.tab_night_off);
    target.searchLight = ContextCompat.getDrawable(context, R.drawable.search_top_off);
    target.searchNight = ContextCompat.getDrawable(context, R.drawable.search_top_night_off);
    target.logoLight = ContextCompat.getDrawable(context, R.drawable.logo);
    target.logoNight = ContextCompat.getDrawable(context, R.drawable.logo_night);
    target.backgroundLight = ContextCompat.getDrawable(context, R.drawable.background_light);
    target.backgroundNight = ContextCompat.getDrawable(context, R.drawable.background_night);
  }

  /**
   * Clears target before anything else, so a repeated call sees null and throws. Only the view
   * fields are nulled; the colour ints and drawables stay on the fragment.
   */
  @Override
  @CallSuper
  public void unbind()
  {
    TabsPosts target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.tabLayout = null;
    target.logo = null;
    target.arrowBack = null;
    target.actionButton = null;
    target.updateButton = null;
    target.toolbar = null;
    target.fragment = null;
  }
}

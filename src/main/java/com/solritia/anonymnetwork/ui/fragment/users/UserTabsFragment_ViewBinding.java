/*
 * Fills UserTabsFragment's annotated fields from its inflated view. The constructor looks up each
 * required view by id with its expected type, then reads colors and drawables from the view's
 * context. unbind clears the stored target and the nine view fields. The fragment's fields must
 * stay non-private because they are assigned directly here.
 */
package com.solritia.anonymnetwork.ui.fragment.users;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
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

public class UserTabsFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a second unbind is detected.
   */
  private UserTabsFragment target;

  @UiThread
  public UserTabsFragment_ViewBinding(UserTabsFragment target, View source) {
    this.target = target;

    // Throws, with the quoted field description in the message, if the id is missing from the view
    // or the view has another type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.logo = Utils.findRequiredViewAsType(source, R.id.logo, "field 'logo'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // The ids follow the fragment's annotations: the view with id filter goes into
    // openSearchButton, and the view with id search into openFilterButton.
    target.openSearchButton = Utils.findRequiredViewAsType(source, R.id.filter, "field 'openSearchButton'", ImageView.class);
    target.openFilterButton = Utils.findRequiredViewAsType(source, R.id.search, "field 'openFilterButton'", ImageView.class);
    target.arrowBack = Utils.findRequiredViewAsType(source, R.id.arrow, "field 'arrowBack'", ImageView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.sliding_tabs, "field 'tabLayout'", TabLayout.class);
    target.background = Utils.findRequiredViewAsType(source, R.id.users_background, "field 'background'", ImageView.class);

    // All colors and drawables are resolved with the inflated view's context and stored on the
    // fragment.
    Context context = source.getContext();
    target.backgroundLight = ContextCompat.getColor(context, R.color.background_light_f5f5f5);
    target.colorPrimary = ContextCompat.getColor(context, R.color.colorPrimary);
    target.white = ContextCompat.getColor(context, R.color.white);
    target.lightTitle = ContextCompat.getColor(context, R.color.get_light);
    target.textColorMain = ContextCompat.getColor(context, R.color.textColorMain);
    target.tabNightColorSelect = ContextCompat.getColor(context, R.color.text_night_tab_select);
    target.tabNightColorUnselected = ContextCompat.getColor(context, R.color.text_night_tab_unselect);
    target.tabLightColorSelect = ContextCompat.getColor(context, R.color.text_light_tab_select);
    target.tabLightColorUnselected = ContextCompat.getColor(context, R.color.text_light_tab_unselect);
    target.mainMenu = ContextCompat.getDrawable(context, R.drawable.tab_off);
    target.mainMenuNight = ContextCompat.getDrawable(context, R.drawable.tab_night_off);
    target.logoLight = ContextCompat.getDrawable(context, R.drawable.logo);
    target.logoNight = ContextCompat.getDrawable(context, R.drawable.logo_night);
    target.searchLight = ContextCompat.getDrawable(context, R.drawable.search_day);
    target.searchNight = ContextCompat.getDrawable(context, R.drawable.search_night);
    target.filterDay = ContextCompat.getDrawable(context, R.drawable.filtr_day);
    target.filterNight = ContextCompat.getDrawable(context, R.drawable.filtr_night);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserTabsFragment target = this.target;
    // A second unbind on the same binding throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so the binding no longer holds the
    // fragment.
    this.target = null;

    // Only view fields are nulled; color and drawable fields keep their values after unbind.
    target.toolbar = null;
    target.logo = null;
    target.title = null;
    target.openSearchButton = null;
    target.openFilterButton = null;
    target.arrowBack = null;
    target.viewPager = null;
    target.tabLayout = null;
    target.background = null;
  }
}

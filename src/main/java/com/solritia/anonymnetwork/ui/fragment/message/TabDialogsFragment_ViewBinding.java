/*
 * Binds TabDialogsFragment's eight views by id from its inflated layout. It then resolves every
 * color and drawable field from that layout's context into the fragment. Colors become resolved
 * ARGB ints, and drawables come through ContextCompat so lookups on older platform versions work
 * too. There are no click handlers here, because the fragment sets its own listeners in
 * createPage. unbind works only once and nulls only the view fields, so the color and drawable
 * fields keep their values after unbinding.
 */
package com.solritia.anonymnetwork.ui.fragment.message;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solritia.anonymnetwork.R;

public class TabDialogsFragment_ViewBinding implements Unbinder {

  private TabDialogsFragment target;

  @UiThread public TabDialogsFragment_ViewBinding(TabDialogsFragment target, View source) {
    // The target is kept only so unbind can find it later and detect a repeated call.
    this.target = target;

    // Each required lookup throws, naming the quoted field, if the id is missing or not of the
    // expected type. Fields after a failed lookup stay unset.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'",
        ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.sliding_tabs, "field 'tabLayout'",
        TabLayout.class);
    target.logo = Utils.findRequiredViewAsType(source, R.id.logo, "field 'logo'",
        ImageView.class);
    target.arrowBack = Utils.findRequiredViewAsType(source, R.id.back, "field 'arrowBack'",
        ImageView.class);
    target.actionButton = Utils.findRequiredViewAsType(source, R.id.action_button, "field 'actionButton'",
        ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'",
        Toolbar.class);
    // The search field is a plain EditText, which the fragment shows and hides to open and close
    // search.
    target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'",
        EditText.class);
    target.mainBackground = Utils.findRequiredViewAsType(source, R.id.tab_dialogs_main_background,
        "field 'mainBackground'", ImageView.class);
    // Every resource below is resolved against the inflated view's context, so it matches that
    // context's configuration at bind time.
    Context context = source.getContext();
    // These color values replace the fragment's int fields, which held 0 before binding. theme
    // reads them, so it must run after this constructor.
    target.white = ContextCompat.getColor(context, R.color.white);
    target.whiteText = ContextCompat.getColor(context, R.color.white_text_fc);
    target.colorPrimary = ContextCompat.getColor(context, R.color.colorPrimary);
    target.tabNightColorSelect = ContextCompat.getColor(context, R.color.text_night_tab_select);
    target.tabNightColorUnselect = ContextCompat.getColor(context, R.color.text_night_tab_unselect);
    target.tabLightColorSelect = ContextCompat.getColor(context, R.color.text_light_tab_select);
    target.tabLightColorUnselect = ContextCompat.getColor(context, R.color.text_light_tab_unselect);
    target.textColorMain = ContextCompat.getColor(context, R.color.textColorMain);
    target.backgroundLight = ContextCompat.getColor(context, R.color.background_light_f5f5f5);
    target.searchBackgroundNight = ContextCompat.getColor(context, R.color.dark_white_selected);
    // The drawables are loaded here once and reused by theme and the click listeners. They are
    // never reloaded per click.
    target.mainMenu = ContextCompat.getDrawable(context, R.drawable.tab_off);
    target.mainNightMenu = ContextCompat.getDrawable(context, R.drawable.tab_night_off);
    target.tabsOff = ContextCompat.getDrawable(context, R.drawable.plitka_day);
    target.tabsOn = ContextCompat.getDrawable(context, R.drawable.lenta_day);
    target.tabsNightOff = ContextCompat.getDrawable(context, R.drawable.plitka_night);
    target.tabsNightOn = ContextCompat.getDrawable(context, R.drawable.lenta_night);
    target.searchLight = ContextCompat.getDrawable(context, R.drawable.search_top_off);
    target.searchNight = ContextCompat.getDrawable(context, R.drawable.search_top_night_off);
    target.closeLight = ContextCompat.getDrawable(context, R.drawable.profile_closed_day);
    target.closeNight = ContextCompat.getDrawable(context, R.drawable.profile_closed_night);
    target.logoLight = ContextCompat.getDrawable(context, R.drawable.logo);
    target.logoNight = ContextCompat.getDrawable(context, R.drawable.logo_night);
    target.searchBackground = ContextCompat.getDrawable(context, R.drawable.input_background);
  }

  @Override
  @CallSuper
  public void unbind() {
    TabDialogsFragment target = this.target;
    // A null target means unbind already ran, and a repeated call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only view references are cleared. The resolved colors and drawables stay on the fragment.
    target.viewPager = null;
    target.tabLayout = null;
    target.logo = null;
    target.arrowBack = null;
    target.actionButton = null;
    target.toolbar = null;
    target.search = null;
    target.mainBackground = null;
  }
}

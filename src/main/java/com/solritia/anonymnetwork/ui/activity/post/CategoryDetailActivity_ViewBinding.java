/*
 * Wires CategoryDetailActivity's annotated fields to its layout and resources. The constructor
 * looks up eight views by id under the decor view or a given root, checks their types, and reads
 * the colors and drawables through that view's context. ButterKnife.bind(this) in the activity's
 * onCreate creates this object, so it must run after setContentView. unbind clears only the view
 * fields and may run only once.
 */
package com.solritia.anonymnetwork.ui.activity.post;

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
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solritia.anonymnetwork.R;

public class CategoryDetailActivity_ViewBinding implements Unbinder {
  private CategoryDetailActivity target;

  @UiThread
  public CategoryDetailActivity_ViewBinding(CategoryDetailActivity target) {
    // Uses the window's decor view as the root, so each id is searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CategoryDetailActivity_ViewBinding(CategoryDetailActivity target, View source) {
    this.target = target;

    // A missing id or a view of another type throws, naming the field given in the description
    // string.
    target.logo = Utils.findRequiredViewAsType(source, R.id.logo, "field 'logo'", ImageView.class);
    target.arrowBack = Utils.findRequiredViewAsType(source, R.id.arrow_back, "field 'arrowBack'", ImageView.class);
    target.actionButton = Utils.findRequiredViewAsType(source, R.id.action_button, "field 'actionButton'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.fragment = Utils.findRequiredViewAsType(source, R.id.fragment, "field 'fragment'", FrameLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.sliding_tabs, "field 'tabLayout'", TabLayout.class);
    // Colors and drawables are resolved once here; theme() later switches between these preloaded
    // values rather than reloading resources.
    Context context = source.getContext();
    target.tabNightColorSelect = ContextCompat.getColor(context, R.color.text_night_tab_select);
    target.tabNightColorUnselect = ContextCompat.getColor(context, R.color.text_night_tab_unselect);
    target.tabLightColorSelect = ContextCompat.getColor(context, R.color.text_light_tab_select);
    target.tabLightColorUnselect = ContextCompat.getColor(context, R.color.text_light_tab_unselect);
    target.white = ContextCompat.getColor(context, R.color.white);
    target.whiteText = ContextCompat.getColor(context, R.color.white_text_fc);
    target.colorPrimary = ContextCompat.getColor(context, R.color.colorPrimary);
    target.postTextNight = ContextCompat.getColor(context, R.color.text_post);
    target.tabsOff = ContextCompat.getDrawable(context, R.drawable.plitka_day);
    target.tabsOn = ContextCompat.getDrawable(context, R.drawable.lenta_day);
    target.tabsNightOff = ContextCompat.getDrawable(context, R.drawable.plitka_night);
    target.tabsNightOn = ContextCompat.getDrawable(context, R.drawable.lenta_night);
    target.logoLight = ContextCompat.getDrawable(context, R.drawable.logo);
    target.logoNight = ContextCompat.getDrawable(context, R.drawable.logo_night);
    target.backgroundLight = ContextCompat.getDrawable(context, R.drawable.background_light);
    target.backgroundNight = ContextCompat.getDrawable(context, R.drawable.background_night);
    target.backLight = ContextCompat.getDrawable(context, R.drawable.back_day_on);
    target.backNight = ContextCompat.getDrawable(context, R.drawable.back_night_on);
  }

  @Override
  @CallSuper
  public void unbind() {
    CategoryDetailActivity target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the eight view fields are cleared; the int colors and drawables keep their values.
    target.logo = null;
    target.arrowBack = null;
    target.actionButton = null;
    target.toolbar = null;
    target.fragment = null;
    target.title = null;
    target.viewPager = null;
    target.tabLayout = null;
  }
}

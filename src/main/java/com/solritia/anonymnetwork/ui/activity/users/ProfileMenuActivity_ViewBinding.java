/*
 * Wires ProfileMenuActivity's annotated fields. The constructors look up each required view under
 * the given root and load the four drawables from that root's context, and unbind later clears the
 * view fields. The one-argument constructor uses the window's decor view as the root, so the
 * layout must already be set.
 */
package com.solritia.anonymnetwork.ui.activity.users;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solritia.anonymnetwork.R;

public class ProfileMenuActivity_ViewBinding implements Unbinder {
  private ProfileMenuActivity target;

  @UiThread
  public ProfileMenuActivity_ViewBinding(ProfileMenuActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProfileMenuActivity_ViewBinding(ProfileMenuActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field when an id is missing or the
    // view has another type, so layout mismatches surface at bind time.
    target.rvMenu = Utils.findRequiredViewAsType(source, R.id.rvMenu, "field 'rvMenu'", RecyclerView.class);
    target.arrowBack = Utils.findRequiredViewAsType(source, R.id.arrow_back, "field 'arrowBack'", ImageView.class);
    target.menuMain = Utils.findRequiredViewAsType(source, R.id.menu_main, "field 'menuMain'", RelativeLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.logo = Utils.findRequiredViewAsType(source, R.id.logo, "field 'logo'", ImageView.class);
    Context context = source.getContext();
    // The drawables are loaded once through ContextCompat and stay set after unbind, which clears
    // only the view fields.
    target.logoLight = ContextCompat.getDrawable(context, R.drawable.logo);
    target.logoNight = ContextCompat.getDrawable(context, R.drawable.logo_night);
    target.backLight = ContextCompat.getDrawable(context, R.drawable.back_day_on);
    target.backNight = ContextCompat.getDrawable(context, R.drawable.back_night_on);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProfileMenuActivity target = this.target;
    // A second unbind throws, because the first call sets target to null just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvMenu = null;
    target.arrowBack = null;
    target.menuMain = null;
    target.toolbar = null;
    target.logo = null;
  }
}

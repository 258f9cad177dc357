/*
 * Fills UserUpdateActivity's annotated view and drawable fields from a root view, and clears the
 * view fields again on unbind. Each view lookup is required, so a missing id or a view of the
 * wrong class fails at bind time. The four drawables are loaded from the source view's context.
 * Unbind may be called once; a second call throws.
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
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solritia.anonymnetwork.R;

public class UserUpdateActivity_ViewBinding implements Unbinder {
  private UserUpdateActivity target;

  @UiThread
  public UserUpdateActivity_ViewBinding(UserUpdateActivity target) {
    // Uses the window's decor view as the root, so setContentView must already have run, as
    // onCreate does before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserUpdateActivity_ViewBinding(UserUpdateActivity target, View source) {
    // The target is kept so unbind can null its fields later and detect a repeated call.
    this.target = target;

    target.logo = Utils.findRequiredViewAsType(source, R.id.img_logo, "field 'logo'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rvUpdate = Utils.findRequiredViewAsType(source, R.id.rvUpdate, "field 'rvUpdate'", RecyclerView.class);
    target.arrowBack = Utils.findRequiredViewAsType(source, R.id.arrow_back_event, "field 'arrowBack'", ImageView.class);
    target.usersAllAction = Utils.findRequiredViewAsType(source, R.id.users_update_all_action, "field 'usersAllAction'", TextView.class);
    target.usersMyAction = Utils.findRequiredViewAsType(source, R.id.users_update_my_action, "field 'usersMyAction'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.updateMain = Utils.findRequiredViewAsType(source, R.id.user_update_main, "field 'updateMain'", RelativeLayout.class);
    // Drawables are resolved through the source view's context rather than the activity reference.
    Context context = source.getContext();
    target.logoLight = ContextCompat.getDrawable(context, R.drawable.logo);
    target.logoNight = ContextCompat.getDrawable(context, R.drawable.logo_night);
    target.backLight = ContextCompat.getDrawable(context, R.drawable.back_day_on);
    target.backNight = ContextCompat.getDrawable(context, R.drawable.back_night_on);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserUpdateActivity target = this.target;
    // A null target means unbind already ran, so a second call throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the view fields are cleared; the drawable fields keep their values.
    target.logo = null;
    target.toolbar = null;
    target.rvUpdate = null;
    target.arrowBack = null;
    target.usersAllAction = null;
    target.usersMyAction = null;
    target.progressBar = null;
    target.updateMain = null;
  }
}

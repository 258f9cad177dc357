/*
 * Performs ButterKnife's binding for UserSettingsActivity. The constructor finds seven views under
 * a root view, failing at once if one is missing or of the wrong class. It then resolves four
 * colors and four drawables from that root's context into the activity's fields. unbind() clears
 * the view fields and the stored target, and it may be called only once.
 */
package com.solritia.anonymnetwork.ui.activity.users;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solritia.anonymnetwork.R;

public class UserSettingsActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind also checks it to detect a second call.
   */
  private UserSettingsActivity target;

  @UiThread
  public UserSettingsActivity_ViewBinding(UserSettingsActivity target) {
    // The activity form searches the whole window decor view, so any view of the content layout
    // can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserSettingsActivity_ViewBinding(UserSettingsActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view is not of the given class;
    // the quoted field name goes into that error message.
    target.main = Utils.findRequiredViewAsType(source, R.id.user_settings_main, "field 'main'", RelativeLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.arrowBack = Utils.findRequiredViewAsType(source, R.id.arrow_back, "field 'arrowBack'", ImageView.class);
    target.logo = Utils.findRequiredViewAsType(source, R.id.logo, "field 'logo'", ImageView.class);
    target.edit = Utils.findRequiredViewAsType(source, R.id.user_settings_edit, "field 'edit'", TextView.class);
    target.password = Utils.findRequiredViewAsType(source, R.id.user_settings_password, "field 'password'", TextView.class);
    target.exit = Utils.findRequiredViewAsType(source, R.id.user_settings_exit, "field 'exit'", TextView.class);

    // Colors and drawables are read through ContextCompat from the root view's context.
    Context context = source.getContext();
    target.white = ContextCompat.getColor(context, R.color.white);
    target.textColorMain = ContextCompat.getColor(context, R.color.textColorMain);
    target.darkBackground = ContextCompat.getColor(context, R.color.dark_background_2);
    target.lightBackground = ContextCompat.getColor(context, R.color.ligth_background_2);
    target.logoLight = ContextCompat.getDrawable(context, R.drawable.logo);
    target.logoNight = ContextCompat.getDrawable(context, R.drawable.logo_night);
    target.backLight = ContextCompat.getDrawable(context, R.drawable.back_day_on);
    target.backNight = ContextCompat.getDrawable(context, R.drawable.back_night_on);
  }

  /**
   * Clears only the seven view fields; colors and drawables keep their values.
   */
  @Override
  @CallSuper
  public void unbind() {
    // The target is taken and this.target nulled before the fields are cleared, so a second call
    // fails the null check instead of clearing again.
    UserSettingsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.main = null;
    target.toolbar = null;
    target.arrowBack = null;
    target.logo = null;
    target.edit = null;
    target.password = null;
    target.exit = null;
  }
}

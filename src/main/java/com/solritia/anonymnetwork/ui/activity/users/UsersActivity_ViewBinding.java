/*
 * Connects the fields of UsersActivity to the views and resources of its layout, and is created by
 * ButterKnife.bind(this) in onCreate. The constructors look up each view by id under a root view,
 * the decor view by default, and resolve the colours and drawables through ContextCompat using
 * that root's context. unbind clears the stored target and the view fields but leaves the colours
 * and drawables set. It throws IllegalStateException if it is called a second time.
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
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solritia.anonymnetwork.R;

public class UsersActivity_ViewBinding implements Unbinder {
  private UsersActivity target;

  @UiThread
  public UsersActivity_ViewBinding(UsersActivity target) {
    // Uses the window's decor view as the root, so it must run after setContentView has put the
    // layout in place.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UsersActivity_ViewBinding(UsersActivity target, View source) {
    this.target = target;

    // Each lookup fails with an exception if the id is missing or the view is of another class,
    // and the quoted text names the field in that error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.logo = Utils.findRequiredViewAsType(source, R.id.logo, "field 'logo'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.rvUsers = Utils.findRequiredViewAsType(source, R.id.rvUsers, "field 'rvUsers'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.noElement = Utils.findRequiredViewAsType(source, R.id.users_no_element, "field 'noElement'", LinearLayout.class);
    target.noElementText1 = Utils.findRequiredViewAsType(source, R.id.users_no_element1, "field 'noElementText1'", TextView.class);
    target.noElementText2 = Utils.findRequiredViewAsType(source, R.id.users_no_element2, "field 'noElementText2'", TextView.class);
    target.arrowBack = Utils.findRequiredViewAsType(source, R.id.arrow_back, "field 'arrowBack'", ImageView.class);
    target.touchContainer = Utils.findRequiredViewAsType(source, R.id.user_container_touch, "field 'touchContainer'", RelativeLayout.class);

    // Colours are stored as resolved ARGB ints and drawables as objects, both read from the
    // context of the source view.
    Context context = source.getContext();
    target.white = ContextCompat.getColor(context, R.color.white);
    target.nightColor = ContextCompat.getColor(context, R.color.text_post);
    target.textColorMain = ContextCompat.getColor(context, R.color.textColorMain);
    target.whiteF0 = ContextCompat.getColor(context, R.color.white_text_f0);
    target.logoLight = ContextCompat.getDrawable(context, R.drawable.logo);
    target.logoNight = ContextCompat.getDrawable(context, R.drawable.logo_night);
    target.backLight = ContextCompat.getDrawable(context, R.drawable.back_day_on);
    target.backNight = ContextCompat.getDrawable(context, R.drawable.back_night_on);
  }

  @Override
  @CallSuper
  public void unbind() {
    UsersActivity target = this.target;
    // A null target means unbind has already run; setting it to null first makes a second call
    // fail instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.logo = null;
    target.title = null;
    target.rvUsers = null;
    target.progressBar = null;
    target.noElement = null;
    target.noElementText1 = null;
    target.noElementText2 = null;
    target.arrowBack = null;
    target.touchContainer = null;
  }
}

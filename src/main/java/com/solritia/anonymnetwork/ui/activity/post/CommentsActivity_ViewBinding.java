/*
 * Connects CommentsActivity's view fields to the comment list, input bar, toolbar and progress
 * views of its layout, and fills its colour and drawable fields for day and night styling. The two
 * constructors differ only in the root they search: the activity's window or a given view. unbind
 * detaches the ten views and may run only once; the colour and drawable values stay set on the
 * activity.
 */
package com.solritia.anonymnetwork.ui.activity.post;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solritia.anonymnetwork.R;

public class CommentsActivity_ViewBinding implements Unbinder {
  private CommentsActivity target;

  @UiThread
  public CommentsActivity_ViewBinding(CommentsActivity target) {
    // Uses the window's decor view as the root, so setContentView must have run first; before
    // that, the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommentsActivity_ViewBinding(CommentsActivity target, View source) {
    this.target = target;

    // Each lookup finds the view by id under source and casts it to the field's type; a missing
    // view or a wrong type throws with the quoted field name, and any later fields stay unset.
    target.main = Utils.findRequiredViewAsType(source, R.id.comments_main, "field 'main'", RelativeLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.arrowBack = Utils.findRequiredViewAsType(source, R.id.arrow_back, "field 'arrowBack'", ImageView.class);
    target.logo = Utils.findRequiredViewAsType(source, R.id.logo, "field 'logo'", ImageView.class);
    target.rvComments = Utils.findRequiredViewAsType(source, R.id.rvComments, "field 'rvComments'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.noComments = Utils.findRequiredViewAsType(source, R.id.comments_no_comments, "field 'noComments'", TextView.class);
    target.inputContainer = Utils.findRequiredViewAsType(source, R.id.comments_input_container, "field 'inputContainer'", LinearLayout.class);
    target.input = Utils.findRequiredViewAsType(source, R.id.input, "field 'input'", EditText.class);
    target.send = Utils.findRequiredViewAsType(source, R.id.send, "field 'send'", ImageView.class);

    // Colours and drawables are resolved through the source view's context, so both the day and
    // night variants are loaded here once.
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

  @Override
  @CallSuper
  public void unbind() {
    CommentsActivity target = this.target;
    // Because target is set to null before the fields are cleared, a repeated unbind throws
    // instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.main = null;
    target.toolbar = null;
    target.arrowBack = null;
    target.logo = null;
    target.rvComments = null;
    target.progressBar = null;
    target.noComments = null;
    target.inputContainer = null;
    target.input = null;
    target.send = null;
  }
}

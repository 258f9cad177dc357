/*
 * Looks up each view of the search-users screen by id and stores it in the activity's fields. It
 * then resolves ten colors and two drawables from resources into the activity's int and Drawable
 * fields. The one-argument constructor searches the window's decor view. Each lookup is required,
 * so a missing id or wrong view type throws at bind time rather than leaving a null field. unbind
 * clears only the view fields and can succeed once per binding.
 */
package com.solritia.anonymnetwork.ui.activity.users;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solritia.anonymnetwork.R;

public class SearchUsersActivity_ViewBinding implements Unbinder {
  private SearchUsersActivity target;
  
  @UiThread
  public SearchUsersActivity_ViewBinding(SearchUsersActivity target) {
    // The decor view is the root of the whole window, so every id in the activity's layout can be
    // found from it.
    this(target, target.getWindow().getDecorView());
  }
  
  @UiThread
  public SearchUsersActivity_ViewBinding(SearchUsersActivity target, View source) {
    this.target = target;
    
    // findRequiredViewAsType throws an IllegalStateException that names the quoted field if the id
    // is absent, and fails the same way if the view is not of the requested class.
    target.logo = Utils.findRequiredViewAsType(source, R.id.logo, "field 'logo'", ImageView.class);
    target.arrowBack = Utils.findRequiredViewAsType(source, R.id.arrowBack, "field 'arrowBack'",
        ImageView.class);
    target.actionButton = Utils.findRequiredViewAsType(source, R.id.action_button, "field 'actionButton'",
        ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", EditText.class);
    target.mainBackground = Utils.findRequiredViewAsType(source, R.id.background, "field 'mainBackground'",
        ImageView.class);
    target.noElement = Utils.findRequiredViewAsType(source, R.id.users_no_element, "field 'noElement'",
        LinearLayout.class);
    target.noElementText1 = Utils.findRequiredViewAsType(source, R.id.users_no_element1, "field 'noElementText1'",
        TextView.class);
    target.noElementText2 = Utils.findRequiredViewAsType(source, R.id.users_no_element2, "field 'noElementText2'",
        TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'",
        ProgressBar.class);
    target.rvUsers = Utils.findRequiredViewAsType(source, R.id.rvUsers, "field 'rvUsers'",
        RecyclerView.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'",
        NestedScrollView.class);
    // Colors and drawables are resolved through the source view's context, so they follow that
    // context's configuration at bind time.
    Context context = source.getContext();
    target.backgroundAlpha = ContextCompat.getColor(context, R.color.backgroundLightAlpha);
    target.colorPrimaryAlpha300 = ContextCompat.getColor(context, R.color.colorPrimaryAlpha300);
    target.whiteF0 = ContextCompat.getColor(context, R.color.white_text_f0);
    target.white = ContextCompat.getColor(context, R.color.white);
    target.whiteText = ContextCompat.getColor(context, R.color.white_text_fc);
    target.colorPrimary = ContextCompat.getColor(context, R.color.colorPrimary);
    target.textColorMain = ContextCompat.getColor(context, R.color.textColorMain);
    target.backgroundLight = ContextCompat.getColor(context, R.color.background_light_f5f5f5);
    target.textColor = ContextCompat.getColor(context, R.color.text_post);
    target.lightMiddle = ContextCompat.getColor(context, R.color.get_light_middle);
    target.backLight = ContextCompat.getDrawable(context, R.drawable.back_day_on);
    target.backNight = ContextCompat.getDrawable(context, R.drawable.back_night_on);
  }
  
  @Override
  @CallSuper
  public void unbind() {
    SearchUsersActivity target = this.target;
    // A second unbind throws. The target reference is dropped before the fields are cleared, so
    // this binding no longer holds the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    
    // Only view fields are nulled; the color ints and the two drawables keep their values.
    target.logo = null;
    target.arrowBack = null;
    target.actionButton = null;
    target.toolbar = null;
    target.search = null;
    target.mainBackground = null;
    target.noElement = null;
    target.noElementText1 = null;
    target.noElementText2 = null;
    target.progressBar = null;
    target.rvUsers = null;
    target.nestedScrollView = null;
  }
}

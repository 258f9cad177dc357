/*
 * Butter Knife binding for SearchGroupsActivity. The constructor finds each view field in the
 * source view by id and casts it to the field's type, then resolves a set of colours and two
 * back-arrow drawables from the source's context. The one-argument constructor uses the activity
 * window's decor view as the source. unbind nulls only the view fields; the colour and drawable
 * fields keep their values. A second unbind throws, because target is cleared on the first.
 */
package com.solritia.anonymnetwork.ui.activity.groups;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.CardView;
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

public class SearchGroupsActivity_ViewBinding implements Unbinder {
  private SearchGroupsActivity target;

  @UiThread
  public SearchGroupsActivity_ViewBinding(SearchGroupsActivity target) {
    // The decor view holds the whole window, so every id below is searched in the activity's full
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchGroupsActivity_ViewBinding(SearchGroupsActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type; the
    // quoted field name only goes into that exception's message.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", EditText.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.arrowBack = Utils.findRequiredViewAsType(source, R.id.arrow_back, "field 'arrowBack'", ImageView.class);
    target.logo = Utils.findRequiredViewAsType(source, R.id.logo, "field 'logo'", ImageView.class);
    target.actionButton = Utils.findRequiredViewAsType(source, R.id.action_button, "field 'actionButton'", ImageView.class);
    target.rvGroups = Utils.findRequiredViewAsType(source, R.id.rvGroups, "field 'rvGroups'", RecyclerView.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
    target.noElement = Utils.findRequiredViewAsType(source, R.id.groups_no_element, "field 'noElement'", LinearLayout.class);
    target.noElementText1 = Utils.findRequiredViewAsType(source, R.id.groups_no_element1, "field 'noElementText1'", TextView.class);
    target.noElementText2 = Utils.findRequiredViewAsType(source, R.id.groups_no_element2, "field 'noElementText2'", TextView.class);
    target.mainBackground = Utils.findRequiredViewAsType(source, R.id.background, "field 'mainBackground'", ImageView.class);
    target.card = Utils.findRequiredViewAsType(source, R.id.groups_list_card, "field 'card'", CardView.class);

    // Colours and drawables are resolved once here, so the fields keep these values until the
    // activity sets them again.
    Context context = source.getContext();
    target.colorPrimary = ContextCompat.getColor(context, R.color.colorPrimary);
    target.colorPrimaryAlpha300 = ContextCompat.getColor(context, R.color.colorPrimaryAlpha300);
    target.backgroundAlpha = ContextCompat.getColor(context, R.color.backgroundLightAlpha);
    target.backgroundLight = ContextCompat.getColor(context, R.color.background_light_f5f5f5);
    target.whiteF0 = ContextCompat.getColor(context, R.color.white_text_f0);
    target.textColorMain = ContextCompat.getColor(context, R.color.textColorMain);
    target.whiteText = ContextCompat.getColor(context, R.color.white_text_fc);
    target.textColor = ContextCompat.getColor(context, R.color.text_post);
    target.lightMiddle = ContextCompat.getColor(context, R.color.get_light_middle);
    target.white = ContextCompat.getColor(context, R.color.white);
    target.backNight = ContextCompat.getDrawable(context, R.drawable.back_night_on);
    target.backLight = ContextCompat.getDrawable(context, R.drawable.back_day_on);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchGroupsActivity target = this.target;
    // Guards against unbinding twice: target is cleared on the next line, so a second call finds
    // null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Drops the reference to the activity, so holding this binder no longer keeps it in memory.
    this.target = null;

    target.progressBar = null;
    target.search = null;
    target.toolbar = null;
    target.arrowBack = null;
    target.logo = null;
    target.actionButton = null;
    target.rvGroups = null;
    target.nestedScrollView = null;
    target.noElement = null;
    target.noElementText1 = null;
    target.noElementText2 = null;
    target.mainBackground = null;
    target.card = null;
  }
}

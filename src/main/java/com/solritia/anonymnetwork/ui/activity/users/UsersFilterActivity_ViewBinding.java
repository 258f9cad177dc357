/*
 * Fills UsersFilterActivity's annotated fields. The one-argument constructor searches the
 * activity's whole window. The two-argument one finds each required view by id and checks its
 * type, then resolves colours and drawables once from the source view's context. unbind sets the
 * view fields and its own reference to null, and a second call throws. Colours and drawables stay
 * assigned, because only views are cleared.
 */
package com.solritia.anonymnetwork.ui.activity.users;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solritia.anonymnetwork.R;
import com.solritia.anonymnetwork.utils.view.InputCircleSelectable;
import com.solritia.anonymnetwork.utils.view.ItemEditText;
import com.solritia.anonymnetwork.utils.view.ItemSelectSex;
import com.solritia.anonymnetwork.utils.view.RangeBarLib;

public class UsersFilterActivity_ViewBinding implements Unbinder {
  private UsersFilterActivity target;

  @UiThread
  public UsersFilterActivity_ViewBinding(UsersFilterActivity target) {
    // Searching the decor view only works after setContentView, which is why onCreate sets the
    // layout before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UsersFilterActivity_ViewBinding(UsersFilterActivity target, View source) {
    this.target = target;

    // If an id is missing from the layout or the view has another type, the lookup fails with an
    // exception that names the field, so layout ids and field types must stay in step.
    target.logo = Utils.findRequiredViewAsType(source, R.id.logo2, "field 'logo'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.arrowBack = Utils.findRequiredViewAsType(source, R.id.arrowBack, "field 'arrowBack'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // dividerTop only needs background colour changes, so it is taken as a plain View without a
    // type cast.
    target.dividerTop = Utils.findRequiredView(source, R.id.toolbar_divider, "field 'dividerTop'");
    target.filterMain = Utils.findRequiredViewAsType(source, R.id.filter_main, "field 'filterMain'", RelativeLayout.class);
    target.target = Utils.findRequiredViewAsType(source, R.id.user_filter_target, "field 'target'", InputCircleSelectable.class);
    target.rangeBar = Utils.findRequiredViewAsType(source, R.id.user_filter_range_bar, "field 'rangeBar'", RangeBarLib.class);
    target.sex = Utils.findRequiredViewAsType(source, R.id.user_filter_sex, "field 'sex'", ItemSelectSex.class);
    target.interestsInput = Utils.findRequiredViewAsType(source, R.id.user_filter_interests, "field 'interestsInput'", ItemEditText.class);
    target.city = Utils.findRequiredViewAsType(source, R.id.user_filter_city, "field 'city'", ItemEditText.class);
    target.country = Utils.findRequiredViewAsType(source, R.id.user_filter_country, "field 'country'", InputCircleSelectable.class);
    target.btn = Utils.findRequiredViewAsType(source, R.id.user_filter_filter, "field 'btn'", Button.class);
    target.clear = Utils.findRequiredViewAsType(source, R.id.clear, "field 'clear'", TextView.class);

    // The source view's context resolves the colours and drawables. ContextCompat handles the API
    // differences in getColor and getDrawable.
    Context context = source.getContext();
    target.nightColor = ContextCompat.getColor(context, R.color.text_post);
    target.textColorMain = ContextCompat.getColor(context, R.color.textColorMain);
    target.nightDivider = ContextCompat.getColor(context, R.color.divider_night_filter);
    target.lightDivider = ContextCompat.getColor(context, R.color.divider_light_filter);
    target.logoLight = ContextCompat.getDrawable(context, R.drawable.logo);
    target.logoNight = ContextCompat.getDrawable(context, R.drawable.logo_night);
    target.backLight = ContextCompat.getDrawable(context, R.drawable.back_day_on);
    target.backNight = ContextCompat.getDrawable(context, R.drawable.back_night_on);
  }

  @Override
  @CallSuper
  public void unbind() {
    UsersFilterActivity target = this.target;
    // The null reference marks a binding that is already cleared, so a second unbind fails fast
    // instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only view references are released here; colour ints and drawables stay on the activity.
    target.logo = null;
    target.title = null;
    target.arrowBack = null;
    target.toolbar = null;
    target.dividerTop = null;
    target.filterMain = null;
    target.target = null;
    target.rangeBar = null;
    target.sex = null;
    target.interestsInput = null;
    target.city = null;
    target.country = null;
    target.btn = null;
    target.clear = null;
  }
}

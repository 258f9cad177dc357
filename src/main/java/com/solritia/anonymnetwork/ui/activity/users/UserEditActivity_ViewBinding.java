/*
 * Connects a UserEditActivity to its layout. It looks up each view the activity uses by resource
 * id and stores it in the activity's fields, then loads the day and night colours and drawables
 * the activity switches between. The one-argument constructor searches the activity window's decor
 * view, so the layout must already be set; the two-argument form takes any root view. unbind
 * releases only the view fields and throws if it is called a second time.
 */
package com.solritia.anonymnetwork.ui.activity.users;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solritia.anonymnetwork.R;
import com.solritia.anonymnetwork.utils.view.ItemEditText;
import com.solritia.anonymnetwork.utils.view.ItemInfo;

/**
 * Implements Unbinder, so the activity can keep this object and call unbind when its views go
 * away; it holds a reference to the activity until then.
 */
public class UserEditActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null once unbind has run, and that null is how a repeated unbind call is detected.
   */
  private UserEditActivity target;

  @UiThread
  public UserEditActivity_ViewBinding(UserEditActivity target) {
    // The decor view contains whatever setContentView installed, so this constructor only works
    // after the activity's layout is inflated.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserEditActivity_ViewBinding(UserEditActivity target, View source) {
    // Stored first so that unbind can later find which activity to clear.
    this.target = target;

    // Each lookup throws, naming the field in the quoted text, if the id is missing from the
    // layout or the view is not of the given class. A layout change that drops or retypes one of
    // these views therefore fails here at bind time rather than at first use.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.logo = Utils.findRequiredViewAsType(source, R.id.logo, "field 'logo'", ImageView.class);
    target.actionButton = Utils.findRequiredViewAsType(source, R.id.action_button, "field 'actionButton'", ImageView.class);
    target.profileName = Utils.findRequiredViewAsType(source, R.id.user_edit_username, "field 'profileName'", EditText.class);
    // ItemEditText and ItemInfo are the project's own row view classes; the class passed for each
    // row must match the element used in the layout, or the lookup fails.
    target.profileThink = Utils.findRequiredViewAsType(source, R.id.user_edit_think, "field 'profileThink'", ItemEditText.class);
    target.profileAbout = Utils.findRequiredViewAsType(source, R.id.profile_about, "field 'profileAbout'", ItemEditText.class);
    target.profileTarget = Utils.findRequiredViewAsType(source, R.id.profile_target, "field 'profileTarget'", ItemInfo.class);
    target.profileDream = Utils.findRequiredViewAsType(source, R.id.profile_dream, "field 'profileDream'", ItemEditText.class);
    target.profileHvalues = Utils.findRequiredViewAsType(source, R.id.profile_hvalues, "field 'profileHvalues'", ItemEditText.class);
    target.profileInterests = Utils.findRequiredViewAsType(source, R.id.profile_interests, "field 'profileInterests'", ItemEditText.class);
    target.profileMusic = Utils.findRequiredViewAsType(source, R.id.profile_music, "field 'profileMusic'", ItemEditText.class);
    target.profileBooks = Utils.findRequiredViewAsType(source, R.id.profile_books, "field 'profileBooks'", ItemEditText.class);
    target.profileFilms = Utils.findRequiredViewAsType(source, R.id.profile_films, "field 'profileFilms'", ItemEditText.class);
    target.profileTempo = Utils.findRequiredViewAsType(source, R.id.profile_tempo, "field 'profileTempo'", ItemEditText.class);
    target.profileAttitude = Utils.findRequiredViewAsType(source, R.id.profile_attitude, "field 'profileAttitude'", ItemEditText.class);
    target.profileAge = Utils.findRequiredViewAsType(source, R.id.profile_age, "field 'profileAge'", ItemEditText.class);
    target.profileSex = Utils.findRequiredViewAsType(source, R.id.profile_sex, "field 'profileSex'", ItemInfo.class);
    target.profileCity = Utils.findRequiredViewAsType(source, R.id.profile_city, "field 'profileCity'", ItemEditText.class);
    target.profilePhoto = Utils.findRequiredViewAsType(source, R.id.user_edit_photo, "field 'profilePhoto'", ImageView.class);
    target.profilePhotoIcon = Utils.findRequiredViewAsType(source, R.id.user_edit_avatar_plus, "field 'profilePhotoIcon'", ImageView.class);
    target.arrowBack = Utils.findRequiredViewAsType(source, R.id.arrow, "field 'arrowBack'", ImageView.class);
    target.nickNameContainer = Utils.findRequiredViewAsType(source, R.id.user_edit_nickname_container, "field 'nickNameContainer'", LinearLayout.class);
    target.missionContainer = Utils.findRequiredViewAsType(source, R.id.user_edit_mission_container, "field 'missionContainer'", LinearLayout.class);
    target.anketa1 = Utils.findRequiredViewAsType(source, R.id.user_settings_anketa_1, "field 'anketa1'", LinearLayout.class);
    target.anketa2 = Utils.findRequiredViewAsType(source, R.id.user_settings_anketa_2, "field 'anketa2'", LinearLayout.class);
    target.anketa3 = Utils.findRequiredViewAsType(source, R.id.user_settings_anketa_3, "field 'anketa3'", LinearLayout.class);
    target.profileBaner = Utils.findRequiredViewAsType(source, R.id.profile_baner, "field 'profileBaner'", ImageView.class);
    target.profileMediaContainer = Utils.findRequiredViewAsType(source, R.id.profile_media_container, "field 'profileMediaContainer'", RelativeLayout.class);
    target.bannerFilter = Utils.findRequiredViewAsType(source, R.id.banner_filter, "field 'bannerFilter'", FrameLayout.class);
    target.bannerText = Utils.findRequiredViewAsType(source, R.id.user_edit_banner_text, "field 'bannerText'", TextView.class);
    target.main = Utils.findRequiredViewAsType(source, R.id.user_edit_main, "field 'main'", RelativeLayout.class);
    target.background = Utils.findRequiredViewAsType(source, R.id.background, "field 'background'", ImageView.class);

    // Colours and drawables are resolved through the source view's context, so they follow that
    // context's resources and theme.
    Context context = source.getContext();
    // Colours are stored as resolved ARGB ints rather than resource ids, so the activity can pass
    // them straight to view setters.
    target.bannerBackgroundLight = ContextCompat.getColor(context, R.color.banner_background_light);
    target.colorPrimary = ContextCompat.getColor(context, R.color.colorPrimary);
    target.colorPrimaryDark = ContextCompat.getColor(context, R.color.colorPrimaryDark);
    target.colorAccent = ContextCompat.getColor(context, R.color.colorAccent);
    target.white = ContextCompat.getColor(context, R.color.white);
    target.textColorMain = ContextCompat.getColor(context, R.color.textColorMain);
    // The two hint colours come from resources whose names differ from the fields; the activity
    // only sees the field names hintLight and hintNight.
    target.hintLight = ContextCompat.getColor(context, R.color.date_grey);
    target.hintNight = ContextCompat.getColor(context, R.color.profile_color_night);
    // Drawables come in light and night pairs, one field each, so the activity can swap between
    // them when it changes theme.
    target.logoLight = ContextCompat.getDrawable(context, R.drawable.logo);
    target.logoNight = ContextCompat.getDrawable(context, R.drawable.logo_night);
    target.successLight = ContextCompat.getDrawable(context, R.drawable.profile_success_day);
    target.successNight = ContextCompat.getDrawable(context, R.drawable.profile_success_night);
    target.closeLight = ContextCompat.getDrawable(context, R.drawable.profile_closed_day);
    target.closeNight = ContextCompat.getDrawable(context, R.drawable.profile_closed_night);
    target.inputLight = ContextCompat.getDrawable(context, R.drawable.main_input_light);
    target.inputNight = ContextCompat.getDrawable(context, R.drawable.main_input_night);
    target.backgroundLight = ContextCompat.getDrawable(context, R.drawable.background_light);
    target.backgroundNight = ContextCompat.getDrawable(context, R.drawable.background_night);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserEditActivity target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so this object stops referencing the activity and any later call
    // hits the check above.
    this.target = null;

    // Only view references are nulled; the colour ints and drawables set in the constructor stay
    // on the activity after unbinding.
    target.toolbar = null;
    target.logo = null;
    target.actionButton = null;
    target.profileName = null;
    target.profileThink = null;
    target.profileAbout = null;
    target.profileTarget = null;
    target.profileDream = null;
    target.profileHvalues = null;
    target.profileInterests = null;
    target.profileMusic = null;
    target.profileBooks = null;
    target.profileFilms = null;
    target.profileTempo = null;
    target.profileAttitude = null;
    target.profileAge = null;
    target.profileSex = null;
    target.profileCity = null;
    target.profilePhoto = null;
    target.profilePhotoIcon = null;
    target.arrowBack = null;
    target.nickNameContainer = null;
    target.missionContainer = null;
    target.anketa1 = null;
    target.anketa2 = null;
    target.anketa3 = null;
    target.profileBaner = null;
    target.profileMediaContainer = null;
    target.bannerFilter = null;
    target.bannerText = null;
    target.main = null;
    target.background = null;
  }
}

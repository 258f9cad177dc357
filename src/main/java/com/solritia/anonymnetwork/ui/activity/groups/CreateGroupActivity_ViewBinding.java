/*
 * Binds a CreateGroupActivity to its layout and resources. The constructor looks up each required
 * view by resource id and writes it into the activity's fields. It then resolves a set of colors
 * and drawables from the view's context into further activity fields, and unbind() later clears
 * the view fields. The activity's content must already be in place when binding runs, because
 * every lookup is required. The binding keeps the activity in one field from construction until
 * unbind(), which can succeed only once.
 */
package com.solritia.anonymnetwork.ui.activity.groups;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solritia.anonymnetwork.R;

public class CreateGroupActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity, set by the constructor and reset to null by unbind(), which treats null as
   * the sign of an earlier call.
   */
  private CreateGroupActivity target;

  /**
   * Searches from the activity window's decor view, so it covers the whole window and must run
   * after the content view is set, or the first required lookup fails.
   */
  @UiThread
  public CreateGroupActivity_ViewBinding(CreateGroupActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateGroupActivity_ViewBinding(CreateGroupActivity target, View source) {
    // Stored before any lookup so that unbind() has an activity to clear.
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException when the id is absent under source or
    // the view is not of the given class, and the quoted text names the field in that message. For
    // example, a layout without group_tags fails with a message about field 'vTags'. A throw stops
    // binding part way, so fields after the failing one stay unset.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.logo = Utils.findRequiredViewAsType(source, R.id.logo, "field 'logo'", ImageView.class);
    target.actionButton = Utils.findRequiredViewAsType(source, R.id.action_button, "field 'actionButton'", ImageView.class);
    target.arrowBack = Utils.findRequiredViewAsType(source, R.id.arrow_back, "field 'arrowBack'", ImageView.class);
    target.groupBackground = Utils.findRequiredViewAsType(source, R.id.group_create_background, "field 'groupBackground'", ImageView.class);
    target.groupAvatarContainer = Utils.findRequiredViewAsType(source, R.id.group_avatar_container, "field 'groupAvatarContainer'", RelativeLayout.class);
    target.groupMediaContainer = Utils.findRequiredViewAsType(source, R.id.group_media_container, "field 'groupMediaContainer'", RelativeLayout.class);
    target.groupAvatar = Utils.findRequiredViewAsType(source, R.id.group_avatar, "field 'groupAvatar'", ImageView.class);
    target.groupBanner = Utils.findRequiredViewAsType(source, R.id.group_banner, "field 'groupBanner'", ImageView.class);
    target.mainInformLayout = Utils.findRequiredViewAsType(source, R.id.group_main_information, "field 'mainInformLayout'", ConstraintLayout.class);
    target.paramsLayout = Utils.findRequiredViewAsType(source, R.id.group_params_layout, "field 'paramsLayout'", ConstraintLayout.class);
    target.vTitle = Utils.findRequiredViewAsType(source, R.id.group_title, "field 'vTitle'", EditText.class);
    target.vDescription = Utils.findRequiredViewAsType(source, R.id.group_description, "field 'vDescription'", EditText.class);
    target.vTags = Utils.findRequiredViewAsType(source, R.id.group_tags, "field 'vTags'", EditText.class);
    target.descriptionText = Utils.findRequiredViewAsType(source, R.id.group_description_text, "field 'descriptionText'", TextView.class);
    target.tagsText = Utils.findRequiredViewAsType(source, R.id.group_tags_text, "field 'tagsText'", TextView.class);
    target.paramsText = Utils.findRequiredViewAsType(source, R.id.group_params_text, "field 'paramsText'", TextView.class);
    target.categoryText = Utils.findRequiredViewAsType(source, R.id.group_category_text, "field 'categoryText'", TextView.class);
    target.privateText = Utils.findRequiredViewAsType(source, R.id.group_private_text, "field 'privateText'", TextView.class);
    target.categoryIcon = Utils.findRequiredViewAsType(source, R.id.group_category_icon, "field 'categoryIcon'", ImageView.class);
    target.privateIcon = Utils.findRequiredViewAsType(source, R.id.group_private_icon, "field 'privateIcon'", ImageView.class);
    target.showUsersIcon = Utils.findRequiredViewAsType(source, R.id.group_show_users_icon, "field 'showUsersIcon'", ImageView.class);
    target.categorySelectText = Utils.findRequiredViewAsType(source, R.id.group_category_select_text, "field 'categorySelectText'", TextView.class);
    target.groupCategory = Utils.findRequiredViewAsType(source, R.id.group_category, "field 'groupCategory'", ConstraintLayout.class);
    target.privateSelectText = Utils.findRequiredViewAsType(source, R.id.group_private_select_text, "field 'privateSelectText'", TextView.class);
    target.groupPrivate = Utils.findRequiredViewAsType(source, R.id.group_private, "field 'groupPrivate'", ConstraintLayout.class);
    target.showUsersSelectText = Utils.findRequiredViewAsType(source, R.id.group_show_users_select_text, "field 'showUsersSelectText'", TextView.class);
    target.groupShowUsers = Utils.findRequiredViewAsType(source, R.id.group_show_users, "field 'groupShowUsers'", ConstraintLayout.class);

    // Colors and drawables are resolved from the source view's context, so they reflect that
    // context's resources and theme at bind time; both members of each light and night pair are
    // loaded regardless of the current mode.
    Context context = source.getContext();
    // getColor returns a packed ARGB int rather than a resource id, so these fields can go
    // straight to setters that take a color value.
    target.colorPrimary = ContextCompat.getColor(context, R.color.colorPrimary);
    target.whiteF5 = ContextCompat.getColor(context, R.color.background_light_f5f5f5);
    target.bannerBackgroundLight = ContextCompat.getColor(context, R.color.banner_background_light);
    target.white = ContextCompat.getColor(context, R.color.white);
    target.textColorMain = ContextCompat.getColor(context, R.color.textColorMain);
    target.whiteFc = ContextCompat.getColor(context, R.color.white_text_fc);
    target.textPost = ContextCompat.getColor(context, R.color.text_post);
    // Drawables are held as objects rather than ids, so the activity can switch images without
    // further resource lookups.
    target.logoLight = ContextCompat.getDrawable(context, R.drawable.logo);
    target.logoNight = ContextCompat.getDrawable(context, R.drawable.logo_night);
    target.successLight = ContextCompat.getDrawable(context, R.drawable.profile_success_day);
    target.successNight = ContextCompat.getDrawable(context, R.drawable.profile_success_night);
    target.closeLight = ContextCompat.getDrawable(context, R.drawable.profile_closed_day);
    target.closeNight = ContextCompat.getDrawable(context, R.drawable.profile_closed_night);
    target.nextLight = ContextCompat.getDrawable(context, R.drawable.next_day_off);
    target.nextNight = ContextCompat.getDrawable(context, R.drawable.next_night_off);
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateGroupActivity target = this.target;
    // A second call finds target already null and throws, so the owner must call unbind() at most
    // once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only view fields are reset here; the color ints and drawables assigned in the constructor
    // remain on the activity.
    target.toolbar = null;
    target.logo = null;
    target.actionButton = null;
    target.arrowBack = null;
    target.groupBackground = null;
    target.groupAvatarContainer = null;
    target.groupMediaContainer = null;
    target.groupAvatar = null;
    target.groupBanner = null;
    target.mainInformLayout = null;
    target.paramsLayout = null;
    target.vTitle = null;
    target.vDescription = null;
    target.vTags = null;
    target.descriptionText = null;
    target.tagsText = null;
    target.paramsText = null;
    target.categoryText = null;
    target.privateText = null;
    target.categoryIcon = null;
    target.privateIcon = null;
    target.showUsersIcon = null;
    target.categorySelectText = null;
    target.groupCategory = null;
    target.privateSelectText = null;
    target.groupPrivate = null;
    target.showUsersSelectText = null;
    target.groupShowUsers = null;
  }
}

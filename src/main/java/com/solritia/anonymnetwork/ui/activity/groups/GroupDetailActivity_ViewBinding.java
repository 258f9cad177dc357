/*
 * Binds a GroupDetailActivity to its layout and resources. The constructor looks up every required
 * view by id, including the app bar, scroll area, post list, tab controls, empty-state panels and
 * info rows, and stores each in an activity field. It then resolves color values and drawables
 * from the source view's context into more fields; several drawables come in light and night, and
 * on and off, pairs. unbind() clears the view fields and the binding's reference to the activity.
 * The activity's content must be set before binding, and unbind() may run only once.
 */
package com.solritia.anonymnetwork.ui.activity.groups;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solritia.anonymnetwork.R;
import com.solritia.anonymnetwork.utils.view.ItemInfo;
import com.solritia.anonymnetwork.utils.view.SelectedTabs;
import com.solritia.anonymnetwork.utils.view.Tabs;

public class GroupDetailActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity, non-null from construction until unbind(); null marks a binding that has
   * already been cleared.
   */
  private GroupDetailActivity target;

  /**
   * Uses the activity window's decor view as the search root, so it must be called after the
   * content view exists, otherwise the first required lookup throws.
   */
  @UiThread
  public GroupDetailActivity_ViewBinding(GroupDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupDetailActivity_ViewBinding(GroupDetailActivity target, View source) {
    // Assigned first so that a completed binding always has an activity for unbind() to clear.
    this.target = target;

    // Each lookup throws IllegalStateException if its id is absent or the view is of another
    // class, with the quoted field name in the message. For example, a layout lacking
    // group_detail_rating would fail on field 'ratingBar'. Because lookups run in order, a throw
    // leaves every field below the failing one unset.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.actionButton = Utils.findRequiredViewAsType(source, R.id.action_button, "field 'actionButton'", ImageView.class);
    target.arrowBack = Utils.findRequiredViewAsType(source, R.id.arrow_back, "field 'arrowBack'", ImageView.class);
    target.mainInfo = Utils.findRequiredViewAsType(source, R.id.group_detail_main_info, "field 'mainInfo'", ConstraintLayout.class);
    target.mainBackground = Utils.findRequiredViewAsType(source, R.id.groups_detail_background, "field 'mainBackground'", ImageView.class);
    target.avatar = Utils.findRequiredViewAsType(source, R.id.group_detail_avatar, "field 'avatar'", ImageView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.group_detail_banner, "field 'banner'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.group_detail_title, "field 'title'", TextView.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.group_detail_description, "field 'description'", TextView.class);
    target.ratingText = Utils.findRequiredViewAsType(source, R.id.group_detail_rating_text, "field 'ratingText'", TextView.class);
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.group_detail_rating, "field 'ratingBar'", RatingBar.class);
    // The scroll container, app bar and collapsing toolbar are bound as their concrete
    // design-library classes, so the layout must use those classes or subclasses of them.
    target.nested = Utils.findRequiredViewAsType(source, R.id.group_detail_scroll, "field 'nested'", NestedScrollView.class);
    target.appBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBar'", AppBarLayout.class);
    target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.toolbar_layout, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
    target.postsLayout = Utils.findRequiredViewAsType(source, R.id.group_detail_posts, "field 'postsLayout'", ConstraintLayout.class);
    target.chatsLayout = Utils.findRequiredViewAsType(source, R.id.group_detail_chats, "field 'chatsLayout'", ConstraintLayout.class);
    target.infoLayout = Utils.findRequiredViewAsType(source, R.id.group_detail_info, "field 'infoLayout'", LinearLayout.class);
    target.selectTypePost = Utils.findRequiredViewAsType(source, R.id.group_detail_select_type_post_container, "field 'selectTypePost'", FrameLayout.class);
    target.selectTypePostImage = Utils.findRequiredViewAsType(source, R.id.group_detail_select_type_post, "field 'selectTypePostImage'", ImageView.class);
    // Tabs and SelectedTabs are app classes; the cast succeeds only if the layout declares these
    // exact views or subclasses of them.
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", Tabs.class);
    target.dividerTabs = Utils.findRequiredViewAsType(source, R.id.group_detail_divider_tabs, "field 'dividerTabs'", FrameLayout.class);
    target.rvPosts = Utils.findRequiredViewAsType(source, R.id.rvPosts, "field 'rvPosts'", RecyclerView.class);
    target.progressBarPosts = Utils.findRequiredViewAsType(source, R.id.progressBarPosts, "field 'progressBarPosts'", ProgressBar.class);
    target.selectedTabs = Utils.findRequiredViewAsType(source, R.id.group_detail_tab_selected, "field 'selectedTabs'", SelectedTabs.class);
    // Two parallel empty-state groups, one for posts and one for chats, each a container plus two
    // text lines, so either list can show its own placeholder.
    target.noElement = Utils.findRequiredViewAsType(source, R.id.posts_no_element, "field 'noElement'", LinearLayout.class);
    target.noElement1 = Utils.findRequiredViewAsType(source, R.id.posts_no_element1, "field 'noElement1'", TextView.class);
    target.noElement2 = Utils.findRequiredViewAsType(source, R.id.posts_no_element2, "field 'noElement2'", TextView.class);
    target.noElementChats = Utils.findRequiredViewAsType(source, R.id.chats_no_element, "field 'noElementChats'", LinearLayout.class);
    target.noElementChat1 = Utils.findRequiredViewAsType(source, R.id.chats_no_element1, "field 'noElementChat1'", TextView.class);
    target.noElementChat2 = Utils.findRequiredViewAsType(source, R.id.chats_no_element2, "field 'noElementChat2'", TextView.class);
    // btn is a plain Button while add is a FloatingActionButton; the requested class must match
    // the layout element, or the cast in the lookup throws.
    target.btn = Utils.findRequiredViewAsType(source, R.id.group_detail_action_btn, "field 'btn'", Button.class);
    target.add = Utils.findRequiredViewAsType(source, R.id.groups_detail_add, "field 'add'", FloatingActionButton.class);
    // Five info rows share the ItemInfo class and differ only by id and field.
    target.id = Utils.findRequiredViewAsType(source, R.id.group_detail_id, "field 'id'", ItemInfo.class);
    target.tags = Utils.findRequiredViewAsType(source, R.id.group_detail_tags, "field 'tags'", ItemInfo.class);
    target.category = Utils.findRequiredViewAsType(source, R.id.group_detail_category, "field 'category'", ItemInfo.class);
    target.usersCount = Utils.findRequiredViewAsType(source, R.id.group_detail_users_count, "field 'usersCount'", ItemInfo.class);
    target.ratingDetail = Utils.findRequiredViewAsType(source, R.id.group_detail_rating_detail, "field 'ratingDetail'", ItemInfo.class);
    target.countUsersContainer = Utils.findRequiredViewAsType(source, R.id.group_detail_count_users_container, "field 'countUsersContainer'", RelativeLayout.class);
    target.countUsersIcon = Utils.findRequiredViewAsType(source, R.id.group_detail_count_users, "field 'countUsersIcon'", ImageView.class);
    target.countUsersText = Utils.findRequiredViewAsType(source, R.id.group_detail_count_users_text, "field 'countUsersText'", TextView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.group_detail_status, "field 'status'", TextView.class);
    target.descriptionText = Utils.findRequiredViewAsType(source, R.id.group_detail_description_text, "field 'descriptionText'", TextView.class);
    // progressBar and progressBarPosts are separate views with separate ids, so the post list can
    // show its own loading state apart from this one.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);

    // All resources below are resolved from the source view's context, so they follow that
    // context's theme and configuration as they stand at bind time.
    Context context = source.getContext();
    target.colorPrimary = ContextCompat.getColor(context, R.color.colorPrimary);
    target.colorAccent = ContextCompat.getColor(context, R.color.colorAccent);
    target.middleWhite = ContextCompat.getColor(context, R.color.text_middle_white);
    target.white = ContextCompat.getColor(context, R.color.white);
    target.colorGray = ContextCompat.getColor(context, R.color.gray_middle);
    target.whiteF0 = ContextCompat.getColor(context, R.color.white_text_f0);
    target.textColorMain = ContextCompat.getColor(context, R.color.textColorMain);
    target.backgroundLight = ContextCompat.getColor(context, R.color.background_light_f5f5f5);
    target.colorNightDivider = ContextCompat.getColor(context, R.color.profile_color_night);
    // The alpha variants are still plain color ints; any transparency comes from the color
    // resource itself, not from code here.
    target.backgroundAlpha = ContextCompat.getColor(context, R.color.backgroundLightAlpha);
    target.colorPrimaryAlpha300 = ContextCompat.getColor(context, R.color.colorPrimaryAlpha300);
    // Both light and night versions of each icon are loaded up front, whichever mode is current,
    // so switching between them needs no further lookup.
    target.backLight = ContextCompat.getDrawable(context, R.drawable.back_day_off);
    target.backNight = ContextCompat.getDrawable(context, R.drawable.profile_back_night);
    target.pointsLight = ContextCompat.getDrawable(context, R.drawable.points_day);
    target.pointsNight = ContextCompat.getDrawable(context, R.drawable.profile_points_night);
    target.postOffNight = ContextCompat.getDrawable(context, R.drawable.groups_post_off_night);
    target.postOnNight = ContextCompat.getDrawable(context, R.drawable.groups_post_on_night);
    target.postOffLight = ContextCompat.getDrawable(context, R.drawable.groups_post_off_day);
    target.postOnLight = ContextCompat.getDrawable(context, R.drawable.groups_post_on_day);
    // tabsOn and tabsOff are the two states of one control and are loaded together.
    target.tabsOn = ContextCompat.getDrawable(context, R.drawable.plitka);
    target.tabsOff = ContextCompat.getDrawable(context, R.drawable.lenta);
    target.chatOffNight = ContextCompat.getDrawable(context, R.drawable.groups_chat_off_night);
    target.chatOnNight = ContextCompat.getDrawable(context, R.drawable.groups_chat_on_night);
    target.chatOffLight = ContextCompat.getDrawable(context, R.drawable.groups_chat_off_day);
    target.chatOnLight = ContextCompat.getDrawable(context, R.drawable.groups_chat_on_day);
    target.infoOffNight = ContextCompat.getDrawable(context, R.drawable.groups_infa_off_night);
    target.infoOnNight = ContextCompat.getDrawable(context, R.drawable.groups_infa_on_night);
    target.infoOffLight = ContextCompat.getDrawable(context, R.drawable.groups_infa_off_day);
    target.infoOnLight = ContextCompat.getDrawable(context, R.drawable.groups_infa_on_day);
    target.groupLight = ContextCompat.getDrawable(context, R.drawable.group_day);
    target.groupNight = ContextCompat.getDrawable(context, R.drawable.group_night);
    // The button background drawables are stored as separate objects, so assigning one to a view
    // does not require resolving it again.
    target.colorBtn = ContextCompat.getDrawable(context, R.drawable.action_button_color);
    target.cornersBtn = ContextCompat.getDrawable(context, R.drawable.action_button_cornes);
    target.btnCornersLight = ContextCompat.getDrawable(context, R.drawable.button_cornes);
    target.backgroundBlackAlpha = ContextCompat.getDrawable(context, R.drawable.time_background);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupDetailActivity target = this.target;
    // A repeat call sees target already null and throws, so each binding may be unbound only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that the binding stops referring to the activity even though
    // the fields are reset afterwards.
    this.target = null;

    // Every view field set in the constructor is reset here; the color ints and drawables are left
    // in place on the activity.
    target.toolbar = null;
    target.actionButton = null;
    target.arrowBack = null;
    target.mainInfo = null;
    target.mainBackground = null;
    target.avatar = null;
    target.banner = null;
    target.title = null;
    target.description = null;
    target.ratingText = null;
    target.ratingBar = null;
    target.nested = null;
    target.appBar = null;
    target.collapsingToolbarLayout = null;
    target.postsLayout = null;
    target.chatsLayout = null;
    target.infoLayout = null;
    target.selectTypePost = null;
    target.selectTypePostImage = null;
    target.tabs = null;
    target.dividerTabs = null;
    target.rvPosts = null;
    target.progressBarPosts = null;
    target.selectedTabs = null;
    target.noElement = null;
    target.noElement1 = null;
    target.noElement2 = null;
    target.noElementChats = null;
    target.noElementChat1 = null;
    target.noElementChat2 = null;
    target.btn = null;
    target.add = null;
    target.id = null;
    target.tags = null;
    target.category = null;
    target.usersCount = null;
    target.ratingDetail = null;
    target.countUsersContainer = null;
    target.countUsersIcon = null;
    target.countUsersText = null;
    target.status = null;
    target.descriptionText = null;
    target.progressBar = null;
  }
}

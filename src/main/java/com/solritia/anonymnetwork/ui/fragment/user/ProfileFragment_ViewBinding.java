/*
 * Links a ProfileFragment to the views of its inflated layout and to the colors and drawables it
 * uses, and can later drop those view links. The constructor runs with the fragment and the root
 * view. It looks up each view by id under source and writes it straight into a fragment field,
 * then resolves the color and drawable resources through the root view's context. The target field
 * is the state the two halves share: unbind reads it, clears it and nulls the view fields, so it
 * works only once per binding. Resource fields are never touched by unbind.
 */
package com.solritia.anonymnetwork.ui.fragment.user;

import android.content.Context;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solritia.anonymnetwork.R;
import com.solritia.anonymnetwork.utils.view.ItemInfo;

public final class ProfileFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment whose fields were filled. It is non-null from construction until the first
   * unbind call, which sets it to null and then treats null as the sign that bindings are gone.
   */
  private ProfileFragment target;

  /**
   * Must run on the UI thread, and source must be the root of the fragment's layout, because every
   * id below is searched under it. The code assigns the fragment's fields directly, so those
   * fields must be visible from this class.
   */
  @UiThread
  public ProfileFragment_ViewBinding(ProfileFragment target, View source) {
    this.target = target;

    // Each lookup is optional. If the id is missing from source, the field is set to null rather
    // than failing, so fragment code must null-check these fields. If a view exists but is not of
    // the given class, the cast fails with an error that names the quoted field.
    target.appbar = Utils.findOptionalViewAsType(source, R.id.profile_appbar, "field 'appbar'", AppBarLayout.class);
    target.rvPosts = Utils.findOptionalViewAsType(source, R.id.rvPostsProfile, "field 'rvPosts'", RecyclerView.class);
    target.profileContainer = Utils.findOptionalViewAsType(source, R.id.profile_container_main, "field 'profileContainer'", LinearLayout.class);
    target.progressBar = Utils.findOptionalViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.profilePhoto = Utils.findOptionalViewAsType(source, R.id.profile_photo, "field 'profilePhoto'", ImageView.class);
    target.profileName = Utils.findOptionalViewAsType(source, R.id.profile_name, "field 'profileName'", TextView.class);
    target.profileFirstWord = Utils.findOptionalViewAsType(source, R.id.profile_first_word, "field 'profileFirstWord'", TextView.class);
    // The attributes from here through profileCity are all bound as the custom ItemInfo type. The
    // layout must declare them as that class or a subclass for the cast to pass.
    target.profileId = Utils.findOptionalViewAsType(source, R.id.profile_id, "field 'profileId'", ItemInfo.class);
    target.profileThink = Utils.findOptionalViewAsType(source, R.id.profile_think, "field 'profileThink'", ItemInfo.class);
    target.profileAbout = Utils.findOptionalViewAsType(source, R.id.profile_about, "field 'profileAbout'", ItemInfo.class);
    target.profileTarget = Utils.findOptionalViewAsType(source, R.id.profile_target, "field 'profileTarget'", ItemInfo.class);
    target.profileDream = Utils.findOptionalViewAsType(source, R.id.profile_dream, "field 'profileDream'", ItemInfo.class);
    target.profileHvalues = Utils.findOptionalViewAsType(source, R.id.profile_hvalues, "field 'profileHvalues'", ItemInfo.class);
    target.profileInterests = Utils.findOptionalViewAsType(source, R.id.profile_interests, "field 'profileInterests'", ItemInfo.class);
    target.profileMusic = Utils.findOptionalViewAsType(source, R.id.profile_music, "field 'profileMusic'", ItemInfo.class);
    target.profileBooks = Utils.findOptionalViewAsType(source, R.id.profile_books, "field 'profileBooks'", ItemInfo.class);
    target.profileFilms = Utils.findOptionalViewAsType(source, R.id.profile_films, "field 'profileFilms'", ItemInfo.class);
    target.profileTempo = Utils.findOptionalViewAsType(source, R.id.profile_tempo, "field 'profileTempo'", ItemInfo.class);
    target.profileAttitude = Utils.findOptionalViewAsType(source, R.id.profile_attitude, "field 'profileAttitude'", ItemInfo.class);
    target.profileAge = Utils.findOptionalViewAsType(source, R.id.profile_age, "field 'profileAge'", ItemInfo.class);
    target.profileSex = Utils.findOptionalViewAsType(source, R.id.profile_sex, "field 'profileSex'", ItemInfo.class);
    target.profileCity = Utils.findOptionalViewAsType(source, R.id.profile_city, "field 'profileCity'", ItemInfo.class);
    // profileAnketa and its three numbered siblings are separate ids, each looked up on its own.
    // Any one of them can be null while the others are found.
    target.profileAnketa = Utils.findOptionalViewAsType(source, R.id.profile_anketa, "field 'profileAnketa'", LinearLayout.class);
    target.profileAnketa1 = Utils.findOptionalViewAsType(source, R.id.profile_anketa1, "field 'profileAnketa1'", LinearLayout.class);
    target.profileAnketa2 = Utils.findOptionalViewAsType(source, R.id.profile_anketa2, "field 'profileAnketa2'", LinearLayout.class);
    target.profileAnketa3 = Utils.findOptionalViewAsType(source, R.id.profile_anketa3, "field 'profileAnketa3'", LinearLayout.class);
    // The message action is bound as a TextView, so any TextView subclass, such as a Button,
    // placed under this id also passes the cast.
    target.profileButtonMessage = Utils.findOptionalViewAsType(source, R.id.profile_message_action, "field 'profileButtonMessage'", TextView.class);
    target.profileNested = Utils.findOptionalViewAsType(source, R.id.profile_nested, "field 'profileNested'", NestedScrollView.class);
    target.profileBackground = Utils.findOptionalViewAsType(source, R.id.profile_background_color, "field 'profileBackground'", LinearLayout.class);
    target.profileBaner = Utils.findOptionalViewAsType(source, R.id.profile_baner, "field 'profileBaner'", ImageView.class);
    target.online = Utils.findOptionalViewAsType(source, R.id.profile_online, "field 'online'", ImageView.class);
    target.profileMediaContainer = Utils.findOptionalViewAsType(source, R.id.profile_media_container, "field 'profileMediaContainer'", RelativeLayout.class);
    target.bannerFilter = Utils.findOptionalViewAsType(source, R.id.banner_filter, "field 'bannerFilter'", FrameLayout.class);
    target.divider = Utils.findOptionalViewAsType(source, R.id.profile_bottom_divider, "field 'divider'", LinearLayout.class);
    // Three tab containers are bound. Text and icon views are bound only for the profile and tile
    // tabs, and tabTape gets no text or icon field here.
    target.tabTile = Utils.findOptionalViewAsType(source, R.id.profile_tab_tile, "field 'tabTile'", LinearLayout.class);
    target.tabTape = Utils.findOptionalViewAsType(source, R.id.profile_tab_tape, "field 'tabTape'", LinearLayout.class);
    target.tabProfile = Utils.findOptionalViewAsType(source, R.id.profile_tab_profile, "field 'tabProfile'", LinearLayout.class);
    target.profileTabTextProfile = Utils.findOptionalViewAsType(source, R.id.profile_tab_profile_text, "field 'profileTabTextProfile'", TextView.class);
    target.profileTabTextTile = Utils.findOptionalViewAsType(source, R.id.profile_tab_tile_text, "field 'profileTabTextTile'", TextView.class);
    target.profileTabIconProfile = Utils.findOptionalViewAsType(source, R.id.profile_tab_profile_icon, "field 'profileTabIconProfile'", ImageView.class);
    target.profileTabIconTile = Utils.findOptionalViewAsType(source, R.id.profile_tab_tile_icon, "field 'profileTabIconTile'", ImageView.class);
    target.newPost = Utils.findOptionalViewAsType(source, R.id.new_post, "field 'newPost'", FloatingActionButton.class);
    target.noComments = Utils.findOptionalViewAsType(source, R.id.posts_no_comments, "field 'noComments'", LinearLayout.class);
    target.postsContainer = Utils.findOptionalViewAsType(source, R.id.posts_container_anketa, "field 'postsContainer'", FrameLayout.class);
    target.noCommentsText1 = Utils.findOptionalViewAsType(source, R.id.no_comments_text1, "field 'noCommentsText1'", TextView.class);
    target.noCommentsText2 = Utils.findOptionalViewAsType(source, R.id.no_comments_text2, "field 'noCommentsText2'", TextView.class);

    // Resources are resolved against the root view's context, so they follow the theme and
    // configuration that context has at bind time. Later changes do not alter these fields until a
    // new binding is made.
    Context context = source.getContext();
    // ContextCompat.getColor returns a resolved ARGB int, so these fields hold plain color values,
    // not resource ids. A missing color resource throws here and stops the binding partway.
    target.colorPrimary = ContextCompat.getColor(context, R.color.colorPrimary);
    target.colorPrimaryAlpha = ContextCompat.getColor(context, R.color.colorPrimaryAlpha);
    target.colorPrimaryDark = ContextCompat.getColor(context, R.color.colorPrimaryDark);
    target.colorAccent = ContextCompat.getColor(context, R.color.colorAccent);
    target.white = ContextCompat.getColor(context, R.color.white);
    target.textColorMain = ContextCompat.getColor(context, R.color.textColorMain);
    target.profileColorNight = ContextCompat.getColor(context, R.color.profile_color_night);
    target.profileColorLight = ContextCompat.getColor(context, R.color.profile_color_light);
    target.backgroundAlpha = ContextCompat.getColor(context, R.color.backgroundLightAlpha);
    target.colorPrimaryAlpha300 = ContextCompat.getColor(context, R.color.colorPrimaryAlpha300);
    target.colorUnselectLight = ContextCompat.getColor(context, R.color.color_unselect);
    target.bannerBackgroundLight = ContextCompat.getColor(context, R.color.banner_background_light);
    // Drawables are loaded once at bind time. Several come in day and night pairs, such as
    // mainMenu and mainNightMenu or logoLight and logoNight, so both variants are available as
    // fields without reloading resources.
    target.mainMenu = ContextCompat.getDrawable(context, R.drawable.profile_drawer_menu_day);
    target.mainMenuE = ContextCompat.getDrawable(context, R.drawable.tab_off);
    target.mainNightMenu = ContextCompat.getDrawable(context, R.drawable.profile_drawer_menu_night);
    target.logoLight = ContextCompat.getDrawable(context, R.drawable.logo);
    target.logoNight = ContextCompat.getDrawable(context, R.drawable.logo_night);
    target.backgroundLight = ContextCompat.getDrawable(context, R.drawable.background_light);
    target.backgroundNight = ContextCompat.getDrawable(context, R.drawable.background_night);
    target.pointsExpanded = ContextCompat.getDrawable(context, R.drawable.points_filtr);
    target.backFilter = ContextCompat.getDrawable(context, R.drawable.back_filtr);
    // The anketa and post tab icons each come in four states: unselected day, unselected night,
    // selected, and selected night. That gives eight drawables in total.
    target.profileAnketaLight = ContextCompat.getDrawable(context, R.drawable.profile_anketa_off_day);
    target.profileAnketaNight = ContextCompat.getDrawable(context, R.drawable.profile_anketa_off_night);
    target.profileAnketaSelected = ContextCompat.getDrawable(context, R.drawable.profile_anketa_on);
    target.profileAnketaSelectedNight = ContextCompat.getDrawable(context, R.drawable.profile_anketa_on_night);
    target.profilePostLight = ContextCompat.getDrawable(context, R.drawable.profile_post_off_day);
    target.profilePostNight = ContextCompat.getDrawable(context, R.drawable.profile_post_off_night);
    target.profilePostSelected = ContextCompat.getDrawable(context, R.drawable.profile_post_on);
    target.profilePostSelectedNight = ContextCompat.getDrawable(context, R.drawable.profile_post_on_night);
  }

  /**
   * Drops the fragment's view references. It can succeed only once per binding.
   */
  @Override
  public void unbind() {
    // The target is copied to a local so the field can be cleared before the views are nulled. A
    // second call then stops at the check and never reaches the nulling code.
    ProfileFragment target = this.target;
    // A second call, or any call after the field was cleared, throws IllegalStateException instead
    // of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only view fields are reset here, each one set by the constructor. The colors and drawables
    // assigned there stay on the fragment after unbind.
    target.appbar = null;
    target.rvPosts = null;
    target.profileContainer = null;
    target.progressBar = null;
    target.profilePhoto = null;
    target.profileName = null;
    target.profileFirstWord = null;
    target.profileId = null;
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
    target.profileAnketa = null;
    target.profileAnketa1 = null;
    target.profileAnketa2 = null;
    target.profileAnketa3 = null;
    target.profileButtonMessage = null;
    target.profileNested = null;
    target.profileBackground = null;
    target.profileBaner = null;
    target.online = null;
    target.profileMediaContainer = null;
    target.bannerFilter = null;
    target.divider = null;
    target.tabTile = null;
    target.tabTape = null;
    target.tabProfile = null;
    target.profileTabTextProfile = null;
    target.profileTabTextTile = null;
    target.profileTabIconProfile = null;
    target.profileTabIconTile = null;
    target.newPost = null;
    target.noComments = null;
    target.postsContainer = null;
    target.noCommentsText1 = null;
    // noCommentsText2 is the last view field the constructor sets. After this line, no view
    // reference from this binding remains in the fragment.
    target.noCommentsText2 = null;
  }
}

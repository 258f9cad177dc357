/*
 * Binds MainActivity's drawer and message-item views plus a fixed set of colors and drawables, and
 * clears the view fields again on unbind, as ButterKnife's Unbinder expects. Both constructors do
 * the same work; the one-argument form looks views up in the activity window's decor view, so the
 * layout must already be set when it runs. Colors and drawables are resolved once from the source
 * view's Context and stored in the activity's fields, which the activity can then use to switch
 * between its day and night looks.
 */
package com.solritia.anonymnetwork.ui.activity;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.NavigationView;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solritia.anonymnetwork.R;
import com.vanniktech.emoji.EmojiTextView;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; null here is how a second unbind is detected.
   */
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // The decor view is the window's root, so every view in the activity's content layout can be
    // found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;
    Context context;

    // Each required lookup fails with an exception naming the field if the id is absent from the
    // layout or the view has another type, so a layout edit that drops one of these ids breaks
    // binding at startup.
    target.itemText = Utils.findRequiredViewAsType(source, R.id.item_messages_text, "field 'itemText'", EmojiTextView.class);
    target.itemAvatar = Utils.findRequiredViewAsType(source, R.id.item_messages_avatar, "field 'itemAvatar'", ImageView.class);
    target.itemFirstWord = Utils.findRequiredViewAsType(source, R.id.item_messages_avatar_first_word, "field 'itemFirstWord'", TextView.class);
    target.itemContainer = Utils.findRequiredViewAsType(source, R.id.item_messages_container, "field 'itemContainer'", RelativeLayout.class);
    target.drawer = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawer'", DrawerLayout.class);
    target.navigationView = Utils.findRequiredViewAsType(source, R.id.nav_view, "field 'navigationView'", NavigationView.class);

    // Colors and drawables resolve against this Context, so they follow its current theme and
    // configuration.
    context = source.getContext();
    // ContextCompat.getColor returns packed ARGB ints, not resource ids.
    target.lightAlpha = ContextCompat.getColor(context, R.color.get_light);
    target.nameNight = ContextCompat.getColor(context, R.color.drawer_name_night);
    target.nameLight = ContextCompat.getColor(context, R.color.drawer_name_light);
    target.darkAlpha = ContextCompat.getColor(context, R.color.dark_background_alpha);
    target.black = ContextCompat.getColor(context, R.color.black);
    target.white = ContextCompat.getColor(context, R.color.white);
    target.grey = ContextCompat.getColor(context, R.color.head_grey);
    target.drawerItemColorLight = ContextCompat.getColor(context, R.color.drawer_text_color_menu_light);
    target.drawerItemColorNight = ContextCompat.getColor(context, R.color.drawer_text_color_menu_night);
    target.drawerBackgroundHeader = ContextCompat.getColor(context, R.color.material_drawer_background_header);
    target.drawerBackgroundMain = ContextCompat.getColor(context, R.color.material_drawer_background);
    target.drawerSelectedItem = ContextCompat.getColor(context, R.color.material_drawer_selected);
    target.drawerAccent = ContextCompat.getColor(context, R.color.material_drawer_accent);
    target.colorPrimaryDark = ContextCompat.getColor(context, R.color.colorPrimaryDark);
    target.colorPrimary = ContextCompat.getColor(context, R.color.colorPrimary);
    target.bannerBackgroundLight = ContextCompat.getColor(context, R.color.banner_background_light);

    // Each getDrawable call returns its own Drawable object, so the drawables stored in the
    // activity's fields are separate objects from one another.
    target.backgroundNight = ContextCompat.getDrawable(context, R.drawable.fon_b_menu);
    target.backgroundFullNight = ContextCompat.getDrawable(context, R.drawable.background_gradient_night);
    target.avatarOval = ContextCompat.getDrawable(context, R.drawable.avatar_oval);

    // Night-mode menu icons; the block below holds the matching day icons.
    target.homeNight = ContextCompat.getDrawable(context, R.drawable.home_night);
    target.usersNight = ContextCompat.getDrawable(context, R.drawable.profil_night);
    target.messagesNight = ContextCompat.getDrawable(context, R.drawable.messenger_night);
    target.settingsNight = ContextCompat.getDrawable(context, R.drawable.settings_night);
    target.faqNight = ContextCompat.getDrawable(context, R.drawable.faq_night);
    target.groupNight = ContextCompat.getDrawable(context, R.drawable.group_night);

    target.profileLight = ContextCompat.getDrawable(context, R.drawable.profil_day);
    target.profileТight = ContextCompat.getDrawable(context, R.drawable.profil_night);
    target.homeLight = ContextCompat.getDrawable(context, R.drawable.home_day);
    target.usersLight = ContextCompat.getDrawable(context, R.drawable.profil_day);
    target.messagesLight = ContextCompat.getDrawable(context, R.drawable.messenger_day);
    target.settingsLight = ContextCompat.getDrawable(context, R.drawable.settings_day);
    target.faqLight = ContextCompat.getDrawable(context, R.drawable.faq_day);
    target.groupLight = ContextCompat.getDrawable(context, R.drawable.group_day);

    // Day and night states of the night toggle and bell icons, and two menu divider variants.
    target.nightNight = ContextCompat.getDrawable(context, R.drawable.night_on);
    target.nightLight = ContextCompat.getDrawable(context, R.drawable.night_off);
    target.bellLight = ContextCompat.getDrawable(context, R.drawable.bell_day);
    target.bellNight = ContextCompat.getDrawable(context, R.drawable.bell_night);
    target.dividerMenu = ContextCompat.getDrawable(context, R.drawable.divider_drawer_menu);
    target.dividerMenuLight = ContextCompat.getDrawable(context, R.drawable.divider_drawer_menu_light);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // Unbinding twice throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so this object no longer keeps the activity reachable.
    this.target = null;

    // Only the six view fields are nulled; the color ints and drawables stay set on the activity.
    target.itemText = null;
    target.itemAvatar = null;
    target.itemFirstWord = null;
    target.itemContainer = null;
    target.drawer = null;
    target.navigationView = null;
  }
}

/*
 * Connects a UsersGroupAdapter.MyViewHolder to the views of one row and to color and drawable
 * resources, and releases the view references again on unbind. The constructor looks up each view
 * by id inside the given row view. The same holder serves three different row layouts, so every
 * lookup is optional: ButterKnife's optional lookup leaves a field null when its id is not in the
 * inflated layout, instead of failing. Colors and drawables are resolved through the row view's
 * context. unbind may run only once per binding; a second call throws.
 */
package com.solritia.anonymnetwork.adapter.groups;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solritia.anonymnetwork.R;

public class UsersGroupAdapter$MyViewHolder_ViewBinding implements Unbinder {
    /**
     * Holds the holder until unbind. Null means the bindings are already cleared, which is the
     * state unbind checks for.
     */
    private UsersGroupAdapter.MyViewHolder target;

    @UiThread
    public UsersGroupAdapter$MyViewHolder_ViewBinding(UsersGroupAdapter.MyViewHolder target, View source) {
        this.target = target;

        // The quoted field description is used only in ButterKnife's error message, raised when a
        // view with this id exists but is not the requested class.
        target.title = Utils.findOptionalViewAsType(source, R.id.item_group_user_title, "field 'title'", TextView.class);
        target.textDivider = Utils.findOptionalViewAsType(source, R.id.title_divider_text, "field 'textDivider'", TextView.class);
        target.status = Utils.findOptionalViewAsType(source, R.id.item_group_user_status, "field 'status'", TextView.class);
        target.status2 = Utils.findOptionalViewAsType(source, R.id.item_group_user_status_2, "field 'status2'", TextView.class);
        target.status3 = Utils.findOptionalViewAsType(source, R.id.item_group_user_status_3, "field 'status3'", TextView.class);
        target.avatar = Utils.findOptionalViewAsType(source, R.id.item_group_user_avatar, "field 'avatar'", ImageView.class);
        target.itemFirstWord = Utils.findOptionalViewAsType(source, R.id.item_user_avatar_first_word, "field 'itemFirstWord'", TextView.class);
        target.item = Utils.findOptionalViewAsType(source, R.id.item_group_user, "field 'item'", ConstraintLayout.class);
        target.btn = Utils.findOptionalViewAsType(source, R.id.item_group_user_button, "field 'btn'", Button.class);
        target.online = Utils.findOptionalViewAsType(source, R.id.item_group_user_online, "field 'online'", ImageView.class);
        target.points = Utils.findOptionalViewAsType(source, R.id.item_group_user_points, "field 'points'", ImageView.class);
        target.bannerIcon = Utils.findOptionalViewAsType(source, R.id.banner_profile_icon, "field 'bannerIcon'", ImageView.class);
        target.bannerTitle = Utils.findOptionalViewAsType(source, R.id.banner_profile_title, "field 'bannerTitle'", TextView.class);
        target.bannerText = Utils.findOptionalViewAsType(source, R.id.banner_profile_text, "field 'bannerText'", TextView.class);
        target.bannerAction = Utils.findOptionalViewAsType(source, R.id.banner_profile_action, "field 'bannerAction'", TextView.class);
        target.bannerClose = Utils.findOptionalViewAsType(source, R.id.banner_profile_close, "field 'bannerClose'", ImageView.class);
        target.bannerProfile = Utils.findOptionalViewAsType(source, R.id.banner_profile, "field 'bannerProfile'", ConstraintLayout.class);

        // Resources are resolved through the row's own context, so its current theme and
        // configuration decide the resulting colors and drawables.
        Context context = source.getContext();

        // Each color is stored as a resolved ARGB int, not as a resource id, so holder code can
        // pass it straight to setTextColor or setBackgroundColor.
        target.colorPrimary = ContextCompat.getColor(context, R.color.colorPrimary);
        target.backgroundLightAlpha = ContextCompat.getColor(context, R.color.backgroundLightAlpha);
        target.colorPrimaryAlpha450 = ContextCompat.getColor(context, R.color.colorPrimaryAlpha450);
        target.middleWhite = ContextCompat.getColor(context, R.color.text_middle_white);
        target.white = ContextCompat.getColor(context, R.color.white);
        target.textColorMain = ContextCompat.getColor(context, R.color.textColorMain);
        target.bannerProfileText = ContextCompat.getColor(context, R.color.banner_profile_text);
        target.bannerProfileTitle = ContextCompat.getColor(context, R.color.banner_profile_title);
        // This is the platform's transparent color, not an app resource.
        target.transparent = ContextCompat.getColor(context, android.R.color.transparent);
        // Drawables are fetched once per holder at binding time, and bind, bindBanner and theme
        // later reuse them.
        target.colorBtn = ContextCompat.getDrawable(context, R.drawable.action_button_color);
        target.homeNight = ContextCompat.getDrawable(context, R.drawable.icon_textview_home);
        target.homeLight = ContextCompat.getDrawable(context, R.drawable.icon_textview_home_light);
        target.profileNight = ContextCompat.getDrawable(context, R.drawable.icon_textview_profile);
        target.profileLight = ContextCompat.getDrawable(context, R.drawable.icon_textview_profile_light);
        target.iconBannerLight = ContextCompat.getDrawable(context, R.drawable.icon_baner_day);
        target.iconBannerNight = ContextCompat.getDrawable(context, R.drawable.icon_baner_night);
        target.profileCloseNight = ContextCompat.getDrawable(context, R.drawable.profile_closed_night);
        target.profileCloseLight = ContextCompat.getDrawable(context, R.drawable.profile_closed_day);
        target.pointsNight = ContextCompat.getDrawable(context, R.drawable.settings_us_night);
        target.pointsLight = ContextCompat.getDrawable(context, R.drawable.settings_us_day);
        target.backgroundBannerProfile = ContextCompat.getDrawable(context, R.drawable.banner_profile_background_night);
    }

    @CallSuper
    @Override
    public void unbind() {
        UsersGroupAdapter.MyViewHolder target = this.target;
        // A second unbind fails fast, because target was cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the field before nulling the views means that if a later step throws, the
        // binding still counts as released.
        this.target = null;

        // Only the view references are cleared. The color ints and drawables stay on the holder.
        target.title = null;
        target.textDivider = null;
        target.status = null;
        target.status2 = null;
        target.status3 = null;
        target.avatar = null;
        target.itemFirstWord = null;
        target.item = null;
        target.btn = null;
        target.online = null;
        target.points = null;
        target.bannerIcon = null;
        target.bannerTitle = null;
        target.bannerText = null;
        target.bannerAction = null;
        target.bannerClose = null;
        target.bannerProfile = null;
    }
}

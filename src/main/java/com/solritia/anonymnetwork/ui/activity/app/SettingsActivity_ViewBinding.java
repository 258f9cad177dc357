/*
 * Connects SettingsActivity's annotated fields to its layout and resources. The constructor looks
 * up each view by id and casts it to the field's type, then resolves the colours and drawables,
 * and unbind clears the view fields again. ButterKnife.bind in SettingsActivity.onCreate reaches
 * this class after setContentView, so the ids are present in the window when the lookups run.
 */
package com.solritia.anonymnetwork.ui.activity.app;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solritia.anonymnetwork.R;

/**
 * Kept as an Unbinder so that the view references can be released later through unbind.
 */
public class SettingsActivity_ViewBinding implements Unbinder {
    /**
     * Non-null while the bindings are live; unbind sets it to null, and that marks the bindings as
     * cleared.
     */
    private SettingsActivity target;

    /**
     * Entry point for an activity: uses the window's decor view as the root, so every id is
     * searched across the whole window content, toolbar included.
     */
    @UiThread
    public SettingsActivity_ViewBinding(SettingsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SettingsActivity_ViewBinding(SettingsActivity target, View source) {
        this.target = target;

        target.main = Utils.findRequiredViewAsType(source, R.id.settings_main, "field 'main'", RelativeLayout.class);
        target.block1 = Utils.findRequiredViewAsType(source, R.id.settings_block_1, "field 'block1'", LinearLayout.class);
        target.block2 = Utils.findRequiredViewAsType(source, R.id.settings_block_2, "field 'block2'", LinearLayout.class);
        target.block3 = Utils.findRequiredViewAsType(source, R.id.settings_block_3, "field 'block3'", LinearLayout.class);
        target.selectCountryContainer = Utils.findRequiredViewAsType(source, R.id.settings_country_container, "field 'selectCountryContainer'", LinearLayout.class);
        target.feedbackContainer = Utils.findRequiredViewAsType(source, R.id.settings_feedback_container, "field 'feedbackContainer'", LinearLayout.class);
        target.privacyContainer = Utils.findRequiredViewAsType(source, R.id.settings_privacy_container, "field 'privacyContainer'", LinearLayout.class);
        target.inviteContainer = Utils.findRequiredViewAsType(source, R.id.settings_invite_container, "field 'inviteContainer'", LinearLayout.class);
        target.faqContainer = Utils.findRequiredViewAsType(source, R.id.settings_faq_container, "field 'faqContainer'", LinearLayout.class);
        target.economySwitch = Utils.findRequiredViewAsType(source, R.id.settings_economy, "field 'economySwitch'", Switch.class);
        target.adultSwitch = Utils.findRequiredViewAsType(source, R.id.settings_adult, "field 'adultSwitch'", Switch.class);
        target.switchNotice = Utils.findRequiredViewAsType(source, R.id.settings_push_notice, "field 'switchNotice'", Switch.class);
        target.switchMessages = Utils.findRequiredViewAsType(source, R.id.settings_push_messages, "field 'switchMessages'", Switch.class);
        target.selectCountry = Utils.findRequiredViewAsType(source, R.id.settings_country, "field 'selectCountry'", TextView.class);
        target.itemDivider = Utils.findRequiredViewAsType(source, R.id.settings_item_divider, "field 'itemDivider'", LinearLayout.class);
        target.itemDividerPush = Utils.findRequiredViewAsType(source, R.id.settings_item_divider_push, "field 'itemDividerPush'", LinearLayout.class);
        target.itemDividerAdult = Utils.findRequiredViewAsType(source, R.id.settings_item_divider_adult, "field 'itemDividerAdult'", LinearLayout.class);
        target.itemDividerNotice = Utils.findRequiredViewAsType(source, R.id.settings_item_divider_notice, "field 'itemDividerNotice'", LinearLayout.class);
        target.itemDividerFeedback = Utils.findRequiredViewAsType(source, R.id.settings_item_divider_feedback, "field 'itemDividerFeedback'", LinearLayout.class);
        target.itemDividerPrivacy = Utils.findRequiredViewAsType(source, R.id.settings_item_divider_privacy, "field 'itemDividerPrivacy'", LinearLayout.class);
        target.itemDividerInvite = Utils.findRequiredViewAsType(source, R.id.settings_item_divider_invite, "field 'itemDividerInvite'", LinearLayout.class);
        target.itemDividerFaq = Utils.findRequiredViewAsType(source, R.id.settings_item_divider_faq, "field 'itemDividerFaq'", LinearLayout.class);
        target.contentTitle = Utils.findRequiredViewAsType(source, R.id.settings_content_text, "field 'contentTitle'", TextView.class);
        target.countryText = Utils.findRequiredViewAsType(source, R.id.settings_country_text, "field 'countryText'", TextView.class);
        target.feedbackTitle = Utils.findRequiredViewAsType(source, R.id.settings_feedback_title, "field 'feedbackTitle'", TextView.class);
        target.feedbackText = Utils.findRequiredViewAsType(source, R.id.settings_feedback, "field 'feedbackText'", TextView.class);
        target.privacyText = Utils.findRequiredViewAsType(source, R.id.settings_privacy, "field 'privacyText'", TextView.class);
        target.pushTitle = Utils.findRequiredViewAsType(source, R.id.settings_push_text, "field 'pushTitle'", TextView.class);
        target.faqText = Utils.findRequiredViewAsType(source, R.id.settings_faq, "field 'faqText'", TextView.class);
        target.inviteText = Utils.findRequiredViewAsType(source, R.id.settings_invite, "field 'inviteText'", TextView.class);
        // The toolbar is found by the id R.id.toolbar, so the settings layout has to contain a
        // Toolbar with that id.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        // These two ImageViews are the back arrow and the logo that theme swaps between day and
        // night drawables.
        target.arrowBack = Utils.findRequiredViewAsType(source, R.id.imageView14, "field 'arrowBack'", ImageView.class);
        target.logo = Utils.findRequiredViewAsType(source, R.id.imageView99, "field 'logo'", ImageView.class);

        // Colours and drawables are read once here through ContextCompat, which smooths over the
        // API differences of getColor and getDrawable; the activity then keeps these values for as
        // long as it lives.
        Context context = source.getContext();
        // The seven colour ints are plain values, so theme can pass them straight to
        // setBackgroundColor and setTextColor.
        target.white = ContextCompat.getColor(context, R.color.white);
        target.colorPrimary = ContextCompat.getColor(context, R.color.colorPrimary);
        target.colorPrimaryDark = ContextCompat.getColor(context, R.color.colorPrimaryDark);
        target.bannerBackgroundLight = ContextCompat.getColor(context, R.color.user_list_back);
        target.textColorMain = ContextCompat.getColor(context, R.color.textColorMain);
        target.decorationLight = ContextCompat.getColor(context, R.color.drawer_decoration_menu_light);
        target.decorationNight = ContextCompat.getColor(context, R.color.drawer_decoration_menu_night);
        // The six drawables stored here are the day and night variants for the back arrow, page
        // background and logo that theme chooses between.
        target.backLight = ContextCompat.getDrawable(context, R.drawable.back_day_on);
        target.backNight = ContextCompat.getDrawable(context, R.drawable.back_night_on);
        target.backgroundLight = ContextCompat.getDrawable(context, R.drawable.background_light);
        target.backgroundNight = ContextCompat.getDrawable(context, R.drawable.background_night);
        target.logoLight = ContextCompat.getDrawable(context, R.drawable.logo);
        target.logoNight = ContextCompat.getDrawable(context, R.drawable.logo_night);
    }

    @Override
    @CallSuper
    public void unbind() {
        SettingsActivity target = this.target;
        // A second unbind finds the target already null and throws here, which marks the double
        // call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is dropped before the fields are cleared; the local copy keeps the clearing
        // below working.
        this.target = null;

        // Every view field set in the constructor is nulled here, in the same order as it was
        // bound.
        target.main = null;
        target.block1 = null;
        target.block2 = null;
        target.block3 = null;
        target.selectCountryContainer = null;
        target.feedbackContainer = null;
        target.privacyContainer = null;
        target.inviteContainer = null;
        target.faqContainer = null;
        target.economySwitch = null;
        target.adultSwitch = null;
        target.switchNotice = null;
        target.switchMessages = null;
        target.selectCountry = null;
        target.itemDivider = null;
        target.itemDividerPush = null;
        target.itemDividerAdult = null;
        target.itemDividerNotice = null;
        target.itemDividerFeedback = null;
        target.itemDividerPrivacy = null;
        target.itemDividerInvite = null;
        target.itemDividerFaq = null;
        target.contentTitle = null;
        target.countryText = null;
        target.feedbackTitle = null;
        target.feedbackText = null;
        target.privacyText = null;
        target.pushTitle = null;
        target.faqText = null;
        target.inviteText = null;
        target.toolbar = null;
        target.arrowBack = null;
        target.logo = null;
    }
}

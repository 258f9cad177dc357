/*
 * Binds the title and background views of a profile-menu row and resolves seven colour resources
 * into ViewHolderMy int fields. unbind clears only the two view fields and leaves the colour
 * values in place.
 */
package com.solritia.anonymnetwork.adapter;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solritia.anonymnetwork.R;

public class ProfileMenuAdapter$ViewHolderMy_ViewBinding implements Unbinder {
  private ProfileMenuAdapter.ViewHolderMy target;

  @UiThread
  public ProfileMenuAdapter$ViewHolderMy_ViewBinding(ProfileMenuAdapter.ViewHolderMy target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has the wrong type, naming the field in
    // the message.
    target.itemTitle = Utils.findRequiredViewAsType(source, R.id.profile_menu_title, "field 'itemTitle'", TextView.class);
    target.profileMenuBackground = Utils.findRequiredViewAsType(source, R.id.profile_menu_background, "field 'profileMenuBackground'", LinearLayout.class);
    // Colours are resolved once here through ContextCompat against the row view's context, so
    // later theme changes need a new binding.
    Context context = source.getContext();
    target.light = ContextCompat.getColor(context, R.color.ligth_background_2);
    target.dark = ContextCompat.getColor(context, R.color.dark_background_2);
    target.white = ContextCompat.getColor(context, R.color.white);
    target.black = ContextCompat.getColor(context, R.color.black);
    target.textColorMain = ContextCompat.getColor(context, R.color.textColorMain);
    target.getLight = ContextCompat.getColor(context, R.color.get_light);
    target.whiteSelected = ContextCompat.getColor(context, R.color.dark_white_selected);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProfileMenuAdapter.ViewHolderMy target = this.target;
    // Calling unbind twice throws because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemTitle = null;
    target.profileMenuBackground = null;
  }
}

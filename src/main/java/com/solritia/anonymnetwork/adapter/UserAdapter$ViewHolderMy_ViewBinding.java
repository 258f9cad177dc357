/*
 * Connects a UserAdapter.ViewHolderMy to its item_user layout. The constructor finds ten required
 * child views by id, checking each one's type, and stores them in the holder. It then resolves
 * seven colour resources from the view's context into int fields. Two of the field names differ
 * from their resources: lightAlpha takes ligth_background_2 and darkAlpha takes
 * dark_background_alpha. unbind can run once and clears only the view references.
 */
package com.solritia.anonymnetwork.adapter;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solritia.anonymnetwork.R;

public class UserAdapter$ViewHolderMy_ViewBinding implements Unbinder {
  /**
   * Non-null while bindings are active; unbind sets it to null to mark them released.
   */
  private UserAdapter.ViewHolderMy target;

  @UiThread
  public UserAdapter$ViewHolderMy_ViewBinding(UserAdapter.ViewHolderMy target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, naming the field from
    // the quoted text in the message.
    target.itemName = Utils.findRequiredViewAsType(source, R.id.item_user_name, "field 'itemName'", TextView.class);
    target.itemAvatar = Utils.findRequiredViewAsType(source, R.id.item_update_avatar, "field 'itemAvatar'", ImageView.class);
    target.itemMenu = Utils.findRequiredViewAsType(source, R.id.item_user_menu, "field 'itemMenu'", ImageView.class);
    target.itemFirstWord = Utils.findRequiredViewAsType(source, R.id.item_user_avatar_first_word, "field 'itemFirstWord'", TextView.class);
    target.itemThinkText = Utils.findRequiredViewAsType(source, R.id.item_user_think_text, "field 'itemThinkText'", TextView.class);
    target.itemThink = Utils.findRequiredViewAsType(source, R.id.item_user_think, "field 'itemThink'", TextView.class);
    target.itemInterestText = Utils.findRequiredViewAsType(source, R.id.item_user_interest_text, "field 'itemInterestText'", TextView.class);
    target.itemInterest = Utils.findRequiredViewAsType(source, R.id.item_user_interest, "field 'itemInterest'", TextView.class);
    // containerAvatar is bound to item_user_container and itemUserContent to item_user_content,
    // both as RelativeLayout.
    target.containerAvatar = Utils.findRequiredViewAsType(source, R.id.item_user_container, "field 'containerAvatar'", RelativeLayout.class);
    target.itemUserContent = Utils.findRequiredViewAsType(source, R.id.item_user_content, "field 'itemUserContent'", RelativeLayout.class);
    // Colours are read once here, from the context of the row view being bound.
    Context context = source.getContext();
    target.lightAlpha = ContextCompat.getColor(context, R.color.ligth_background_2);
    target.darkAlpha = ContextCompat.getColor(context, R.color.dark_background_alpha);
    target.dark = ContextCompat.getColor(context, R.color.dark_background_2);
    target.white = ContextCompat.getColor(context, R.color.white);
    target.black = ContextCompat.getColor(context, R.color.black);
    target.getLight = ContextCompat.getColor(context, R.color.get_light);
    target.textColorMain = ContextCompat.getColor(context, R.color.textColorMain);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserAdapter.ViewHolderMy target = this.target;
    // A repeated unbind throws before touching the holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The colour ints are left as they are; they hold no references to release.
    target.itemName = null;
    target.itemAvatar = null;
    target.itemMenu = null;
    target.itemFirstWord = null;
    target.itemThinkText = null;
    target.itemThink = null;
    target.itemInterestText = null;
    target.itemInterest = null;
    target.containerAvatar = null;
    target.itemUserContent = null;
  }
}

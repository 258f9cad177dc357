/*
 * Wires one ChatAdapter.ViewHolderMy to its inflated row. The constructor looks up each view by id
 * and stores it in the holder's fields, then reads two colours and nine drawables from the row's
 * context. unbind later drops the view references and leaves the resource fields untouched.
 */
package com.solritia.anonymnetwork.adapter;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solritia.anonymnetwork.R;

public class ChatAdapter$ViewHolderMy_ViewBinding implements Unbinder {
  private ChatAdapter.ViewHolderMy target;

  @UiThread
  public ChatAdapter$ViewHolderMy_ViewBinding(ChatAdapter.ViewHolderMy target, View source) {
    this.target = target;

    // Optional lookups return null when the id is missing from the inflated layout, which is how
    // the four row layouts can share one holder.
    target.itemName = Utils.findOptionalViewAsType(source, R.id.item_message_name, "field 'itemName'", TextView.class);
    target.itemText = Utils.findOptionalViewAsType(source, R.id.item_message_text, "field 'itemText'", TextView.class);
    target.itemTime = Utils.findOptionalViewAsType(source, R.id.item_message_time, "field 'itemTime'", TextView.class);
    target.itemRead = Utils.findOptionalViewAsType(source, R.id.item_message_read, "field 'itemRead'", ImageView.class);
    target.itemImage = Utils.findOptionalViewAsType(source, R.id.item_message_image, "field 'itemImage'", ImageView.class);
    // The bubble container is the only required view. If a layout lacks it, construction throws
    // IllegalStateException naming the field given here.
    target.itemContainer = Utils.findRequiredViewAsType(source, R.id.item_message_container, "field 'itemContainer'", LinearLayout.class);
    target.itemAvatar = Utils.findOptionalViewAsType(source, R.id.item_message_avatar, "field 'itemAvatar'", ImageView.class);
    target.itemStatus = Utils.findOptionalViewAsType(source, R.id.item_message_status, "field 'itemStatus'", ProgressBar.class);

    // Colours and drawables are resolved once per holder, at construction, and are not resolved
    // again on each bind.
    Context context = source.getContext();
    target.black = ContextCompat.getColor(context, R.color.black);
    target.white = ContextCompat.getColor(context, R.color.white);
    target.notReadLight = ContextCompat.getDrawable(context, R.drawable.tick_1);
    target.readLight = ContextCompat.getDrawable(context, R.drawable.tick_2);
    target.notReadNight = ContextCompat.getDrawable(context, R.drawable.tick_white_1);
    target.readNight = ContextCompat.getDrawable(context, R.drawable.tick_white_2);
    target.notSend = ContextCompat.getDrawable(context, R.drawable.profile_closed_night);
    target.me = ContextCompat.getDrawable(context, R.drawable.me);
    target.other = ContextCompat.getDrawable(context, R.drawable.other);
    target.meNight = ContextCompat.getDrawable(context, R.drawable.me_night);
    target.otherNight = ContextCompat.getDrawable(context, R.drawable.other_night);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatAdapter.ViewHolderMy target = this.target;
    // A second unbind finds target already null and throws, so each binding can be unbound only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the view fields are cleared; the colour and drawable fields keep their values.
    target.itemName = null;
    target.itemText = null;
    target.itemTime = null;
    target.itemRead = null;
    target.itemImage = null;
    target.itemContainer = null;
    target.itemAvatar = null;
    target.itemStatus = null;
  }
}

/*
 * Connects an UpdateAdapter.ViewHolder to its item_update layout. The constructor looks up each
 * required child of the source view by id, checks it against the expected widget type and stores
 * it in the holder's fields. It then resolves six colour resources through the view's context into
 * the holder's int fields. unbind releases the view references once and refuses any later call.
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

public class UpdateAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind, so null marks bindings that were already
   * released.
   */
  private UpdateAdapter.ViewHolder target;

  @UiThread
  public UpdateAdapter$ViewHolder_ViewBinding(UpdateAdapter.ViewHolder target, View source) {
    this.target = target;

    // Throws if the id is absent from the layout or has another type; the quoted text names the
    // field in that error.
    target.itemAvatar = Utils.findRequiredViewAsType(source, R.id.item_update_avatar, "field 'itemAvatar'", ImageView.class);
    target.itemPhoto = Utils.findRequiredViewAsType(source, R.id.item_update_post_photo, "field 'itemPhoto'", ImageView.class);
    target.itemText = Utils.findRequiredViewAsType(source, R.id.item_update_text, "field 'itemText'", TextView.class);
    target.itemDate = Utils.findRequiredViewAsType(source, R.id.item_update_date, "field 'itemDate'", TextView.class);
    target.actionContainer = Utils.findRequiredViewAsType(source, R.id.item_update_action_container, "field 'actionContainer'", RelativeLayout.class);
    target.word = Utils.findRequiredViewAsType(source, R.id.item_update_avatar_first_word, "field 'word'", TextView.class);
    // Colours are resolved once per holder, from the context of the inflated row view.
    Context context = source.getContext();
    target.light = ContextCompat.getColor(context, R.color.ligth_background_2);
    target.dark = ContextCompat.getColor(context, R.color.dark_background_2);
    target.white = ContextCompat.getColor(context, R.color.white);
    target.black = ContextCompat.getColor(context, R.color.black);
    target.textColorMain = ContextCompat.getColor(context, R.color.textColorMain);
    target.getLight = ContextCompat.getColor(context, R.color.get_light);
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdateAdapter.ViewHolder target = this.target;
    // A second unbind fails here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only view references are cleared; the colour fields are primitive ints and keep their
    // values.
    target.itemAvatar = null;
    target.itemPhoto = null;
    target.itemText = null;
    target.itemDate = null;
    target.actionContainer = null;
    target.word = null;
  }
}

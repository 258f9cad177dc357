/*
 * Connects MessageActivity to its layout and resources: the constructor fills fifteen view fields
 * from required lookups, then three colours and nine drawables read through the source view's
 * context. unbind sets only the view fields back to null; the colour and drawable fields keep
 * their values. No click listeners are attached here.
 */
package com.solritia.anonymnetwork.ui.activity.message;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solritia.anonymnetwork.R;
import com.vanniktech.emoji.EmojiEditText;

public class MessageActivity_ViewBinding implements Unbinder {
  private MessageActivity target;

  @UiThread
  public MessageActivity_ViewBinding(MessageActivity target) {
    // The window's decor view is the search root, covering every view set with setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageActivity_ViewBinding(MessageActivity target, View source) {
    this.target = target;

    // Each required lookup throws with the quoted field name if the id is missing from the
    // hierarchy, so the layout must already be set.
    target.main = Utils.findRequiredViewAsType(source, R.id.messages_main, "field 'main'", RelativeLayout.class);
    target.logo = Utils.findRequiredViewAsType(source, R.id.logo, "field 'logo'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", TextView.class);
    target.noElement = Utils.findRequiredViewAsType(source, R.id.no_element, "field 'noElement'", TextView.class);
    target.rvMessages = Utils.findRequiredViewAsType(source, R.id.rvMessages, "field 'rvMessages'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.send = Utils.findRequiredViewAsType(source, R.id.send, "field 'send'", ImageView.class);
    target.smileIcon = Utils.findRequiredViewAsType(source, R.id.smile, "field 'smileIcon'", ImageView.class);
    // input must be an EmojiEditText in the layout, because the type check throws on any other
    // class.
    target.input = Utils.findRequiredViewAsType(source, R.id.input, "field 'input'", EmojiEditText.class);
    target.actionButton = Utils.findRequiredViewAsType(source, R.id.action_button, "field 'actionButton'", ImageView.class);
    target.arrowBack = Utils.findRequiredViewAsType(source, R.id.arrow_back, "field 'arrowBack'", ImageView.class);
    target.background = Utils.findRequiredViewAsType(source, R.id.messages_background, "field 'background'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.messagesLayoutView = Utils.findRequiredViewAsType(source, R.id.message_container_comment, "field 'messagesLayoutView'", RelativeLayout.class);

    // Resources are resolved from the source view's context, so they follow that context's
    // configuration; ContextCompat reads them the same way across platform levels.
    Context context = source.getContext();
    // Colours are stored as resolved ARGB ints, not resource ids, so they can be passed straight
    // to colour setters.
    target.textColorMain = ContextCompat.getColor(context, R.color.textColorMain);
    target.white = ContextCompat.getColor(context, R.color.white);
    target.colorPrimary = ContextCompat.getColor(context, R.color.colorPrimary);
    // Both the light and the night drawable variants are loaded here, whichever theme is in use.
    target.clipLight = ContextCompat.getDrawable(context, R.drawable.clip);
    target.sendLight = ContextCompat.getDrawable(context, R.drawable.sent_day);
    target.clipNight = ContextCompat.getDrawable(context, R.drawable.clip_night);
    target.sendNight = ContextCompat.getDrawable(context, R.drawable.sent_night);
    target.backgroundLight = ContextCompat.getDrawable(context, R.drawable.background_light);
    target.pointsLight = ContextCompat.getDrawable(context, R.drawable.points_day);
    target.backLight = ContextCompat.getDrawable(context, R.drawable.back_day_on);
    target.backNight = ContextCompat.getDrawable(context, R.drawable.back_night_on);
    target.pointsNight = ContextCompat.getDrawable(context, R.drawable.points_night);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageActivity target = this.target;
    // A second unbind throws, because target is cleared first on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.main = null;
    target.logo = null;
    target.title = null;
    target.status = null;
    target.noElement = null;
    target.rvMessages = null;
    target.progressBar = null;
    target.send = null;
    target.smileIcon = null;
    target.input = null;
    target.actionButton = null;
    target.arrowBack = null;
    target.background = null;
    target.toolbar = null;
    target.messagesLayoutView = null;
  }
}

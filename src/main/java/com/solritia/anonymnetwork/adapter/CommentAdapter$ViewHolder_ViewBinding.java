/*
 * Fills a CommentAdapter.ViewHolder from its inflated item view. The constructor looks up each
 * required child view by id and casts it to the field's type, then resolves theme colors and
 * drawables from the view's Context into the holder's fields. The holder's bind and icon methods
 * read these fields, so the constructor must finish before any data is bound. unbind releases the
 * view references once, and a second call fails.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solritia.anonymnetwork.R;
import com.vanniktech.emoji.EmojiTextView;

public class CommentAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the holder this binding filled so unbind can clear it; null marks the binding as already
   * released.
   */
  private CommentAdapter.ViewHolder target;

  /**
   * Must run on the UI thread. source must be the item root that contains every id below, because
   * findRequiredViewAsType throws when a view is missing or has another type, and the quoted field
   * name appears in that error.
   */
  @UiThread
  public CommentAdapter$ViewHolder_ViewBinding(CommentAdapter.ViewHolder target, View source) {
    this.target = target;

    target.itemCommentContainer = Utils.findRequiredViewAsType(source, R.id.item_comment_container, "field 'itemCommentContainer'", RelativeLayout.class);
    target.commentDate = Utils.findRequiredViewAsType(source, R.id.item_comment_date, "field 'commentDate'", TextView.class);
    target.LikeCommentCount = Utils.findRequiredViewAsType(source, R.id.item_comment_like_count, "field 'LikeCommentCount'", TextView.class);
    target.DislikeCommentCount = Utils.findRequiredViewAsType(source, R.id.item_comment_dislike_count, "field 'DislikeCommentCount'", TextView.class);
    target.LikeContainer = Utils.findRequiredViewAsType(source, R.id.item_comment_like_container, "field 'LikeContainer'", LinearLayout.class);
    target.DislikeContainer = Utils.findRequiredViewAsType(source, R.id.item_comment_dislike_container, "field 'DislikeContainer'", LinearLayout.class);
    target.imageViewImage = Utils.findRequiredViewAsType(source, R.id.item_update_avatar, "field 'imageViewImage'", ImageView.class);
    target.progressLoader = Utils.findRequiredViewAsType(source, R.id.progressLoader, "field 'progressLoader'", ProgressBar.class);
    target.commentLikeSend = Utils.findRequiredViewAsType(source, R.id.item_comment_like_send, "field 'commentLikeSend'", ImageView.class);
    target.commentDislikeSend = Utils.findRequiredViewAsType(source, R.id.item_comment_dislike_send, "field 'commentDislikeSend'", ImageView.class);
    target.word = Utils.findRequiredViewAsType(source, R.id.item_comment_avatar_first_word, "field 'word'", TextView.class);
    target.itemAnswer = Utils.findRequiredViewAsType(source, R.id.item_comment_answer, "field 'itemAnswer'", TextView.class);
    target.itemName = Utils.findRequiredViewAsType(source, R.id.item_comment_name, "field 'itemName'", TextView.class);
    target.commentText = Utils.findRequiredViewAsType(source, R.id.item_update_text, "field 'commentText'", EmojiTextView.class);
    target.actionContainer = Utils.findRequiredViewAsType(source, R.id.item_comment_action_container, "field 'actionContainer'", RelativeLayout.class);

    // Colors and drawables come from the item view's own Context, so they follow that Context's
    // resources and current configuration.
    Context context = source.getContext();

    // Resolved once per holder as ARGB ints; bind picks among them by theme each time it runs.
    target.lightAlpha = ContextCompat.getColor(context, R.color.ligth_background_2);
    target.darkAlpha = ContextCompat.getColor(context, R.color.dark_background_2);

    target.white = ContextCompat.getColor(context, R.color.white);
    target.whiteText = ContextCompat.getColor(context, R.color.text_night_comment);

    target.black = ContextCompat.getColor(context, R.color.black);
    target.textColorMain = ContextCompat.getColor(context, R.color.textColorMain);
    target.getLight = ContextCompat.getColor(context, R.color.get_light);

    target.colorReply = ContextCompat.getColor(context, R.color.comment_color_reply);
    // colorReplyNight resolves the same get_light color as getLight.
    target.colorReplyNight = ContextCompat.getColor(context, R.color.get_light);

    target.textColorDark = ContextCompat.getColor(context, R.color.textColorDark);


    // Drawables are held per holder, so bind swaps them onto views instead of loading them on
    // every bind.
    target.backgroundCommentNight = ContextCompat.getDrawable(context, R.drawable.background_comment_night);
    target.backgroundCommentLight = ContextCompat.getDrawable(context, R.drawable.background_comments_light);

    target.likeOff = ContextCompat.getDrawable(context, R.drawable.like_post_off);
    target.likeOn = ContextCompat.getDrawable(context, R.drawable.like_post_on);

    target.likeNightOff = ContextCompat.getDrawable(context, R.drawable.like_night_off);
    target.likeNightOn = ContextCompat.getDrawable(context, R.drawable.like_night_on);

    target.dislikeOff = ContextCompat.getDrawable(context, R.drawable.dislike_post_off);
    target.dislikeOn =ContextCompat.getDrawable(context, R.drawable.dislike_post_on);

    target.dislikeNightOff =ContextCompat.getDrawable(context, R.drawable.dislike_night_off);
    target.dislikeNightOn = ContextCompat.getDrawable(context, R.drawable.dislike_night_on);


  }

  /**
   * CallSuper requires any overriding subclass to call this method too.
   */
  @Override
  @CallSuper
  public void unbind() {
    CommentAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so this binding no longer refers to the holder.
    this.target = null;

    // Only view references are nulled; the resolved color ints and drawables stay on the holder.
    target.itemCommentContainer = null;
    target.commentDate = null;
    target.LikeCommentCount = null;
    target.DislikeCommentCount = null;
    target.LikeContainer = null;
    target.DislikeContainer = null;
    target.imageViewImage = null;
    target.progressLoader = null;
    target.commentLikeSend = null;
    target.commentDislikeSend = null;
    target.word = null;
    target.itemAnswer = null;
    target.itemName = null;
    target.commentText = null;
    target.actionContainer = null;
  }
}

/*
 * Connects a PostAdapter.ViewHolderMy to the views and resources of the layout it was inflated
 * with, then later releases the view references. The constructor looks up each view id under the
 * source view and resolves colors and drawables from that view's context, writing each result
 * straight into the holder's package-visible fields. Because every view lookup is optional, one
 * holder class can serve layouts that contain only some of these ids. unbind must come after
 * construction and can succeed once: it detaches the holder and nulls its view fields.
 */
package com.solritia.anonymnetwork.adapter;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solritia.anonymnetwork.R;

/**
 * Writes into the holder's fields directly, so those fields must stay non-private for this class
 * to compile.
 */
public class PostAdapter$ViewHolderMy_ViewBinding implements Unbinder {
  /**
   * Holds the bound holder until unbind; a null value here is how a second unbind call is
   * detected.
   */
  private PostAdapter.ViewHolderMy target;

  @UiThread
  public PostAdapter$ViewHolderMy_ViewBinding(PostAdapter.ViewHolderMy target, View source) {
    this.target = target;

    // The optional lookup leaves the field null when the id is missing from the inflated layout
    // instead of failing; the quoted field name only labels the error raised when a found view is
    // not of the requested class. This is why the adapter guards some of these fields, such as
    // options and title, before using them.
    target.button = Utils.findOptionalViewAsType(source, R.id.item_score_button, "field 'button'", Button.class);
    target.postMain = Utils.findOptionalViewAsType(source, R.id.item_post_main, "field 'postMain'", CardView.class);
    target.postContent = Utils.findOptionalViewAsType(source, R.id.item_post_content_container, "field 'postContent'", RelativeLayout.class);
    target.postActions = Utils.findOptionalViewAsType(source, R.id.item_post_actions, "field 'postActions'", RelativeLayout.class);
    target.postImage = Utils.findOptionalViewAsType(source, R.id.item_post_image, "field 'postImage'", ImageView.class);
    target.postExcerpt = Utils.findOptionalViewAsType(source, R.id.item_post_text, "field 'postExcerpt'", TextView.class);
    target.postLikesCount = Utils.findOptionalViewAsType(source, R.id.item_post_likes_count, "field 'postLikesCount'", TextView.class);
    target.postCommentsCount = Utils.findOptionalViewAsType(source, R.id.item_post_comments_count, "field 'postCommentsCount'", TextView.class);
    target.postRepostsCount = Utils.findOptionalViewAsType(source, R.id.item_post_reposts_count, "field 'postRepostsCount'", TextView.class);
    target.postLike = Utils.findOptionalViewAsType(source, R.id.item_post_likes, "field 'postLike'", ImageView.class);
    target.postComment = Utils.findOptionalViewAsType(source, R.id.item_post_comments, "field 'postComment'", ImageView.class);
    target.postCategory = Utils.findOptionalViewAsType(source, R.id.item_post_category, "field 'postCategory'", TextView.class);
    target.postBackgroundImage = Utils.findOptionalViewAsType(source, R.id.item_post_image_background, "field 'postBackgroundImage'", ConstraintLayout.class);
    target.postAdultContainer = Utils.findOptionalViewAsType(source, R.id.item_post_adult, "field 'postAdultContainer'", RelativeLayout.class);
    target.postAdultImage = Utils.findOptionalViewAsType(source, R.id.item_post_adult_image, "field 'postAdultImage'", ImageView.class);
    target.adultText = Utils.findOptionalViewAsType(source, R.id.item_post_adult_text, "field 'adultText'", TextView.class);
    target.layoutContainer = Utils.findOptionalViewAsType(source, R.id.post_item_layout_container, "field 'layoutContainer'", RelativeLayout.class);
    target.title = Utils.findOptionalViewAsType(source, R.id.item_post_title, "field 'title'", TextView.class);
    target.avatar = Utils.findOptionalViewAsType(source, R.id.item_post_avatar, "field 'avatar'", ImageView.class);
    target.avatarContainer = Utils.findOptionalViewAsType(source, R.id.item_post_avatar_container, "field 'avatarContainer'", ConstraintLayout.class);
    target.name = Utils.findOptionalViewAsType(source, R.id.item_post_name, "field 'name'", TextView.class);
    target.options = Utils.findOptionalViewAsType(source, R.id.item_post_options, "field 'options'", ImageView.class);
    target.popularType = Utils.findOptionalViewAsType(source, R.id.posts_popular_type, "field 'popularType'", ConstraintLayout.class);
    target.postsTabsSelect = Utils.findOptionalViewAsType(source, R.id.posts_tabs_select, "field 'postsTabsSelect'", ConstraintLayout.class);
    target.postsTabsSelectImage = Utils.findOptionalViewAsType(source, R.id.posts_tabs_select_image, "field 'postsTabsSelectImage'", ImageView.class);
    target.rvCategory = Utils.findOptionalViewAsType(source, R.id.rvCategory, "field 'rvCategory'", RecyclerView.class);
    target.postManagePanel = Utils.findOptionalViewAsType(source, R.id.posts_manage_panel, "field 'postManagePanel'", ConstraintLayout.class);
    target.popularTypeText = Utils.findOptionalViewAsType(source, R.id.posts_popular_type_text, "field 'popularTypeText'", TextView.class);
    target.postsFilter = Utils.findOptionalViewAsType(source, R.id.posts_filter, "field 'postsFilter'", ConstraintLayout.class);

    // Colors and drawables are resolved once per holder from the item view's context, so they
    // follow that context's resources, including any night or configuration qualifiers active when
    // the holder was created.
    Context context = source.getContext();
    // ContextCompat.getColor yields a resolved ARGB int, not a resource id, so the holder can pass
    // these values straight to setTextColor or setCardBackgroundColor.
    target.lightAlpha = ContextCompat.getColor(context, R.color.ligth_background_2);
    target.darkAlpha = ContextCompat.getColor(context, R.color.colorPrimary);
    target.white = ContextCompat.getColor(context, R.color.white);
    target.whiteText = ContextCompat.getColor(context, R.color.white_text);
    target.postTextNight = ContextCompat.getColor(context, R.color.text_post);
    target.black = ContextCompat.getColor(context, R.color.black);
    target.getLight = ContextCompat.getColor(context, R.color.get_light);
    target.textColorDark = ContextCompat.getColor(context, R.color.textColorDark);
    target.adultPost = ContextCompat.getColor(context, R.color.adult_post_background);
    // Each drawable is fetched with its own call, so later icon swaps in the adapter pick from a
    // fixed set of objects held by this holder.
    target.likeLight1 = ContextCompat.getDrawable(context, R.drawable.like1_day);
    target.likeLight2 = ContextCompat.getDrawable(context, R.drawable.like2_day);
    target.likeNight1 = ContextCompat.getDrawable(context, R.drawable.like1_night);
    target.likeNight2 = ContextCompat.getDrawable(context, R.drawable.like2_night);
    target.commentLight1 = ContextCompat.getDrawable(context, R.drawable.comment1_day);
    target.commentLight2 = ContextCompat.getDrawable(context, R.drawable.comment2_day);
    target.commentNight1 = ContextCompat.getDrawable(context, R.drawable.comment1_night);
    target.commentNight2 = ContextCompat.getDrawable(context, R.drawable.comment2_night);
    target.pointsLight1 = ContextCompat.getDrawable(context, R.drawable.points1_day);
    target.pointsLight2 = ContextCompat.getDrawable(context, R.drawable.points2_day);
    target.pointsNight1 = ContextCompat.getDrawable(context, R.drawable.points1_night);
    target.pointsNight2 = ContextCompat.getDrawable(context, R.drawable.points2_night);
    target.repost = ContextCompat.getDrawable(context, R.drawable.repost);
    target.tabsOff = ContextCompat.getDrawable(context, R.drawable.plitka);
    target.tabsOn = ContextCompat.getDrawable(context, R.drawable.lenta);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and the field cleared before the views are nulled, so a
    // repeated call fails fast with IllegalStateException instead of silently clearing an already
    // released holder.
    PostAdapter.ViewHolderMy target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the view references are cleared; the resolved color ints and drawables stay on the
    // holder after unbinding.
    target.button = null;
    target.postMain = null;
    target.postContent = null;
    target.postActions = null;
    target.postImage = null;
    target.postExcerpt = null;
    target.postLikesCount = null;
    target.postCommentsCount = null;
    target.postRepostsCount = null;
    target.postLike = null;
    target.postComment = null;
    target.postCategory = null;
    target.postBackgroundImage = null;
    target.postAdultContainer = null;
    target.postAdultImage = null;
    target.adultText = null;
    target.layoutContainer = null;
    target.title = null;
    target.avatar = null;
    target.avatarContainer = null;
    target.name = null;
    target.options = null;
    target.popularType = null;
    target.postsTabsSelect = null;
    target.postsTabsSelectImage = null;
    target.rvCategory = null;
    target.postManagePanel = null;
    target.popularTypeText = null;
    target.postsFilter = null;
  }
}

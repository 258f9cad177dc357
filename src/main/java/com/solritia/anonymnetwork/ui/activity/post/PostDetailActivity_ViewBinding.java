/*
 * Attaches the post-detail screen's views and theme resources to fields of PostDetailActivity, and
 * later detaches them. The constructor looks up every view by ID under one root view and stores
 * it, typed, in the matching activity field. It then loads colors and drawables, each in a light
 * and a night variant, from the root view's context. unbind() nulls the view fields and drops the
 * activity reference. Binding must happen once, after the activity's layout is in place, and
 * unbind() may run only once afterwards.
 */
package com.solritia.anonymnetwork.ui.activity.post;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solritia.anonymnetwork.R;
import com.vanniktech.emoji.EmojiEditText;

/**
 * Holds the only reference from this binding to the activity; every field it fills must be visible
 * to this package, since it assigns them directly.
 */
public class PostDetailActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind(); null afterwards marks the binding as already
     * cleared.
     */
    private PostDetailActivity target;

    /**
     * Uses the window's decor view as the search root, so the activity must have called
     * setContentView first, or the required lookups below fail at once.
     */
    @UiThread
    public PostDetailActivity_ViewBinding(PostDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Lets a caller pass any root view; every ID below must resolve inside that view's hierarchy,
     * not merely somewhere in the activity.
     */
    @UiThread
    public PostDetailActivity_ViewBinding(PostDetailActivity target, View source) {
        // The target is stored first so that unbind() can reach the same activity later.
        this.target = target;

        // Each lookup is required: a missing ID or a view of a different class makes it throw, and
        // the quoted field name goes into that error message. A layout change that drops or
        // retypes any of these views therefore breaks binding for the whole screen.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
        target.containerMain = Utils.findRequiredViewAsType(source, R.id.post_detail_container_main, "field 'containerMain'", LinearLayout.class);
        target.rvComments = Utils.findRequiredViewAsType(source, R.id.rvComments, "field 'rvComments'", RecyclerView.class);
        target.rvPosts = Utils.findRequiredViewAsType(source, R.id.rvPosts, "field 'rvPosts'", RecyclerView.class);
        target.detailText = Utils.findRequiredViewAsType(source, R.id.detail_post_text, "field 'detailText'", TextView.class);
        target.detailLikesCount = Utils.findRequiredViewAsType(source, R.id.detail_post_likes_count, "field 'detailLikesCount'", TextView.class);
        target.detailCommentsCount = Utils.findRequiredViewAsType(source, R.id.detail_post_comments_count, "field 'detailCommentsCount'", TextView.class);
        target.detailCommentsIcon = Utils.findRequiredViewAsType(source, R.id.detail_post_comments, "field 'detailCommentsIcon'", ImageView.class);
        target.commentsAction = Utils.findRequiredViewAsType(source, R.id.detail_post_action_comment_container, "field 'commentsAction'", RelativeLayout.class);
        target.detailLikesIcon = Utils.findRequiredViewAsType(source, R.id.detail_post_likes, "field 'detailLikesIcon'", ImageView.class);
        target.detailViewIcon = Utils.findRequiredViewAsType(source, R.id.detail_post_view, "field 'detailViewIcon'", ImageView.class);
        target.detailViewsCount = Utils.findRequiredViewAsType(source, R.id.detail_post_view_count, "field 'detailViewsCount'", TextView.class);
        target.detailImage = Utils.findRequiredViewAsType(source, R.id.detail_post_image, "field 'detailImage'", ImageView.class);
        target.likesAction = Utils.findRequiredViewAsType(source, R.id.detail_post_action_like_container, "field 'likesAction'", RelativeLayout.class);
        target.detailShareIcon = Utils.findRequiredViewAsType(source, R.id.detail_post_share, "field 'detailShareIcon'", ImageView.class);
        target.detailShare = Utils.findRequiredViewAsType(source, R.id.detail_post_action_share_container, "field 'detailShare'", RelativeLayout.class);
        target.detailShareCount = Utils.findRequiredViewAsType(source, R.id.detail_post_share_count, "field 'detailShareCount'", TextView.class);
        target.actionButton = Utils.findRequiredViewAsType(source, R.id.action_button, "field 'actionButton'", ImageView.class);
        target.arrowBack = Utils.findRequiredViewAsType(source, R.id.detail_post_back, "field 'arrowBack'", ImageView.class);
        target.postGradient = Utils.findRequiredViewAsType(source, R.id.detail_post_gradient, "field 'postGradient'", RelativeLayout.class);
        target.postImagesContainer = Utils.findRequiredViewAsType(source, R.id.detail_post_images_container, "field 'postImagesContainer'", RelativeLayout.class);
        target.postTags = Utils.findRequiredViewAsType(source, R.id.detail_post_tags, "field 'postTags'", TextView.class);
        target.postMain = Utils.findRequiredViewAsType(source, R.id.post_detail_main, "field 'postMain'", RelativeLayout.class);
        target.postsBackground = Utils.findRequiredViewAsType(source, R.id.posts_background, "field 'postsBackground'", ImageView.class);
        target.cardView = Utils.findRequiredViewAsType(source, R.id.cardView, "field 'cardView'", CardView.class);
        target.recommendPostText = Utils.findRequiredViewAsType(source, R.id.recomend_posts_text, "field 'recommendPostText'", TextView.class);
        target.logo = Utils.findRequiredViewAsType(source, R.id.logo, "field 'logo'", ImageView.class);
        target.send = Utils.findRequiredViewAsType(source, R.id.send, "field 'send'", ImageView.class);
        // The comment input is bound as EmojiEditText, so the layout must declare that widget
        // class at this ID, not a plain EditText.
        target.input = Utils.findRequiredViewAsType(source, R.id.input, "field 'input'", EmojiEditText.class);
        target.getSmile = Utils.findRequiredViewAsType(source, R.id.smile, "field 'getSmile'", ImageView.class);
        target.messagesLayoutView = Utils.findRequiredViewAsType(source, R.id.message_container_comment, "field 'messagesLayoutView'", RelativeLayout.class);
        target.detailPostCommentsOpenBottom = Utils.findRequiredViewAsType(source, R.id.detail_post_comments_detail, "field 'detailPostCommentsOpenBottom'", TextView.class);
        target.commentText = Utils.findRequiredViewAsType(source, R.id.detail_post_comment_text, "field 'commentText'", TextView.class);
        target.likeText = Utils.findRequiredViewAsType(source, R.id.detail_post_like_text, "field 'likeText'", TextView.class);
        target.shareText = Utils.findRequiredViewAsType(source, R.id.detail_post_share_text, "field 'shareText'", TextView.class);
        target.dividerTop = Utils.findRequiredViewAsType(source, R.id.post_detail_divider_action_top, "field 'dividerTop'", LinearLayout.class);
        target.dividerBottom = Utils.findRequiredViewAsType(source, R.id.post_detail_divider_action_bottom, "field 'dividerBottom'", LinearLayout.class);
        // This ID has a double underscore, unlike the others here, and it must match the layout's
        // spelling exactly.
        target.dividerMessage = Utils.findRequiredViewAsType(source, R.id.message_input__divider, "field 'dividerMessage'", LinearLayout.class);
        target.noCommentsContainer = Utils.findRequiredViewAsType(source, R.id.post_detail_no_comments, "field 'noCommentsContainer'", LinearLayout.class);
        target.noCommentsText = Utils.findRequiredViewAsType(source, R.id.post_detail_no_comments_text, "field 'noCommentsText'", TextView.class);
        
        // Resources are resolved through the root view's context, so they follow that context's
        // configuration at bind time.
        Context context = source.getContext();
        // Colors are resolved to plain int values right away, so they do not change if the
        // configuration changes while this activity lives.
        target.dividerLight = ContextCompat.getColor(context, R.color.drawer_decoration_menu_light);
        target.dividerNight = ContextCompat.getColor(context, R.color.drawer_decoration_menu_night);
        // Each drawable below comes as a pair for the light and night looks, so both resources
        // must exist for the binding to complete.
        target.logoLight = ContextCompat.getDrawable(context, R.drawable.logo);
        target.logoNight = ContextCompat.getDrawable(context, R.drawable.logo_night);
        target.backgroundLight = ContextCompat.getDrawable(context, R.drawable.background_light);
        target.backgroundNight = ContextCompat.getDrawable(context, R.drawable.background_night);
        target.likeOff = ContextCompat.getDrawable(context, R.drawable.like_post_off);
        target.likeOn = ContextCompat.getDrawable(context, R.drawable.like_post_on);
        target.likeNightOff = ContextCompat.getDrawable(context, R.drawable.like_night_off);
        target.likeNightOn = ContextCompat.getDrawable(context, R.drawable.like_night_on);
        target.commentOff = ContextCompat.getDrawable(context, R.drawable.comment_off);
        target.commentOn = ContextCompat.getDrawable(context, R.drawable.comment_on);
        target.commentNightOff = ContextCompat.getDrawable(context, R.drawable.comment_night_off);
        target.commentNightOn = ContextCompat.getDrawable(context, R.drawable.comment_night_on);
        target.backLight = ContextCompat.getDrawable(context, R.drawable.back_day_on);
        target.backNight = ContextCompat.getDrawable(context, R.drawable.back_night_on);
        target.pointsLight = ContextCompat.getDrawable(context, R.drawable.points_day);
        target.pointsNight = ContextCompat.getDrawable(context, R.drawable.points_night);
    }

    /**
     * Must be called at most once, and only after construction; the second call throws instead of
     * silently doing nothing.
     */
    @Override
    @CallSuper
    public void unbind() {
        // Copies the reference into a local so the field can be cleared before the activity's
        // fields are touched.
        PostDetailActivity target = this.target;
        // A null reference means unbind() already ran, which is reported as an error.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing this first makes any later unbind() call hit the check above.
        this.target = null;

        // Only the view fields are released here; the colors and drawables set in the constructor
        // keep their values on the activity.
        target.toolbar = null;
        target.progressBar = null;
        target.containerMain = null;
        target.rvComments = null;
        target.rvPosts = null;
        target.detailText = null;
        target.detailLikesCount = null;
        target.detailCommentsCount = null;
        target.detailCommentsIcon = null;
        target.commentsAction = null;
        target.detailLikesIcon = null;
        target.detailViewIcon = null;
        target.detailViewsCount = null;
        target.detailImage = null;
        target.likesAction = null;
        target.detailShareIcon = null;
        target.detailShare = null;
        target.detailShareCount = null;
        target.actionButton = null;
        target.arrowBack = null;
        target.postGradient = null;
        target.postImagesContainer = null;
        target.postTags = null;
        target.postMain = null;
        target.postsBackground = null;
        target.cardView = null;
        target.recommendPostText = null;
        target.logo = null;
        target.send = null;
        target.input = null;
        target.getSmile = null;
        target.messagesLayoutView = null;
        target.detailPostCommentsOpenBottom = null;
        target.commentText = null;
        target.likeText = null;
        target.shareText = null;
        target.dividerTop = null;
        target.dividerBottom = null;
        target.dividerMessage = null;
        target.noCommentsContainer = null;
        target.noCommentsText = null;
    }
}

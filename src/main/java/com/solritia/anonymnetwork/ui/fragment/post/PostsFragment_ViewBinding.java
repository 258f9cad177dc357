/*
 * Wires a PostsFragment to its inflated layout. The constructor looks up eighteen views by id
 * inside the given root view and stores each one in the matching fragment field. It then resolves
 * six colors and five drawables from the root view's context into more fragment fields. The object
 * keeps the fragment as its target until unbind, which clears the view fields and refuses any
 * later call. Construction needs the UI thread and an existing layout.
 */
package com.solritia.anonymnetwork.ui.fragment.post;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solritia.anonymnetwork.R;

public class PostsFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound. The constructor sets it and unbind clears it, so a null value marks
   * bindings that were already released.
   */
  private PostsFragment target;

  /**
   * Needs source to be the root of the fragment's layout. Utils.findRequiredViewAsType throws an
   * exception naming the field when an id is absent or the view has another class, so a layout
   * change that drops or retypes any of these ids breaks binding here rather than later.
   */
  @UiThread
  public PostsFragment_ViewBinding(PostsFragment target, View source) {
    this.target = target;

    // Each lookup writes straight into a field of the fragment, so these fields must not be
    // private and their declared types must match the classes given here.
    target.rvPosts = Utils.findRequiredViewAsType(source, R.id.rvPosts, "field 'rvPosts'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBarPosts, "field 'progressBar'", ProgressBar.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_container, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.postsContainer = Utils.findRequiredViewAsType(source, R.id.posts_container, "field 'postsContainer'", FrameLayout.class);
    target.newPost = Utils.findRequiredViewAsType(source, R.id.new_post, "field 'newPost'", FloatingActionButton.class);
    target.postsBackground = Utils.findRequiredViewAsType(source, R.id.posts_background, "field 'postsBackground'", ImageView.class);
    target.noElement = Utils.findRequiredViewAsType(source, R.id.posts_no_element, "field 'noElement'", LinearLayout.class);
    target.noElement1 = Utils.findRequiredViewAsType(source, R.id.posts_no_element1, "field 'noElement1'", TextView.class);
    target.noElement2 = Utils.findRequiredViewAsType(source, R.id.posts_no_element2, "field 'noElement2'", TextView.class);
    target.btnActionNoElement = Utils.findRequiredViewAsType(source, R.id.posts_action_btn, "field 'btnActionNoElement'", Button.class);
    target.popularType = Utils.findRequiredViewAsType(source, R.id.posts_popular_type, "field 'popularType'", ConstraintLayout.class);
    target.postsFilter = Utils.findRequiredViewAsType(source, R.id.posts_filter, "field 'postsFilter'", ConstraintLayout.class);
    target.postsTabsSelect = Utils.findRequiredViewAsType(source, R.id.posts_tabs_select, "field 'postsTabsSelect'", ConstraintLayout.class);
    target.postsTabsSelectImage = Utils.findRequiredViewAsType(source, R.id.posts_tabs_select_image, "field 'postsTabsSelectImage'", ImageView.class);
    target.rvCategory = Utils.findRequiredViewAsType(source, R.id.rvCategory, "field 'rvCategory'", RecyclerView.class);
    target.postManagePanel = Utils.findRequiredViewAsType(source, R.id.posts_manage_panel, "field 'postManagePanel'", ConstraintLayout.class);
    target.popularTypeText = Utils.findRequiredViewAsType(source, R.id.posts_popular_type_text, "field 'popularTypeText'", TextView.class);
    target.managerPanel = Utils.findRequiredViewAsType(source, R.id.manager_panel, "field 'managerPanel'", ConstraintLayout.class);

    // Resources come from the view's context, so color and drawable values follow the context the
    // layout was inflated with.
    Context context = source.getContext();
    // Colors are resolved once to packed ARGB ints, and the stored values do not change until the
    // fragment is bound again.
    target.backgroundAlpha = ContextCompat.getColor(context, R.color.backgroundLightAlpha);
    target.colorPrimaryAlpha300 = ContextCompat.getColor(context, R.color.colorPrimaryAlpha300);
    target.whiteF0 = ContextCompat.getColor(context, R.color.white_text_f0);
    target.white = ContextCompat.getColor(context, R.color.white);
    target.colorPrimary = ContextCompat.getColor(context, R.color.colorPrimary);
    target.textColorMain = ContextCompat.getColor(context, R.color.textColorMain);
    // Each drawable field gets whatever instance ContextCompat.getDrawable returns for its
    // resource at bind time.
    target.backgroundLight = ContextCompat.getDrawable(context, R.drawable.background_light);
    target.newPostLight = ContextCompat.getDrawable(context, R.drawable.ic_action_add);
    target.newPostNight = ContextCompat.getDrawable(context, R.drawable.ic_action_add);
    target.tabsOff = ContextCompat.getDrawable(context, R.drawable.plitka);
    target.tabsOn = ContextCompat.getDrawable(context, R.drawable.lenta);
  }

  /**
   * Subclasses that override this must call through, as CallSuper demands, or the fragment's view
   * fields stay set.
   */
  @Override
  @CallSuper
  public void unbind() {
    PostsFragment target = this.target;
    // A second unbind throws, so the owner must call it exactly once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target first makes the guard above fire on any repeat call.
    this.target = null;

    // Only view fields are cleared; the color ints and drawables set by the constructor remain on
    // the fragment after unbind.
    target.rvPosts = null;
    target.progressBar = null;
    target.mSwipeRefreshLayout = null;
    target.postsContainer = null;
    target.newPost = null;
    target.postsBackground = null;
    target.noElement = null;
    target.noElement1 = null;
    target.noElement2 = null;
    target.btnActionNoElement = null;
    target.popularType = null;
    target.postsFilter = null;
    target.postsTabsSelect = null;
    target.postsTabsSelectImage = null;
    target.rvCategory = null;
    target.postManagePanel = null;
    target.popularTypeText = null;
    target.managerPanel = null;
  }
}

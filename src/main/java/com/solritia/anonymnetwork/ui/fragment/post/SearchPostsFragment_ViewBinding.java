/*
 * Connects SearchPostsFragment to its layout. The constructor finds eight views by id in the root
 * view and stores each in the matching fragment field. It then loads sixteen drawables from the
 * root view's context into the fragment's drawable fields. unbind clears the eight view fields and
 * the target, and throws on any repeat call, while the drawables stay on the fragment.
 */
package com.solritia.anonymnetwork.ui.fragment.post;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solritia.anonymnetwork.R;

public class SearchPostsFragment_ViewBinding implements Unbinder {
  private SearchPostsFragment target;

  /**
   * Must run after the layout is inflated. Each required lookup throws, naming the field, when its
   * id is missing or the view has a different class, so the ids here must exist in the layout that
   * onCreateView inflates.
   */
  @UiThread
  public SearchPostsFragment_ViewBinding(SearchPostsFragment target, View source) {
    this.target = target;

    target.rvPosts = Utils.findRequiredViewAsType(source, R.id.rvPosts, "field 'rvPosts'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBarPosts, "field 'progressBar'", ProgressBar.class);
    target.searchView = Utils.findRequiredViewAsType(source, R.id.search_posts_search, "field 'searchView'", SearchView.class);
    target.postsMain = Utils.findRequiredViewAsType(source, R.id.posts_main, "field 'postsMain'", RelativeLayout.class);
    target.arrowBack = Utils.findRequiredViewAsType(source, R.id.arrow_back, "field 'arrowBack'", ImageView.class);
    target.logo = Utils.findRequiredViewAsType(source, R.id.logo, "field 'logo'", ImageView.class);
    target.actionButton = Utils.findRequiredViewAsType(source, R.id.action_button, "field 'actionButton'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);

    // Both day and night variants are loaded here, so they are ready before theme() picks one
    // during createPage.
    Context context = source.getContext();
    target.mainMenu = ContextCompat.getDrawable(context, R.drawable.tab_off);
    target.mainNightMenu = ContextCompat.getDrawable(context, R.drawable.tab_night_off);
    target.tabsOff = ContextCompat.getDrawable(context, R.drawable.plitka_day);
    target.tabsOn = ContextCompat.getDrawable(context, R.drawable.lenta_day);
    target.tabsNightOff = ContextCompat.getDrawable(context, R.drawable.plitka_night);
    target.tabsNightOn = ContextCompat.getDrawable(context, R.drawable.lenta_night);
    target.searchLight = ContextCompat.getDrawable(context, R.drawable.search_top_off);
    target.searchNight = ContextCompat.getDrawable(context, R.drawable.search_top_night_off);
    target.logoLight = ContextCompat.getDrawable(context, R.drawable.logo);
    target.logoNight = ContextCompat.getDrawable(context, R.drawable.logo_night);
    target.backgroundLight = ContextCompat.getDrawable(context, R.drawable.background_light);
    target.backgroundNight = ContextCompat.getDrawable(context, R.drawable.background_night);
    target.searchBackground = ContextCompat.getDrawable(context, R.drawable.input_background_oval);
    target.searchBackgroundNight = ContextCompat.getDrawable(context, R.drawable.input_background_oval_night);
    target.backLight = ContextCompat.getDrawable(context, R.drawable.back_day_on);
    target.backNight = ContextCompat.getDrawable(context, R.drawable.back_night_on);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchPostsFragment target = this.target;
    // Guards against a second release, so the owner must call unbind once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Views are nulled so that the fragment no longer references the old layout after unbind; the
    // drawable fields are left as they are.
    target.rvPosts = null;
    target.progressBar = null;
    target.searchView = null;
    target.postsMain = null;
    target.arrowBack = null;
    target.logo = null;
    target.actionButton = null;
    target.toolbar = null;
  }
}

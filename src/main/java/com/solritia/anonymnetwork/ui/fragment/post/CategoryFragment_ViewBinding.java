/*
 * Connects CategoryFragment's annotated fields to its layout. The constructor looks up five views
 * by id and loads the two background drawables from the view's context. unbind later releases the
 * views. The constructor needs the inflated fragment view, and unbind may run only once after it.
 */
package com.solritia.anonymnetwork.ui.fragment.post;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solritia.anonymnetwork.R;

public class CategoryFragment_ViewBinding implements Unbinder {
  private CategoryFragment target;

  @UiThread
  public CategoryFragment_ViewBinding(CategoryFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an IllegalStateException naming the field if the id is absent
    // or the view has a different type.
    target.categoryMain = Utils.findRequiredViewAsType(source, R.id.category_main, "field 'categoryMain'", RelativeLayout.class);
    target.rvCategory = Utils.findRequiredViewAsType(source, R.id.rvCategory, "field 'rvCategory'", RecyclerView.class);
    target.filterButton = Utils.findRequiredViewAsType(source, R.id.category_filter_layout, "field 'filterButton'", LinearLayout.class);
    target.categoryTitle = Utils.findRequiredViewAsType(source, R.id.category_title, "field 'categoryTitle'", TextView.class);
    target.postsBackground = Utils.findRequiredViewAsType(source, R.id.posts_background, "field 'postsBackground'", ImageView.class);

    Context context = source.getContext();
    target.backgroundLight = ContextCompat.getDrawable(context, R.drawable.background_light);
    target.backgroundNight = ContextCompat.getDrawable(context, R.drawable.background_night);
  }

  @Override
  @CallSuper
  public void unbind() {
    CategoryFragment target = this.target;
    // A second call finds target already null and throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the view fields are cleared; the drawables loaded in the constructor stay on the
    // fragment.
    target.categoryMain = null;
    target.rvCategory = null;
    target.filterButton = null;
    target.categoryTitle = null;
    target.postsBackground = null;
  }
}

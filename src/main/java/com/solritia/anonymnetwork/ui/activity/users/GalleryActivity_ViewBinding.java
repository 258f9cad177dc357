/*
 * Binds GalleryActivity's rvCreate field to the RecyclerView with that id and clears it on unbind.
 * The one-argument constructor searches the window's decor view, so the layout must be set first;
 * a missing view throws, and unbinding twice throws IllegalStateException.
 */
package com.solritia.anonymnetwork.ui.activity.users;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solritia.anonymnetwork.R;

public class GalleryActivity_ViewBinding implements Unbinder {
  private GalleryActivity target;

  @UiThread
  public GalleryActivity_ViewBinding(GalleryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GalleryActivity_ViewBinding(GalleryActivity target, View source) {
    this.target = target;

    target.rvCreate = Utils.findRequiredViewAsType(source, R.id.rvCreate, "field 'rvCreate'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GalleryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvCreate = null;
  }
}

/*
 * Binds CountryActivity's progress bar and search view, both optional, and nulls them again on
 * unbind.
 */
package com.solritia.anonymnetwork.ui.activity.app;

import android.support.annotation.UiThread;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solritia.anonymnetwork.R;

public final class CountryActivity_ViewBinding implements Unbinder {
  private CountryActivity target;

  @UiThread
  public CountryActivity_ViewBinding(CountryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CountryActivity_ViewBinding(CountryActivity target, View source) {
    this.target = target;

    // Optional lookups give null instead of throwing when the id is missing, so the activity must
    // handle layouts without these views.
    target.progressBar = Utils.findOptionalViewAsType(source, R.id.progressBar2, "field 'progressBar'", ProgressBar.class);
    target.search = Utils.findOptionalViewAsType(source, R.id.search, "field 'search'", SearchView.class);
  }

  @Override
  public void unbind() {
    CountryActivity target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar = null;
    target.search = null;
  }
}

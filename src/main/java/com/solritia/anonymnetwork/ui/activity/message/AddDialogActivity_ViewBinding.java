/*
 * Connects AddDialogActivity to its layout: the constructor looks up six views by id and writes
 * them into the activity's fields, and unbind later sets those same fields back to null. Every
 * lookup is required and fails if its id is absent, so construction must happen after the layout
 * is set.
 */
package com.solritia.anonymnetwork.ui.activity.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solritia.anonymnetwork.R;

public class AddDialogActivity_ViewBinding implements Unbinder {
  private AddDialogActivity target;

  @UiThread
  public AddDialogActivity_ViewBinding(AddDialogActivity target) {
    // With no explicit root, the search starts at the window's decor view, which covers everything
    // set with setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddDialogActivity_ViewBinding(AddDialogActivity target, View source) {
    this.target = target;

    target.main = Utils.findRequiredViewAsType(source, R.id.add_dialog_main, "field 'main'", RelativeLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.arrowBack = Utils.findRequiredViewAsType(source, R.id.arrow_back, "field 'arrowBack'", ImageView.class);
    target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", EditText.class);
    target.rvDialogs = Utils.findRequiredViewAsType(source, R.id.rvDialogs, "field 'rvDialogs'", RecyclerView.class);
    target.nothing = Utils.findRequiredViewAsType(source, R.id.nothing, "field 'nothing'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddDialogActivity target = this.target;
    // A second unbind throws instead of silently passing, because target is cleared on the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.main = null;
    target.toolbar = null;
    target.arrowBack = null;
    target.search = null;
    target.rvDialogs = null;
    target.nothing = null;
  }
}

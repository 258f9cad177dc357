/*
 * Connects AddGroupActivity to its layout. The constructor looks up eight required views by id,
 * including the save button, avatar, name field, progress bar and member list, and stores them in
 * the activity's fields; unbind clears them again. It must be constructed after setContentView,
 * because each required lookup fails when its id is missing from the hierarchy.
 */
package com.solritia.anonymnetwork.ui.activity.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solritia.anonymnetwork.R;

public class AddGroupActivity_ViewBinding implements Unbinder {
  private AddGroupActivity target;

  @UiThread
  public AddGroupActivity_ViewBinding(AddGroupActivity target) {
    // Searching from the window's decor view reaches every view set with setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddGroupActivity_ViewBinding(AddGroupActivity target, View source) {
    this.target = target;

    target.main = Utils.findRequiredViewAsType(source, R.id.add_group_main, "field 'main'", RelativeLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.arrowBack = Utils.findRequiredViewAsType(source, R.id.arrow_back, "field 'arrowBack'", ImageView.class);
    target.save = Utils.findRequiredViewAsType(source, R.id.add_group_save, "field 'save'", TextView.class);
    target.avatar = Utils.findRequiredViewAsType(source, R.id.add_group_avatar, "field 'avatar'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.add_group_name, "field 'name'", EditText.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.users = Utils.findRequiredViewAsType(source, R.id.add_group_users, "field 'users'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddGroupActivity target = this.target;
    // Calling unbind twice throws, because target is cleared on the first call before the fields
    // are reset.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.main = null;
    target.toolbar = null;
    target.arrowBack = null;
    target.save = null;
    target.avatar = null;
    target.name = null;
    target.progressBar = null;
    target.users = null;
  }
}

/*
 * Binding for a UserAddAdapter row holder: the constructor finds the row's image, placeholder
 * image and title views in the inflated item view and stores them on the holder, and unbind()
 * later drops those references.
 */
package com.solritia.anonymnetwork.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solritia.anonymnetwork.R;

public class UserAddAdapter$ViewHolderMy_ViewBinding implements Unbinder {
  private UserAddAdapter.ViewHolderMy target;

  @UiThread
  public UserAddAdapter$ViewHolderMy_ViewBinding(UserAddAdapter.ViewHolderMy target, View source) {
    this.target = target;

    // Each required lookup throws if the id is absent or the view has another type, so the layout
    // must contain all three views.
    target.dialogImage = Utils.findRequiredViewAsType(source, R.id.dialog_image, "field 'dialogImage'", ImageView.class);
    target.dialogImagePlaceholder = Utils.findRequiredViewAsType(source, R.id.dialog_image_placeholder, "field 'dialogImagePlaceholder'", ImageView.class);
    target.dialogTitle = Utils.findRequiredViewAsType(source, R.id.dialog_title, "field 'dialogTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserAddAdapter.ViewHolderMy target = this.target;
    // A second unbind() fails here, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dialogImage = null;
    target.dialogImagePlaceholder = null;
    target.dialogTitle = null;
  }
}

/*
 * Connects a DialogSearchAdapter.ViewHolderMy to its search row. ButterKnife.bind in the holder's
 * constructor creates this object, which fills the image and title fields; unbind nulls them
 * again.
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

/**
 * Fills the holder's view fields from the inflated item_dialog_search row and clears them again on
 * unbind.
 */
public class DialogSearchAdapter$ViewHolderMy_ViewBinding implements Unbinder {
  private DialogSearchAdapter.ViewHolderMy target;

  @UiThread
  public DialogSearchAdapter$ViewHolderMy_ViewBinding(DialogSearchAdapter.ViewHolderMy target, View source) {
    this.target = target;

    // Either lookup throws, naming the field, when item_dialog_search lacks the id.
    target.dialogImage = Utils.findRequiredViewAsType(source, R.id.dialog_image, "field 'dialogImage'", ImageView.class);
    target.dialogTitle = Utils.findRequiredViewAsType(source, R.id.dialog_title, "field 'dialogTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DialogSearchAdapter.ViewHolderMy target = this.target;
    // Allowed only once: the first unbind nulls target, so a second one throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dialogImage = null;
    target.dialogTitle = null;
  }
}

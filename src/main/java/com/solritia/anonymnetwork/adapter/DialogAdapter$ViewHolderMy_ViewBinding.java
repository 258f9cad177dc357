/*
 * Connects a DialogAdapter.ViewHolderMy to its row view. ButterKnife.bind in the holder's
 * constructor creates this object. It looks up the five row views by id and reads the black and
 * white colours from the row's context. The holder stays its target until unbind, which clears the
 * view fields and may run only once.
 */
package com.solritia.anonymnetwork.adapter;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solritia.anonymnetwork.R;

/**
 * Fills the holder's view fields and colours from the inflated item_dialog row and clears the
 * views again on unbind.
 */
public class DialogAdapter$ViewHolderMy_ViewBinding implements Unbinder {
  private DialogAdapter.ViewHolderMy target;

  @UiThread
  public DialogAdapter$ViewHolderMy_ViewBinding(DialogAdapter.ViewHolderMy target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the quoted field if the row lacks that id, so
    // item_dialog must keep all five ids.
    target.dialogImage = Utils.findRequiredViewAsType(source, R.id.dialog_image, "field 'dialogImage'", ImageView.class);
    target.dialogTitle = Utils.findRequiredViewAsType(source, R.id.dialog_title, "field 'dialogTitle'", TextView.class);
    target.dialogText = Utils.findRequiredViewAsType(source, R.id.dialog_text, "field 'dialogText'", TextView.class);
    target.dialogDate = Utils.findRequiredViewAsType(source, R.id.dialog_date, "field 'dialogDate'", TextView.class);
    target.dialogCount = Utils.findRequiredViewAsType(source, R.id.dialog_count, "field 'dialogCount'", TextView.class);

    Context context = source.getContext();
    target.black = ContextCompat.getColor(context, R.color.black);
    target.white = ContextCompat.getColor(context, R.color.white);
  }

  @Override
  @CallSuper
  public void unbind() {
    DialogAdapter.ViewHolderMy target = this.target;
    // A second call throws here, because the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the view fields are cleared; the black and white ints keep their values.
    target.dialogImage = null;
    target.dialogTitle = null;
    target.dialogText = null;
    target.dialogDate = null;
    target.dialogCount = null;
  }
}

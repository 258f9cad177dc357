/*
 * Looks up the image, card container and colour layout of a photo row by id and stores them in the
 * matching ViewHolderMy fields; unbind later nulls the same three fields.
 */
package com.solritia.anonymnetwork.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solritia.anonymnetwork.R;

public class PhotoAdapter$ViewHolderMy_ViewBinding implements Unbinder {
  private PhotoAdapter.ViewHolderMy target;

  @UiThread
  public PhotoAdapter$ViewHolderMy_ViewBinding(PhotoAdapter.ViewHolderMy target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, and the
    // quoted field name goes into that error message.
    target.photoImage = Utils.findRequiredViewAsType(source, R.id.item_photo_image, "field 'photoImage'", ImageView.class);
    target.itemContainer = Utils.findRequiredViewAsType(source, R.id.item_photo_container, "field 'itemContainer'", CardView.class);
    target.itemColor = Utils.findRequiredViewAsType(source, R.id.item_photo_color, "field 'itemColor'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhotoAdapter.ViewHolderMy target = this.target;
    // A second unbind call throws because target was already set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.photoImage = null;
    target.itemContainer = null;
    target.itemColor = null;
  }
}

/*
 * Binds ImageSelectActivity's preview image, confirm button and progress bar, and the two
 * drawables the activity uses to choose the confirm button's icon, then clears the views on
 * unbind.
 */
package com.solritia.anonymnetwork.ui.activity.app;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solritia.anonymnetwork.R;

public class ImageSelectActivity_ViewBinding implements Unbinder {
  private ImageSelectActivity target;

  @UiThread
  public ImageSelectActivity_ViewBinding(ImageSelectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ImageSelectActivity_ViewBinding(ImageSelectActivity target, View source) {
    this.target = target;

    // Each lookup is required and throws with the field name if the id is missing or the view has
    // another type.
    target.image = Utils.findRequiredViewAsType(source, R.id.select_image_image, "field 'image'", ImageView.class);
    target.button = Utils.findRequiredViewAsType(source, R.id.select_image_button, "field 'button'", ImageView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);

    // Drawables resolve against the source view's Context, so they follow its theme and
    // configuration.
    Context context = source.getContext();
    target.sent = ContextCompat.getDrawable(context, R.drawable.sent_day);
    target.successLight = ContextCompat.getDrawable(context, R.drawable.profile_success_day);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImageSelectActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the three view fields are nulled; sent and successLight stay set, and calling unbind
    // again throws.
    target.image = null;
    target.button = null;
    target.progressBar = null;
  }
}

package com.solritia.anonymnetwork.ui.fragment.message;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solritia.anonymnetwork.R;

/**
 * Binds the dialog list and progress bar of DialogsListFragment, and resolves its night and light
 * colours and dividers.
 */
public class DialogsListFragment_ViewBinding implements Unbinder {

  private DialogsListFragment target;

  @UiThread public DialogsListFragment_ViewBinding(DialogsListFragment target, View source) {
    this.target = target;

    target.rvDialogs = Utils.findRequiredViewAsType(source, R.id.rvDialogs, "field 'rvDialogs'",
        RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'",
        ProgressBar.class);

    // These colours and drawables are read once at bind time. unbind() clears only the two views
    // and keeps these values.
    Context context = source.getContext();
    target.backgroundNight = ContextCompat.getColor(context, R.color.dark_background_2);
    target.white = ContextCompat.getColor(context, R.color.white);

    target.dividerMenu = ContextCompat.getDrawable(context, R.drawable.divider_dialogs_night);
    target.dividerMenuLight = ContextCompat.getDrawable(context, R.drawable.divider_dialogs_light);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing target before the fields makes a repeated unbind() throw.
    DialogsListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvDialogs = null;
    target.progressBar = null;
  }
}

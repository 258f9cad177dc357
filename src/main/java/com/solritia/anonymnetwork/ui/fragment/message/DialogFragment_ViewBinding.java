/*
 * Looks up every view the DialogFragment uses in an inflated layout, stores each in a field on the
 * fragment, and loads three drawables from the layout's context. The add, self and group views
 * also get click listeners that all call the fragment's single onClick with the clicked view. The
 * binding keeps the fragment and those three clickable views so that unbind can later clear the
 * fragment's view fields and detach the listeners. unbind may run only once per binding, and only
 * after the constructor has finished.
 */
package com.solritia.anonymnetwork.ui.fragment.message;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solritia.anonymnetwork.R;

public class DialogFragment_ViewBinding implements Unbinder {

  /**
   * The fragment being filled in. It is set to null on unbind, and unbind uses that null to refuse
   * a second call.
   */
  private DialogFragment target;

  /**
   * References kept only so unbind can remove their listeners, because unbind nulls the fragment's
   * own fields first.
   */
  private View addClickView;
  private View selfClickView;
  private View groupClickView;

  /**
   * Each lookup fails with an exception if the id is missing from the layout or has the wrong view
   * type. The quoted text names the field in that error. Fields are filled in the order written,
   * so an early failure leaves later fields unset.
   */
  @UiThread public DialogFragment_ViewBinding(final DialogFragment target, View source) {
    this.target = target;

    View view;
    // The field rvPosts takes the view whose id is rvDialogs. Field names and ids do not have to
    // match.
    target.rvPosts = Utils.findRequiredViewAsType(source, R.id.rvDialogs, "field 'rvPosts'",
        RecyclerView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'",
        Toolbar.class);
    // A view that has both a field and a click handler is looked up once, then cast to its type.
    // Its error text names both uses.
    view = Utils.findRequiredView(source, R.id.add, "field 'add' and method 'onClick'");
    target.add = Utils.castView(view, R.id.add, "field 'add'", Button.class);
    addClickView = view;
    // The debouncing listener filters rapid repeat clicks before passing the view on. All three
    // listeners forward to the same onClick, which gets the clicked view and must tell add, self
    // and group apart by it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.nothing = Utils.findRequiredViewAsType(source, R.id.nothing, "field 'nothing'",
        TextView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'",
        SwipeRefreshLayout.class);
    target.dialogsMain = Utils.findRequiredViewAsType(source, R.id.dialogs_main, "field 'dialogsMain'",
        RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.self, "field 'self' and method 'onClick'");
    target.self = Utils.castView(view, R.id.self, "field 'self'", TextView.class);
    selfClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.group, "field 'group' and method 'onClick'");
    target.group = Utils.castView(view, R.id.group, "field 'group'", TextView.class);
    groupClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The field editText holds a SearchView, found by the search_field id.
    target.editText = Utils.findRequiredViewAsType(source, R.id.search_field, "field 'editText'",
        SearchView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'",
        ProgressBar.class);
    target.head = Utils.findRequiredViewAsType(source, R.id.head, "field 'head'",
        RelativeLayout.class);
    target.rvDialogsSearch = Utils.findRequiredViewAsType(source, R.id.rvDialogSearch,
        "field 'rvDialogsSearch'", RecyclerView.class);
    target.logo = Utils.findRequiredViewAsType(source, R.id.logo, "field 'logo'",
        ImageView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    // Drawables are resolved against the context of the inflated view, so they follow that
    // context's theme and configuration.
    Context context = source.getContext();
    target.mainMenu = ContextCompat.getDrawable(context, R.drawable.tab_off);
    target.logoLight = ContextCompat.getDrawable(context, R.drawable.logo);
    target.logoNight = ContextCompat.getDrawable(context, R.drawable.logo_night);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying the target into a local and nulling the field first makes a second unbind throw
    // instead of clearing views twice.
    DialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvPosts = null;
    target.toolbar = null;
    target.add = null;
    target.nothing = null;
    target.refresh = null;
    target.dialogsMain = null;
    target.self = null;
    target.group = null;
    target.editText = null;
    target.progressBar = null;
    target.head = null;
    target.rvDialogsSearch = null;
    target.logo = null;
    target.back = null;

    // The listeners are removed through the saved views, since target.add, target.self and
    // target.group are already null at this point.
    addClickView.setOnClickListener(null);
    addClickView = null;
    selfClickView.setOnClickListener(null);
    selfClickView = null;
    groupClickView.setOnClickListener(null);
    groupClickView = null;
  }
}

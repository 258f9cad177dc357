/*
 * Carries out for FAQActivity the binding that ButterKnife.bind performs. The constructor finds
 * the four required views in a root view, hooks the back arrow to the activity's onClick through a
 * debouncing listener, and loads six drawables. unbind releases the views and that listener, and
 * may run only once.
 */
package com.solritia.anonymnetwork.ui.activity.faq;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solritia.anonymnetwork.R;

public class FAQActivity_ViewBinding implements Unbinder {
  private FAQActivity target;

  /**
   * Keeps the back-arrow view so unbind can detach its click listener.
   */
  private View view2131296307;

  @UiThread
  public FAQActivity_ViewBinding(FAQActivity target) {
    // With only an activity given, the decor view is the root searched, so binding must happen
    // after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FAQActivity_ViewBinding(final FAQActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an exception naming the field when the id is absent from
    // the layout or the view has another type.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", WebView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.logo = Utils.findRequiredViewAsType(source, R.id.logo, "field 'logo'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.arrow_back, "field 'arrowBack' and method 'onClick'");
    target.arrowBack = Utils.castView(view, R.id.arrow_back, "field 'arrowBack'", ImageView.class);
    view2131296307 = view;
    // The debouncing listener drops clicks that arrive in quick succession, so a double tap calls
    // onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Drawables are loaded from the root view's context, which for the one-argument constructor is
    // the activity itself.
    Context context = source.getContext();
    target.logoLight = ContextCompat.getDrawable(context, R.drawable.logo);
    target.logoNight = ContextCompat.getDrawable(context, R.drawable.logo_night);
    target.backgroundLight = ContextCompat.getDrawable(context, R.drawable.background_light);
    target.backgroundNight = ContextCompat.getDrawable(context, R.drawable.background_night);
    target.backLight = ContextCompat.getDrawable(context, R.drawable.back_day_on);
    target.backNight = ContextCompat.getDrawable(context, R.drawable.back_night_on);
  }

  @Override
  @CallSuper
  public void unbind() {
    FAQActivity target = this.target;
    // target doubles as the bound flag, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The drawable fields keep their values. Only the views and the click listener are released.
    target.webView = null;
    target.toolbar = null;
    target.logo = null;
    target.arrowBack = null;

    view2131296307.setOnClickListener(null);
    view2131296307 = null;
  }
}

/*
 * Fills a tab holder's title, icon and container views, and its two text colours, from the
 * inflated tab layout, then releases the views again on unbind(). Lookups fail if a required view
 * is missing or has the wrong type.
 */
package com.solritia.anonymnetwork.adapter.tabs;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solritia.anonymnetwork.R;

public class TabsAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private TabsAdapter.MyViewHolder target;

  /**
   * Sets the holder's fields directly, so it depends on their names and types.
   */
  @UiThread
  public TabsAdapter$MyViewHolder_ViewBinding(TabsAdapter.MyViewHolder target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.tab_text, "field 'title'", TextView.class);
    target.icon = Utils.findRequiredViewAsType(source, R.id.tab_icon, "field 'icon'", ImageView.class);
    target.main = Utils.findRequiredViewAsType(source, R.id.tab_main, "field 'main'", LinearLayout.class);
    Context context = source.getContext();
    target.textColor = ContextCompat.getColor(context, R.color.text_post);
    target.textColorMain = ContextCompat.getColor(context, R.color.textColorMain);
  }

  /**
   * Can be called only once. Colour ints are left as they are, because they hold no views.
   */
  @Override
  @CallSuper
  public void unbind() {
    TabsAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.icon = null;
    target.main = null;
  }
}

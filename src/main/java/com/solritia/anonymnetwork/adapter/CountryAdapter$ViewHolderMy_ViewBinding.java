/*
 * Binds a CountryAdapter.ViewHolderMy to its item layout. The constructor finds the title and
 * letter TextViews in the row view and resolves six color resources into the holder's int fields.
 * unbind later drops the view references. ButterKnife.bind in the holder's constructor creates
 * this binding, so the fields are set before the holder's bind reads them.
 */
package com.solritia.anonymnetwork.adapter;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solritia.anonymnetwork.R;

public class CountryAdapter$ViewHolderMy_ViewBinding implements Unbinder {
  private CountryAdapter.ViewHolderMy target;

  @UiThread
  public CountryAdapter$ViewHolderMy_ViewBinding(CountryAdapter.ViewHolderMy target, View source) {
    this.target = target;

    target.itemTitle = Utils.findRequiredViewAsType(source, R.id.item_country_title, "field 'itemTitle'", TextView.class);
    target.itemLetter = Utils.findRequiredViewAsType(source, R.id.item_country_letter, "field 'itemLetter'", TextView.class);

    // Colors are resolved once, from the row view's context. unbind clears only the two view
    // fields, so these ints stay set.
    Context context = source.getContext();
    target.lightAlpha = ContextCompat.getColor(context, R.color.ligth_background_2);
    target.darkAlpha = ContextCompat.getColor(context, R.color.dark_background_2);
    target.white = ContextCompat.getColor(context, R.color.white);
    target.black = ContextCompat.getColor(context, R.color.black);
    target.textColorMain = ContextCompat.getColor(context, R.color.textColorMain);
    target.getLight = ContextCompat.getColor(context, R.color.get_light_middle);
  }

  @Override
  @CallSuper
  public void unbind() {
    CountryAdapter.ViewHolderMy target = this.target;
    // A second unbind on the same binding throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemTitle = null;
    target.itemLetter = null;
  }
}

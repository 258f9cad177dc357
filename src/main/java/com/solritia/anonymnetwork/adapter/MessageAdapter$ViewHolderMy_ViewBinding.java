/*
 * Connects a MessageAdapter.ViewHolderMy to its inflated item view. The constructor looks up each
 * child view by id under the given root and stores it in the holder's fields. It then resolves
 * colors and drawables from that view's context into the holder's resource fields. unbind() later
 * clears the view references and drops the holder, so it works only once per binding. Only
 * itemContainer is looked up as required. Every other view is optional and stays null when the
 * inflated layout has no such id, which is why the adapter checks those fields for null before
 * using them.
 */
package com.solritia.anonymnetwork.adapter;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solritia.anonymnetwork.R;

public class MessageAdapter$ViewHolderMy_ViewBinding implements Unbinder {
    /**
     * Holder whose fields this binding fills. unbind() sets it to null, and that null is how a
     * repeated unbind is detected.
     */
    private MessageAdapter.ViewHolderMy target;

    @UiThread
    public MessageAdapter$ViewHolderMy_ViewBinding(MessageAdapter.ViewHolderMy target, View source) {
        this.target = target;

        // An optional lookup yields null when the id is absent from this layout. The quoted field
        // name appears in the error ButterKnife raises if the view found has a different class.
        target.main = Utils.findOptionalViewAsType(source, R.id.item_message_main, "field 'main'", RelativeLayout.class);
        target.itemName = Utils.findOptionalViewAsType(source, R.id.item_message_name, "field 'itemName'", TextView.class);
        target.itemText = Utils.findOptionalViewAsType(source, R.id.item_message_text, "field 'itemText'", TextView.class);
        target.itemTime = Utils.findOptionalViewAsType(source, R.id.item_message_time, "field 'itemTime'", TextView.class);
        target.itemDate = Utils.findOptionalViewAsType(source, R.id.item_message_date, "field 'itemDate'", TextView.class);
        target.itemActionButton = Utils.findOptionalViewAsType(source, R.id.tem_message_action_button, "field 'itemActionButton'", TextView.class);
        target.itemInformation = Utils.findOptionalViewAsType(source, R.id.item_message_information, "field 'itemInformation'", LinearLayout.class);
        target.itemRead = Utils.findOptionalViewAsType(source, R.id.item_message_read, "field 'itemRead'", ImageView.class);
        target.itemImage = Utils.findOptionalViewAsType(source, R.id.item_message_image, "field 'itemImage'", ImageView.class);
        target.itemLinkAvatar = Utils.findOptionalViewAsType(source, R.id.item_message_link_avatar, "field 'itemLinkAvatar'", ImageView.class);
        // A required lookup fails at once when the id is missing, so every layout handed to
        // ViewHolderMy must contain item_message_container.
        target.itemContainer = Utils.findRequiredViewAsType(source, R.id.item_message_container, "field 'itemContainer'", LinearLayout.class);
        target.itemAvatar = Utils.findOptionalViewAsType(source, R.id.item_message_avatar, "field 'itemAvatar'", ImageView.class);
        target.itemStatus = Utils.findOptionalViewAsType(source, R.id.item_message_status, "field 'itemStatus'", ProgressBar.class);

        // Colors and drawables are resolved once per holder here, against the item view's context,
        // rather than on each bind.
        Context context = source.getContext();
        target.black = ContextCompat.getColor(context, R.color.black);
        target.white = ContextCompat.getColor(context, R.color.white);
        target.whiteText = ContextCompat.getColor(context, R.color.white_text);
        target.timeOther = ContextCompat.getColor(context, R.color.get_light_toolbar);
        target.colorAccent = ContextCompat.getColor(context, R.color.colorAccent);
        // The four tick drawables cover the read and not-read states in both the light and the
        // night style.
        target.notReadLight = ContextCompat.getDrawable(context, R.drawable.tick_1);
        target.readLight = ContextCompat.getDrawable(context, R.drawable.tick_2);
        target.notReadNight = ContextCompat.getDrawable(context, R.drawable.tick_white_1);
        target.readNight = ContextCompat.getDrawable(context, R.drawable.tick_white_2);
        target.notSend = ContextCompat.getDrawable(context, R.drawable.profile_closed_night);
        target.me = ContextCompat.getDrawable(context, R.drawable.me);
        target.meTail = ContextCompat.getDrawable(context, R.drawable.me_tail);
        target.other = ContextCompat.getDrawable(context, R.drawable.other);
        target.otherTail = ContextCompat.getDrawable(context, R.drawable.other_tail);
        target.meNight = ContextCompat.getDrawable(context, R.drawable.me_night);
        target.meTailNight = ContextCompat.getDrawable(context, R.drawable.me_tail_night);
        target.otherNight = ContextCompat.getDrawable(context, R.drawable.other_night);
        target.otherTailNight = ContextCompat.getDrawable(context, R.drawable.other_tail_night);
        target.btnCornerLight = ContextCompat.getDrawable(context, R.drawable.action_button_cornes);
        target.btnCornerNight = ContextCompat.getDrawable(context, R.drawable.action_button_cornes_light);
    }

    @Override
    @CallSuper
    public void unbind() {
        MessageAdapter.ViewHolderMy target = this.target;
        // The target is captured and cleared before its fields are reset, so a second call finds
        // null and throws instead of touching the holder again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only the view references are cleared. The color ints and drawables stay on the holder.
        target.main = null;
        target.itemName = null;
        target.itemText = null;
        target.itemTime = null;
        target.itemDate = null;
        target.itemActionButton = null;
        target.itemInformation = null;
        target.itemRead = null;
        target.itemImage = null;
        target.itemLinkAvatar = null;
        target.itemContainer = null;
        target.itemAvatar = null;
        target.itemStatus = null;
    }
}

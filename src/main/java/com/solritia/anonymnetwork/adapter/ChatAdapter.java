/*
 * Shows a chat's messages in a RecyclerView and reports taps to the hosting screen through three
 * callback interfaces. Data arrives through setData, which sorts and adopts the caller's list, and
 * changes through addMessage, removeMessage and reload, each of which refreshes the whole list.
 * getItemViewType picks one of four row types from the sender flag and the first attachment's
 * photo. onCreateViewHolder maps that type to a layout, and ViewHolderMy.bind fills whichever
 * optional views that layout contains. The theme, dialog type and listeners are fixed at
 * construction and read by every bind.
 */
package com.solritia.anonymnetwork.adapter;

import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.solritia.anonymnetwork.R;
import com.solritia.anonymnetwork.model.AttachmentModel;
import com.solritia.anonymnetwork.model.MessageModel;
import com.arellomobile.mvp.MvpDelegate;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.LinkedList;
import java.util.Locale;

/**
 * Message list of ChatActivity over locally stored MessageModel rows, newest first (the list is
 * laid out reversed, so position 0 sits at the bottom). Rows use the item_message_* layouts of
 * MessageAdapter: 1 own text, 2 other text, 3 own photo, 4 other photo.
 */
public class ChatAdapter extends RecyclerView.Adapter<ChatAdapter.ViewHolderMy> {

    /**
     * Starts empty, so getItemCount returns 0 until setData runs; setData then replaces this
     * reference with the caller's list.
     */
    private LinkedList<MessageModel> messages = new LinkedList<>();
    /**
     * "1" private dialog, "2" group chat, "3" channel; sender names and avatars show only in
     * chats.
     */
    private String typeDial;
    /**
     * STYLE_APP value: 1 is the night theme, anything else the light one.
     */
    private int theme;
    /**
     * All three listeners are called from row clicks without null checks, so each must be non-null
     * by the time its view can be tapped.
     */
    private OnClickListenerDetail mOnClickListenerDetail;
    private OnLongClickListenerDetail mOnLongClickListenerDetail;
    private OnResendMessage mOnResendMessage;

    public ChatAdapter(MvpDelegate<?> parentDelegate, OnClickListenerDetail onClickListenerDetail,
                       OnLongClickListenerDetail onLongClickListenerDetail, OnResendMessage onResendMessage,
                       String typeDial, int theme) {
        this.mOnClickListenerDetail = onClickListenerDetail;
        this.mOnLongClickListenerDetail = onLongClickListenerDetail;
        this.mOnResendMessage = onResendMessage;
        this.typeDial = typeDial;
        this.theme = theme;
    }

    /**
     * The list is kept by reference and sorted newest first in place; null is ignored.
     */
    public void setData(LinkedList<MessageModel> data) {
        if (data == null) return;
        // The order comes entirely from MessageModel's compareTo.
        Collections.sort(data);
        // setData makes no notify call, so the caller must follow it with reload, or the
        // RecyclerView keeps showing the old rows.
        messages = data;
    }

    /**
     * A new message is the newest one, so it goes to position 0.
     */
    public void addMessage(MessageModel message) {
        messages.addFirst(message);
        // This is a full refresh rather than an insert notification, so every visible row is
        // rebound and every existing row's position shifts by one.
        notifyDataSetChanged();
    }

    public void removeMessage(MessageModel message) {
        // LinkedList.remove matches with equals and drops only the first match. A message that is
        // not in the list leaves it unchanged, but the list is still refreshed.
        messages.remove(message);
        notifyDataSetChanged();
    }

    /**
     * Rebinds every row. It is needed after setData, or after a stored message is modified in
     * place.
     */
    public void reload() {
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so a message's id changes whenever addMessage puts a newer message
        // in front of it.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Example: out "1" with a photo gives type 3. Out "0" or null without a photo gives type
        // 2, because only the exact string "1" counts as an own message.
        MessageModel message = messages.get(position);
        boolean out = "1".equals(message.getOut());
        if (getPhoto(message) != null) {
            return out ? 3 : 4;
        }
        return out ? 1 : 2;
    }

    @Override
    public ViewHolderMy onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout;
        // Type 2 and any unexpected value fall through to the other-text layout.
        if (viewType == 1) {
            layout = R.layout.item_message_new_me;
        } else if (viewType == 3) {
            layout = R.layout.item_message_image_me;
        } else if (viewType == 4) {
            layout = R.layout.item_message_image_other;
        } else {
            layout = R.layout.item_message_new_other;
        }
        return new ViewHolderMy(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolderMy holder, int position) {
        // The position passed here is captured by the resend listener, so it is the row's index at
        // the moment of binding.
        holder.bind(messages.get(position), position);
    }

    /**
     * @return the medium photo of the first attachment, or null when there is none
     */
    private static String getPhoto(MessageModel message) {
        // Only the first attachment is checked, so a list whose first item has no photo yields
        // null even if a later item has one. A null photo_medium also yields null, which makes the
        // row a text type.
        if (message.getAttachment() == null || message.getAttachment().isEmpty()) return null;
        AttachmentModel attachment = message.getAttachment().get(0);
        if (attachment == null || attachment.getPhoto() == null) return null;
        return attachment.getPhoto().getPhoto_medium();
    }

    /**
     * All views but the bubble are optional, because the four layouts share this holder.
     */
    public class ViewHolderMy extends RecyclerView.ViewHolder {

        @Nullable
        @BindView(R.id.item_message_name)
        TextView itemName;

        @Nullable
        @BindView(R.id.item_message_text)
        TextView itemText;

        @Nullable
        @BindView(R.id.item_message_time)
        TextView itemTime;

        @Nullable
        @BindView(R.id.item_message_read)
        ImageView itemRead;

        @Nullable
        @BindView(R.id.item_message_image)
        ImageView itemImage;

        @BindView(R.id.item_message_container)
        LinearLayout itemContainer;

        @Nullable
        @BindView(R.id.item_message_avatar)
        ImageView itemAvatar;

        @Nullable
        @BindView(R.id.item_message_status)
        ProgressBar itemStatus;

        @BindColor(R.color.black)
        int black;
        @BindColor(R.color.white)
        int white;

        @BindDrawable(R.drawable.tick_1)
        Drawable notReadLight;
        @BindDrawable(R.drawable.tick_2)
        Drawable readLight;
        @BindDrawable(R.drawable.tick_white_1)
        Drawable notReadNight;
        @BindDrawable(R.drawable.tick_white_2)
        Drawable readNight;
        @BindDrawable(R.drawable.profile_closed_night)
        Drawable notSend;

        @BindDrawable(R.drawable.me)
        Drawable me;
        @BindDrawable(R.drawable.other)
        Drawable other;
        @BindDrawable(R.drawable.me_night)
        Drawable meNight;
        @BindDrawable(R.drawable.other_night)
        Drawable otherNight;

        View view;

        ViewHolderMy(View itemView) {
            super(itemView);
            view = itemView;
            // The lookup runs on this row's itemView and fills the fields marked with @BindView,
            // @BindColor and @BindDrawable.
            ButterKnife.bind(this, view);
        }

        public void bind(MessageModel message, int position) {
            boolean out = "1".equals(message.getOut());
            // A null typeDial counts as a chat, because only the exact string "1" is excluded.
            boolean chat = !"1".equals(typeDial);

            // Example: theme 1 with an own message gives meNight; theme 0 with another sender's
            // message gives other.
            itemContainer.setBackground(out ? (theme == 1 ? meNight : me) : (theme == 1 ? otherNight : other));
            itemContainer.setOnLongClickListener(v -> {
                mOnLongClickListenerDetail.onLongClick(v, message);
                // Returning true consumes the long press, so no ordinary click follows it.
                return true;
            });

            if (itemText != null) {
                itemText.setText(message.getText());
                itemText.setTextColor(theme == 1 ? white : black);
            }
            if (itemName != null) {
                // Sender names show only on others' messages in chats.
                if (chat && !out && message.getUser() != null) {
                    itemName.setVisibility(View.VISIBLE);
                    itemName.setText(message.getUser().getName());
                } else {
                    itemName.setVisibility(View.GONE);
                }
            }
            if (itemAvatar != null) {
                if (chat && !out && message.getUser() != null) {
                    itemAvatar.setVisibility(View.VISIBLE);
                    // Avatars are cropped to a circle, and avatar_oval is shown while the image
                    // loads.
                    RequestOptions options = new RequestOptions();
                    options.circleCrop().placeholder(R.drawable.avatar_oval);
                    Glide.with(view.getContext()).load(message.getUser().getAvatar()).apply(options).into(itemAvatar);
                } else {
                    itemAvatar.setVisibility(View.GONE);
                }
            }
            if (itemTime != null) {
                // The date is in seconds.
                itemTime.setText(message.getDate() != null
                        ? new SimpleDateFormat("HH:mm", Locale.getDefault()).format(message.getDate() * 1000L)
                        : "");
            }

            String photo = getPhoto(message);
            // Both the view and a photo URL must exist. The click listener passes the captured URL
            // to the detail callback.
            if (itemImage != null && photo != null) {
                Glide.with(view.getContext()).load(photo).into(itemImage);
                itemImage.setOnClickListener(v -> mOnClickListenerDetail.onClickDetail(v, photo));
            }

            // Own messages: status -1 is being sent (spinner), 1 failed to send (tap to resend),
            // anything else sent, with a read or unread tick.
            if (itemStatus != null) {
                itemStatus.setVisibility(out && message.getStatus() == -1 ? View.VISIBLE : View.GONE);
            }
            if (itemRead != null) {
                // The listener is cleared in the non-resend branches because holders are recycled.
                // Without that, a row that once showed a failed message would keep its resend
                // action.
                if (!out || message.getStatus() == -1) {
                    itemRead.setVisibility(View.GONE);
                    itemRead.setOnClickListener(null);
                } else if (message.getStatus() == 1) {
                    itemRead.setVisibility(View.VISIBLE);
                    itemRead.setImageDrawable(notSend);
                    itemRead.setOnClickListener(v -> mOnResendMessage.onResendMessage(position, message));
                } else {
                    itemRead.setVisibility(View.VISIBLE);
                    // Only the string "1" counts as read; null or any other value shows the unread
                    // tick.
                    boolean read = "1".equals(message.getRead());
                    itemRead.setImageDrawable(read ? (theme == 1 ? readNight : readLight) : (theme == 1 ? notReadNight : notReadLight));
                    itemRead.setOnClickListener(null);
                }
            }
        }
    }

    /**
     * Receives the tapped image view and the medium photo URL of the message's first attachment.
     */
    public interface OnClickListenerDetail {
        void onClickDetail(View view, String photo);
    }

    /**
     * Fired on a long press of the bubble container, with that row's message.
     */
    public interface OnLongClickListenerDetail {
        void onLongClick(View view, MessageModel message);
    }

    /**
     * Fired when the failed-send icon is tapped, with the position the row had when it was bound.
     */
    public interface OnResendMessage {
        void onResendMessage(int position, MessageModel message);
    }
}

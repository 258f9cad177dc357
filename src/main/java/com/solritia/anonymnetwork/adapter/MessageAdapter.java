/*
 * Shows a chat's messages in a RecyclerView. getItemViewType sorts each message into one of six
 * types by its direction (getOut) and by its first attachment (photo or link). onCreateViewHolder
 * inflates the matching layout, and onBindViewHolder fills it in a fixed order: date header,
 * bubble background and spacing, send status, then the text, image or link content. Holders read
 * the theme from the SharedPreferences key "STYLE_APP", where 1 selects the night drawables and
 * colors. They also read neighbouring entries of the shared message list to decide bubble tails
 * and date headers. The caller hands over the list with setMessages, then appends and calls
 * inserted(); clicks are reported through DetailClickListener.
 */
package com.solritia.anonymnetwork.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.solritia.anonymnetwork.App;
import com.solritia.anonymnetwork.R;
import com.solritia.anonymnetwork.model.Attachment;
import com.solritia.anonymnetwork.model.Link;
import com.solritia.anonymnetwork.model.Messages;
import com.solritia.anonymnetwork.model.groups.Group;
import com.solritia.anonymnetwork.ui.activity.groups.GroupDetailActivity;
import com.solritia.anonymnetwork.ui.activity.message.MessageActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import java.text.SimpleDateFormat;
import java.util.LinkedList;
import java.util.Locale;

public class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.ViewHolderMy> {

    /**
     * Created by the first ViewHolderMy constructor from the app's font assets and reused by every
     * later holder of this adapter instance.
     */
    Typeface SFUIDMedium, SFUIDRegular, SFUIDBold;

    /**
     * Opened under the name "APP" when the first holder is created, then read on every bind to
     * pick the light or night style.
     */
    public SharedPreferences sharedPreferences;

    /**
     * Value 1 hides sender names and incoming avatars. Value 2 shows avatars beside incoming
     * messages.
     */
    private int dialogType;

    /**
     * setMessages stores the caller's list reference, so later appends by the caller are seen on
     * the next bind. The list starts out empty, giving a count of 0.
     */
    private LinkedList<Messages> messages = new LinkedList<>();

    int positionAdapter;

    /**
     * Each callback receives the clicked view and the adapter position of its message.
     */
    public interface DetailClickListener {
        void onAvatarClick(View view, int position);
        void detailClickImage(View view, int position);
        void onLongClickMessage(View view, int position);
    }

    public DetailClickListener mDetailClickListener;

    public MessageAdapter(int dialogType, DetailClickListener detailClickListener) {
        this.dialogType = dialogType;
        this.mDetailClickListener = detailClickListener;
    }

    public void setMessages(LinkedList<Messages> messages) {
        this.messages = messages;
    }

    /**
     * Signals an insert at index size() - 1, so call it after the element is appended. If the message
     * went anywhere but the end, the notified position is wrong.
     */
    public void inserted() {
        // Example: after the list grows from 9 to 10 entries, this notifies an insert at index 9.
        notifyItemInserted(messages.size() - 1);
    }

    @NonNull
    @Override
    public ViewHolderMy onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Type mapping: 1 is outgoing text, 2 is incoming text, 3 and 4 are outgoing and incoming
        // photos, and 5 and 6 are outgoing and incoming links. Any other value falls back to the
        // incoming text layout.
        if(viewType == 1){
            return new ViewHolderMy(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_message_new_me, parent,false));
        }else if(viewType == 2) {
            return new ViewHolderMy(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_message_new_other, parent,false));
        }else if(viewType == 3) {
            return new ViewHolderMy(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_message_image_me, parent,false));
        }else if(viewType == 4) {
            return new ViewHolderMy(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_message_image_other, parent,false));
        }else if(viewType == 5) {
            return new ViewHolderMy(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_message_link_me, parent,false));
        }else if(viewType == 6) {
            return new ViewHolderMy(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_message_link_other, parent,false));
        }
        return new ViewHolderMy(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_message_new_other, parent,false));
    }

    @Override
    public int getItemViewType(int position) {
        // An out value of 1 marks an outgoing message and 0 an incoming one. Only the first
        // attachment is inspected, and a photo wins over a link. Example: an outgoing message
        // whose first attachment has a link but no photo gives 5. getAttachments() must return a
        // non-null list.
        if(messages.get(position).getOut() == 1 && messages.get(position).getAttachments().size() == 0){
            return 1;
        }else if(messages.get(position).getOut() == 0 && messages.get(position).getAttachments().size() == 0){
            return 2;
        }else if(messages.get(position).getOut() == 1 && messages.get(position).getAttachments().size() > 0){
            if(messages.get(position).getAttachments().get(0).getPhoto() != null){
                return 3;
            }else if(messages.get(position).getAttachments().get(0).getLink() != null){
                return 5;
            }
        }else if(messages.get(position).getOut() == 0 && messages.get(position).getAttachments().size() > 0){
            if(messages.get(position).getAttachments().get(0).getPhoto() != null){
                return 4;
            }else if(messages.get(position).getAttachments().get(0).getLink() != null){
                return 6;
            }
        }
        // Reached when out is neither 0 nor 1, or when the first attachment has neither a photo
        // nor a link.
        return 2;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolderMy holder, int position) {
        // The date header and the container go first. setItemContainer compares this message's
        // sender with the previous entry's sender to choose a tailed or plain bubble.
        holder.setItemDate();
        holder.setItemContainer(messages.get(position), getItemViewType(position));
        if(holder.main != null) {
            // The listener reads the holder's current position, which stays right when items move
            // without a rebind. Returning false lets other long-click handling run as well.
            holder.main.setOnLongClickListener(v -> {
                mDetailClickListener.onLongClickMessage(v, holder.getAdapterPosition());
                return false;
            });
        }
        // The status row appears only on the current user's own messages. Status 1 shows the
        // progress bar in place of the read tick. Both views are used here without a null check,
        // so the layouts for own messages must contain them.
        if(messages.get(position).getUser().getUserId() == App.getInstance().getMyId()){
            if(messages.get(position).getStatus() == 1){
                holder.itemStatus.setVisibility(View.VISIBLE);
                holder.itemRead.setVisibility(View.GONE);
            }else {
                holder.itemStatus.setVisibility(View.GONE);
                holder.itemRead.setVisibility(View.VISIBLE);
            }
        }
        // Types 1 and 2 go to bind(). Photo and link types use their own binders, which set the
        // time and ticks themselves.
        if(getItemViewType(position) != 1 && getItemViewType(position) != 2) {
            if (getItemViewType(position) == 3 || getItemViewType(position) == 4) {
                holder.bindImage(messages.get(position));
                if(holder.itemImage != null) {
                    // This listener keeps the position passed to this bind, unlike the long-click
                    // listener, which reads the holder's live position.
                    holder.itemImage.setOnClickListener(v -> mDetailClickListener.detailClickImage(v, position));
                }
            } else if(getItemViewType(position) == 5 || getItemViewType(position) == 6){
                holder.bindLink(messages.get(position));
                // The link is looked up again from the list when clicked. A positive group id wins
                // and opens GroupDetailActivity with a Group holding only that id. Otherwise a
                // positive chat id opens MessageActivity with TYPE 2 and OWNER_ID set. With
                // neither id positive, the click does nothing.
                holder.itemActionButton.setOnClickListener(v -> {
                    Link link = messages.get(position).getAttachments().get(0).getLink();
                    if (link != null) {
                        if (link.getGroup_id() > 0) {
                            Group group = new Group();
                            group.setId(link.getGroup_id());
                            holder.view.getContext().startActivity(GroupDetailActivity.getIntent(holder.view.getContext(), group));
                        } else if (link.getChat_id() > 0) {
                            Intent intent = new Intent(holder.view.getContext(), MessageActivity.class);
                            intent.putExtra("TYPE", 2);
                            intent.putExtra("OWNER_ID", link.getChat_id());
                            holder.view.getContext().startActivity(intent);
                        }
                    }
                });
            }
        }else {
            holder.bind(messages.get(position), getItemViewType(position));
        }
    }

    @Override
    public int getItemCount() {
        // The list is null only after setMessages(null).
        if(messages == null) return 0;
        return messages.size();
    }

    public Messages getItem(int position){
        return messages.get(position);
    }

    /**
     * An inner class, so every holder reads the adapter's list, preferences, typefaces and
     * dialogType directly.
     */
    public class ViewHolderMy extends RecyclerView.ViewHolder {

        /**
         * Fields marked Nullable are absent from some of the six layouts and stay null there.
         */
        @Nullable
        @BindView(R.id.item_message_main)
        RelativeLayout main;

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
        @BindView(R.id.item_message_date)
        TextView itemDate;

        @Nullable
        @BindView(R.id.tem_message_action_button)
        TextView itemActionButton;

        @Nullable
        @BindView(R.id.item_message_information)
        LinearLayout itemInformation;

        @Nullable
        @BindView(R.id.item_message_read)
        ImageView itemRead;

        @Nullable
        @BindView(R.id.item_message_image)
        ImageView itemImage;

        @Nullable
        @BindView(R.id.item_message_link_avatar)
        ImageView itemLinkAvatar;

        /**
         * The only required view: every layout inflated by onCreateViewHolder must contain it.
         */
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
        @BindColor(R.color.white_text)
        int whiteText;
        @BindColor(R.color.get_light_toolbar)
        int timeOther;
        @BindColor(R.color.colorAccent)
        int colorAccent;

        /**
         * The _1 drawables show a not-read tick and the _2 drawables a read tick, each in a light
         * and a night variant. notSend replaces the tick when a message's status is 2.
         */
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

        /**
         * Tail variants mark the first bubble of a run from one sender. The plain variants are
         * used for the bubbles that follow it.
         */
        @BindDrawable(R.drawable.me)
        Drawable me;
        @BindDrawable(R.drawable.me_tail)
        Drawable meTail;
        @BindDrawable(R.drawable.other)
        Drawable other;
        @BindDrawable(R.drawable.other_tail)
        Drawable otherTail;

        @BindDrawable(R.drawable.me_night)
        Drawable meNight;
        @BindDrawable(R.drawable.me_tail_night)
        Drawable meTailNight;
        @BindDrawable(R.drawable.other_night)
        Drawable otherNight;
        @BindDrawable(R.drawable.other_tail_night)
        Drawable otherTailNight;

        @BindDrawable(R.drawable.action_button_cornes)
        Drawable btnCornerLight;
        @BindDrawable(R.drawable.action_button_cornes_light)
        Drawable btnCornerNight;

        View view;

        public ViewHolderMy(View itemView) {
            super(itemView);
            view = itemView;
            // Binding has to come first, because the nullable fields are used by every later bind
            // call.
            ButterKnife.bind(this, view);
            positionAdapter = getAdapterPosition();
            // Only the first holder opens the preferences or loads the fonts. Later holders find
            // the adapter fields already set.
            if(sharedPreferences == null){
                sharedPreferences = view.getContext().getSharedPreferences("APP", Context.MODE_PRIVATE);
            }
            if(SFUIDMedium == null) {
                SFUIDMedium = Typeface.createFromAsset(view.getContext().getAssets(), "fonts/sf/otf/SF-UI-Display-Medium.otf");
            }
            if(SFUIDRegular == null) {
                SFUIDRegular = Typeface.createFromAsset(view.getContext().getAssets(), "fonts/sf/otf/SF-UI-Display-Regular.otf");
            }
            if(SFUIDBold == null) {
                SFUIDBold = Typeface.createFromAsset(view.getContext().getAssets(), "fonts/sf/otf/SF-UI-Display-Bold.otf");
            }
        }

        /**
         * Returns early unless all four text views exist, so it only acts on the text layouts. The
         * name is hidden in dialogType 1 and on outgoing text (type 1).
         */
        public void bind(Messages messages, int type){
            if(messages == null
                    || itemInformation == null
                    || itemName == null
                    || itemText == null
                    || itemTime == null){
                return;
            }

            if(dialogType == 1 || type == 1){
                itemName.setVisibility(View.GONE);
            }else {
                itemName.setVisibility(View.VISIBLE);
            }

            if(messages.getText() != null){
                itemText.setText(messages.getText());
            }
            itemText.setTypeface(SFUIDRegular);
            if(messages.getUser() != null && messages.getUser().getName() != null) {
                itemName.setText(messages.getUser().getName());
            }
            if(messages.getDate() > 0){
                // getDate() holds seconds. The multiplication by 1000L turns it into milliseconds
                // in long arithmetic, and "HH:mm" prints a 24-hour time in the default time zone.
                long date = messages.getDate() * 1000L;
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
                itemTime.setText(simpleDateFormat.format(date));
                itemTime.setTypeface(SFUIDRegular);
            }
            // theme runs last, so its colors and tick choice override anything set earlier in this
            // bind.
            theme(messages, type);
        }

        private void bindImage(Messages messages){
            if(messages == null ||
                    itemImage == null ||
                    itemTime == null){
                return;
            }
            // STYLE_APP 1 selects the night drawables. Any other value, including a missing key
            // (0), selects the light ones.
            int style = sharedPreferences.getInt("STYLE_APP", 0);

            if(messages.getAttachments().get(0).getPhoto() != null){
                // The photo is center-cropped first and then given 3dp rounded corners. The
                // override sets the requested size to 300 by 300 pixels, and the placeholder shows
                // while the image loads.
                RequestOptions options = new RequestOptions()
                        .transforms(
                                new CenterCrop(),
                                new RoundedCorners(convertDpToPixel(3, view.getContext())));
                options.override(300, 300);
                options.placeholder(R.drawable.background_night);
                Glide.with(itemView.getContext())
                        .load(messages.getAttachments().get(0).getPhoto().getStartMediumPhoto())
                        .apply(options)
                        .into(itemImage);
            }

            if(messages.getStatus() == 0){
                // A read value of 0 gives the not-read tick for the current style; any other value
                // gives the read tick. Status 2 shows notSend. Other statuses leave whatever
                // drawable was already set. itemRead is used without a null check, so the photo
                // layouts must contain it.
                itemRead.setImageDrawable(messages.getRead() == 0 ? style == 1 ? notReadNight : notReadLight : style == 1 ? readNight : readLight);
            }else if(messages.getStatus() == 2){
                itemRead.setImageDrawable(notSend);
            }

            // Incoming photos never show a tick.
            if(messages.getOut() == 0){
                itemRead.setVisibility(View.GONE);
            }else {
                itemRead.setVisibility(View.VISIBLE);
            }

            if(messages.getDate() > 0){
                long date = messages.getDate() * 1000L;
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
                itemTime.setText(simpleDateFormat.format(date));
                itemTime.setTypeface(SFUIDRegular);
            }
        }

        private void bindLink(Messages messages){
            if(messages == null
                    || itemText == null
                    || itemLinkAvatar == null
                    || itemActionButton == null){
                return;
            }
            // Only the first attachment's link is shown. The style colors further down are applied
            // even when the link is null.
            Link link = messages.getAttachments().get(0).getLink();
            if(link != null){
                RequestOptions options = new RequestOptions();
                options.circleCrop();
                Glide.with(itemView.getContext())
                        .load(link.getImage())
                        .apply(options)
                        .into(itemLinkAvatar);

                if(SFUIDBold != null){
                    itemActionButton.setTypeface(SFUIDBold);
                }

                // A chat id is checked first here. The message text becomes a fixed prefix
                // followed by the link name, or a fallback sentence when the name is null or
                // empty.
                if(link.getChat_id() > 0){
                    itemName.setText("Приглашение в чат");
                    itemText.setText(link.getName() != null && !link.getName().isEmpty() ? "Присоединяйтесь к нашему чату " + link.getName() : "Присоединяйтесь к нашему чату в Anonym");
                }else if(link.getGroup_id() > 0){
                    itemName.setText("Приглашение в группу");
                    itemText.setText(link.getName() != null && !link.getName().isEmpty() ? "Присоединяйтесь к нашей группе " + link.getName() : "Присоединяйтесь к нашей группе в Anonym");
                }
            }
            // In the night style the button and text turn white and the button gets the night
            // corner background. Otherwise the text is black and the button uses colorAccent.
            int style = sharedPreferences.getInt("STYLE_APP", 0);
            if(style == 1){
                itemActionButton.setBackground(btnCornerNight);
                itemActionButton.setTextColor(white);
                itemName.setTextColor(white);
                itemText.setTextColor(white);
            }else {
                itemActionButton.setBackground(btnCornerLight);
                itemActionButton.setTextColor(colorAccent);
                itemName.setTextColor(black);
                itemText.setTextColor(black);
            }
        }

        /**
         * A bubble gets a tail when it is at position 0 or when its sender differs from the
         * previous entry's sender. The tail side gets 7dp more padding, and a tailless bubble gets
         * a 7dp margin on that side instead, so edges line up. Example: outgoing text with a tail
         * has 15dp right padding; without a tail it has 8dp right padding plus a 7dp right margin,
         * 15dp in both cases.
         */
        private void setItemContainer(Messages messages, int type){
            int position = getAdapterPosition();
            boolean tail = false;
            int style = sharedPreferences.getInt("STYLE_APP", 0);
            if(position == 0){
                itemContainer.setBackground(messages.getOut() == 1 ? (style == 1 ? meTailNight : meTail) : (style == 1 ? otherTailNight : otherTail));
                tail = true;
            }else {
                if((position - 1) < MessageAdapter.this.messages.size()){
                    // Neighbours are compared by user id, so two messages from one sender form a
                    // single run even when their direction differs.
                    if(getItem(position).getUser().getUserId() != getItem(position - 1).getUser().getUserId()){
                        itemContainer.setBackground(messages.getOut() == 1 ? (style == 1 ? meTailNight : meTail) : (style == 1 ? otherTailNight : otherTail));
                        tail = true;
                    }else {
                        itemContainer.setBackground(messages.getOut() == 1 ? (style == 1 ? meNight : me) : (style == 1 ? otherNight : other));
                        tail = false;
                    }
                }
            }
            // Outgoing text and links put the tail on the right and incoming ones on the left.
            // Photos use 4dp padding, widened to 11dp on the tail side. Types outside 1 to 6 keep
            // the layout's own padding.
            if(type == 1 || type == 5){
                itemContainer.setPadding(
                        convertDpToPixel(8, view.getContext()),
                        convertDpToPixel(4, view.getContext()),
                        convertDpToPixel(!tail ? 8 : 15, view.getContext()),
                        convertDpToPixel(4, view.getContext())
                );
            }else if(type == 2 || type == 6){
                itemContainer.setPadding(
                        convertDpToPixel(!tail ? 8 : 15, view.getContext()),
                        convertDpToPixel(4, view.getContext()),
                        convertDpToPixel(8, view.getContext()),
                        convertDpToPixel(4, view.getContext())
                );
            } else if(type == 3){
                itemContainer.setPadding(
                        convertDpToPixel(4, view.getContext()),
                        convertDpToPixel(4, view.getContext()),
                        convertDpToPixel(!tail ? 4 : 11, view.getContext()),
                        convertDpToPixel(4, view.getContext())
                );
            }else if(type == 4){
                itemContainer.setPadding(
                        convertDpToPixel(!tail ? 4 : 11, view.getContext()),
                        convertDpToPixel(4, view.getContext()),
                        convertDpToPixel(4, view.getContext()),
                        convertDpToPixel(4, view.getContext())
                );
            }
            // align
            if(messages.getOut() == 1){
                // The margin applies on the tail side: right for outgoing messages, left for
                // incoming ones.
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) itemContainer.getLayoutParams();
                lp.setMargins(0, 0, tail ? 0 : convertDpToPixel(7, view.getContext()), 0);
                itemContainer.setLayoutParams(lp);
            }else {
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) itemContainer.getLayoutParams();
                lp.setMargins(tail ? 0 : convertDpToPixel(7, view.getContext()), 0, 0, 0);
                itemContainer.setLayoutParams(lp);
            }
            // Incoming avatars appear only in dialogType 2. A tailless bubble keeps its avatar
            // space but INVISIBLE, so the run stays aligned under the one visible avatar. The
            // click reports the position read at the start of this method.
            if(dialogType == 2 && messages.getOut() == 0){
                if(this.itemAvatar != null){
                    this.itemAvatar.setVisibility(!tail ? View.INVISIBLE : View.VISIBLE);
                    this.itemAvatar.setOnClickListener(v -> mDetailClickListener.onAvatarClick(v, position));
                    RequestOptions options = new RequestOptions();
                    options.circleCrop();
                    options.placeholder(R.drawable.avatar_oval);
                    options.override(100, 100);
                    if(messages.getUser() != null && messages.getUser().getAvatar() != null) {
                        Glide.with(view.getContext())
                                .load(messages.getUser().getAvatar())
                                .apply(options)
                                .into(this.itemAvatar);
                    }
                }
            }else if(dialogType == 1 && messages.getOut() == 0){
                if(this.itemAvatar != null){
                    this.itemAvatar.setVisibility(View.GONE);
                }
            }
        }

        /**
         * A date header is shown for the last index, and for any entry whose "dd MMMM" label
         * differs from the next entry's label. Example: if entries 3 and 4 have equal labels,
         * entry 3 hides its header; if they differ, it shows its own label.
         */
        private void setItemDate(){
            int position = getAdapterPosition();
            // Here messages means the adapter's list, because this method has no parameter of that
            // name.
            if(messages == null || messages.size() == 0 || itemDate == null) return;
            String finalDate = null;
            if(position == messages.size() - 1){
                this.itemDate.setVisibility(View.VISIBLE);
                long date = getItem(position).getDate() * 1000L;
                finalDate = new SimpleDateFormat("dd MMMM", Locale.getDefault()).format(date);
            }else {
                if((position + 1) < messages.size()) {
                    long date = getItem(position).getDate() * 1000L;
                    long dateNext = getItem(position+1).getDate() * 1000L;
                    finalDate = new SimpleDateFormat("dd MMMM", Locale.getDefault()).format(date);
                    String dateLabelNext = new SimpleDateFormat("dd MMMM", Locale.getDefault()).format(dateNext);
                    if (finalDate.equals(dateLabelNext)) {
                        this.itemDate.setVisibility(View.GONE);
                    } else {
                        this.itemDate.setVisibility(View.VISIBLE);
                    }
                }
            }
            if(finalDate != null) {
                this.itemDate.setText(finalDate);
            }
        }

        public void theme(Messages messages, int type){
            // In this adapter theme is called only from bind(), after bind has confirmed that the
            // text, name and time views exist.
            if(itemRead != null && (type >= 3 || itemText != null)) {
                int style = sharedPreferences.getInt("STYLE_APP", 0);
                // Style 1 gives white text and whiteText for the time. Otherwise the text is black
                // and the time uses timeOther.
                if(style == 1){
                    itemRead.setImageDrawable(messages.getRead() == 0 ? notReadNight : readNight);
                    itemText.setTextColor(white);
                    itemName.setTextColor(white);
                    itemTime.setTextColor(whiteText);
                }else {
                    itemRead.setImageDrawable(messages.getRead() == 0 ? notReadLight : readLight);
                    itemTime.setTextColor(timeOther);
                    itemText.setTextColor(black);
                    itemName.setTextColor(black);
                }

                // The status decides the final tick. Status 0 keeps the read-based choice made
                // above, and status 2 replaces it with notSend.
                if(messages.getStatus() == 0){
                    itemRead.setImageDrawable(messages.getRead() == 0 ? style == 1 ? notReadNight : notReadLight : style == 1 ? readNight : readLight);
                }else if(messages.getStatus() == 2){
                    itemRead.setImageDrawable(notSend);
                }
            }
        }
    }

    /**
     * Converts dp to pixels by scaling with densityDpi / 160 and truncating toward zero. Example:
     * 8dp at 480 dpi gives 8 × 3 = 24 px, and 3dp at 240 dpi gives 4.5, truncated to 4 px.
     */
    private static int convertDpToPixel(float dp, Context context) {
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        float px = dp * (metrics.densityDpi / 160f);
        return (int) px;
    }
}

/*
 * Shows the locally stored dialog list as RecyclerView rows and passes taps back to the screen.
 * setData swaps in the list, and reload or setStyle redraw it. onBindViewHolder stamps each row
 * with its position as a tag and calls ViewHolderMy.bind, which fills the title, avatar, last
 * message, time and unread badge. The holder is itself the click and long-click listener: a tap
 * reports the tagged position, and a long tap looks that position up in the current list and
 * reports the dialog. Neither setData nor setTypeDialog redraws, so callers follow them with
 * reload.
 */
package com.solritia.anonymnetwork.adapter;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.solritia.anonymnetwork.R;
import com.solritia.anonymnetwork.model.DialogModel;
import com.solritia.anonymnetwork.model.MessageModel;
import com.arellomobile.mvp.MvpDelegate;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.text.SimpleDateFormat;
import java.util.LinkedList;
import java.util.Locale;

/**
 * Adapter over the locally stored dialogs (DialogModel) of DialogFragment. Every row carries the
 * id R.layout.item_dialog, because DialogFragment.onClickDetail tells its two lists apart by
 * view.getId().
 */
public class DialogAdapter extends RecyclerView.Adapter<DialogAdapter.ViewHolderMy> {

    /**
     * setData replaces this by reference rather than copying it, so changes the caller makes to
     * the passed list reach the rows after the next reload.
     */
    private LinkedList<DialogModel> dialogs = new LinkedList<>();
    /**
     * "1" private dialogs, "2" group chats, "3" channels; in chats the last message gets its
     * sender's name.
     */
    private String typeDialog = "1";
    /**
     * STYLE_APP value: 1 is the night theme, anything else the light one.
     */
    private int style;
    private OnClickListenerDetail mOnClickListenerDetail;
    private OnLongClickListenerDetail mOnLongClickListenerDetail;

    public DialogAdapter(MvpDelegate<?> parentDelegate, OnClickListenerDetail onClickListenerDetail,
                         OnLongClickListenerDetail onLongClickListenerDetail, int style) {
        this.mOnClickListenerDetail = onClickListenerDetail;
        this.mOnLongClickListenerDetail = onLongClickListenerDetail;
        this.style = style;
    }

    /**
     * The list is kept by reference; null empties the adapter.
     */
    public void setData(LinkedList<DialogModel> data) {
        // A null list clears the rows on the next redraw instead of keeping the old data; no
        // redraw is requested here.
        if (data == null) {
            dialogs = new LinkedList<>();
            return;
        }
        dialogs = data;
    }

    public void setTypeDialog(String typeDialog) {
        this.typeDialog = typeDialog;
    }

    public void setStyle(int style) {
        this.style = style;
        notifyDataSetChanged();
    }

    public void reload() {
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return dialogs.size();
    }

    @Override
    public ViewHolderMy onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dialog, parent, false);
        return new ViewHolderMy(view);
    }

    @Override
    public void onBindViewHolder(ViewHolderMy holder, int position) {
        // The tag holds the position at bind time, and onClick and onLongClick cast it back to
        // int, so every row must pass through here before it can be tapped.
        holder.itemView.setTag(position);
        holder.bind(dialogs.get(position));
    }

    public class ViewHolderMy extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

        @BindView(R.id.dialog_image)
        ImageView dialogImage;
        @BindView(R.id.dialog_title)
        TextView dialogTitle;
        @BindView(R.id.dialog_text)
        TextView dialogText;
        @BindView(R.id.dialog_date)
        TextView dialogDate;
        @BindView(R.id.dialog_count)
        TextView dialogCount;

        @BindColor(R.color.black)
        int black;
        @BindColor(R.color.white)
        int white;

        public View view;

        ViewHolderMy(View view) {
            super(view);
            this.view = view;
            ButterKnife.bind(this, view);
            // DialogFragment switches on this id.
            view.setId(R.layout.item_dialog);
            view.setOnClickListener(this);
            view.setOnLongClickListener(this);
        }

        public void bind(DialogModel dialog) {
            // A null dialog returns before any view is set, so a recycled row keeps what it last
            // showed.
            if (dialog == null) return;
            dialogTitle.setText(dialog.getTitle());

            RequestOptions options = new RequestOptions();
            // Glide shows the placeholder until the image loads, then crops the image to a circle.
            options.circleCrop().placeholder(ContextCompat.getDrawable(view.getContext(), R.drawable.placeholder));
            Glide.with(view.getContext()).load(dialog.getImage()).apply(options).into(dialogImage);

            MessageModel message = dialog.getMessage();
            if (message != null) {
                String text = message.getText() != null ? message.getText() : "";
                // Any type other than "1", null included, gets the sender prefix: sender "Admin"
                // with text "hi" gives "Admin: hi". A missing user or name leaves the text as it
                // is.
                if (!"1".equals(typeDialog) && message.getUser() != null && message.getUser().getName() != null) {
                    text = message.getUser().getName() + ": " + text;
                }
                dialogText.setText(text);
                if (message.getDate() != null) {
                    // The stored seconds are multiplied by 1000L in long arithmetic to get
                    // milliseconds. For example, 90061 becomes 90061000 ms, shown as "01:01" in a
                    // UTC zone. Only the hour and minute appear, not the day.
                    dialogDate.setText(new SimpleDateFormat("HH:mm", Locale.getDefault()).format(message.getDate() * 1000L));
                } else {
                    dialogDate.setText("");
                }
            } else {
                dialogText.setText("");
                dialogDate.setText("");
            }

            // The unread count is stored as a string; "0" or nothing hides the badge.
            String count = dialog.getCould_not_read();
            // This is a plain string compare, so any other text, "3" for instance, is shown
            // exactly as stored.
            if (count == null || count.isEmpty() || count.equals("0")) {
                dialogCount.setVisibility(View.GONE);
            } else {
                dialogCount.setVisibility(View.VISIBLE);
                dialogCount.setText(count);
            }

            // Only the title and text follow the theme; the date and badge keep their layout
            // colours.
            dialogTitle.setTextColor(style == 1 ? white : black);
            dialogText.setTextColor(style == 1 ? white : black);
        }

        @Override
        public void onClick(View v) {
            // Reports the position saved at the last bind, not the holder's live adapter position.
            mOnClickListenerDetail.onClickDetail(v, (int) v.getTag());
        }

        @Override
        public boolean onLongClick(View v) {
            // Finds the dialog in the adapter's current list by the tagged position. Returning
            // true consumes the event, so no click fires after the long tap.
            mOnLongClickListenerDetail.onLongClick(v, dialogs.get((int) v.getTag()));
            return true;
        }
    }

    public interface OnClickListenerDetail {
        void onClickDetail(View view, int position);
    }

    public interface OnLongClickListenerDetail {
        void onLongClick(View view, DialogModel dialog);
    }
}

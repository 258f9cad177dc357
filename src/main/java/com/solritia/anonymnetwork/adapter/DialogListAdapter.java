/*
 * Shows dialogs or chats as RecyclerView rows for a list screen. setDialogs swaps the list and
 * reload redraws it. onBindViewHolder fills each holder through bind and installs fresh click
 * listeners that hand DialogClick the holder's live adapter position, which the screen can turn
 * back into a dialog with getItem. The theme is read from the "APP" preferences on every bind, so
 * a changed STYLE_APP shows after the next reload with no setter needed.
 */
package com.solritia.anonymnetwork.adapter;

import android.content.Context;
import android.content.SharedPreferences;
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
import com.solritia.anonymnetwork.model.Dialogs;
import com.solritia.anonymnetwork.model.Messages;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.text.SimpleDateFormat;
import java.util.LinkedList;
import java.util.Locale;

/**
 * Adapter for DialogsListFragment: one row per dialog (type 1) or chat (type 2) with its picture,
 * title, last message, time and unread count. Taps and long taps report the row position.
 */
public class DialogListAdapter extends RecyclerView.Adapter<DialogListAdapter.ViewHolderMy> {

    /**
     * Only the value 2 is checked: in that mode the last message gets its sender's name.
     */
    private int type;
    private LinkedList<Dialogs> dialogs = new LinkedList<>();
    private DialogClick mDialogClick;
    /**
     * Shared by all holders. The first holder constructed opens it, and every bind reads the theme
     * from it.
     */
    SharedPreferences sharedPreferences;

    public DialogListAdapter(int type, DialogClick dialogClick) {
        this.type = type;
        this.mDialogClick = dialogClick;
    }

    public void setDialogs(LinkedList<Dialogs> dialogs) {
        // A null list is ignored and the old rows stay; nothing is redrawn until reload.
        if (dialogs == null) return;
        this.dialogs = dialogs;
    }

    public void reload() {
        notifyDataSetChanged();
    }

    /**
     * @return the dialog at this position, or null outside the list
     */
    public Dialogs getItem(int position) {
        // Both ends are checked. With three dialogs, positions 0 to 2 return items, while 3 or -1
        // return null.
        if (dialogs.size() > position && position >= 0) {
            return dialogs.get(position);
        }
        return null;
    }

    @Override
    public int getItemCount() {
        if (dialogs == null) return 0;
        return dialogs.size();
    }

    @Override
    public ViewHolderMy onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dialog, parent, false);
        return new ViewHolderMy(view);
    }

    @Override
    public void onBindViewHolder(ViewHolderMy holder, int position) {
        holder.bind(dialogs.get(position));
        // The listeners read the holder's current position, so they stay right after inserts.
        holder.view.setOnClickListener(v -> mDialogClick.onClickDetail(v, holder.getAdapterPosition()));
        holder.view.setOnLongClickListener(v -> {
            mDialogClick.onLongClickDetail(v, holder.getAdapterPosition());
            return true;
        });
    }

    public class ViewHolderMy extends RecyclerView.ViewHolder {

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
            if (sharedPreferences == null) {
                sharedPreferences = view.getContext().getSharedPreferences("APP", Context.MODE_PRIVATE);
            }
        }

        public void bind(Dialogs dialog) {
            // A null dialog returns early, and the recycled row keeps its old content.
            if (dialog == null) return;
            dialogTitle.setText(dialog.getTitle());

            RequestOptions options = new RequestOptions();
            options.circleCrop().placeholder(ContextCompat.getDrawable(view.getContext(), R.drawable.placeholder));
            Glide.with(view.getContext()).load(dialog.getImage()).apply(options).into(dialogImage);

            Messages message = dialog.getMessages();
            if (message != null) {
                String text = message.getText() != null ? message.getText() : "";
                // In chats the last message is prefixed with its sender's name.
                if (type == 2 && message.getUser() != null && message.getUser().getName() != null) {
                    text = message.getUser().getName() + ": " + text;
                }
                // The time below is formatted only for a positive date. For example, 3600 becomes
                // 3600000 ms, shown as "01:00" in a UTC zone, while 0 or a negative value leaves
                // it empty.
                dialogText.setText(text);
                // The date is in seconds.
                dialogDate.setText(message.getDate() > 0
                        ? new SimpleDateFormat("HH:mm", Locale.getDefault()).format(message.getDate() * 1000L)
                        : "");
            } else {
                // Without a last message, both text and time are blanked so a recycled row shows
                // nothing stale.
                dialogText.setText("");
                dialogDate.setText("");
            }

            // The int count is shown as text, so 5 becomes "5"; 0 or less hides the badge.
            if (dialog.getCount_not_read() > 0) {
                dialogCount.setVisibility(View.VISIBLE);
                dialogCount.setText(String.valueOf(dialog.getCount_not_read()));
            } else {
                dialogCount.setVisibility(View.GONE);
            }

            // STYLE_APP 1 is the night theme.
            int style = sharedPreferences.getInt("STYLE_APP", 0);
            // With STYLE_APP unset, the default 0 gives black text; only the title and message
            // text change colour.
            dialogTitle.setTextColor(style == 1 ? white : black);
            dialogText.setTextColor(style == 1 ? white : black);
        }
    }

    public interface DialogClick {
        void onClickDetail(View view, int position);

        void onLongClickDetail(View view, int position);
    }
}

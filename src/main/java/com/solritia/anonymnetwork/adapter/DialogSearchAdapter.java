/*
 * Lists dialog search results as rows with an avatar and title and reports taps to the screen.
 * setData swaps the list and reload redraws it. onBindViewHolder tags each row with its position
 * and calls bind. The holder listens to its own row: a tap reports the tagged position, and a long
 * tap reports the Dialog at that position in the current list.
 */
package com.solritia.anonymnetwork.adapter;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solritia.anonymnetwork.R;
import com.solritia.anonymnetwork.model.Dialog;
import com.arellomobile.mvp.MvpDelegate;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.LinkedList;

/**
 * Adapter over the dialog search results of DialogFragment. Every row carries the id
 * R.layout.item_dialog_search, because DialogFragment.onClickDetail tells its two lists apart by
 * view.getId().
 */
public class DialogSearchAdapter extends RecyclerView.Adapter<DialogSearchAdapter.ViewHolderMy> {

    /**
     * setData replaces this by reference, and the rows show it only after reload.
     */
    private LinkedList<Dialog> dialogs = new LinkedList<>();
    private OnClickListenerDetail mOnClickListenerDetail;
    private OnLongClickListenerDetail mOnLongClickListenerDetail;

    public DialogSearchAdapter(MvpDelegate<?> parentDelegate, OnClickListenerDetail onClickListenerDetail,
                               OnLongClickListenerDetail onLongClickListenerDetail) {
        this.mOnClickListenerDetail = onClickListenerDetail;
        this.mOnLongClickListenerDetail = onLongClickListenerDetail;
    }

    public void setData(LinkedList<Dialog> data) {
        // A null list keeps the previous results, unlike DialogAdapter.setData, which empties its
        // list.
        if (data == null) return;
        dialogs = data;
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
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dialog_search, parent, false);
        return new ViewHolderMy(view);
    }

    @Override
    public void onBindViewHolder(ViewHolderMy holder, int position) {
        // The bind-time position is stored as the tag that onClick and onLongClick cast back to
        // int.
        holder.itemView.setTag(position);
        holder.bind(dialogs.get(position));
    }

    public class ViewHolderMy extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

        @BindView(R.id.dialog_image)
        ImageView dialogImage;
        @BindView(R.id.dialog_title)
        TextView dialogTitle;

        public View view;

        ViewHolderMy(View view) {
            super(view);
            this.view = view;
            ButterKnife.bind(this, view);
            // DialogFragment switches on this id.
            view.setId(R.layout.item_dialog_search);
            view.setOnClickListener(this);
            view.setOnLongClickListener(this);
        }

        public void bind(Dialog dialog) {
            // A null result leaves the recycled row's previous title and image in place.
            if (dialog == null) return;
            dialogTitle.setText(dialog.getTitle());

            RequestOptions options = new RequestOptions();
            // The placeholder shows until Glide finishes loading, then the image is cropped to a
            // circle.
            options.circleCrop().placeholder(ContextCompat.getDrawable(view.getContext(), R.drawable.placeholder));
            Glide.with(view.getContext()).load(dialog.getImage()).apply(options).into(dialogImage);
        }

        @Override
        public void onClick(View v) {
            // The position reported is the one from the last bind, not a live adapter position.
            mOnClickListenerDetail.onClickDetail(v, (int) v.getTag());
        }

        @Override
        public boolean onLongClick(View v) {
            // Returning true consumes the long tap, so onClick does not fire as well.
            mOnLongClickListenerDetail.onLongClick(v, dialogs.get((int) v.getTag()));
            return true;
        }
    }

    public interface OnClickListenerDetail {
        void onClickDetail(View view, int position);
    }

    public interface OnLongClickListenerDetail {
        void onLongClick(View view, Dialog dialog);
    }
}

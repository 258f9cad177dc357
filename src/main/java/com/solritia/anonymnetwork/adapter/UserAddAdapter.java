/*
 * Adapter for a RecyclerView of contacts. It keeps a list of UserModel items given through setData
 * and inflates one item_contact row per position. Each row shows the user's round photo, loaded by
 * Glide, and the user's name. During binding each row's view is tagged with its position, and a
 * tap reads that tag back and passes the placeholder image and position to the
 * OnClickListenerDetail given to the constructor. setData only swaps the list, so callers then
 * call reload() or reloadItem() to redraw.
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
import com.solritia.anonymnetwork.model.UserModel;
import com.arellomobile.mvp.MvpDelegate;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.LinkedList;

public class UserAddAdapter extends MvpUserAdapter {
    UserModel user;
    public RecyclerView child;
    public int width = 0;
    private OnClickListenerDetail mOnClickListenerDetail;
    private LinkedList<UserModel> userModels = new LinkedList<>();

    public UserAddAdapter(MvpDelegate<?> parentDelegate,
                          OnClickListenerDetail onClickListenerDetail) {
        super(parentDelegate, String.valueOf(0));
        this.mOnClickListenerDetail = onClickListenerDetail;
    }

    /**
     * A null list is ignored and the previous data stays. Otherwise the given list is kept by
     * reference, so later changes to it show once reload() runs.
     */
    public void setData(LinkedList<UserModel> data) {
        if (data == null) return;
        this.userModels = data;
    }

    public void reload() {
        notifyDataSetChanged();
    }

    public void reloadItem(int position) {
        notifyItemChanged(position);
    }

    /**
     * @param position позиция в списке
     * @return элемент на этой позиции или null, если позиция вне списка
     */
    public UserModel getItem(int position) {
        // Returns null for negative or too-large positions, e.g. position 3 on a 3-item list.
        if (userModels.size() > position && position >= 0) {
            return userModels.get(position);
        } else return null;
    }

    @Override
    public int getItemCount() {
        if (userModels == null) return 0;
        return userModels.size();
    }

    @Override
    public ViewHolderMy onCreateViewHolder(ViewGroup parent, int position) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_contact, parent, false);
        return new ViewHolderMy(v);
    }

    @Override
    public void onBindViewHolder(ViewHolderMy holder, final int position) {
        // ViewHolderMy.onClick reads this tag to find which row was tapped.
        holder.itemView.setTag(position);
        holder.bind(userModels.get(position));
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
    }

    public class ViewHolderMy extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.dialog_image)
        ImageView dialogImage;
        @BindView(R.id.dialog_image_placeholder)
        ImageView dialogImagePlaceholder;
        @BindView(R.id.dialog_title)
        TextView dialogTitle;
        public View view;

        ViewHolderMy(View view) {
            super(view);
            this.view = view;
            ButterKnife.bind(this, view);
            view.setOnClickListener(this);
        }

        public void bind(UserModel user) {
            if (user == null) return;
            // Any exception from building or starting the Glide request is swallowed, so the name
            // below is still set.
            try {
                RequestOptions options = new RequestOptions();
                options.circleCrop().placeholder(ContextCompat.getDrawable(view.getContext(), R.drawable.placeholder));
                Glide.with(view.getContext()).load(user.getPhoto()).apply(options).into(dialogImage);
            } catch (Exception ignored) {
            }


            dialogTitle.setText(user.getName());

        }

        @Override
        public void onClick(View v) {
            // The tag holds an Integer that is unboxed here, and it is the position from the
            // latest onBindViewHolder for this view.
            int position = (int) v.getTag();
            mOnClickListenerDetail.onClickDetail(dialogImagePlaceholder, position);
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Every position gets its own view type, so RecyclerView never reuses one position's holder
     * for a different position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    /**
     * Callback for row taps. It receives the row's placeholder ImageView and the tapped position.
     */
    public interface OnClickListenerDetail {

        void onClickDetail(ImageView v, int position);
    }
}

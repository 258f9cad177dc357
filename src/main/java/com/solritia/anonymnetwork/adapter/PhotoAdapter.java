/*
 * RecyclerView adapter showing Photo items in a layout chosen by the type field. getItemViewType
 * turns type and position into view type 1, 2 or 3, and onCreateViewHolder inflates item_photo or
 * item_filter to match. ViewHolderMy.bind sizes the cell from the display width, then loads a
 * picture with Glide or tints the cell by position. Taps on a cell's container go to
 * OnClickListenerDetail with the bound position. setData does not notify, so callers follow it
 * with reload.
 */
package com.solritia.anonymnetwork.adapter;

import android.app.Activity;
import android.content.res.Resources;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solritia.anonymnetwork.R;
import com.solritia.anonymnetwork.model.Photo;
import com.solritia.anonymnetwork.model.Post;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.LinkedList;

public class PhotoAdapter extends RecyclerView.Adapter<PhotoAdapter.ViewHolderMy> {

    public RecyclerView child;
    private OnClickListenerDetail mOnClickListenerDetail;
    private LinkedList<Photo> photos = new LinkedList<>();
    /**
     * Written by every holder's bind, so it holds the size computed by the most recent bind.
     */
    public int width = 0;
    /**
     * 1 selects the photo grid, 2 the filter strip, and any other value falls to view type 1 for
     * every row.
     */
    public int type = 1;

    public interface OnClickListenerDetail {
        void onClickDetail(View view, int position);
    }


    public PhotoAdapter(OnClickListenerDetail onClickListener) {
        this.mOnClickListenerDetail = onClickListener;
    }

    /**
     * Null is ignored and the old list kept; the given list is held by reference and no change
     * notification is sent.
     */
    public void setData(LinkedList<Photo> photos) {
        if (photos == null)
            return;
        this.photos = photos;
    }

    public void reload() {
        notifyDataSetChanged();
    }

    public void reloadItem(int position) {
        notifyItemChanged(position);
    }

    /**
     * Out-of-range indexes return null, and bind then returns without touching the row.
     */
    public Photo getItem(int i) {
        if (photos.size() > i && i >= 0) {
            return photos.get(i);
        } else {
            return null;
        }
    }

    /**
     * Out-of-range positions are ignored silently with no redraw; in range, only that row is
     * redrawn.
     */
    public void changeItem(Photo filter, int position){
        if (position < photos.size() && position >= 0) {
            photos.set(position, filter);
        } else {
            return;
        }

        reloadItem(position);
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public int getItemCount() {
        return (photos == null) ? 0 : photos.size();
    }

    @Override
    public ViewHolderMy onCreateViewHolder(ViewGroup parent, int viewType) {
        // A viewType other than 1, 2 or 3 leaves view null for the holder.
        View view = null;
        if (viewType == 1) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_photo, parent, false);
        } else if (viewType == 2 || viewType == 3) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_filter, parent, false);
        }


        return new ViewHolderMy(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolderMy holder, final int position) {
        int viewType = getItemViewType(position);
        holder.bind(getItem(position), viewType);
        // A fresh listener is set on every bind and reports the position captured at bind time.
        holder.itemContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mOnClickListenerDetail.onClickDetail(view, position);
            }
        });
    }

    /**
     * Type 1 makes position 0 view type 2 and the rest 1; type 2 makes every row 3; any other type
     * gives 1.
     */
    @Override
    public int getItemViewType(int position) {
        if (type == 1) {
            if (position == 0) {
                return 2;
            } else {
                return 1;
            }
        } else if (type == 2) {
            return 3;
        }

        return 1;
    }

    public class ViewHolderMy extends RecyclerView.ViewHolder {
        @BindView(R.id.item_photo_image)
        ImageView photoImage;
        @BindView(R.id.item_photo_container)
        CardView itemContainer;
        @BindView(R.id.item_photo_color)
        RelativeLayout  itemColor;
        private Post mPosts;

        public View view;


        ViewHolderMy(View itemView) {
            super(itemView);
            view = itemView;
            // Add the ButterKnife binder here
            ButterKnife.bind(this, view);
        }


        public void bind(Photo photos, int type) {
            if (photos == null) {
                return;
            }
            // The holder's context must be an Activity, or this cast throws ClassCastException.
            Display display = ((Activity) view.getContext()).getWindowManager().getDefaultDisplay();
            DisplayMetrics metrics = view.getContext().getResources().getDisplayMetrics();
            if (type == 1 || type == 2) {
                // Three columns after 32dp of padding, e.g. 1080px wide at density 3 gives (1080 -
                // 96) / 3 = 328px.
                width = (display.getWidth() - dpToPx(32)) / 3;
            } else if (type == 3) {
                // Four columns after 48dp, e.g. (1080 - 144) / 4 = 234px at the same density.
                width = (display.getWidth() - dpToPx(48)) / 4;
            }

            if (type == 2 || type == 3) {
                // Filter cells become width-by-width squares with 4dp margins on all sides.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, width);
                int marginPx = dpToPx(4);
                params.setMargins(marginPx, marginPx, marginPx, marginPx);
                itemContainer.setLayoutParams(params);

                if (type == 2) {
                    // View type 2 hides the image, though a placeholder is still loaded into it
                    // below.
                    photoImage.setVisibility(View.GONE);
                }
            }

            if (type == 1) {
                // Glide loads only when a small-photo URL exists, resized to the square cell and
                // centre-cropped.
                if (photos.getPhoto_small() != null) {
                    RequestOptions requestOptions = new RequestOptions()
                            .override(width, width)
                            .centerCrop()
                            .placeholder(R.drawable.load_photo);

                    Glide.with(view.getContext()).load(photos.getPhoto_small()).apply(requestOptions).into(photoImage);
                }
            } else if (type == 2) {
                RequestOptions requestOptions = new RequestOptions()
                        .override(width, width)
                        .centerCrop()
                        .placeholder(R.drawable.load_photo);

                Glide.with(view.getContext()).load(R.drawable.load_photo).apply(requestOptions).into(photoImage);
            } else if (type == 3){
                // The colour comes from the adapter position, and only positions 0 to 3 get one.
                if (getAdapterPosition() == 0) {
                    itemColor.setBackgroundColor(view.getContext().getResources().getColor(R.color.filterColor1));
                 } else if (getAdapterPosition() == 1) {
                    itemColor.setBackgroundColor(view.getContext().getResources().getColor(R.color.filterColor2));
                } else if (getAdapterPosition() == 2) {
                    itemColor.setBackgroundColor(view.getContext().getResources().getColor(R.color.filterColor3));
                } else if (getAdapterPosition() == 3) {
                    itemColor.setBackgroundColor(view.getContext().getResources().getColor(R.color.filterColor4));
                }
            }


        }

        /**
         * Scales by system display density and truncates, e.g. 32dp at density 2.75 gives 88px.
         */
        public int dpToPx(int dp) {
            DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();
            return (int) (dp * (displayMetrics.density));
        }
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
    }
}

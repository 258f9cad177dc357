/*
 * Shows a list of Category items in a RecyclerView. Each row shows the category text on a fixed
 * colour, and tapping its background passes the row position to the listener given to the
 * constructor. setData replaces the list without notifying; callers then call reload or
 * reloadItem. A selected flag of 1 gives view type 2, but bind here styles both types the same
 * way. One Typeface and one SharedPreferences reference are kept on the adapter and shared by all
 * holders.
 */
package com.solritia.anonymnetwork.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.solritia.anonymnetwork.R;
import com.solritia.anonymnetwork.model.Category;
import com.solritia.anonymnetwork.model.Post;

import java.util.LinkedList;

public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.ViewHolderMy> {

    private OnClickListenerDetail mOnClickListenerDetail;
    /**
     * setData stores the caller's list itself, so the caller's later edits appear on the next
     * reload.
     */
    private LinkedList<Category> categories = new LinkedList<>();
    public int width = 0; public int height = 0;
    SharedPreferences sharedPreferences;
    /**
     * Loaded from assets on the first bind and reused by every holder after that.
     */
    Typeface neoTPs = null;

    public CategoryAdapter(OnClickListenerDetail mOnClickListenerDetail) {
        this.mOnClickListenerDetail = mOnClickListenerDetail;
    }

    public void setData(LinkedList<Category> categories) {
        // A null list is ignored and the previous list is kept.
        if (categories == null) return;
        this.categories = categories;
    }

    public void reload() {
        notifyDataSetChanged();
    }

    public void reloadItem(int position) {
        notifyItemChanged(position);
    }

    public Category getItem(int position) {
        // Returns null for out-of-range positions; with three items, position 3 or -1 gives null.
        return (categories.size() > position && position >= 0)? categories.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        Category category = getItem(position);
        return category.getCategoryId();
    }

    public void changeItem(Category category, int position) {
        // Out-of-range positions are ignored and nothing is notified.
        if (position < categories.size() && position >= 0) {
            categories.set(position, category);
            reloadItem(position);
        }
    }

    @Override
    public int getItemCount() {
        return (categories == null)? 0 : categories.size();
    }

    @Override
    public ViewHolderMy onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.item_category_list, parent, false);
        return new ViewHolderMy(view);
    }

    @Override
    public void onBindViewHolder(CategoryAdapter.ViewHolderMy holder, final int position) {
        int nTag = getItemViewType(position);
        holder.bind(getItem(position), nTag);
        // A new listener replaces the old one on each bind and reports the position that was
        // passed at bind time.
        holder.itemBackground.setOnClickListener(view -> mOnClickListenerDetail.onClickCategory(view, position));
    }

    @Override
    public int getItemViewType(int position) {
        // A selected flag of 1 gives type 2; any other value, such as 0, gives type 1.
        return (categories.get(position).getSelected() == 1)? 2 : 1;
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
    }

    public class ViewHolderMy extends RecyclerView.ViewHolder {
        public View view;
        @BindView(R.id.item_category_title)
        TextView itemTitle;

        @BindView(R.id.item_category_background)
        LinearLayout itemBackground;

        @BindColor(R.color.ligth_background_2)
        int lightAlpha;
        @BindColor(R.color.dark_background_2)
        int darkAlpha;
        @BindColor(R.color.white)
        int white;
        @BindColor(R.color.black)
        int black;
        @BindColor(R.color.textColorMain)
        int textColorMain;

        @BindColor(R.color.get_light_middle)
        int getLight;

         ViewHolderMy(final View view) {
            super(view);
            this.view = view;
            ButterKnife.bind(this, view);
             // The preferences field lives on the adapter, so only the first holder created opens
             // the "APP" file.
             if (sharedPreferences == null) {
                 sharedPreferences = view.getContext()
                         .getSharedPreferences("APP",
                                 Context.MODE_PRIVATE);
             }
        }

        private Post mPosts;

        public void setPost(Post posts) {
            mPosts = posts;
        }

        public void bind(Category category, int nTag) {
             // Happens only for an out-of-range position; the row then keeps whatever it showed
             // before.
             if (category == null) return;
             if (neoTPs == null) {
                 neoTPs = Typeface.createFromAsset(view.getContext().getAssets(), "fonts/apple_sd_gothic_neo_semi_bold.otf");
             }
             itemTitle.setTypeface(neoTPs);

             itemTitle.setText(category.getText());

             itemTitle.setTextColor(textColorMain);

             // The same colour is used whatever the view type, so selected rows look the same as
             // the rest.
             itemBackground.setBackgroundColor(getLight);
        }

    }

    public interface OnClickListenerDetail {
        void onClickCategory(View view, int position);
    }

}

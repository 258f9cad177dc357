/*
 * RecyclerView adapter for profile menu entries, using one view type and the item_profile_menu
 * layout. Constructing a holder binds its views and colours and loads the "APP" preferences into
 * the adapter-wide field. bind applies the title, a font loaded from assets, and colours chosen by
 * the STYLE_APP preference. Title taps go to OnClickListenerDetail with the bound position.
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
import com.solritia.anonymnetwork.model.Post;
import com.solritia.anonymnetwork.model.ProfileMenu;

import java.util.LinkedList;

public class ProfileMenuAdapter extends RecyclerView.Adapter<ProfileMenuAdapter.ViewHolderMy> {

    private OnClickListenerDetail mOnClickListenerDetail;
    private LinkedList<ProfileMenu> menus = new LinkedList<>();
    /**
     * Shared by all holders and filled by the first holder constructed, so it is null until then.
     */
    SharedPreferences sharedPreferences;

    public interface OnClickListenerDetail {
        void onClickMenu(View view, int position);
    }


    public ProfileMenuAdapter(OnClickListenerDetail onClickListener) {
        this.mOnClickListenerDetail = onClickListener;
    }

    /**
     * Null is ignored; the list is held by reference and no notification is sent, so call reload
     * afterwards.
     */
    public void setData(LinkedList<ProfileMenu> menus) {
        if (menus == null)
            return;
        this.menus = menus;
    }

    public void reload() {
        notifyDataSetChanged();
    }

    public void reloadItem(int position) {
        notifyItemChanged(position);
    }

    /**
     * Out-of-range indexes return null, and bind skips such rows.
     */
    public ProfileMenu getItem(int i) {
        if (menus.size() > i && i >= 0) {
            return menus.get(i);
        } else {
            return null;
        }
    }


    @Override
    public int getItemCount() {
        return (menus == null) ? 0 : menus.size();
    }

    @Override
    public ViewHolderMy onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_profile_menu, parent, false);
        return new ViewHolderMy(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolderMy holder, final int position) {
        int viewType = getItemViewType(position);
        holder.bind(getItem(position), viewType);
        // Only the title text is clickable, not the whole row, and the position passed is the one
        // at bind time.
        holder.itemTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mOnClickListenerDetail.onClickMenu(view, position);
            }
        });
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
    }

    @Override
    public int getItemViewType(int position) {
        // Every row uses the same view type, so holders are interchangeable.
        return 1;
    }

    public class ViewHolderMy extends RecyclerView.ViewHolder {
        @BindView(R.id.profile_menu_title)
        TextView itemTitle;
        @BindView(R.id.profile_menu_background)
        LinearLayout profileMenuBackground;
        @BindColor(R.color.ligth_background_2)
        int light;
        @BindColor(R.color.dark_background_2)
        int dark;
        @BindColor(R.color.white)
        int white;
        @BindColor(R.color.black)
        int black;
        @BindColor(R.color.textColorMain)
        int textColorMain;
        @BindColor(R.color.get_light)
        int getLight;

        @BindColor(R.color.dark_white_selected)
        int whiteSelected;

        private Post mPosts;

        public View view;

        public void setPost(Post post) {
            this.mPosts = post;
        }


        ViewHolderMy(View itemView) {
            super(itemView);
            view = itemView;
            // Add the ButterKnife binder here
            ButterKnife.bind(this, view);
            // The first holder fetches the preferences, and later holders reuse the adapter's
            // field.
            if (sharedPreferences == null) {
                sharedPreferences = view.getContext().getSharedPreferences("APP", Context.MODE_PRIVATE);
            }
        }


        public void bind(ProfileMenu menu, int type) {
            if (menu == null) {
                return;
            }

            // The font is loaded from assets on every bind, and createFromAsset throws a
            // RuntimeException if the file is missing.
            Typeface typeface = Typeface.createFromAsset(view.getContext().getAssets(), "fonts/apple_sd_gothic_neo_semi_bold.otf");
            itemTitle.setTypeface(typeface);
            itemTitle.setText(menu.getTitle());

            // STYLE_APP equal to 1 gives light text on the dark background, while any other value,
            // including the default 0, gives main text on the light background.
            if (sharedPreferences.getInt("STYLE_APP", 0) == 1) {
                itemTitle.setTextColor(whiteSelected);
                profileMenuBackground.setBackgroundColor(dark);
            } else {
                itemTitle.setTextColor(textColorMain);
                profileMenuBackground.setBackgroundColor(light);
            }
        }
    }
}

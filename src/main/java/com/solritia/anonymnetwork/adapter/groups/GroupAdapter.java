/*
 * Adapter for a RecyclerView of groups, drawn in one of two styles chosen by the type field. Type
 * 1, the default, inflates item_group with a centre-cropped, rounded-corner image. Any other value
 * inflates item_group_list with a round image and the category name. The list comes from the
 * constructor or from setData. MyViewHolder.bind fills each row through Glide, and a tap passes
 * the row's Group to the ClickListenerAdapter. Text colours depend on the "STYLE_APP" preference,
 * read at bind time.
 */
package com.solritia.anonymnetwork.adapter.groups;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.solritia.anonymnetwork.R;
import com.solritia.anonymnetwork.model.groups.Group;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;

public class GroupAdapter extends RecyclerView.Adapter<GroupAdapter.MyViewHolder> {
    /**
     * onCreateViewHolder reads this to pick a layout, and bind and theme read it to pick styling.
     * Call setType before rows are created: a later change alters the styling of existing rows but
     * not their already inflated layout.
     */
    private int type = 1;
    private ArrayList<Group> groups;
    private ClickListenerAdapter clickListenerAdapter;

    private Typeface SFUIDMedium, SFUIDBold;

    public GroupAdapter(ArrayList<Group> groups,
                        ClickListenerAdapter clickListenerAdapter) {
        this.groups = groups;
        this.clickListenerAdapter = clickListenerAdapter;
    }

    /**
     * groups stays null until setData, and getItemCount reports zero meanwhile.
     */
    public GroupAdapter(ClickListenerAdapter clickListenerAdapter) {
        this.clickListenerAdapter = clickListenerAdapter;
    }

    public void setData(ArrayList<Group> groups) {
        this.groups = groups;
        this.notifyDataSetChanged();
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Out-of-range positions give null, e.g. position 5 on a 5-item list.
     */
    public Group getItem(int position) {
        if (position < groups.size() && position >= 0)
            return groups.get(position);
        else return null;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(type == 1 ? R.layout.item_group : R.layout.item_group_list, parent,
                false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        holder.bind(getItem(position));

        // The handler looks the item up again when tapped, using the position captured at this
        // bind.
        holder.view.setOnClickListener(view -> {
            if (getItem(position) != null)
                clickListenerAdapter.onClickDetailGroup(getItem(position));
        });
    }

    @Override
    public int getItemCount() {
        if (groups == null) return 0;

        return groups.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        SharedPreferences sharedPreferences;
        View view;
        @BindView(R.id.item_group_title)
        TextView title;
        @Nullable
        @BindView(R.id.item_group_category)
        TextView category;
        @BindView(R.id.item_group_image)
        ImageView image;

        @BindColor(R.color.text_post)
        int textColor;
        @BindColor(R.color.textColorMain)
        int textColorMain;
        @BindColor(R.color.get_light_middle)
        int lightMiddle;
        @BindColor(R.color.white_text_fc)
        int whiteFc;

        MyViewHolder(View view) {
            super(view);
            this.view = view;
            ButterKnife.bind(this, this.view);

            if (sharedPreferences == null)
                sharedPreferences = this.view.getContext().getSharedPreferences("APP", Context.MODE_PRIVATE);

            // The fonts are adapter fields, so only the first holder loads them and later holders
            // reuse them.
            if (SFUIDMedium == null)
                SFUIDMedium = Typeface.createFromAsset(view.getContext().getAssets(), "fonts/sf/otf/SF-UI-Display-Medium.otf");
            if (SFUIDBold == null)
                SFUIDBold = Typeface.createFromAsset(view.getContext().getAssets(), "fonts/sf/otf/SF-UI-Display-Bold.otf");
        }

        @SuppressLint("CheckResult")
        public void bind(Group group) {
            if (group == null) return;
            RequestOptions options = new RequestOptions();
            // Type 1 rows get a placeholder, then centre crop, then 7dp rounded corners, with the
            // transforms applied in that order.
            if (type == 1) {
                options.placeholder(R.drawable.item_background_group_night);
                options.transforms(new CenterCrop(),
                        new RoundedCorners(convertDpToPixel(7f, view.getContext())));
            } else {
                category.setText(group.getCategoryName());
                title.setTypeface(SFUIDMedium);
                options.placeholder(R.drawable.avatar_oval_color2);
                options.circleCrop();
            }

            title.setText(group.getTitle());
            Glide.with(view.getContext()).load(group.getPhoto()).apply(options).into(image);
            title.setTypeface(SFUIDBold);
            theme();
        }

        public void theme() {
            if (title == null) return;
            int theme = sharedPreferences.getInt("STYLE_APP", 0);
            // Only type 2 gets list colouring here, with whiteFc for the title when the theme is
            // 1. Any other type takes the else branch, which uses textColor when the theme is 1. A
            // theme of 0 or any other value gives textColorMain.
            if (type == 2) {
                if (category != null)
                    category.setTextColor(theme == 1 ? textColor : textColorMain);
                title.setTextColor(theme == 1 ? whiteFc : textColorMain);
            } else {

                title.setTextColor(theme == 1 ? textColor : textColorMain);
            }
        }
    }

    /**
     * Converts dp to pixels using the 160 dpi baseline. At 480 dpi, 7dp gives 7 × 3 = 21 px. The
     * cast drops any fraction, so 7dp at 240 dpi gives 10.5, which becomes 10.
     */
    private static int convertDpToPixel(float dp, Context context) {
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        float px = dp * (metrics.densityDpi / 160f);
        return (int) px;
    }

    /**
     * Receives the Group of the tapped row.
     */
    public interface ClickListenerAdapter {
        void onClickDetailGroup(Group group);
    }

}

/*
 * Adapter listing group categories. setData replaces the list and refreshes it. Each
 * item_group_category row shows the category name in a medium font, and a tap on the row container
 * reports that category to the ClickListenerAdapter. Row colours and the arrow icon follow the
 * "STYLE_APP" integer in the "APP" shared preferences, which is read again every time a row is
 * bound, so a theme change shows once rows are rebound. Typefaces live on the adapter: the first
 * holder loads them from assets, and all later holders share them.
 */
package com.solritia.anonymnetwork.adapter.groups;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.solritia.anonymnetwork.R;
import com.solritia.anonymnetwork.model.groups.CategoryGroup;

import java.util.ArrayList;

public class CategoryGroupAdapter extends RecyclerView.Adapter<CategoryGroupAdapter.MyViewHolder> {

    private int type;

    private ClickListenerAdapter clickListenerAdapter;
    ArrayList<CategoryGroup> categoryGroups = new ArrayList<>();

    /**
     * These are set lazily in MyViewHolder's constructor. As adapter fields, they are shared by
     * every holder of this adapter.
     */
    Typeface SFUIDRegular;
    Typeface SFUIDMedium;
    Typeface SFUIDBold;

    public CategoryGroupAdapter(ClickListenerAdapter adapterClickListener, int type) {
        this.type = type;
        this.clickListenerAdapter = adapterClickListener;
    }

    /**
     * Null is accepted here, and getItemCount then reports zero rows.
     */
    public void setData(ArrayList<CategoryGroup> data) {
        this.categoryGroups = data;
        this.notifyDataSetChanged();
    }

    /**
     * No bounds check: an out-of-range position throws from ArrayList.get instead of returning
     * null.
     */
    public CategoryGroup getItem(int position) {
        return categoryGroups.get(position);
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_group_category, parent,
                false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        holder.bind(getItem(position));
        // The listener captures the position at bind time and looks the item up again when tapped.
        // So it reports whatever sits at that index in the current list.
        holder.item.setOnClickListener(view -> {
            if (getItem(position) != null)
                clickListenerAdapter.onClickDetailGroup(getItem(position));
        });
    }

    @Override
    public int getItemCount() {
        if (categoryGroups == null) return 0;
        return categoryGroups.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        View view;

        @BindView(R.id.item_group_category_title)
        TextView title;
        @BindView(R.id.item_group_category_icon)
        ImageView icon;
        @BindView(R.id.item_group_category)
        ConstraintLayout item;

        @BindDrawable(R.drawable.next_day_off)
        Drawable next_light;
        @BindDrawable(R.drawable.next_night_off)
        Drawable next_night;

        @BindColor(R.color.text_post)
        int text_color;
        @BindColor(R.color.textColorMain)
        int text_color_main;
        @BindColor(R.color.white_text_fc)
        int white_text_fc;

        SharedPreferences sharedPreferences;

        public MyViewHolder(View view) {
            super(view);
            this.view = view;
            ButterKnife.bind(this, this.view);

            // A freshly built holder has this field unset, so every holder fetches the "APP"
            // preferences.
            if (sharedPreferences == null)
                sharedPreferences = this.view.getContext().getSharedPreferences("APP", Context.MODE_PRIVATE);

            // Only the first holder of this adapter loads the fonts from assets, and later holders
            // find them already set.
            if (SFUIDMedium == null)
                SFUIDMedium = Typeface.createFromAsset(view.getContext().getAssets(), "fonts/sf/otf/SF-UI-Display-Medium.otf");
            if (SFUIDBold == null)
                SFUIDBold = Typeface.createFromAsset(view.getContext().getAssets(), "fonts/sf/otf/SF-UI-Display-Bold.otf");
        }

        public void bind(CategoryGroup group) {
            if (group == null) return;
            title.setText(group.getName());
            title.setTypeface(SFUIDMedium);
            theme();

        }

        public void theme() {
            // The stored style is read on each bind. A value of 1 gives white_text_fc and the
            // night arrow. A value of 0 (the default when the key is missing) or any other value
            // gives textColorMain and the light arrow.
            int theme = sharedPreferences.getInt("STYLE_APP", 0);

            if (theme == 1) {
                title.setTextColor(white_text_fc);
                icon.setImageDrawable(next_night);
            } else {
                title.setTextColor(text_color_main);
                icon.setImageDrawable(next_light);
            }
        }
    }

    /**
     * Receives the category of the tapped row.
     */
    public interface ClickListenerAdapter {
        void onClickDetailGroup(CategoryGroup categoryGroup);
    }
}

/*
 * Backs a RecyclerView list of countries with one item_country row per Country. A letter header is
 * shown only where the first letter of the name changes from the row above. setData replaces the
 * list, and reload, reloadItem or changeItem redraw rows. onCreateViewHolder builds rows and
 * ViewHolderMy.bind fills them, reading the row above back through getItem. A tap on a row passes
 * its position to the OnClickListenerDetail given to the constructor.
 */
package com.solritia.anonymnetwork.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.solritia.anonymnetwork.R;
import com.solritia.anonymnetwork.model.Country;
import com.solritia.anonymnetwork.model.Post;

import java.util.LinkedList;

public class CountryAdapter extends RecyclerView.Adapter<CountryAdapter.ViewHolderMy> {

    private OnClickListenerDetail mOnClickListenerDetail;

    Typeface neoTPs = null;

    /**
     * Starts as an empty list, and setData ignores null, so getItemCount normally reports the size
     * of a real list.
     */
    private LinkedList<Country> countries = new LinkedList<>();
    SharedPreferences sharedPreferences;

    Typeface SFUIDMedium;
    Typeface SFUIDRegular;
    Typeface SFUIDBold;

    /**
     * Only swaps the list reference and does not notify the RecyclerView, so callers follow it
     * with reload to redraw.
     */
    public void setData(LinkedList<Country> countries) {
        if (countries == null) return;
        this.countries = countries;
    }

    public void reload() {
        notifyDataSetChanged();
    }

    public void reloadItem(int position) {
        notifyItemChanged(position);
    }

    /**
     * Returns null instead of throwing when out of range. For example, with 3 countries,
     * getItem(3) and getItem(-1) both return null.
     */
    public Country getItem(int item) {
        if (countries.size() > item && item >= 0) {
            return countries.get(item);
        }
        return null;
    }

    /**
     * The id is the country's own getId value taken from the row's Country.
     */
    @Override
    public long getItemId(int position) {
        return getItem(position).getId();
    }

    /**
     * Out-of-range positions are ignored. Otherwise the entry is replaced in place and only that
     * row is rebound through notifyItemChanged.
     */
    public void changeItem(Country country, int position) {
        if (position < countries.size() && position >= 0) {
            countries.set(position, country);
            reloadItem(position);
        }
    }

    public CountryAdapter(OnClickListenerDetail mOnClickListenerDetail) {
        this.mOnClickListenerDetail = mOnClickListenerDetail;
    }

    @Override
    public int getItemCount() {
        if (countries == null) return 0;
        return countries.size();
    }

    @Override
    public ViewHolderMy onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_country, parent, false);

        return new ViewHolderMy(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolderMy holder, final int position) {

        // getItemViewType always returns 1, and bind does not read the type it is handed.
        final int type = getItemViewType(position);
        final Country singlePost = getItem(position);
        holder.bind(singlePost, type);
        // The listener captures the position this row was bound at and reports that value on each
        // tap.
        holder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mOnClickListenerDetail.onClickCountry(view, position);
            }
        });
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
    }

    @Override
    public int getItemViewType(int position) {
        return 1;
    }

    public interface OnClickListenerDetail {
        void onClickCountry(View view, int position);
    }

    /**
     * Inner (non-static) class, so every holder shares the adapter's sharedPreferences and
     * typeface fields rather than keeping its own.
     */
    public class ViewHolderMy extends RecyclerView.ViewHolder {

        @BindView(R.id.item_country_title)
        TextView itemTitle;
        @BindView(R.id.item_country_letter)
        TextView itemLetter;
        /**
         * The color ints are filled by the generated ViewBinding during ButterKnife.bind.
         */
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

        private Post mPosts;
        public View view;

        public void setPost(Post post) {
            mPosts = post;
        }

        ViewHolderMy(View view) {
            super(view);
            this.view = view;
            // Must run before bind, which writes to itemTitle and itemLetter.
            ButterKnife.bind(this, view);
            // The first holder created loads the preferences and the three fonts into the shared
            // adapter fields, and later holders find them non-null and reuse them.
            if (sharedPreferences == null)
                sharedPreferences = view.getContext().getSharedPreferences("APP", Context.MODE_PRIVATE);
            if (SFUIDMedium == null)
                SFUIDMedium = Typeface.createFromAsset(view.getContext().getAssets(), "fonts/sf/otf/SF-UI-Display-Medium.otf");
            if (SFUIDRegular == null)
                SFUIDRegular = Typeface.createFromAsset(view.getContext().getAssets(), "fonts/sf/otf/SF-UI-Display-Regular.otf");
            if (SFUIDBold == null)
                SFUIDBold = Typeface.createFromAsset(view.getContext().getAssets(), "fonts/sf/otf/SF-UI-Display-Bold.otf");
        }

        public void bind(Country country, int type) {
            if (country == null) return;
            // The header depends on the row above. At position 0 it is always shown. Otherwise the
            // first characters of the two names are compared: "Austria" after "Argentina" gives
            // "A" and "A", so the header is hidden, while "Belgium" after "Austria" shows it. If
            // getAdapterPosition returns -1, prev becomes -2 and the visibility is left as it was.
            int prev = getAdapterPosition();
            if (prev == 0) {
                itemLetter.setVisibility(View.VISIBLE);
            } else {
                prev--;
                // Hide the letter header when the previous country starts with the same letter
                if (prev >= 0 && CountryAdapter.this.getItem(prev) != null) {
                    String pref = String.valueOf(CountryAdapter.this.getItem(prev).getName().charAt(0));
                    String now = String.valueOf(country.getName().charAt(0));
                    if (pref.equals(now)) {
                        itemLetter.setVisibility(View.GONE);
                    } else {
                        itemLetter.setVisibility(View.VISIBLE);
                    }
                }
            }
            // Fonts and the title color are reapplied on every bind because the holder may have
            // been recycled from another row.
            itemTitle.setTypeface(SFUIDMedium);
            itemLetter.setTypeface(SFUIDBold);
            itemTitle.setText(country.getName());
            itemLetter.setText(country.getName());

            itemTitle.setTextColor(textColorMain);
        }
    }
}

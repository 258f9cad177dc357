/*
 * Shows a row of tabs whose items split the screen width, less a 32dp margin, evenly between them.
 * setData supplies the tabs. onBindViewHolder binds each one, showing the selected icon at the
 * selected position, and forwards taps as an index to ClickListenerAdapter. Fonts and the display
 * are kept on the adapter and loaded once, then shared by all holders. The text colour follows the
 * STYLE_APP preference.
 */
package com.solritia.anonymnetwork.adapter.tabs;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.solritia.anonymnetwork.R;
import com.solritia.anonymnetwork.model.tabs.TabApp;

import java.util.ArrayList;

public class TabsAdapter extends RecyclerView.Adapter<TabsAdapter.MyViewHolder> {
    ArrayList<TabApp> tabs = new ArrayList<>();

    private ClickListenerAdapter clickListenerAdapter;
    /**
     * Looked up on the first bind and cached, so width is always measured against the same
     * display.
     */
    Display display;

    /**
     * Adapter-level, so the first holder created loads both fonts and the rest reuse them.
     */
    Typeface SFUIDMedium;
    Typeface SFUIDBold;
    private int type;
    /**
     * Position whose icon uses the selected drawable. It defaults to the first tab.
     */
    private int selected = 0;

    public TabsAdapter(ClickListenerAdapter clickListenerAdapter, int type) {
        this.type = type;
        this.clickListenerAdapter = clickListenerAdapter;
    }

    public void setData(ArrayList<TabApp> tabs) {
        this.tabs = tabs;
        notifyDataSetChanged();
    }

    /**
     * Does not notify the adapter, so icons change only after the caller triggers a rebind.
     */
    public void setSelected(int selected) {
        this.selected = selected;
    }

    /**
     * Not bounds-checked; an index outside the list throws from ArrayList.get.
     */
    public TabApp getItem(int position) {
        return tabs.get(position);
    }

    @NonNull
    @Override
    public TabsAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = null;

        // Types 1 and 2 inflate the same tab layout.
        if (type == 1) {
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.tab, parent, false);
        } else if (type == 2) {
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.tab, parent, false);
        }
        return new TabsAdapter.MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull TabsAdapter.MyViewHolder holder, int position) {
        holder.bind(getItem(position));
        // Reports the position captured at bind time, not the holder's current position.
        holder.view.setOnClickListener(v -> {
            if (getItem(position) != null) {
                clickListenerAdapter.onClickTabs(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        if (tabs == null) {
            return 0;
        }
        return tabs.size();
    }


    public interface ClickListenerAdapter {
        void onClickTabs(int index);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tab_text)
        TextView title;
        @BindView(R.id.tab_icon)
        ImageView icon;
        @BindView(R.id.tab_main)
        LinearLayout main;

        @BindColor(R.color.textColorMain)
        int textColorMain;

        @BindColor(R.color.text_post)
        int textColor;
        SharedPreferences sharedPreferences;

        View view;

        public MyViewHolder(View view) {
            super(view);
            this.view = view;
            ButterKnife.bind(this, view);

            if (sharedPreferences == null)
                sharedPreferences = view.getContext().getSharedPreferences("APP", Context.MODE_PRIVATE);
            if (SFUIDMedium == null)
                SFUIDMedium = Typeface.createFromAsset(view.getContext().getAssets(), "fonts/sf/otf/SF-UI-Display-Medium.otf");
            if (SFUIDBold == null)
                SFUIDBold = Typeface.createFromAsset(view.getContext().getAssets(), "fonts/sf/otf/SF-UI-Display-Bold.otf");

        }

        /**
         * A null tab returns early, so the recycled views keep what they showed before.
         */
        public void bind(TabApp tab) {
            if (tab == null) {
                return;
            }

            title.setText(tab.getTitle());
            title.setTypeface(SFUIDMedium);
            // Compares against the holder's live adapter position, so the selected icon follows
            // the selected field as of this bind.
            icon.setImageDrawable(selected == getAdapterPosition() ? tab.getIconSelect() : tab.getIcon());

            // The context is cast to Activity, so the list must be inflated from an Activity
            // context.
            if (display == null) {
                display = ((Activity) view.getContext()).getWindowManager().getDefaultDisplay();
            }

            // Integer division: on a 1080px-wide screen at 480dpi, 32dp is 96px, so four tabs get
            // (1080 - 96) / 4 = 246px each as a minimum width.
            int widthOfItem = ((display.getWidth() - convertDpToPixel(32, view.getContext())) / tabs.size());
            main.setMinimumWidth(widthOfItem);
            theme();
        }

        public void theme(){
            if(sharedPreferences.getInt("STYLE_APP", 0)==1){
                title.setTextColor(textColor);
            }else {
                title.setTextColor(textColorMain);

            }
        }
    }

    /**
     * Scales by densityDpi / 160 and truncates. For example, 32dp at 420dpi gives 32 × 2.625 =
     * 84px.
     */
    private static int convertDpToPixel(float dp, Context context){
        return (int) (dp * ((float) context.getResources().getDisplayMetrics().densityDpi / DisplayMetrics.DENSITY_DEFAULT));
    }

}

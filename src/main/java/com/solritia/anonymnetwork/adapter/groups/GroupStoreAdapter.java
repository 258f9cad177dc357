/*
 * Shows group categories as vertical rows, each holding a horizontal list of that category's
 * groups. setData swaps the category list and refreshes everything. onBindViewHolder passes the
 * category at each position to its holder. The holder builds a nested GroupAdapter with the shared
 * group click listener, hides the action on the first row, and applies a light or dark palette
 * read from the "APP" preferences. Taps on a row's action report the category id through
 * StoreClickListener.
 */
package com.solritia.anonymnetwork.adapter.groups;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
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
import com.solritia.anonymnetwork.model.groups.Category;

import java.util.ArrayList;

public class GroupStoreAdapter extends RecyclerView.Adapter<GroupStoreAdapter.MyViewHolder> {
    /**
     * Starts empty so the adapter can report zero rows before setData is called.
     */
    private ArrayList<Category> categoriesGroup = new ArrayList<>();
    private GroupAdapter.ClickListenerAdapter clickListenerAdapter;
    /**
     * Held on the adapter, not on each holder, so the font asset is loaded by the first holder
     * created and reused by later ones.
     */
    private Typeface SFUIDBold;
    private StoreClickListener mStoreClickListener;

    public GroupStoreAdapter(GroupAdapter.ClickListenerAdapter clickListenerAdapter, StoreClickListener storeClickListener) {
        this.clickListenerAdapter = clickListenerAdapter;
        mStoreClickListener=storeClickListener;
    }

    /**
     * Keeps the caller's list itself, so later changes to that list show up only after another
     * notify call.
     */
    public void setData(ArrayList<Category> categoriesGroup) {
        this.categoriesGroup = categoriesGroup;
        notifyDataSetChanged();
    }

    /**
     * Bounds-checked lookup: with three categories, positions 0 to 2 return an item, while 3 or -1
     * return null.
     */
    public Category getItem(int position) {
        if (categoriesGroup.size() > position && position > -1)
            return categoriesGroup.get(position);
        else
            return null;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = null;
        v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_store_group, parent, false);

        return new MyViewHolder(v);

    }

    /**
     * The lambda reads the item again when it is clicked, so it sends the id of whatever category
     * is at that index at tap time.
     */
    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        holder.bind(getItem(position));
        holder.groupsAction.setOnClickListener(v -> {
            if (getItem(position) != null && getItem(position).getCategory() != null)
                mStoreClickListener.detailClickStore(getItem(position).getCategory().getId());
        });
    }

    @Override
    public int getItemCount() {
        if (categoriesGroup == null) {
            return 0;
        }
        return categoriesGroup.size();
    }

    /**
     * An inner, non-static class, so holders can use the adapter's font and group click listener.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        View view;
        @BindView(R.id.rvGroups)
        RecyclerView rvGroups;
        @BindView(R.id.item_store_groups_title)
        TextView groupsCategoryTitle;
        @BindView(R.id.item_store_groups_action)
        TextView groupsAction;
        @BindView(R.id.item_store_groups_icon)
        ImageView groupsActionIcon;
        @BindView(R.id.item_store_groups_card)
        CardView card;

        SharedPreferences sharedPreferences;


        @BindColor(R.color.colorPrimaryDark)
        int colorPrimaryDark;
        @BindColor(R.color.colorPrimary)
        int colorPrimary;
        @BindColor(R.color.white_text_fc)
        int whiteFc;

        @BindColor(R.color.textColorMain)
        int textColorMain;

        @BindColor(R.color.gray_easy)
        int lightBackground;

        @BindColor(R.color.white)
        int white;


        /**
         * ButterKnife.bind fills the view and colour fields through the matching ViewBinding, so
         * it must run before bind() or theme() touch them.
         */
        MyViewHolder(View view) {
            super(view);
            this.view = view;
            ButterKnife.bind(this, view);
            if (sharedPreferences == null)
                sharedPreferences = view.getContext().getSharedPreferences("APP", Context.MODE_PRIVATE);
            if (SFUIDBold == null)
                SFUIDBold = Typeface.createFromAsset(view.getContext().getAssets(), "fonts/sf/otf/SF-UI-Display-Bold.otf");
        }


        /**
         * Expects a non-null category with a non-null inner category, because both are
         * dereferenced. Each call creates a new nested adapter and layout manager, and the row's
         * scroll state is not carried over between binds.
         */
        public void bind(Category category) {
            GroupAdapter groupAdapter= new GroupAdapter(category.getGroups(), clickListenerAdapter);
            Context context = view.getContext();
            LinearLayoutManager horizontalLayoutManagaer
                    = new LinearLayoutManager(context);
            horizontalLayoutManagaer.setOrientation(LinearLayoutManager.HORIZONTAL);
            rvGroups.setLayoutManager(horizontalLayoutManagaer);
            rvGroups.setAdapter(groupAdapter);
            // Uses the holder's current adapter position, so only the row shown first loses its
            // action text and icon.
            if (getAdapterPosition() == 0) {
                groupsAction.setVisibility(View.GONE);
                groupsActionIcon.setVisibility(View.GONE);
            } else {
                groupsAction.setVisibility(View.VISIBLE);
                groupsActionIcon.setVisibility(View.VISIBLE);
            }
            groupsCategoryTitle.setText(category.getCategory().getName());
            groupsCategoryTitle.setTypeface(SFUIDBold);
            groupsAction.setTypeface(SFUIDBold);

            theme();
        }

        /**
         * Reads STYLE_APP on every call, with a default of 0. The value 1 picks the dark colours;
         * any other value, including a missing key, picks the light ones.
         */
        public  void theme(){
            if(sharedPreferences.getInt("STYLE_APP", 0)==1){
                groupsCategoryTitle.setBackgroundColor(colorPrimaryDark);
                groupsAction.setTextColor(whiteFc);
                groupsCategoryTitle.setTextColor(whiteFc);
                card.setCardBackgroundColor(colorPrimary);
            }else {
                groupsCategoryTitle.setBackgroundColor(lightBackground);
                groupsAction.setTextColor(textColorMain);
                groupsCategoryTitle.setTextColor(textColorMain);

                card.setCardBackgroundColor(white);
            }
        }
    }


    /**
     * Receives the category id of a row whose action was tapped.
     */
    public interface StoreClickListener {
        void detailClickStore(int categoryId);
    }
}

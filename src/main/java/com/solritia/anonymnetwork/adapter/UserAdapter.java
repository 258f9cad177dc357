/*
 * Shows users in a RecyclerView with the item_user layout: name, "think" text, interests, a menu
 * icon, and either the user's photo or a random coloured oval with the name. setData replaces the
 * list without notifying; reload reports one insertion at the end, while reloadItem and changeItem
 * refresh one row. Row taps and menu taps go to the OnClickListenerDetail given to the
 * constructor, with the position bound. Holders share the adapter's typeface and SharedPreferences
 * fields, each filled once and then reused by later holders.
 */
package com.solritia.anonymnetwork.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.solritia.anonymnetwork.R;
import com.solritia.anonymnetwork.model.Post;
import com.solritia.anonymnetwork.model.User;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.LinkedList;
import java.util.Random;

public class UserAdapter extends RecyclerView.Adapter<UserAdapter.ViewHolderMy> {

    public int width = 0;
    /**
     * Null until the first bind loads the font from assets; every later bind reuses the same
     * instance.
     */
    Typeface phosphateSolid = null;
    private LinkedList<User> users = new LinkedList<>();
    /**
     * Filled by the first holder constructed and reused by the rest.
     */
    SharedPreferences sharedPreferences;
    private UserAdapter.OnClickListenerDetail mOnClickListenerDetail;

    public UserAdapter(UserAdapter.OnClickListenerDetail onClickListenerDetail) {
        mOnClickListenerDetail = onClickListenerDetail;
    }

    /**
     * A null list is ignored; otherwise the caller's list is kept by reference, and its size is
     * logged.
     */
    public void setData(LinkedList<User> data) {
        if(data == null){
            return;
        }
            users = data;
        Log.d("trekdeks",String.valueOf(users.size()));
    }

    public void reload(){
        // Tells the RecyclerView that only the last index, getItemCount() - 1, was inserted, which
        // matches a single item appended at the end.
        notifyItemInserted(getItemCount() - 1);
    }

    public void reloadItem(int position){
        notifyItemChanged(position);
    }

    public User getItem(int position){
        if (users.size() > position && position >= 0){
            return users.get(position);
        }
        return null;
    }

    public long getItemId(int i){
            // The position must be in range, since getItem returns null otherwise and getUserId
            // would then throw.
            return getItem(i).getUserId();
    }

    /**
     * Out-of-range positions are ignored; in range, the element is replaced in the shared list and
     * only that row is redrawn.
     */
    public void changeItem(User user, int position){
        if (position < users.size() && position >= 0){
            users.set(position, user);
            reloadItem(position);
        }
    }

    public int getItemCount(){
        if(users == null){
            return 0;
        }
        return users.size();
    }

    @Override
    public UserAdapter.ViewHolderMy onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_user, parent, false);
        return new UserAdapter.ViewHolderMy(view);
    }

    public void onBindViewHolder(UserAdapter.ViewHolderMy holder, int position) {
        int viewType = getItemViewType(position);
        holder.bind(getItem(position), viewType);
        // Both listeners capture the position at bind time and pass it with the tapped view.
        holder.itemUserContent.setOnClickListener(view -> mOnClickListenerDetail.onClickUser(view, position));
        holder.itemMenu.setOnClickListener(view -> mOnClickListenerDetail.onClickMenu(view, position));
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView){
        super.onDetachedFromRecyclerView(recyclerView);
    }

    public int getItemViewType(int position) {
        return 1;
    }

    public class ViewHolderMy extends RecyclerView.ViewHolder {
        public View view;
        private Post mPosts;
        @BindView(R.id.item_user_name)
        TextView itemName;
        @BindView(R.id.item_update_avatar)
        ImageView itemAvatar;
        @BindView(R.id.item_user_menu)
        ImageView itemMenu;
        @BindView(R.id.item_user_avatar_first_word)
        TextView itemFirstWord;
        @BindView(R.id.item_user_think_text)
        TextView itemThinkText;
        @BindView(R.id.item_user_think)
        TextView itemThink;
        @BindView(R.id.item_user_interest_text)
        TextView itemInterestText;
        @BindView(R.id.item_user_interest)
        TextView itemInterest;
        @BindView(R.id.item_user_container)
        RelativeLayout containerAvatar;
        @BindView(R.id.item_user_content)
        RelativeLayout itemUserContent;
        @BindColor(R.color.ligth_background_2) int lightAlpha;
        @BindColor(R.color.dark_background_alpha) int darkAlpha;
        @BindColor(R.color.dark_background_2) int dark;
        @BindColor(R.color.white) int white;
        @BindColor(R.color.black) int black;
        @BindColor(R.color.get_light) int getLight;
        @BindColor(R.color.textColorMain) int textColorMain;

        /**
         * Think and interest texts are set only when non-null, so a recycled row keeps the
         * previous user's text when these are null.
         */
        public void bind(User users, int viewType) {
            if(users == null){
                return;
            }
            this.itemName.setText(users.getName());
            if(!(users.getThink() == null)){
                this.itemThink.setText(users.getThink());
            }
            if(! (users.getInterestsString() == null)) {
                this.itemInterestText.setText(users.getInterestsString());
            }
            if (phosphateSolid == null) {
                phosphateSolid = Typeface.createFromAsset(view.getContext().getAssets(), "fonts/Phosphate-Solid-02.ttf");
            }
            this.itemName.setTypeface(phosphateSolid);
            this.itemFirstWord.setTypeface(phosphateSolid);
            // Random background for avatars without a photo
            int colorRes;
            colorRes = R.drawable.avatar_oval_color1;
            Random rand = new Random();
            // nextInt(4) gives 0 to 3, so the placeholder oval colour is chosen anew on each bind.
            switch (rand.nextInt(4)){
                case 0:
                    colorRes = R.drawable.avatar_oval_color1;
                    break;
                case 1:
                    colorRes = R.drawable.avatar_oval_color2;
                    break;
                case 2:
                    colorRes = R.drawable.avatar_oval_color3;
                    break;
                case 3:
                    colorRes = R.drawable.avatar_oval_color4;
                    break;
                case 4:
                    colorRes = R.drawable.avatar_oval_color5;
                    break;
            }
                // Value 1 gives white and get_light text, the dark list background and a white
                // menu icon; any other value, or no stored value, gives textColorMain throughout
                // and the light background.
                if(sharedPreferences.getInt("STYLE_APP", 0) == 1){
                    itemInterest.setTextColor(this.getLight);
                    itemInterestText.setTextColor(this.white);
                    itemName.setTextColor(this.white);
                    itemThink.setTextColor(this.getLight);
                    itemThinkText.setTextColor(this.white);
                    this.containerAvatar.setBackground(view.getContext().getResources().getDrawable(R.drawable.user_list_background_dark));
                    itemMenu.setColorFilter(this.white);
                }else{
                    itemInterest.setTextColor(this.textColorMain);
                    itemInterestText.setTextColor(this.textColorMain);
                    itemName.setTextColor(this.textColorMain);
                    itemThink.setTextColor(this.textColorMain);
                    itemThinkText.setTextColor(this.textColorMain);
                    this.containerAvatar.setBackground(view.getContext().getResources().getDrawable(R.drawable.user_list_background));
                    itemMenu.setColorFilter(this.textColorMain);
                }
            // A null or empty photo shows the coloured oval with the name over it; otherwise Glide
            // loads the photo cropped to a circle.
            if(users.getPhoto() == null || users.getPhoto().isEmpty()){
                this.itemAvatar.setImageDrawable(view.getContext().getResources().getDrawable(colorRes));
                itemFirstWord.setVisibility(View.VISIBLE);
                itemFirstWord.setText(users.getName());
            }else{
                itemFirstWord.setVisibility(View.GONE);
                RequestOptions options = new RequestOptions();
                options.circleCrop();
                Glide.with(view.getContext())
                        .load(users.getPhoto())
                        .apply(options)
                        .into(this.itemAvatar);
            }
        }

        public void setPost(Post post){
            this.mPosts = post;
        }

        ViewHolderMy(View view) {
            super(view);
            this.view = view;
            ButterKnife.bind(this, view);
            // Only the first holder reads the preferences; later holders find the field already
            // set.
            if(sharedPreferences == null){
                sharedPreferences = view.getContext().getSharedPreferences("APP", Context.MODE_PRIVATE);
            }
        }
    }

    public interface OnClickListenerDetail{
         void onClickUser(View v, int position);
         void onClickMenu(View v, int position);
    }
}

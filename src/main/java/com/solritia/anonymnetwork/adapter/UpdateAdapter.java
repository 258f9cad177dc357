/*
 * Shows a RecyclerView list of activity entries, each an Update of type "comment", "post" or
 * "like", all in the item_update layout. setData swaps in the list and reload redraws every row.
 * onCreateViewHolder inflates a row, and onBindViewHolder calls ViewHolder.bind to fill the text,
 * avatar, attached photo and date. It then attaches click handlers that report the bound position
 * to the three callbacks given to the constructor. Holders share the adapter's status array and
 * SharedPreferences field, so each bind refills the labels and each new holder reassigns the
 * preferences.
 */
package com.solritia.anonymnetwork.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spanned;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.solritia.anonymnetwork.App;
import com.solritia.anonymnetwork.R;
import com.solritia.anonymnetwork.model.Update;
import com.solritia.anonymnetwork.model.User;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedList;
import java.util.Random;

public class UpdateAdapter extends RecyclerView.Adapter<UpdateAdapter.ViewHolder> {

    /**
     * Starts empty so getItemCount returns 0 before setData; afterwards it is the caller's list
     * itself, held by reference.
     */
    private LinkedList<Update> updates = new LinkedList<>();
    ViewHolder holder;
    UpdateProfileClick mUpdateProfileClick;
    UpdateDetailClick mUpdateDetailClick;
    UpdateCommentClick mUpdateCommentClick;
    User my;
    /**
     * Assigned by every ViewHolder constructor and read on every bind for the "STYLE_APP" setting.
     */
    SharedPreferences sharedPreferences;
    /**
     * Post status labels indexed 0 to 3, refilled from string resources at the start of each bind.
     */
    String[] status = new String[4];
    public UpdateAdapter(UpdateProfileClick updateProfileClick, UpdateDetailClick detailClick, UpdateCommentClick clickComment){
        this.mUpdateProfileClick = updateProfileClick;
        this.mUpdateDetailClick = detailClick;
        this.mUpdateCommentClick = clickComment;
    }

    /**
     * A null argument is ignored and the previous list stays; nothing is notified, so the caller
     * must call reload to show the change.
     */
    public void setData(LinkedList<Update> data){
        if (data != null) {
            this.updates = data;
        }
    }

    public void reload(){
        // Redraws all rows, since the adapter does not track which entries changed.
        notifyDataSetChanged();
    }

    public UpdateAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType){
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_update, parent, false);
        return new ViewHolder(view, parent.getContext());
    }

    /**
     * Each listener captures position as it was at bind time, so a callback receives that index
     * until the row is bound again.
     */
    public void onBindViewHolder(ViewHolder holder, int position){
        int viewType = getItemViewType(position);
        holder.bind(getItem(position),position);
        this.holder = holder;
        holder.itemAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mUpdateProfileClick.updateProfileClicked(view, position);
            }
        });
        holder.itemPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mUpdateDetailClick.updateDetailClicked(view, position);
            }
        });
        holder.itemPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mUpdateDetailClick.updateDetailClicked(view, position);
            }
        });
        // Only entries of type "comment" forward this tap; other types ignore it.
        holder.actionContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(updates.get(position).getType().equals("comment")){
                    mUpdateCommentClick.updateCommentClicked(view, position);
                }
            }
        });
    }

    public int getItemCount(){
        if(updates == null){
            return 0;
        }
        return updates.size();
    }

    /**
     * Out-of-range positions yield null, and bind then returns early and leaves the row's previous
     * contents.
     */
    public Update getItem(int position){
        if (position < updates.size() && position >= 0){
            return updates.get(position);
        }
        return null;
    }

    /**
     * A single view type, so every row uses the same holder class and layout.
     */
    public int getItemViewType(int position){
        return 1;
    }

    /**
     * Inner rather than static, so it reads and writes the adapter's status and sharedPreferences
     * fields.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public View view;
        @BindView(R.id.item_update_avatar)
        ImageView itemAvatar;
        @BindView(R.id.item_update_avatar_first_word)
        TextView word;
        @BindView(R.id.item_update_post_photo)
        ImageView itemPhoto;
        @BindView(R.id.item_update_text)
        TextView itemText;
        @BindView(R.id.item_update_date)
        TextView itemDate;
        @BindView(R.id.item_update_action_container)
        RelativeLayout actionContainer;
        @BindColor(R.color.ligth_background_2)
        int light;
        @BindColor(R.color.dark_background_2)
        int dark;
        @BindColor(R.color.white) int white;
        @BindColor(R.color.black) int black;
        @BindColor(R.color.textColorMain)
        int textColorMain;
        @BindColor(R.color.get_light)
        int getLight;

        public void bind(Update update, int position){

            // A null update changes nothing, so a recycled row keeps what it last showed.
            if(update == null){
                return;
            }
            status[0] = view.getContext().getString(R.string.create_post_moder);
            status[1] = view.getContext().getString(R.string.create_post_public);
            status[2] = view.getContext().getString(R.string.create_post_declined);
            status[3] = view.getContext().getString(R.string.create_post_premoder);

            // A stored value of 1 gives white text and date; any other value, including the
            // default 0 when the key is absent, gives textColorMain text and a black date.
            if(sharedPreferences.getInt("STYLE_APP", 0) == 1){
                this.itemText.setTextColor(white);
                itemDate.setTextColor(white);
            }else{
                this.itemText.setTextColor(textColorMain);
                itemDate.setTextColor(black);
            }
            // Random background for avatars without a photo
            int colorRes;
            // The switch has no default branch, so colorRes needs a value before it to be
            // definitely assigned.
            colorRes = R.drawable.avatar_oval_color1;
            // nextInt(4) returns 0 to 3, so a new oval drawable is picked on every bind and the
            // same user's colour can change when the row is rebound.
            Random rand = new Random();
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
            // An update whose type matches none of the three branches keeps these values; date 0
            // is the epoch, which falls in the date-only format below.
            long date = 0;
            String postsPhoto = "";
            if(update.getType().equals("comment")) {
                // When the commenter's id equals App's own id, the R.string.your label plus a
                // space replaces the name; the colour argument is an empty string.
                this.itemText.setText(coloredUserWcomment(update.getComment().getUser().getUserId() == App.getInstance().getMyId() ? view.getContext().getString(R.string.your) + " " : update.getComment().getUser().getName(), update.getComment().getContent(), ""));
                // Without a photo, the oval drawable is shown with the name in the overlay text
                // view; with one, Glide loads it centre-cropped into a circle.
                if (update.getComment().getUser().getPhoto() == null || update.getComment().getUser().getPhoto().equals("")) {

                    word.setVisibility(View.VISIBLE);
                    word.setText(update.getComment().getUser().getName());
                    this.itemAvatar.setImageDrawable(view.getContext().getResources().getDrawable(colorRes));
                } else {
                    word.setVisibility(View.GONE);
                    RequestOptions options = new RequestOptions();
                    options.centerCrop()
                            .circleCrop();
                    Glide.with(view.getContext())
                            .load(update.getComment().getUser().getPhoto())
                            .apply(options)
                            .into(this.itemAvatar);
                }
                // Dates are treated as seconds; the long literal makes the product long, so
                // 1,500,000,000 s becomes 1,500,000,000,000 ms without int overflow.
                date = (update.getComment().getDate() * 1000L);
                postsPhoto = update.getComment().getPosts_photo();
            }else if(update.getType().equals("post")){
                // Posts always show the app logo as avatar, so the name overlay is hidden.
                word.setVisibility(View.GONE);
                // Status 0 to 3 picks its label, for example 1 gives create_post_public; any
                // status of 4 or more shows the declined label.
                this.itemText.setText(coloredUserWcomment(update.getPost().getStatus() < 4 ? status[update.getPost().getStatus()] :
                                view.getContext().getString(R.string.create_post_declined),
                        update.getPost().getText(),  ""));
                RequestOptions options = new RequestOptions();
                options.centerCrop()
                        .circleCrop();
                Glide.with(view.getContext())
                        .load(R.drawable.anonym_logo)
                        .apply(options)
                        .into(this.itemAvatar);
                date = (update.getPost().getDate() * 1000L);
                // A null photo keeps the empty default here, unlike the comment and like branches,
                // which assign theirs directly.
                if(update.getPost().getPosts_photo() != null) {
                    postsPhoto = update.getPost().getPosts_photo();
                }
            }else if(update.getType().equals("like")){
                // The first part is the liker, or R.string.your when the liker's id is App's id.
                // The second part depends on getLike().getUserId(), a different value from the
                // liker's id: a match gives your_post_score_like, otherwise other_post_comment.
                this.itemText.setText(coloredUserWcomment(update.getLike().getUser().getUserId() == App.getInstance().getMyId() ? view.getContext().getString(R.string.your) + " " : update.getLike().getUser().getName(), update.getLike().getUserId() == App.getInstance().getMyId() ? " " + view.getContext().getString(R.string.your_post_score_like): " " + view.getContext().getString(R.string.other_post_comment), ""));
                if(update.getLike().getUser().getPhoto() == null || update.getLike().getUser().getPhoto().equals("")){
                    word.setVisibility(View.VISIBLE);
                    word.setText(update.getLike().getUser().getName());
                    this.itemAvatar.setImageDrawable(view.getContext().getResources().getDrawable(colorRes));
                }else{
                    word.setVisibility(View.GONE);
                    RequestOptions options = new RequestOptions();
                    options.centerCrop()
                            .circleCrop();
                    Glide.with(view.getContext())
                            .load(update.getLike().getUser().getPhoto())
                            .apply(options)
                            .into(this.itemAvatar);
                }
                date = (update.getLike().getDate() * 1000L);
                postsPhoto = update.getLike().getPostsPhoto();
            }
            // The attached photo is loaded for every type, after the branch has set postsPhoto.
            Glide.with(view.getContext()).load(postsPhoto).into(itemPhoto);
            // Both formats use the device's default locale and time zone.
            SimpleDateFormat onlyTime = new SimpleDateFormat("HH:mm");
            SimpleDateFormat onlyDate = new SimpleDateFormat("dd MMM");
            // Entries less than a day old show hours and minutes, older ones show day and month.
            // For example, 3 hours ago is now minus 10,800,000 ms, and adding 86,400,000 exceeds
            // now, so the time is shown.
            String s = DateUtils.DAY_IN_MILLIS + date > new Date().getTime()? onlyTime.format(date):  onlyDate.format(date);
            this.itemDate.setText(s);
        }

        ViewHolder(View view, Context context){
            super(view);
            this.view = view;
            // Must run before bind, which uses the bound views and colours.
            ButterKnife.bind(this, view);
            // Overwrites the adapter-wide field each time a holder is created; all holders read
            // the same "APP" preferences file.
            sharedPreferences = view.getContext().getSharedPreferences("APP", Context.MODE_PRIVATE);
        }

        /**
         * Wraps the user part in bold inside a font tag with the given colour, then appends a
         * space and the comment, and parses the whole string as HTML.
         */
        public Spanned coloredUserWcomment(String user, String comment, String color){
            return Html.fromHtml("<font color=\"" + color + "\"><b>" +  user + "</font></b>" + " " + comment);
        }
    }


    /**
     * Each callback receives the clicked view and the position captured when the row was bound.
     */
    public interface UpdateProfileClick {
        void updateProfileClicked(View v, int position);
    }
    public interface UpdateDetailClick {
        void updateDetailClicked(View v, int position);
    }
    public interface UpdateCommentClick {
        void updateCommentClicked(View v, int position);
    }
}

/*
 * Shows a list of comments in a RecyclerView, one item_comment row each, and forwards row taps to
 * four caller-supplied callbacks. The adapter owns a LinkedList of comments; addComment,
 * editComment, removeComment and changeComment change it and then call reload, which resets the
 * theme sentinel and redraws every row. ViewHolder is an inner class, so its bind reads
 * adapter-wide state: the theme from the "APP" preferences, cached typefaces, and the preferences
 * handle opened by the first holder. onBindViewHolder fills a holder through bind and then
 * attaches the click listeners for that position.
 */
package com.solritia.anonymnetwork.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.solritia.anonymnetwork.R;
import com.solritia.anonymnetwork.model.Comment;
import com.solritia.anonymnetwork.model.User;
import com.arellomobile.mvp.MvpDelegate;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.vanniktech.emoji.EmojiTextView;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedList;
import java.util.Random;

public class CommentAdapter extends MvpBaseAdapterComments {

    User my;
    private LinkedList<Comment> comments = new LinkedList<>();
    /**
     * Shared by all holders and loaded from assets on the first bind; null means not yet loaded.
     */
    Typeface sfRegular = null;
    Typeface sfBold = null;
    Typeface sfMedium = null;

    /**
     * A null argument is ignored and the current list kept. The given list itself is stored and no
     * refresh is triggered, so callers follow this with reload or another notify call.
     */
    public void setData(LinkedList<Comment> comments) {
        if (comments != null) {
            this.comments = comments;
        }
    }

    public CommentAdapter(MvpDelegate<?> parentDelegate, CommentProfileClickListener commentProfileClickListener, CommentAnswerClick commentAnswerClick, CommentLikeClick commentLikeClick, CommentOptionsLongClick commentOptionsLongClick) {
        // Passes the string "0" as the second argument of the base constructor.
        super(parentDelegate, "" + 0);
        this.commentProfileClickListener = commentProfileClickListener;
        this.mCommentAnswerClick = commentAnswerClick;
        this.mCommentLikeClick = commentLikeClick;
        this.mCommentOptionsLongClick = commentOptionsLongClick;
    }


    /**
     * With theme at 99, the next bind re-reads STYLE_APP, so a changed preference shows after a
     * reload. Every row is then rebound.
     */
    public void reload() {
        theme = 99;
        notifyDataSetChanged();

    }

    /**
     * Same theme reset, but only row pos is redrawn.
     */
    public void reloadItem(int pos) {
        theme = 99;
        notifyItemChanged(pos);

    }


    public void changeBackground(int theme) {

    }

    // 99 means the theme is read again from preferences on the next bind
    int theme = 99;

    /**
     * Appends at the end, then rebinds every row instead of notifying a single insert.
     */
    public void addComment(Comment comment) {
        comments.add(comment);
        reload();

    }

    /**
     * Changes the stored Comment in place; position must be within 0..size-1, or LinkedList.get
     * throws IndexOutOfBoundsException.
     */
    public void editComment(int position, String newText) {
        Comment comment = comments.get(position);
        comment.setText(newText);
        comments.set(position, comment);
        reload();

    }

    /**
     * Later comments shift down by one, and the full reload rebinds their listeners with the new
     * positions.
     */
    public void removeComment(int position) {
        comments.remove(position);
        reload();

    }

    /**
     * Replaces the entry at pos with another Comment object; pos must already exist in the list.
     */
    public void changeComment(Comment comment, int pos) {
        comments.set(pos, comment);
        reload();

    }

    public interface CommentProfileClickListener {
        void commentProfileClicked(View view, int position);
    }

    CommentProfileClickListener commentProfileClickListener;

    public interface CommentLikeClick {
        void commentLikeClicked(View view, int position, int likeStatus);

        void commentDislikeClicked(View view, int position, int likeStatus);
    }

    public interface CommentAnswerClick {
        void commentAnswerClicked(View view, int position);
    }


    public interface CommentOptionsLongClick {
        void commentoptionsLongClicked(View view, int position);
    }


    /**
     * These callbacks are called without a null check, so the constructor arguments must be
     * non-null.
     */
    CommentAnswerClick mCommentAnswerClick;
    CommentLikeClick mCommentLikeClick;
    CommentOptionsLongClick mCommentOptionsLongClick;

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because RecyclerView attaches the row itself.
        View listItem = inflater.inflate(R.layout.item_comment, parent, false);
        return new ViewHolder(listItem, parent.getContext());
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        int itemViewType = getItemViewType(position);
        // getItem returns null for a position outside the list.
        holder.bind(getItem(position), position);
        // Records the most recently bound holder on the adapter.
        this.holder = holder;
        // Listeners are replaced on each bind and capture this bind's position. The comment is
        // looked up again at tap time, so the callback gets its current like or dislike status.
        holder.LikeContainer.setOnClickListener(view -> {
            Comment comment = comments.get(position);
            if (comment != null) {
                mCommentLikeClick.commentLikeClicked(view, position, comment.getMyLike());
            }
        });
        holder.DislikeContainer.setOnClickListener(view -> {
            Comment comment = comments.get(position);
            if (comment != null) {
                mCommentLikeClick.commentDislikeClicked(view, position, comment.getMyDislike());
            }
        });
        holder.itemAnswer.setOnClickListener(view -> {
            mCommentAnswerClick.commentAnswerClicked(view, position);

        });
        // Returning false leaves the long click unconsumed.
        holder.itemCommentContainer.setOnLongClickListener(view -> {
            mCommentOptionsLongClick.commentoptionsLongClicked(view, position);
            return false;
        });
    }

    /**
     * Turns an out-of-range position into null instead of an exception.
     */
    public Comment getItem(int position) {
        if (position < comments.size() && position >= 0) {
            return comments.get(position);
        } else return null;
    }


    @Override
    public int getItemViewType(int position) {
        // Every row shares one view type, so any holder can be recycled for any position.
        return 1;

    }


    @Override
    public int getItemCount() {
        if (comments == null) return 0;
        return comments.size();
    }

    ViewHolder holder;
    /**
     * Opened by the first ViewHolder constructed and reused by every bind to read STYLE_APP.
     */
    SharedPreferences sharedPreferences;

    /**
     * Non-static, so each holder reads and writes the adapter's theme, typeface and preferences
     * fields directly.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_comment_container)
        RelativeLayout itemCommentContainer;

        @BindView(R.id.item_comment_date)
        TextView commentDate;

        @BindView(R.id.item_comment_like_count)
        TextView LikeCommentCount;

        @BindView(R.id.item_comment_dislike_count)
        TextView DislikeCommentCount;


        @BindView(R.id.item_comment_like_container)
        LinearLayout LikeContainer;

        @BindView(R.id.item_comment_dislike_container)
        LinearLayout DislikeContainer;

        @BindView(R.id.item_update_avatar)
        ImageView imageViewImage;

        @BindView(R.id.progressLoader)
        ProgressBar progressLoader;

        @BindView(R.id.item_comment_like_send)
        ImageView commentLikeSend;
        @BindView(R.id.item_comment_dislike_send)
        ImageView commentDislikeSend;


        @BindView(R.id.item_comment_avatar_first_word)
        TextView word;

        @BindView(R.id.item_comment_answer)
        TextView itemAnswer;

        @BindView(R.id.item_comment_name)
        TextView itemName;

        @BindView(R.id.item_update_text)
        EmojiTextView commentText;

        @BindView(R.id.item_comment_action_container)
        RelativeLayout actionContainer;

        public View view;

        ViewHolder(View itemView, Context context) {
            super(itemView);
            this.view = itemView;
            // Butter Knife fills the @BindView, @BindColor and @BindDrawable fields here, so bind
            // must not run before this.
            ButterKnife.bind(this, itemView);

            // Only the first holder opens the preferences file; later holders reuse it.
            if (sharedPreferences == null) {
                sharedPreferences = itemView.getContext().getSharedPreferences("APP", Context.MODE_PRIVATE);

            }
        }

        private MvpDelegate mMvpDelegate;


        private Comment mComment;

        /**
         * Light and night variants are all resolved at construction; bind and the icon methods
         * choose one per theme.
         */
        @BindColor(R.color.ligth_background_2)
        int lightAlpha;

        @BindColor(R.color.dark_background_2)
        int darkAlpha;

        @BindColor(R.color.white)
        int white;

        @BindColor(R.color.text_night_comment)
        int whiteText;

        @BindColor(R.color.black)
        int black;

        @BindColor(R.color.textColorMain)
        int textColorMain;

        @BindColor(R.color.get_light)
        int getLight;

        @BindColor(R.color.comment_color_reply)
        int colorReply;

        @BindColor(R.color.get_light)
        int colorReplyNight;

        @BindColor(R.color.textColorDark)
        int textColorDark;

        @BindDrawable(R.drawable.background_comment_night)
        Drawable backgroundCommentNight;

        @BindDrawable(R.drawable.background_comments_light)
        Drawable backgroundCommentLight;

        @BindDrawable(R.drawable.like_post_off)
        Drawable likeOff;

        @BindDrawable(R.drawable.like_post_on)
        Drawable likeOn;

        @BindDrawable(R.drawable.like_night_off)
        Drawable likeNightOff;

        @BindDrawable(R.drawable.like_night_on)
        Drawable likeNightOn;


        @BindDrawable(R.drawable.dislike_post_off)
        Drawable dislikeOff;

        @BindDrawable(R.drawable.dislike_post_on)
        Drawable dislikeOn;

        @BindDrawable(R.drawable.dislike_night_off)
        Drawable dislikeNightOff;

        @BindDrawable(R.drawable.dislike_night_on)
        Drawable dislikeNightOn;


        public void bind(Comment comment, int index) {

            // Reads theme once after a reset. STYLE_APP defaults to 0 when absent, and 1 selects
            // the night colors below.
            if (theme == 99) {
                theme = sharedPreferences.getInt("STYLE_APP", 0);
            }
            this.mComment = comment;
            // The stored date is in seconds. The L suffix keeps the product in long arithmetic, so
            // 90 becomes 90000 ms.
            long date = comment.getDate() * 1000l;

            commentDate.setText(getTimeText(date, view.getContext()));
            // Each font is created once and cached on the adapter, so only the first bind pays for
            // the asset load.
            if (sfRegular == null) {
                sfRegular = Typeface.createFromAsset(view.getContext().getAssets(), "fonts/sf/otf/SF-UI-Display-Regular.otf");
            }


            if (sfBold == null) {
                sfBold = Typeface.createFromAsset(view.getContext().getAssets(), "fonts/sf/otf/SF-UI-Display-Bold.otf");

            }
            if (sfMedium == null) {
                sfMedium = Typeface.createFromAsset(view.getContext().getAssets(), "fonts/sf/otf/SF-UI-Display-Medium.otf");
            }
            LikeCommentCount.setTypeface(sfMedium);
            DislikeCommentCount.setTypeface(sfMedium);
            itemAnswer.setTypeface(sfMedium);
            commentDate.setTypeface(sfRegular);
            commentText.setTypeface(sfRegular);
            itemName.setTypeface(sfBold);
            // A zero count hides the number and blanks its text, so a recycled row cannot show an
            // earlier count.
            if (comment.getCountLikes() != 0) {
                LikeCommentCount.setText("" + comment.getCountLikes());
                LikeCommentCount.setVisibility(View.VISIBLE);
            } else {
                LikeCommentCount.setVisibility(View.GONE);
                LikeCommentCount.setText(" ");
            }

            if (comment.getDislikes() != 0) {
                DislikeCommentCount.setText("" + comment.getDislikes());
                DislikeCommentCount.setVisibility(View.VISIBLE);
            } else {
                DislikeCommentCount.setVisibility(View.GONE);
                DislikeCommentCount.setText(" ");
            }

            // A status of 0 shows the off drawable, and any other value shows the on drawable.
            changeLikeIcon(comment.getMyLike(), theme);
            changeDislikeIcon(comment.getMyDislike(), theme);


            // nextInt(4) yields 0 to 3, so one of four oval backgrounds is picked afresh on every
            // bind. The same row may get a different oval when it is rebound.
            int color = new Random().nextInt(4);
            int resource = R.drawable.avatar_oval_color1;

            switch (color) {
                case 0:
                    resource = R.drawable.avatar_oval_color1;
                    break;
                case 1:
                    resource = R.drawable.avatar_oval_color2;
                    break;
                case 2:
                    resource = R.drawable.avatar_oval_color3;
                    break;
                case 3:
                    resource = R.drawable.avatar_oval_color4;
                    break;
                case 4:
                    resource = R.drawable.avatar_oval_color5;
                    break;
            }

            // Non-anonymous comments set the avatar; anonymous ones get a plain colored oval and
            // the letter view is hidden.
            if (comment.getAnonim() == 0) {
                // When a photo URL is present, the letter view is hidden and Glide loads the photo
                // cropped to a circle.
                if (comment.getUser().getPhoto() != null && !comment.getUser().getPhoto().isEmpty()) {
                    word.setVisibility(View.GONE);
                    RequestOptions requestOptions = new RequestOptions();
                    requestOptions.circleCrop();
                    Glide.with(view.getContext())
                            .load(comment.getUser().getPhoto())
                            .apply(requestOptions).into(imageViewImage);
                } else {
                    // Clearing the view's Glide request first keeps a recycled row from receiving
                    // a photo still loading for an earlier comment.
                    Glide.with(view.getContext()).clear(imageViewImage);
                    imageViewImage.setImageDrawable(view.getContext().getResources().getDrawable(resource));
                    word.setVisibility(View.VISIBLE);
                    word.setText(comment.getUser().getName());
                }
            } else {
                Glide.with(view.getContext()).clear(imageViewImage);
                imageViewImage.setImageDrawable(view.getContext().getResources().getDrawable(resource));
                word.setVisibility(View.GONE);
            }


            // Only theme 1 gets the night background and text colors; every other value, including
            // 0, gets the light set.
            if (theme == 1) {
                actionContainer.setBackground(backgroundCommentNight);
                commentText.setTextColor(whiteText);
                itemAnswer.setTextColor(white);
                itemName.setTextColor(whiteText);
                commentDate.setTextColor(getLight);
                LikeCommentCount.setTextColor(getLight);
                DislikeCommentCount.setTextColor(getLight);
            } else {
                actionContainer.setBackground(backgroundCommentLight);
                commentText.setTextColor(textColorMain);
                itemAnswer.setTextColor(colorReply);
                commentDate.setTextColor(textColorMain);
                itemName.setTextColor(textColorMain);
                LikeCommentCount.setTextColor(textColorDark);
                DislikeCommentCount.setTextColor(textColorDark);

            }
            // Null content leaves the view's previous text in place; otherwise surrounding
            // whitespace is trimmed.
            if (comment.getContent() != null) {
                commentText.setText(comment.getContent().trim());
            }
            if (comment.getUser() != null) {
                // A null, empty or whitespace-only name falls back to "Anonym", while "  Bo "
                // shows as "Bo".
                itemName.setText(comment.getUser().getName() != null && comment.getUser().getName().trim().length() > 0 ? comment.getUser().getName().trim() : "Anonym");
            } else {
                itemName.setText("Anonym");

            }


            // The profile callback fires only for non-anonymous comments and receives the index
            // given to bind.
            imageViewImage.setOnClickListener(view -> {
                if (comment.getAnonim() == 0) {
                    commentProfileClickListener.commentProfileClicked(view, index);
                }

            });

        }


        /**
         * theme 0 picks the light drawables; any other value, including 1, picks the night ones.
         */
        public void changeLikeIcon(int myLike, int theme) {
            if (myLike == 0) {
                commentLikeSend.setImageDrawable(theme == 0 ? likeOff : likeNightOff);
            } else {
                commentLikeSend.setImageDrawable(theme == 0 ? likeOn : likeNightOn);
            }
        }

        /**
         * Same selection as changeLikeIcon, applied to the dislike icon.
         */
        public void changeDislikeIcon(int myDisLike, int theme) {
            if (myDisLike == 0) {
                commentDislikeSend.setImageDrawable(theme == 0 ? dislikeOff : dislikeNightOff);
            } else {
                commentDislikeSend.setImageDrawable(theme == 0 ? dislikeOn : dislikeNightOn);
            }
        }

        /**
         * An age under one minute gives date_now. Under an hour it gives whole minutes and under a
         * day whole hours, both truncated by integer division: 150,000 ms is 150000 / 60000 = 2,
         * giving "2 " plus date_min. Older times go to getDate.
         */
        private String getTimeText(long timestamp, Context context) {


            long time = new Date().getTime() - timestamp;
            if (time < 60 * 1000) {
                return context.getString(R.string.date_now);
            } else if (time < 60 * 60 * 1000) {
                DecimalFormat format = new DecimalFormat("#0");
                return format.format(time / (60 * 1000)) + " " + context.getString(R.string.date_min);
            } else if (time < 24 * 60 * 60 * 1000) {
                DecimalFormat format = new DecimalFormat("#0");
                return format.format(time / (60 * 60 * 1000)) + " " + context.getString(R.string.date_hour);

            } else return getDate(timestamp, view.getContext());

        }

        /**
         * Called only from getTimeText, so the age is at least a day. Under 48 hours it gives
         * yesterday and under 72 hours the whole day count, which is always 2 here: 50 h is
         * 180,000,000 / 86,400,000 = 2. Older dates show as dd/MM.
         */
        private String getDate(long timestamp, Context context) {
            long currentTime = new Date().getTime();
            // Formats with the default locale and time zone.
            String date = new SimpleDateFormat("dd/MM").format(new Date(timestamp));
            long timeDiff = currentTime - timestamp;
            // These int products stay below Integer.MAX_VALUE (3 days is 259,200,000 ms), so they
            // compare correctly with the long difference.
            if (timeDiff < 2 * 24 * 60 * 60 * 1000) {
                return context.getString(R.string.yesterday);
            } else if (timeDiff < 3 * 24 * 60 * 60 * 1000) {
                return (timeDiff / (24 * 60 * 60 * 1000)) + " " + context.getString(R.string.days_ago);

            } else return date;

        }


    }
}

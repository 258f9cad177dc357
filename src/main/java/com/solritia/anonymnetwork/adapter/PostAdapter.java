/*
 * Feeds a RecyclerView with posts, picking a layout per row from the post's type and the current
 * column count, and filling text, counters, an adult overlay, a Glide-loaded image, an avatar and
 * day or night colors. Each ViewHolderMy reads the app preferences when created, and its bind
 * method sizes the image from the screen width and the first attachment's dimensions. Holders
 * share adapter state: display metrics, lazily loaded typefaces, scratch width and height, the
 * category adapter, and the list that updateData diffs against. Clicks go to OnClickListenerDetail
 * and OnManagePanelListener, except that tapping a post flagged adult first clears the flag and
 * rebinds the row.
 */
package com.solritia.anonymnetwork.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v7.util.DiffUtil;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.solritia.anonymnetwork.R;
import com.solritia.anonymnetwork.model.Attachment;
import com.solritia.anonymnetwork.model.Category;
import com.solritia.anonymnetwork.model.Post;
import com.solritia.anonymnetwork.model.Size;
import com.solritia.anonymnetwork.utils.PostDiff;
import com.arellomobile.mvp.MvpDelegate;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import io.reactivex.annotations.Nullable;

import java.util.LinkedList;

public class PostAdapter extends MvpBaseAdapter {

    /**
     * The delegate tag passed to MvpBaseAdapter is the string "0". The detail listener must be
     * non-null, because the post and score click handlers call it without checking.
     */
    public PostAdapter(MvpDelegate<?> parentDelegate, OnClickListenerDetail mOnClickListenerDetail) {
        super(parentDelegate, String.valueOf(0));
        this.mOnClickListenerDetail = mOnClickListenerDetail;
    }

    /**
     * Scratch size in pixels shared by all holders and rewritten during each bind. Paths that
     * never assign height keep the previous post's value, which the later clamping then brings
     * into range.
     */
    private int width = 0;
    private int height = 0;
    /**
     * 1 selects the single-column list layouts (view types 3 and 4) and 2 the tile layouts (1 and
     * 2). It is also used as a divisor, so it must never be 0.
     */
    private int spanLayout = 1;
    /**
     * Any non-zero value hides the category list, the filter button and the popular-type button in
     * the manage panel.
     */
    private int groupPosts = 0;
    /**
     * 1 makes the manage panel show its first label, and any other value shows the second.
     */
    private int popularTypeNumber = 2;
    private int reloadCategory = 0;
    /**
     * Overwritten from preferences whenever a holder is created; while true, bind loads the
     * attachment's small photo instead of the medium one.
     */
    private boolean economyTraffic = false;
    /**
     * Loaded from assets on first use and then reused by every holder.
     */
    private Typeface robotoRegular, robotoMedium, robotoBlack, robotoBold;
    private LinkedList<Post> posts = new LinkedList<>();
    LinkedList<Category> categories = new LinkedList<>();
    CategorySelectAdapter mCategoryAdapter;
    /**
     * Filled once, on the first bind, from the window of the Activity that owns the item view, and
     * reused for every column width after that.
     */
    private DisplayMetrics display;
    /**
     * Opened by the first holder created and reused by every later holder.
     */
    SharedPreferences sharedPreferences;

    private OnClickListenerDetail mOnClickListenerDetail;
    private OnManagePanelListener mOnManagePanelListener;

    public void setOnManagePanelListener(OnManagePanelListener onManagePanelListener) {
        this.mOnManagePanelListener = onManagePanelListener;
    }

    private CategorySelectAdapter.OnClickListenerDetail mOnClickListenerDetailCategory;

    public void setOnClickListenerDetailCategory(CategorySelectAdapter.OnClickListenerDetail onClickListenerDetailCategory) {
        mOnClickListenerDetailCategory = onClickListenerDetailCategory;
    }

    /**
     * Swaps the list reference without notifying RecyclerView, so the caller must trigger a
     * refresh; a null argument keeps the current list.
     */
    public void setData(LinkedList<Post> items) {
        if (items == null) return;
        posts = items;
    }

    /**
     * The diff must be computed before posts is cleared, because posts is updated in place and
     * would otherwise be compared as empty. The updates are dispatched only after the new items
     * are in place, so rebinding reads the new data.
     */
    public void updateData(LinkedList<Post> newPosts) {
        final DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new PostDiff(posts, newPosts));
        posts.clear();
        posts.addAll(newPosts);
        diffResult.dispatchUpdatesTo(this);
        this.reloadCategory = 1;
    }

    public void swipe() {
        notifyDataSetChanged();
    }

    /**
     * Announces just one insertion, at the last index (10 posts notify position 9), so it fits a
     * single post appended at the end.
     */
    public void reload() {
        notifyItemInserted(getItemCount() - 1);
    }

    public void reloadItem(int position) {
        notifyItemChanged(position);
    }

    /**
     * Clears the adult flag on the stored post and rebinds that row, which hides the overlay; the
     * next tap on it opens the detail instead.
     */
    private void setAdultShow(Post post, int position) {
        post.setAdult(0);
        posts.set(position, post);
        reloadItem(position);
    }

    /**
     * View types depend on spanLayout, so every row has to be rebound after it changes.
     */
    public void setSpanLayout(int spanLayout) {
        this.spanLayout = spanLayout;
        notifyDataSetChanged();
    }

    public void setPopularTypeText(int popularTypeNumber) {
        this.popularTypeNumber = popularTypeNumber;
        notifyDataSetChanged();
    }

    /**
     * Only an existing category adapter is notified; if the panel has not been bound yet, the list
     * is first read when managePanel creates its adapter.
     */
    public void setCategories(LinkedList<Category> categories) {
        this.categories = categories;
        if (mCategoryAdapter != null) mCategoryAdapter.notifyDataSetChanged();
    }

    /**
     * Returns null for any index outside the list, including RecyclerView.NO_POSITION (-1); bind
     * and the click handlers rely on that instead of an exception.
     */
    public Post getItem(int position) {
        return posts.size() > position && position >= 0 ? posts.get(position) : null;
    }

    public Category getItemCategory(int position) {
        return categories.size() > position && position >= 0 ? categories.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return getItem(position).getId();
    }

    /**
     * An out-of-range position is ignored and nothing is notified.
     */
    public void changeItem(Post post, int position) {
        if (position < posts.size() && position >= 0) {
            posts.set(position, post);
            reloadItem(position);
        }
    }

    @Override
    public int getItemCount() {
        return posts == null ? 0 : posts.size();
    }

    public int getGroupPosts() {
        return groupPosts;
    }

    public void setGroupPosts(int groupPosts) {
        this.groupPosts = groupPosts;
    }

    @NonNull
    @Override
    public ViewHolderMy onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View item = null;
        if (viewType == 1) {
            item = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_post_tile, parent, false);
        } else if (viewType == 2) {
            item = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_post_filter_tile, parent, false);
        } else if (viewType == 3) {
            item = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_post, parent, false);
        } else if (viewType == 4) {
            item = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_post_filter, parent, false);
        } else if (viewType == 5) {
            item = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_score, parent, false);
        } else if (viewType == 6) {
            item = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_filter_posts, parent, false);
        }
        return new ViewHolderMy(item);
    }

    /**
     * The click lambdas read the holder's current adapter position and look the post up again when
     * clicked, so they see the post's current state, such as an adult flag that was cleared.
     */
    @Override
    public void onBindViewHolder(@NonNull ViewHolderMy holder, int position) {
        final int currentPosition = position;
        int viewType = getItemViewType(currentPosition);
        // The score row is stretched to full width and gets its typeface only when it is the first
        // row.
        if (position == 0 && viewType == 5) {
            holder.createLayoutParams(holder.view);
            if (robotoRegular == null) robotoRegular = Typeface.createFromAsset(holder.view.getContext().getAssets(), "fonts/Roboto/Roboto-Regular.ttf");
            holder.postExcerpt.setTypeface(robotoRegular);
        }
        if (viewType == 6) {
            // Without a manage listener the panel row is hidden; otherwise it spans all columns
            // and its controls are refreshed.
            if (mOnManagePanelListener == null) holder.view.setVisibility(View.GONE);
            else {
                holder.view.setVisibility(View.VISIBLE);
                holder.createLayoutParams(holder.view);
                holder.managePanel();
                // The tab icon is chosen from spanLayout before the listener runs: with spanLayout
                // 1 it shows tabsOff, otherwise tabsOn.
                holder.postsTabsSelect.setOnClickListener(view -> {
                    if (spanLayout == 1) holder.postsTabsSelectImage.setImageDrawable(holder.tabsOff);
                    else holder.postsTabsSelectImage.setImageDrawable(holder.tabsOn);
                    mOnManagePanelListener.onClickTypeList();
                });
                holder.popularType.setOnClickListener(view -> mOnManagePanelListener.onClickTypePosts());
                holder.postsFilter.setOnClickListener(view -> mOnManagePanelListener.onClickFilter());
            }
        } else if (viewType == 5) {
            holder.score();

            // The position is read at click time, and NO_POSITION (a holder being removed) is
            // skipped.
            holder.button.setOnClickListener(view -> {
                int clickPosition = holder.getAdapterPosition();
                if (clickPosition != RecyclerView.NO_POSITION) mOnClickListenerDetail.onClickDetail(view, clickPosition);
            });
        } else {
            holder.bind(getItem(position), viewType);
            holder.postMain.setOnClickListener(view -> {
                // The post is looked up again from the position at click time; a stale holder gets
                // null from getItem and does nothing.
                int clickPosition = holder.getAdapterPosition();
                Post clickPost = getItem(clickPosition);
                if (clickPost == null) return;
                if (clickPost.getAdult() == 1) {
                    setAdultShow(clickPost, clickPosition);
                } else
                    mOnClickListenerDetail.onClickDetail(view, clickPosition);
            });
            // Returning false leaves the long press unconsumed. The post passed on can be null if
            // the holder no longer has a position.
            holder.postMain.setOnLongClickListener(view -> {
                mOnClickListenerDetail.onLongClickDetail(getItem(holder.getAdapterPosition()));
                return false;
            });
            // Some layouts have no options view, so the listener is attached only when one was
            // bound.
            if (holder.options != null)
                holder.options.setOnClickListener(view -> mOnClickListenerDetail.onClickOptions(getItem(holder.getAdapterPosition())));
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Types 1 and 2 combine with spanLayout to give 1 to 4; for example, type 2 with
        // spanLayout 1 gives 4. Type 99 always gives 5, and any other type falls back to 1.
        int viewType = 1;
        if (posts.get(position).getType() == 1 && spanLayout == 2) viewType = 1;   // плитка
        else if (posts.get(position).getType() == 2 && spanLayout == 2) viewType = 2;  // плитка с фильтром
        else if (posts.get(position).getType() == 1 && spanLayout == 1) viewType = 3; // лента
        else if (posts.get(position).getType() == 2 && spanLayout == 1) viewType = 4;
        if (posts.get(position).getType() == 99) viewType = 5;
        return viewType;
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
    }

    /**
     * One holder class serves every row layout: the views are bound optionally and may be null,
     * while the colors and drawables are always resolved.
     */
    public class ViewHolderMy extends RecyclerView.ViewHolder {
        public View view;
        @BindColor(R.color.ligth_background_2) int lightAlpha;
        @BindColor(R.color.colorPrimary) int darkAlpha;
        @BindColor(R.color.white) int white;
        @BindColor(R.color.white_text) int whiteText;
        @BindColor(R.color.text_post) int postTextNight;
        @BindColor(R.color.black) int black;
        @BindColor(R.color.get_light) int getLight;
        @BindColor(R.color.textColorDark) int textColorDark;
        @BindColor(R.color.adult_post_background) int adultPost;
        @BindDrawable(R.drawable.like1_day) Drawable likeLight1;
        @BindDrawable(R.drawable.like2_day) Drawable likeLight2;
        @BindDrawable(R.drawable.like1_night) Drawable likeNight1;
        @BindDrawable(R.drawable.like2_night) Drawable likeNight2;
        @BindDrawable(R.drawable.comment1_day) Drawable commentLight1;
        @BindDrawable(R.drawable.comment2_day) Drawable commentLight2;
        @BindDrawable(R.drawable.comment1_night) Drawable commentNight1;
        @BindDrawable(R.drawable.comment2_night) Drawable commentNight2;
        @BindDrawable(R.drawable.points1_day) Drawable pointsLight1;
        @BindDrawable(R.drawable.points2_day) Drawable pointsLight2;
        @BindDrawable(R.drawable.points1_night) Drawable pointsNight1;
        @BindDrawable(R.drawable.points2_night) Drawable pointsNight2;
        @BindDrawable(R.drawable.repost) Drawable repost;
        @BindDrawable(R.drawable.plitka) Drawable tabsOff;
        @BindDrawable(R.drawable.lenta) Drawable tabsOn;

        @Nullable @BindView(R.id.item_score_button) Button button;
        @Nullable @BindView(R.id.item_post_main) CardView postMain;                 // основная обёртка
        @Nullable @BindView(R.id.item_post_content_container) RelativeLayout postContent;   // обертка контента
        @Nullable @BindView(R.id.item_post_actions) RelativeLayout postActions;     // обертка данных
        @Nullable @BindView(R.id.item_post_image) ImageView postImage;              // контент изображение
        @Nullable @BindView(R.id.item_post_text) TextView postExcerpt;              // контент текст
        @Nullable @BindView(R.id.item_post_likes_count) TextView postLikesCount;    // кол.лайков
        @Nullable @BindView(R.id.item_post_comments_count) TextView postCommentsCount;   // кол.коментов
        @Nullable @BindView(R.id.item_post_reposts_count) TextView postRepostsCount; // кол.репостов
        @Nullable @BindView(R.id.item_post_likes) ImageView postLike;  // кнопка лайк
        @Nullable @BindView(R.id.item_post_comments) ImageView postComment;  // кнопка коментарий
        @Nullable @BindView(R.id.item_post_category) TextView postCategory;  // кнопка категорий
        @Nullable @BindView(R.id.item_post_image_background) ConstraintLayout postBackgroundImage;
        @Nullable @BindView(R.id.item_post_adult) RelativeLayout postAdultContainer;
        @Nullable @BindView(R.id.item_post_adult_image) ImageView postAdultImage;
        @Nullable @BindView(R.id.item_post_adult_text) TextView adultText;
        @Nullable @BindView(R.id.post_item_layout_container) RelativeLayout layoutContainer;    //общая обертка
        @Nullable @BindView(R.id.item_post_title) TextView title;
        @Nullable @BindView(R.id.item_post_avatar) ImageView avatar;
        @Nullable @BindView(R.id.item_post_avatar_container) ConstraintLayout avatarContainer;
        @Nullable @BindView(R.id.item_post_name) TextView name;
        @Nullable @BindView(R.id.item_post_options) ImageView options;
        @Nullable @BindView(R.id.posts_popular_type) ConstraintLayout popularType;
        @Nullable @BindView(R.id.posts_tabs_select) ConstraintLayout postsTabsSelect;
        @Nullable @BindView(R.id.posts_tabs_select_image) ImageView postsTabsSelectImage;
        @Nullable @BindView(R.id.rvCategory) RecyclerView rvCategory;
        @Nullable @BindView(R.id.posts_manage_panel) ConstraintLayout postManagePanel;
        @Nullable @BindView(R.id.posts_popular_type_text) TextView popularTypeText;
        @Nullable @BindView(R.id.posts_filter) ConstraintLayout postsFilter;

        /**
         * Reloading the economy flag here means a changed setting takes effect, for all later
         * binds, once any new holder is created.
         */
        ViewHolderMy(View itemView) {
            super(itemView);
            this.view = itemView;
            ButterKnife.bind(this, itemView);
            if (sharedPreferences == null) sharedPreferences = itemView.getContext().getSharedPreferences("APP", Context.MODE_PRIVATE);
            economyTraffic = sharedPreferences.getBoolean("SETTINGS_CONTENT_ECONOMY", false);
        }

        /**
         * Replaces the row's layout params with full-width, wrap-content params that span every
         * column of a staggered grid, with margins of 0 dp (0 px).
         */
        private View createLayoutParams(View v) {
            StaggeredGridLayoutManager.LayoutParams params = new StaggeredGridLayoutManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(
                    convertDpToPixel(0, view.getContext()),
                    convertDpToPixel(0, view.getContext()),
                    convertDpToPixel(0, view.getContext()),
                    convertDpToPixel(0, view.getContext())
            );
            params.setFullSpan(true);
            v.setLayoutParams(params);
            return v;
        }

        private void score() {
            // STYLE_APP 1 selects the dark card and text colors; any other stored value, or none,
            // selects the light ones.
            if (sharedPreferences.getInt("STYLE_APP", 0) == 1) {
                postMain.setCardBackgroundColor(darkAlpha);
                postExcerpt.setTextColor(whiteText);
            } else {
                postMain.setCardBackgroundColor(lightAlpha);
                postExcerpt.setTextColor(black);
            }
        }

        private void managePanel() {
            if (sharedPreferences.getInt("STYLE_APP", 0) == 1) {
                rvCategory.setBackgroundColor(darkAlpha);
            } else {
                rvCategory.setBackgroundColor(white);
            }

            popularTypeText.setText(popularTypeNumber == 1 ? "Новое" : "Популярное");

            // The category strip and its buttons appear only when categories exist and groupPosts
            // is 0.
            if (categories.size() > 0 && getGroupPosts() == 0) {
                rvCategory.setVisibility(View.VISIBLE);
                postsFilter.setVisibility(View.VISIBLE);
                popularType.setVisibility(View.VISIBLE);
                LinearLayoutManager horizontalLayoutManager = new LinearLayoutManager(view.getContext(), LinearLayoutManager.HORIZONTAL, false);
                rvCategory.setLayoutManager(horizontalLayoutManager);
                rvCategory.setNestedScrollingEnabled(false);
                // A new category adapter is created on every panel bind and stored on the adapter,
                // so setCategories notifies the one now attached.
                mCategoryAdapter = new CategorySelectAdapter(mOnClickListenerDetailCategory);
                rvCategory.setAdapter(mCategoryAdapter);
                mCategoryAdapter.setData(categories);
                mCategoryAdapter.reload();
            } else {
                rvCategory.setVisibility(View.GONE);
                postsFilter.setVisibility(View.GONE);
                popularType.setVisibility(View.GONE);
            }
        }

        // заполнение карточки поста
        @SuppressLint("CheckResult")
        public void bind(Post post, int viewType) {
            // A null post, meaning a position outside the list, leaves the holder as it was.
            if (post == null) return;
            Context context = view.getContext();
            if (display == null) {
                // The cast requires the item view's context to be an Activity.
                display = new DisplayMetrics();
                ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(display);
            }
            // Column width, for example 1080 px / 2 columns = 540 px.
            width = display.widthPixels / spanLayout; // ширина колонки
            // getText must not return null here.
            postExcerpt.setText(post.getText().trim());

            if (post.getCategory_string() != null) postCategory.setText(post.getCategory_string());
            if (post.getCategory() == 0) { postCategory.setVisibility(View.GONE); }
            else { postCategory.setVisibility(View.VISIBLE); }
            // Runs after the branch above, so the category label ends up hidden whatever the
            // post's category is.
            postCategory.setVisibility(View.GONE);

            // The likes and comments maps must hold a "count" entry, because its value is unboxed
            // for the comparison. INVISIBLE keeps the space so the row layout does not shift.
            if (post.getLikes() != null) {
                if (post.getLikes().get("count") > 0) postLikesCount.setVisibility(View.VISIBLE);
                else postLikesCount.setVisibility(View.INVISIBLE);
                postLikesCount.setText(String.valueOf(post.getLikes().get("count")));
            }
            if (post.getComments() != null) {
                if (post.getComments().get("count") > 0) postCommentsCount.setVisibility(View.VISIBLE);
                else postCommentsCount.setVisibility(View.INVISIBLE);
                postCommentsCount.setText(String.valueOf(post.getComments().get("count")));
            }
            if (post.getReposts() > 0) { postRepostsCount.setVisibility(View.VISIBLE); }
            else { postRepostsCount.setVisibility(View.INVISIBLE); }
            postRepostsCount.setText(String.valueOf(post.getReposts()));

            if (post.getAdult() == 1) {
                // MULTIPLY tints the adult placeholder image with the adult_post_background color.
                PorterDuffColorFilter colorFilter = new PorterDuffColorFilter(adultPost, PorterDuff.Mode.MULTIPLY);
                postAdultContainer.setVisibility(View.VISIBLE);
                postAdultImage.setColorFilter(colorFilter);
            } else {
                postAdultContainer.setVisibility(View.GONE);
            }

            // Filtered list preview: height comes from the column width before the 18 dp is taken
            // off. At 1080 px and 480 dpi (3 px per dp): height = 1296 - 15 = 1281, width = 1080 -
            // 54 = 1026.
            if ((spanLayout == 1 && viewType == 4)) { // превью у фильтров в ленте
                height = (int) ((width * 1.2) - convertDpToPixel(5, view.getContext()));
                width = width - convertDpToPixel(18, view.getContext());
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) postContent.getLayoutParams();
                params.height = height;
                params.width = width;
                postContent.setLayoutParams(params);
            } else {
                // Integer division makes the inset 18 dp for one column and 9 dp for two.
                width = (width - convertDpToPixel(18 / spanLayout, view.getContext()));
                if (post.getAttachments() == null || post.getAttachments().size() <= 0) {
                    height = width;
                } else {
                    // The first attachment must have a photo, since its size is read without a
                    // null check.
                    Size size = post.getAttachments().get(0).getPhoto().getSize();
                    if ((viewType == 1 && size != null && size.getPhoto_medium() != null) ||
                            (viewType == 3 && size != null && size.getPhoto_medium() != null)) {
                        // Scales the photo height to the column width. For width 540 and a
                        // 1080x720 photo: temp = 2.0 and 720 / 2 = 360. The compound assignments
                        // truncate back to int, and dimension strings that are not numeric throw
                        // NumberFormatException.
                        int pixels = Integer.parseInt(size.getPhoto_medium().getHeight());
                        int pixelsW = Integer.parseInt(size.getPhoto_medium().getWidth());
                        if (pixelsW > 0 && width > 0) {
                            float temp = 0;
                            if (width >= pixelsW) temp = (float) width / (float) pixelsW;
                            else temp = (float) pixelsW / (float) width;
                            if (width > pixelsW) pixels *= temp;
                            else pixels /= temp;
                            height = pixels;
                        }
                    } else if (viewType == 1 || viewType == 3) {
                        height = width;
                    }
                }
                // Clamps height to between 0.7 and 1.0 of the width: at width 540, 800 becomes 540
                // and 300 becomes 378.
                if (height > width * 1.0) {
                    height = (int) (width * 1.0);
                } else if (height < width * 0.7) {
                    height = (int) (width * 0.7);
                }
                if (viewType == 3) {
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) postImage.getLayoutParams();
                    params.height = height;
                    params.width = width;
                    postImage.setLayoutParams(params);
                } else if (viewType == 1) {
                    if (height > width * 1.3) {
                        height = (int) (width * 1.3);
                    } else if (height < width * 0.7) {
                        height = (int) (width * 0.7);
                    }
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) postImage.getLayoutParams();
                    params.height = height;
                    params.width = width;
                    postImage.setLayoutParams(params);
                }
            }

            // Fallbacks for a zero size use the screen height or width divided by the column
            // count.
            if (height == 0) height = display.heightPixels / spanLayout;
            if (width == 0) width = display.widthPixels / spanLayout;

            // Caps the size requested from Glide at 1.6 times the width, which mainly limits the
            // screen-height fallback.
            if (height > width * 1.6) {
                height = (int) (width * 1.6);
            }

            String url = null;
            // The image is the first attachment's medium start photo, or its small photo when
            // economy traffic is on.
            if (post.getAttachments() != null && post.getAttachments().size() != 0) {
                url = post.getAttachments().get(0).getPhoto().getStartMediumPhoto();
                if (economyTraffic) url = post.getAttachments().get(0).getPhoto().getPhoto_small();
            }
            // картинка по умолчанию, если у поста нет фото
            if (!(viewType == 2 || viewType == 4) && (post.getAttachments() == null || post.getAttachments().size() == 0
                    || post.getAttachments().get(0).getPhoto().getPhoto() == null)) {
                url = "https://storage.example/images/library/1504779250_3073.jpg";
            }

            RequestOptions optionsPost = new RequestOptions();
            // Glide decodes at the computed width and height, caches the source data on disk,
            // shows black while loading, and center-crops to fill the view.
            optionsPost
                    .override(width, height)
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .placeholder(R.color.black);
            optionsPost.centerCrop();
            Glide.with(view.getContext())
                    .load(url)
                    .apply(optionsPost)
                    .into(postImage);

            // Text starts 38 dp from the top when the avatar row is shown and 18 dp otherwise; the
            // value is used only for filtered tiles.
            int topTextPadding = convertDpToPixel(38, context);

            // The avatar row needs a non-empty owner name, author_watch other than 1, and a
            // category of zero or less.
            if (!((post.getOwner_name() == null) || post.getOwner_name().length() == 0) &&
                    post.getAuthor_watch() != 1 && post.getCategory() <= 0) {
                avatarContainer.setVisibility(View.VISIBLE);
                name.setText(post.getOwner_name());
                int pixels = convertDpToPixel(29, context);

                RequestOptions optionsLabel = new RequestOptions();
                optionsLabel
                        .override(pixels, pixels)
                        .circleCrop()
                        .placeholder(R.drawable.avatar_oval_color3);

                Glide.with(view.getContext())
                        .load(post.getOwner_photo())
                        .apply(optionsLabel)
                        .into(avatar);
            } else {
                avatarContainer.setVisibility(View.GONE);
                topTextPadding = convertDpToPixel(18, context);
            }

            // Filtered tiles pad the excerpt; every other layout shows the title only when the
            // post has a non-empty one.
            if (viewType == 2) {
                postExcerpt.setPadding(
                        convertDpToPixel(16, context),
                        topTextPadding,
                        convertDpToPixel(16, context),
                        convertDpToPixel(38, context)
                );
            } else {
                if (title != null) {
                    if (post.getPost_title() != null && post.getPost_title().length() != 0) {
                        title.setVisibility(View.VISIBLE);
                        title.setText(post.getPost_title());
                    } else {
                        title.setVisibility(View.GONE);
                    }
                }
            }

            if (viewType < 5) {
                // In night style (STYLE_APP 1), layouts 1 and 3 use the first like and comment
                // icons and the second dots icon, while the filtered layouts use the opposite
                // sets.
                if (sharedPreferences.getInt("STYLE_APP", 0) == 1) {
                    postMain.setCardBackgroundColor(darkAlpha);
                    postExcerpt.setTextColor(whiteText);
                    postLikesCount.setTextColor(whiteText);
                    postCommentsCount.setTextColor(whiteText);
                    postCategory.setTextColor(whiteText);
                    name.setTextColor(whiteText);
                    if (viewType == 1 || viewType == 3) {
                        postLike.setImageDrawable(likeNight1);
                        postComment.setImageDrawable(commentNight1);
                        title.setTextColor(whiteText);
                        options.setImageDrawable(pointsNight2);
                    } else {
                        postLike.setImageDrawable(likeNight2);
                        postComment.setImageDrawable(commentNight2);
                        options.setImageDrawable(pointsNight1);
                    }
                } else {
                    postMain.setCardBackgroundColor(lightAlpha);
                    // In day style the excerpt is black on the plain layouts (1 and 3) and white
                    // on the filtered ones.
                    postExcerpt.setTextColor((viewType == 3 || viewType == 1) ? black : white);
                    postLikesCount.setTextColor(whiteText);
                    postCommentsCount.setTextColor(whiteText);
                    postCategory.setTextColor(whiteText);

                    if (viewType == 1 || viewType == 3) {
                        postLike.setImageDrawable(likeLight1);
                        postComment.setImageDrawable(commentLight1);
                        title.setTextColor(black);
                        name.setTextColor(black);
                        options.setImageDrawable(pointsLight2);
                    } else {
                        postLike.setImageDrawable(likeLight2);
                        postComment.setImageDrawable(commentLight2);
                        name.setTextColor(whiteText);
                        options.setImageDrawable(pointsLight1);
                    }
                }
            }

            // Typefaces are created once and then shared through the adapter fields, so each font
            // file is read from assets only the first time.
            if (robotoRegular == null) robotoRegular = Typeface.createFromAsset(view.getContext().getAssets(), "fonts/Roboto/Roboto-Regular.ttf");
            if (robotoMedium == null) robotoMedium = Typeface.createFromAsset(view.getContext().getAssets(), "fonts/Roboto/Roboto-Medium.ttf");
            if (robotoBlack == null) robotoBlack = Typeface.createFromAsset(view.getContext().getAssets(), "fonts/Roboto/Roboto-Black.ttf");
            if (robotoBold == null) robotoBold = Typeface.createFromAsset(view.getContext().getAssets(), "fonts/Roboto/Roboto-Bold.ttf");

            // The int from getSize goes to TextView.setTextSize, which treats it as sp.
            postExcerpt.setTextSize(getSize(viewType,
                    post.getText()));
            adultText.setTypeface(robotoBold);
            postCategory.setTypeface(robotoRegular);
            postCommentsCount.setTypeface(robotoRegular);
            postLikesCount.setTypeface(robotoRegular);
            if (viewType == 2 || viewType == 4) {
                postExcerpt.setTypeface(robotoBlack);
            } else {
                postExcerpt.setTypeface(robotoRegular);
            }

            // Filtered layouts tint the post image with the color chosen by the post's filter
            // number.
            if (viewType == 2 || viewType == 4) setColorImage(post.getFilter());
        }

        /**
         * Two columns give 11 sp, or 14 sp for filtered tiles; one column gives 16 sp, except
         * filtered list items, which size by text length.
         */
        private int getSize(int viewType, String text) {
            int size = 16;
            if (spanLayout == 2) {
                size = 11;
                if (viewType == 2) size = 14;
            } else if (spanLayout == 1) {
                size = 16;
                if (viewType == 4) size = getSize(text);
            }
            return size;
        }

        private int getSize(String text) {
            // Shorter text gets a larger size: 30 characters give 20, 120 give 18, and 250 give
            // 16.
            return text.length() < 50 ? 20 : text.length() < 200 ? 18 : 16;
        }

        private void setColorImage(int color) {
            // Filter numbers 2 to 4 choose their own color; any other number falls back to
            // filterColor1.
            int result = R.color.filterColor1;
            switch (color) {
                case 2: result = R.color.filterColor2; break;
                case 3: result = R.color.filterColor3; break;
                case 4: result = R.color.filterColor4; break;
            }
            PorterDuffColorFilter colorFilter = new PorterDuffColorFilter(view.getContext().getResources().getColor(result), PorterDuff.Mode.MULTIPLY);
            postImage.setColorFilter(colorFilter);
        }
    }

    private static int convertDpToPixel(float dp, Context context) {
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        // px = dp x densityDpi / 160, truncated toward zero: 18 dp at 480 dpi gives 54 px, and at
        // 420 dpi gives 47.25, which becomes 47.
        float px = dp * (metrics.densityDpi / 160f);
        return (int) px;
    }

    /**
     * Row callbacks. onClickDetail gets the adapter position at click time; the long-click and
     * options callbacks can receive null when the position is no longer valid.
     */
    public interface OnClickListenerDetail {
        void onClickDetail(View view, int position);
        void onLongClickDetail(Post post);
        void onClickOptions(Post post);
    }

    /**
     * Manage panel callbacks, called from the listeners set on the panel's tab, popular-type and
     * filter controls.
     */
    public interface OnManagePanelListener {
        void onClickTypeList();
        void onClickFilter();
        void onClickTypePosts();
    }
}

/*
 * Shows a feed of posts in a one- or two-column staggered grid, with a horizontal category strip,
 * swipe-to-refresh and a dialog that asks the user to rate the app. PostsPresenter supplies posts
 * through showPosts. CategoryPresenter supplies the category strip through showCategory, which
 * also passes the selected category ids into PostsPresenter's filter. A scroll listener asks for
 * the next page near the end of the list, hides or shows the add button and posts "hide"/"show"
 * events on EventBus. Opening a post stores its index under POSITION so that a later "new_like"
 * event can update that item. The fragment listens for these events only between onResume and
 * onPause. The isRunning flag makes sure at most one next-page request is in flight, and the
 * column count is persisted in the SPANCOUNT preference.
 */
package com.solritia.anonymnetwork.ui.fragment.post;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindColor;
import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.solritia.anonymnetwork.App;
import com.solritia.anonymnetwork.R;
import com.solritia.anonymnetwork.adapter.CategorySelectAdapter;
import com.solritia.anonymnetwork.adapter.PostAdapter;
import com.solritia.anonymnetwork.model.Category;
import com.solritia.anonymnetwork.model.Post;
import com.solritia.anonymnetwork.presentation.presenter.post.CategoryPresenter;
import com.solritia.anonymnetwork.presentation.presenter.post.PostsPresenter;
import com.solritia.anonymnetwork.presentation.presenter.users.ComplainPresenter;
import com.solritia.anonymnetwork.presentation.view.post.CategoryView;
import com.solritia.anonymnetwork.presentation.view.post.PostsView;
import com.solritia.anonymnetwork.presentation.view.users.ComplainView;
import com.solritia.anonymnetwork.ui.activity.post.CreateActivity;
import com.solritia.anonymnetwork.ui.activity.post.FilterCategoryActivity;
import com.solritia.anonymnetwork.utils.EventApp;
import com.solritia.anonymnetwork.utils.PaddingItemDecoration;
import com.arellomobile.mvp.MvpAppCompatFragment;
import com.arellomobile.mvp.presenter.InjectPresenter;
import com.arellomobile.mvp.presenter.ProvidePresenter;
import com.bumptech.glide.Glide;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.ArrayList;
import java.util.LinkedList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class PostsFragment extends MvpAppCompatFragment implements PostsView, PostAdapter.OnClickListenerDetail,
        PostAdapter.OnManagePanelListener, CategoryView, CategorySelectAdapter.OnClickListenerDetail, ComplainView {

    public static final String TAG = "PostsFragment";

    @BindView(R.id.rvPosts)
    RecyclerView rvPosts;

    @BindView(R.id.rvCategory)
    RecyclerView rvCategory;

    @BindView(R.id.progressBarPosts)
    ProgressBar progressBar;

    @BindView(R.id.swipe_container)
    SwipeRefreshLayout mSwipeRefreshLayout;

    @BindView(R.id.posts_popular_type)
    ConstraintLayout popularType;

    @BindView(R.id.posts_popular_type_text)
    TextView popularTypeText;

    @BindView(R.id.posts_filter)
    ConstraintLayout postsFilter;

    @BindView(R.id.manager_panel)
    ConstraintLayout managerPanel;

    @BindView(R.id.posts_manage_panel)
    ConstraintLayout postManagePanel;

    @BindView(R.id.posts_tabs_select)
    ConstraintLayout postsTabsSelect;

    @BindView(R.id.posts_tabs_select_image)
    ImageView postsTabsSelectImage;

    @BindView(R.id.posts_no_element)
    LinearLayout noElement;

    @BindView(R.id.posts_no_element1)
    TextView noElement1;

    @BindView(R.id.posts_no_element2)
    TextView noElement2;

    @BindView(R.id.new_post)
    FloatingActionButton newPost;

    @BindView(R.id.posts_action_btn)
    Button btnActionNoElement;

    @BindView(R.id.posts_container)
    FrameLayout postsContainer;

    @BindView(R.id.posts_background)
    ImageView postsBackground;

    @BindDrawable(R.drawable.background_light)
    Drawable backgroundLight;

    @BindDrawable(R.drawable.ic_action_add)
    Drawable newPostNight;

    @BindDrawable(R.drawable.ic_action_add)
    Drawable newPostLight;

    @BindDrawable(R.drawable.plitka)
    Drawable tabsOff;

    @BindDrawable(R.drawable.lenta)
    Drawable tabsOn;

    @BindColor(R.color.white_text_f0)
    int whiteF0;

    @BindColor(R.color.colorPrimaryAlpha300)
    int colorPrimaryAlpha300;

    @BindColor(R.color.colorPrimary)
    int colorPrimary;

    @BindColor(R.color.white)
    int white;

    @BindColor(R.color.textColorMain)
    int textColorMain;

    @BindColor(R.color.backgroundLightAlpha)
    int backgroundAlpha;

    /**
     * Set by the presenter binder with the instance returned by getmPostsPresenterProvide.
     */
    @InjectPresenter
    PostsPresenter mPostsPresenter;

    @InjectPresenter
    CategoryPresenter mCategoryPresenter;

    @InjectPresenter
    ComplainPresenter mComplainPresenter;

    PostAdapter mPostAdapter;
    CategorySelectAdapter mCategoryAdapter;

    /**
     * Created once by the first setupManager call, and later calls only change its span count.
     */
    StaggeredGridLayoutManager mLayoutManager;

    /**
     * The "POSTS" file holds SPANCOUNT, SCORE and POSITION, and the "APP" file holds the STYLE_APP
     * theme switch.
     */
    SharedPreferences sharedPreferences;
    SharedPreferences sharedPreferencesStyle;

    MaterialDialog dialog;
    MaterialDialog dialogGooglePlay;
    MaterialDialog dialogTypePopular;

    /**
     * Starts true so that onDown requests nothing before the first showPosts clears it. It is set
     * true again before each page request.
     */
    boolean isRunning = true;
    /**
     * Set on swipe refresh and on type change, and cleared when showPosts delivers data.
     */
    boolean reload = false;

    /**
     * Only ever 1 or 2, toggled by the tabs button and restored from SPANCOUNT in onViewCreated.
     */
    int spanCount = 1;

    /**
     * Base top offset in dp. For example, setupManager on type 1 pads the list by 92 + 100 = 192
     * dp.
     */
    int paddingTabs = 92;

    /**
     * Labels for the type dialog, and the dialog index selects both the type and the label shown.
     */
    ArrayList<String> items = new ArrayList<>();

    private Typeface SFUIDBold;
    private Typeface SFUIDRegular;
    private Typeface Roboto;

    /**
     * Last value read from the rating dialog, which picks the follow-up text and whether the store
     * is opened.
     */
    float rating;

    /**
     * Starts the category strip with one selected, active category whose id is 0, passed together
     * with the constant 5.
     */
    @ProvidePresenter
    CategoryPresenter getCategoryPresenterProvide() {
        Category selectedCategory = new Category();
        selectedCategory.setText("Все категории");
        selectedCategory.setSelected(1);
        selectedCategory.setStatus(1);
        selectedCategory.setCategoryId(0);
        return new CategoryPresenter(5, selectedCategory);
    }

    /**
     * Without arguments, type defaults to 1 and category to 0. With arguments, a missing key reads
     * as 0 because Bundle.getInt returns 0 for absent keys. Types 1 and 2 also receive the
     * category id list, which needs mCategoryPresenter to be injected already.
     */
    @ProvidePresenter
    PostsPresenter getmPostsPresenterProvide() {
        int type = 1;
        int categoryId = 0;
        if (getArguments() != null) {
            type = getArguments().getInt("TYPE");
            categoryId = getArguments().getInt("CATEGORY_ID");
        }

        if (type == 1 || type == 2) {
            return new PostsPresenter(type, categoryId, mCategoryPresenter.getCategoriesInteger());
        } else {
            return new PostsPresenter(type, categoryId);
        }
    }

    /**
     * The arguments stored here are read back only by getmPostsPresenterProvide when the presenter
     * is created.
     */
    public static PostsFragment newInstance(int type, int posts_category_id) {
        PostsFragment postsFragment = new PostsFragment();
        Bundle args = new Bundle();
        args.putInt("TYPE", type);
        args.putInt("CATEGORY_ID", posts_category_id);
        postsFragment.setArguments(args);
        return postsFragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_posts, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views, drawables and colours must be bound before createPage and theme touch them.
        ButterKnife.bind(this, view);
        sharedPreferences = getActivity().getSharedPreferences("POSTS", Context.MODE_PRIVATE);
        sharedPreferencesStyle = getActivity().getSharedPreferences("APP", Context.MODE_PRIVATE);
        // Read before createPage so that the first setupManager builds the grid with the saved
        // column count.
        spanCount = sharedPreferences.getInt("SPANCOUNT", 1);
        createPage();
    }

    /**
     * Runs on each view creation and builds a new adapter, new listeners and new dialogs, while
     * the presenters and typefaces survive across view recreation.
     */
    @Override
    public void createPage() {
        mPostAdapter = new PostAdapter(getMvpDelegate(), this);
        mPostAdapter.setOnManagePanelListener(this);

        // Type 5 puts the adapter into its group-posts mode, and the same type also hides the
        // strip and filter further down.
        if (mPostsPresenter.getType() == 5) {
            mPostAdapter.setGroupPosts(1);
        }

        // The fonts are loaded once per fragment instance, because the null checks skip the reload
        // when the view is recreated.
        if (SFUIDBold == null) { SFUIDBold = Typeface.createFromAsset(getActivity().getAssets(), "fonts/sf/otf/SF-UI-Display-Bold.otf"); }
        if (SFUIDRegular == null) { SFUIDRegular = Typeface.createFromAsset(getActivity().getAssets(), "fonts/sf/otf/SF-UI-Display-Regular.otf"); }
        if (Roboto == null) { Roboto = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Roboto/Roboto-Medium.ttf"); }

        // Applied after the typefaces exist, because theme assigns them in the dark branch.
        theme();

        setupManager();
        rvPosts.setAdapter(mPostAdapter);
        rvPosts.addOnScrollListener(new HidingScrollListeners() {
            @Override
            public void onDown() {
                // Blocks repeated page requests while one is pending; showPosts clears the flag.
                if (!isRunning) {
                    isRunning = true;
                    mPostsPresenter.getNextPage();
                }
            }

            @Override
            public void onHide() {
                EventApp eventApp = new EventApp();
                eventApp.setType("hide");
                EventBus.getDefault().post(eventApp);
                // Moving the button down by twice its height takes it fully off screen before
                // onShow brings it back to 0.
                newPost.animate().translationY(newPost.getHeight() * 2).setInterpolator(new AccelerateInterpolator(2));
            }

            @Override
            public void onShow() {
                EventApp eventApp = new EventApp();
                eventApp.setType("show");
                EventBus.getDefault().post(eventApp);
                newPost.animate().translationY(0).setInterpolator(new AccelerateInterpolator(2));
            }
        });

        // Слушатель события swipe для обновления
        mSwipeRefreshLayout.setOnRefreshListener(() -> {
                    // With no current user the spinner is only stopped. Otherwise the paging flags
                    // are reset, the grid is reapplied and only categories are refreshed, and
                    // posts are re-filtered when showCategory is called back.
                    if (App.getInstance().getMy() == null) {
                        hideRefreshing();
                    } else if (mPostAdapter != null) {
                        isRunning = true;
                        reload = true;
                        showRefreshing();
                        setupManager();
                        mCategoryPresenter.refresh();
                    }
                }
        );

        // The start offset is raw pixels and the end offset is converted from dp. Type 5 gives 60
        // px and 102 dp, while other types give 170 px and 212 dp.
        mSwipeRefreshLayout.setProgressViewOffset(false, (mPostsPresenter.getType() == 5 ? 10 : 120) + 50, convertDpToPixel((float) (paddingTabs + (mPostsPresenter.getType() == 5 ? 10 : 120)), getActivity()));

        dialog = new MaterialDialog.Builder(getActivity())
                .title(R.string.score_title)
                .customView(R.layout.score_layout, false)
                .cancelable(true)
                .positiveText(R.string.score_item_action_text)
                .negativeText(R.string.back)
                .onPositive((dialog, which) -> {
                    // The listener tracks later changes, but the current value is read at once
                    // because the follow-up dialog is built immediately.
                    RatingBar ratingBar = (RatingBar) dialog.findViewById(R.id.ratingBar);
                    ratingBar.setOnRatingBarChangeListener((ratingBar1, rating, fromUser) ->
                            this.rating = rating);
                    this.rating = ratingBar.getRating();
                    dialogGooglePlay = new MaterialDialog.Builder(getActivity())
                            .title(R.string.score_end)
                            .content((rating == 4.0 || rating == 5.0) ? R.string.score_end_google : R.string.score_end)
                            .cancelable(true)
                            .positiveText(R.string.score_google_play)
                            .negativeText(R.string.score_close)
                            .onPositive((dialog1, which1) -> {
                                // Both buttons of the follow-up dialog store SCORE = 1, which
                                // stops showPosts from inserting the rating card again. The "back"
                                // button of the first dialog does not store it.
                                sharedPreferences.edit().putInt("SCORE", 1).apply();
                                dialog1.dismiss();
                                if (rating == 4.0 || rating == 5.0) {
                                    String appPackageName = getActivity().getPackageName();
                                    try {
                                        // Tries the store app first, and falls back to the web
                                        // store page when no activity handles that URI.
                                        getActivity().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                                     }
                                     catch (ActivityNotFoundException anfe) {
                                         getActivity().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                                     }
                                }
                            })
                            .onNegative((dialog1, which1) -> {
                                sharedPreferences.edit().putInt("SCORE", 1).apply();
                                dialog1.dismiss();
                            })
                            .build();
                    dialogGooglePlay.show();
                })
                .onNegative((dialog, which) -> {
                    dialog.dismiss();
                })
                .build();

        // createPage runs on every view creation and items is a field, so the list is emptied
        // before these two entries are added. Dialog position maps to type as 0 → 2, 1 → 1.
        items.clear();
        items.add("Набирающее популярность");
        items.add("Новое");

        dialogTypePopular = new MaterialDialog.Builder(getActivity())
                .title("Выберите тип")
                .cancelable(true)
                .items(items)
                .itemsCallback((dialog, view, which, text)-> {
                    switch (which) {
                        case 0:
                            mPostsPresenter.setType(2);
                            break;
                        case 1:
                            mPostsPresenter.setType(1);
                            break;
                    }
                    // The label comes from the same index, so the list and the switch must stay in
                    // the same order.
                    popularTypeText.setText(items.get(which));
                    isRunning = true;
                    reload = true;
                    // Unlike swipe refresh, this reloads posts directly through the posts
                    // presenter.
                    mPostsPresenter.refreshPage();
                })
                .build();

        if (mPostsPresenter.getType() == 5) {
            // The adapter is still empty here, so the empty-list message shows until posts arrive.
            noElement();
        }

        // Does the same toggling as onClickTypeList. The tabsOff icon is shown in the two-column
        // state.
        postsTabsSelect.setOnClickListener(v -> {
            if (spanCount == 1) {
                spanCount = 2;
                postsTabsSelectImage.setImageDrawable(tabsOff);
            } else {
                spanCount = 1;
                postsTabsSelectImage.setImageDrawable(tabsOn);
            }
            sharedPreferences.edit().putInt("SPANCOUNT", spanCount).apply();
            setupManager();
        });

        // Обработка нажатия на кнопку FloatingActionButton
        newPost.setOnClickListener((final View v) -> startActivity(new Intent(getActivity(), CreateActivity.class)));

        btnActionNoElement.setOnClickListener(v -> {
            EventApp eventApp = new EventApp();
            eventApp.setType("SETTINGS_POST_INTERESTS");
            EventBus.getDefault().post(eventApp);
        });

        // The category strip scrolls horizontally on its own, and its nested scrolling is
        // disabled.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        rvCategory.setLayoutManager(linearLayoutManager);
        rvCategory.setNestedScrollingEnabled(false);
        mCategoryAdapter = new CategorySelectAdapter(this);
        rvCategory.setAdapter(mCategoryAdapter);

        popularType.setOnClickListener((View v) -> onClickTypePosts());
        postsFilter.setOnClickListener((View v) -> onClickFilter());

        // The category strip, type selector and filter are shown only when the type is neither 5
        // nor 3.
        if (mPostsPresenter.getType() != 5 && mPostsPresenter.getType() != 3) {
            rvCategory.setVisibility(View.VISIBLE);
        } else {
            rvCategory.setVisibility(View.GONE);
            popularType.setVisibility(View.GONE);
            postsFilter.setVisibility(View.GONE);
        }
    }

    public void showRefreshing() {
        mSwipeRefreshLayout.setRefreshing(true);
    }

    public void hideRefreshing() {
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void getToast(int message) {
        // Error messages also stop the refresh spinner, so a failed reload does not leave it
        // spinning.
        hideRefreshing();
        Toast.makeText(getActivity(), getString(message), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void startProgress() {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void endProgress() {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void showCategory(LinkedList<Category> category) {
        // Category ids are pushed into the posts presenter and the filter is applied before the
        // strip itself is redrawn.
        mPostsPresenter.setCategoriesIdsArray(mCategoryPresenter.getCategoriesInteger());
        mPostsPresenter.setFilter();
        mCategoryAdapter.setData(category);
        mCategoryAdapter.reload();
    }

    @Override
    public void changeCategory(int i) {
        mCategoryAdapter.notifyDataSetChanged();
    }

    @Override
    public void select(int position, Category category) {
        mCategoryAdapter.notifyItemChanged(position);
    }

    @Override
    public void showPosts(final LinkedList<Post> posts) {
        // While SCORE is unset, the first page (offset 0) gets a synthetic post of type 99 at its
        // head. The list is modified in place, and onClickDetail opens the rating dialog for that
        // card.
        if (sharedPreferences.getInt("SCORE", 0) == 0) {
            if (mPostsPresenter.getOffset() == 0) {
                Post post = new Post();
                post.setType(99);
                posts.addFirst(post);
            }
        }
        hideRefreshing();
        mPostAdapter.setData(posts);
        mPostAdapter.notifyDataSetChanged();
        // Clearing isRunning lets the scroll listener request the following page.
        reload = false;
        isRunning = false;
        endProgress();
        noElement();
    }

    @SuppressLint("SetTextI18n")
    public void noElement() {
        // Works from the adapter count, so it must run after setData.
        if (mPostAdapter.getItemCount() == 0) {
            noElement.setVisibility(View.VISIBLE);
            noElement1.setText("У Вас пока не сформирован список интересов");
            noElement2.setText("перейдите в раздел группы чтобы настроить список своих интересов");
        } else {
            noElement.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClickDetail(View v, int position) {
        // Index 0 is checked for the rating card, and any other post is sent on EventBus as
        // "post_detail". Its index is saved under POSITION for the "new_like" handler.
        if (mPostsPresenter.getPost(position) == null) {
            return;
        }
        if (position == 0) {
            if (mPostsPresenter.getPost(position).getType() == 99) {
                dialog.show();
                return;
            }
        }

        EventApp eventApp = new EventApp();
        sharedPreferences.edit().putInt("POSITION", position).apply();
        eventApp.setPost(mPostsPresenter.getPost(position));
        eventApp.setType("post_detail");
        EventBus.getDefault().post(eventApp);
    }

    @Override
    public void onClickOptions(Post post) {
        if (post == null) {
            return;
        }
        // The dialog has a single entry, so index 0 sends a complaint with kind 1 and the post's
        // id.
        ArrayList<String> items = new ArrayList<>();
        items.add("Пожаловаться");
        new MaterialDialog.Builder(getActivity())
                .title(R.string.select_action)
                .cancelable(true)
                .items(items)
                .itemsCallback((dialog, view, which, text)-> {
                    switch (which) {
                        case 0:
                            mComplainPresenter.getComplaine(1, post.getId());
                            break;
                    }
                })
                .build().show();
    }

    @Override
    public void onLongClickDetail(Post post) {

    }

    /**
     * Scales by densityDpi / 160 and truncates. For example, 45 dp at 480 dpi gives 45 × 3 = 135
     * px.
     */
    public static int convertDpToPixel(float dp, Context context){
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        float px = dp * ((float) metrics.densityDpi / DisplayMetrics.DENSITY_DEFAULT);
        return (int)px;
    }

    @Subscribe
    public void eventListener(EventApp eventApp) {
        // Receives events only while registered, which is from onResume to onPause.
        switch (eventApp.getType()) {
            case "new_like":
                // 898989 is the default when no POSITION was saved, and that value makes the
                // handler skip the update.
                int position = sharedPreferences.getInt("POSITION", 898989);
                Post post = mPostAdapter.getItem(position);
                if (position != 898989) {
                    if (post != null) {
                        post.setLikes(eventApp.getLikes());
                        // The presenter's list and the adapter are both updated, so later clicks
                        // read the new like count.
                        mPostsPresenter.changeItem(post, position);
                        mPostAdapter.changeItem(post, position);
                    }
                }
                break;
            case "theme_dark":
                // Both theme events re-read STYLE_APP instead of using the event type.
                theme();
                break;
            case "theme_light":
                theme();
                break;
        }
    }

    @Override
    public void updateAdapter() {

    }

    /**
     * Safe to call repeatedly: the layout manager is reused and only one padding decoration is
     * kept, so repeated calls do not stack padding.
     */
    public void setupManager() {
        if (mPostAdapter != null) {
            mPostAdapter.setSpanLayout(spanCount);
        }
        if (mLayoutManager == null) {
            mLayoutManager = new StaggeredGridLayoutManager(spanCount, StaggeredGridLayoutManager.VERTICAL);
            mLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS);

            rvPosts.setLayoutManager(mLayoutManager);
        } else {
            mLayoutManager.setSpanCount(spanCount);
        }
        rvPosts.setItemAnimator(null);
        // Removing the earlier decoration first keeps the top padding from growing on each refresh
        // or column toggle.
        if(rvPosts.getItemDecorationCount() > 0) {
            if (rvPosts.getItemDecorationAt(0) != null) {
                rvPosts.removeItemDecoration(rvPosts.getItemDecorationAt(0));
            }
        }
        // For types 5 and 3 the top padding is 92 + 60 = 152 dp, and for other types it is 192 dp.
        // The 45 dp value and the span count are also passed.
        rvPosts.addItemDecoration(new PaddingItemDecoration(
                convertDpToPixel((float) ((paddingTabs) + (
                        (mPostsPresenter.getType() == 5 || mPostsPresenter.getType() == 3) ? 60 : 100)
                ), getActivity()), convertDpToPixel(45,getActivity()), spanCount));
        rvPosts.setNestedScrollingEnabled(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registration here is paired with unregister in onPause, so events are not received while
        // paused.
        EventBus.getDefault().register(this);
        Tracker mTracker = ((App) getActivity().getApplication()).getTracker(App.TrackerName.APP_TRACKER);
        mTracker.setScreenName("Истории");
        mTracker.enableAdvertisingIdCollection(true);
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
        // For type 5 with an empty list, group posts are requested each time the fragment resumes.
        if (mPostsPresenter.getType() == 5) {
            if (mPostsPresenter.getList().size() == 0) {
                noElement();
                mPostsPresenter.getPostsGroup();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClickCategory(View view, int position) {
        // The id is read before the selection changes, and the new selection is marked with the
        // value 3.
        int categoryId = mCategoryPresenter.getCategoryId(position);
        mCategoryPresenter.setSelectedPosts(position, 3);
        mPostsPresenter.setCategory(categoryId);
        mCategoryPresenter.refresh();
    }

    @Override
    public void onClickTypePosts() {
        dialogTypePopular.show();
    }

    @Override
    public void onClickTypeList() {
        if (spanCount == 1) {
            spanCount = 2;
            postsTabsSelectImage.setImageDrawable(tabsOff);
        } else {
            spanCount = 1;
            postsTabsSelectImage.setImageDrawable(tabsOn);
        }
        sharedPreferences.edit().putInt("SPANCOUNT", spanCount).apply();
        setupManager();
    }

    @Override
    public void onClickFilter() {
        startActivity(FilterCategoryActivity.getIntent(getActivity()));
    }

    /**
     * Adds up vertical scroll only in the direction that would flip the controls. It fires onHide
     * or onShow after about 20 px, moves the manager panel with the content and calls onDown near
     * the end of the list.
     */
    public abstract class HidingScrollListeners  extends RecyclerView.OnScrollListener {
        private static final int HIDE_THRESHOLD = 20;
        private int scrolledDistance = 0;
        private int scrolled = 0;
        private boolean controlsVisible = true;

        @Override
        public void onScrolled(RecyclerView rv, int dx, int dy) {
            super.onScrolled(rv, dx, dy);
            // The check runs before adding the current dy. For example, down scrolls of 8 px reach
            // 8, 16 and 24, and onHide fires on the next callback.
            if (scrolledDistance > HIDE_THRESHOLD && controlsVisible) {
                onHide();
                controlsVisible = false;
                scrolledDistance = 0;
            } else if (scrolledDistance < -HIDE_THRESHOLD && !controlsVisible) {
                onShow();
                controlsVisible = true;
                scrolledDistance = 0;
            }
            // Movement in the direction that keeps the current state is ignored, so the running
            // total is not reduced by it.
            if ((controlsVisible && dy > 0) || (!controlsVisible && dy < 0)) {
                scrolledDistance += dy;
            }
            FrameLayout.LayoutParams paramsLL = (FrameLayout.LayoutParams) managerPanel.getLayoutParams();
            // A negative top margin equal to the scroll offset makes the panel scroll away with
            // the list.
            paramsLL.setMargins(0, -rvPosts.computeVerticalScrollOffset(), 0, 0);
            managerPanel.setLayoutParams(paramsLL);
            StaggeredGridLayoutManager layoutManager = (StaggeredGridLayoutManager) rv.getLayoutManager();
            int lastVisibleItemPosition = 0;
            // The layout manager returns one index per column, and the largest one is kept.
            int[] lastVisibleItemPositions = layoutManager.findLastVisibleItemPositions(null);
            for (int pos : lastVisibleItemPositions) {
                lastVisibleItemPosition = Math.max(lastVisibleItemPosition, pos);
            }
            if (lastVisibleItemPosition > 0) {
                // With 50 items, any last visible index above 27 calls onDown, and index 0 never
                // triggers it.
                if (lastVisibleItemPosition > rv.getAdapter().getItemCount() - 23) {
                    onDown();
                }
            }
        }

        public abstract void onHide();
        public abstract void onShow();
        public abstract void onDown();
    }

    @SuppressLint("CheckResult")
    public void theme() {
        // STYLE_APP = 1 selects the dark look, and only that branch sets the typefaces. The
        // adapter is refreshed afterwards so that its items redraw.
        if (sharedPreferencesStyle.getInt("STYLE_APP", 0) == 1) {
            noElement1.setTypeface(SFUIDBold);
            noElement2.setTypeface(SFUIDRegular);
            Glide.with(getActivity()).load(R.drawable.background_night).into(postsBackground);
            newPost.setImageDrawable(newPostNight);
            noElement1.setTextColor(whiteF0);
            noElement2.setTextColor(whiteF0);
            noElement.setBackgroundColor(colorPrimaryAlpha300);
            rvCategory.setBackgroundColor(colorPrimary);
        } else {
            Glide.with(getActivity()).load(R.drawable.background_light).into(postsBackground);
            newPost.setImageDrawable(newPostLight);
            noElement1.setTextColor(textColorMain);
            noElement2.setTextColor(textColorMain);
            noElement.setBackgroundColor(backgroundAlpha);
            rvCategory.setBackgroundColor(white);
        }
        if (mPostAdapter != null) {
            mPostAdapter.notifyDataSetChanged();
        }
    }
}

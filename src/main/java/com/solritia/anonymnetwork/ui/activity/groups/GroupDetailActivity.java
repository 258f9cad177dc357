/*
 * Shows one group: its header, join button, member count, tags and category, and a grid of its
 * posts, with tabs for posts, chats and info. The group presenter loads the group and pages of
 * posts and calls back into the view methods here; the complaint presenter sends reports. onCreate
 * binds views and then runs createPage, which sets fonts and click handlers, builds the post list
 * once and applies the saved day or night theme. Access checks in the click handlers read the
 * presenter's current group and treat a missing joined flag as not joined. Request codes 55, 56
 * and 75 tie the screens this one opens to the refreshes in onActivityResult.
 */
package com.solritia.anonymnetwork.ui.activity.groups;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindColor;
import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.solritia.anonymnetwork.App;
import com.solritia.anonymnetwork.R;
import com.solritia.anonymnetwork.adapter.PostAdapter;
import com.solritia.anonymnetwork.adapter.tabs.TabsAdapter;
import com.solritia.anonymnetwork.model.Post;
import com.solritia.anonymnetwork.model.groups.Group;
import com.solritia.anonymnetwork.model.tabs.TabApp;
import com.solritia.anonymnetwork.presentation.presenter.groups.GroupDetailPresenter;
import com.solritia.anonymnetwork.presentation.presenter.users.ComplainPresenter;
import com.solritia.anonymnetwork.presentation.view.groups.GroupDetailView;
import com.solritia.anonymnetwork.presentation.view.users.ComplainView;
import com.solritia.anonymnetwork.ui.activity.message.ImageActivity;
import com.solritia.anonymnetwork.ui.activity.post.CreateActivity;
import com.solritia.anonymnetwork.ui.activity.post.PostDetailActivity;
import com.solritia.anonymnetwork.ui.fragment.post.PostsFragment;
import com.solritia.anonymnetwork.utils.PaddingItemDecoration;
import com.solritia.anonymnetwork.utils.view.ItemInfo;
import com.solritia.anonymnetwork.utils.view.SelectedTabs;
import com.solritia.anonymnetwork.utils.view.Tabs;
import com.arellomobile.mvp.MvpAppCompatActivity;
import com.arellomobile.mvp.presenter.InjectPresenter;
import com.arellomobile.mvp.presenter.ProvidePresenter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.ArrayList;
import java.util.LinkedList;

public class GroupDetailActivity extends MvpAppCompatActivity implements
        GroupDetailView, ComplainView, PostAdapter.OnClickListenerDetail,
        TabsAdapter.ClickListenerAdapter, SelectedTabs.SelectedTabsListener {
    public static final String TAG = "GroupDetailActivity";

    @BindView(R.id.group_detail_avatar)
    ImageView avatar;
    @BindView(R.id.group_detail_banner)
    ImageView banner;
    @BindView(R.id.group_detail_title)
    TextView title;
    @BindView(R.id.group_detail_status)
    TextView status;
    @BindView(R.id.group_detail_id)
    ItemInfo id;
    @BindView(R.id.group_detail_description)
    TextView description;
    @BindView(R.id.group_detail_description_text)
    TextView descriptionText;
    @BindView(R.id.group_detail_action_btn)
    Button btn;
    @BindView(R.id.tabs)
    Tabs tabs;
    @BindView(R.id.group_detail_users_count)
    ItemInfo usersCount;
    @BindView(R.id.group_detail_count_users)
    ImageView countUsersIcon;
    @BindView(R.id.group_detail_count_users_container)
    RelativeLayout countUsersContainer;
    @BindView(R.id.group_detail_rating)
    RatingBar ratingBar;
    @BindView(R.id.group_detail_tags)
    ItemInfo tags;
    @BindView(R.id.group_detail_category)
    ItemInfo category;
    @BindView(R.id.group_detail_count_users_text)
    TextView countUsersText;
    @BindView(R.id.group_detail_rating_detail)
    ItemInfo ratingDetail;
    @BindView(R.id.group_detail_rating_text)
    TextView ratingText;
    @BindView(R.id.rvPosts)
    RecyclerView rvPosts;
    @BindView(R.id.group_detail_tab_selected)
    SelectedTabs selectedTabs;
    @BindView(R.id.progressBarPosts)
    ProgressBar progressBarPosts;
    @BindView(R.id.groups_detail_background)
    ImageView mainBackground;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.actionButton)
    ImageView actionButton;
    @BindView(R.id.arrow_back)
    ImageView arrowBack;
    @BindView(R.id.group_detail_add)
    FloatingActionButton add;
    @BindView(R.id.group_detail_main_info)
    ConstraintLayout mainInfo;
    @BindView(R.id.group_detail_info)
    LinearLayout infoLayout;
    @BindView(R.id.group_detail_divider_tabs)
    FrameLayout dividerTabs;
    @BindView(R.id.group_detail_posts)
    ConstraintLayout postsLayout;
    @BindView(R.id.group_detail_chats)
    ConstraintLayout chatsLayout;
    @BindView(R.id.chats_no_element)
    LinearLayout noElementChats;
    @BindView(R.id.chats_no_element1)
    TextView noElementChat1;
    @BindView(R.id.chats_no_element2)
    TextView noElementChat2;
    @BindView(R.id.posts_no_element1)
    TextView noElement1;
    @BindView(R.id.posts_no_element2)
    TextView noElement2;
    @BindView(R.id.posts_no_element)
    LinearLayout noElement;
    @BindView(R.id.app_bar)
    AppBarLayout appBar;
    @BindColor(R.color.colorAccent)
    int colorAccent;
    @BindColor(R.color.white)
    int white;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.group_detail_select_type_post_container)
    FrameLayout selectTypePost;
    @BindView(R.id.group_detail_select_type_post)
    ImageView selectTypePostImage;
    @BindView(R.id.group_detail_scroll)
    NestedScrollView nested;
    @BindView(R.id.toolbar_layout)
    CollapsingToolbarLayout collapsingToolbarLayout;
    /**
     * The library injects this and the complaint presenter below through the generated binder, so
     * they are non-null only after super.onCreate has run.
     */
    @InjectPresenter
    GroupDetailPresenter mGroupDetailPresenter;
    @InjectPresenter
    ComplainPresenter mComplainPresenter;
    private SharedPreferences sharedPreferences;
    private Typeface SFUIDBold;
    private Typeface SFUIDRegular;
    private Typeface Phosphate;
    StaggeredGridLayoutManager mLayoutManager;
    /**
     * Blocks extra next-page requests while one is in flight; it is set by the scroll listener and
     * cleared in endProgressGroup.
     */
    private boolean isRunning = false;

    @BindDrawable(R.drawable.back_day_off)
    Drawable backLight;
    @BindDrawable(R.drawable.profile_back_night)
    Drawable backNight;
    @BindDrawable(R.drawable.points_day)
    Drawable pointsLight;
    @BindDrawable(R.drawable.plitka)
    Drawable tabsOn;
    @BindDrawable(R.drawable.lenta)
    Drawable tabsOff;
    @BindDrawable(R.drawable.profile_points_night)
    Drawable pointsNight;
    @BindDrawable(R.drawable.time_background)
    Drawable backgroundBlackAlpha;
    @BindDrawable(R.drawable.groups_post_off_day)
    Drawable postOffLight;
    @BindDrawable(R.drawable.groups_post_off_night)
    Drawable postOffNight;
    @BindDrawable(R.drawable.groups_post_on_day)
    Drawable postOnLight;
    @BindDrawable(R.drawable.groups_post_on_night)
    Drawable postOnNight;
    @BindDrawable(R.drawable.groups_chat_off_day)
    Drawable chatOffLight;
    @BindDrawable(R.drawable.groups_chat_off_night)
    Drawable chatOffNight;
    @BindDrawable(R.drawable.groups_chat_on_day)
    Drawable chatOnLight;
    @BindDrawable(R.drawable.groups_chat_on_night)
    Drawable chatOnNight;
    @BindDrawable(R.drawable.groups_infa_off_day)
    Drawable infoOffLight;
    @BindDrawable(R.drawable.groups_infa_off_night)
    Drawable infoOffNight;
    @BindDrawable(R.drawable.groups_infa_on_day)
    Drawable infoOnLight;
    @BindDrawable(R.drawable.groups_infa_on_night)
    Drawable infoOnNight;
    @BindColor(R.color.profile_color_night)
    int colorNightDivider;
    @BindColor(R.color.colorPrimary)
    int colorPrimary;
    @BindColor(R.color.colorPrimaryAlpha300)
    int colorPrimaryAlpha300;
    @BindColor(R.color.background_light_f5f5f5)
    int backgroundLight;
    @BindColor(R.color.backgroundLightAlpha)
    int backgroundAlpha;
    @BindColor(R.color.textColorMain)
    int textColorMain;
    @BindColor(R.color.gray_middle)
    int colorGray;
    @BindDrawable(R.drawable.group_day)
    Drawable groupLight;
    @BindDrawable(R.drawable.group_night)
    Drawable groupNight;
    @BindColor(R.color.white_text_f0)
    int whiteF0;
    @BindColor(R.color.text_middle_white)
    int middleWhite;
    @BindDrawable(R.drawable.action_button_color)
    Drawable colorBtn;
    @BindDrawable(R.drawable.action_button_cornes)
    Drawable cornersBtn;
    @BindDrawable(R.drawable.button_cornes)
    Drawable btnCornersLight;
    /**
     * Column count of the post grid: 2 for the tile layout, 1 for the single-column feed. The
     * post-type button switches between the two values.
     */
    private int typePost = 2;
    /**
     * Created on the first createPosts call and reused after that, so later calls only change its
     * span layout.
     */
    private PostAdapter mPostAdapter;

    @ProvidePresenter
    GroupDetailPresenter getGroupDetailPresenter() {
        Group group = getIntent().getExtras() != null
                ? (Group) getIntent().getExtras().getSerializable("GROUP") : null;
        return new GroupDetailPresenter(group);
    }

    /**
     * Puts the group under "GROUP", the key that getGroupDetailPresenter reads, so this is the
     * intent the presenter factory expects.
     */
    public static Intent getIntent(Context context, Group group) {
        Intent intent = new Intent(context, GroupDetailActivity.class);
        intent.putExtra("GROUP", group);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_detail);
        // Views must be bound before createPage, which uses them all.
        ButterKnife.bind(this);
        createPage();
    }

    public void createPage() {

        actionButton.setVisibility(View.VISIBLE);
        toolbar.setBackground(null);

        sharedPreferences = getSharedPreferences("APP", MODE_PRIVATE);
        // Each font is loaded from assets only while its field is still null, so calling
        // createPage again reuses the loaded typefaces.
        if (SFUIDBold == null) SFUIDBold = Typeface.createFromAsset(getAssets(), "fonts/sf/otf/SF-UI-Display-Bold.otf");
        if (SFUIDRegular == null) SFUIDRegular = Typeface.createFromAsset(getAssets(), "fonts/sf/otf/SF-UI-Display-Regular.otf");
        if (Phosphate == null) Phosphate = Typeface.createFromAsset(getAssets(), "fonts/Phosphate-Inline-01.ttf");
        title.setTypeface(Phosphate);
        description.setTypeface(SFUIDRegular);
        descriptionText.setTypeface(SFUIDRegular);
        status.setTypeface(SFUIDRegular);
        countUsersText.setTypeface(SFUIDRegular);
        id.setTypeface(SFUIDRegular);
        btn.setTypeface(SFUIDBold);
        // Tabs stay hidden until showGroup finds the user is a member or the group is open.
        tabs.setVisibility(View.GONE);
        noElement1.setTypeface(SFUIDBold);
        noElement2.setTypeface(SFUIDRegular);
        noElementChat1.setTypeface(SFUIDBold);
        noElementChat2.setTypeface(SFUIDRegular);
        tags.setTypeface(SFUIDRegular);
        category.setTypeface(SFUIDRegular);
        usersCount.setTypeface(SFUIDRegular);
        ratingDetail.setTypeface(SFUIDRegular);

        usersCount.setClickable(true);
        ratingDetail.setClickable(true);
        description.setOnClickListener(view -> {
            // Clicking toggles between 6 lines and 100 lines, so a collapsed description expands
            // and an expanded one collapses.
            if (description.getMaxLines() == 6) description.setMaxLines(100);
            else description.setMaxLines(6);
        });
        usersCount.setOnClickListener(view -> {
            Group group = mGroupDetailPresenter.getGroup();
            if (group == null) return;
            // getJoined() is checked for null before unboxing, as in the add button handler; a
            // null value counts as not joined.
            if (group.getJoined() != null && group.getJoined()) {
                // A joined user can open the member list only when showUsers is 1; otherwise a
                // toast is shown. A user who has not joined gets a different message when myStatus
                // is 2 than in every other case.
                if (group.getShowUsers() == 1) startActivity(
                        GroupUsersActivity.getIntent(GroupDetailActivity.this, mGroupDetailPresenter.getGroup()));
                else getToast("Пользователи скрыты");
            } else getToast(group.getMyStatus() == 2 ?
                    "Вы заблокированы в данной группе" : "Для начала подпишитесь на группу");
        });
        // The counter badge gives the same access check and navigation as the usersCount row
        // above.
        countUsersContainer.setOnClickListener(view -> {
            Group group = mGroupDetailPresenter.getGroup();
            if (group == null) return;
            if (group.getJoined() != null && group.getJoined()) {
                if (group.getShowUsers() == 1) startActivity(
                        GroupUsersActivity.getIntent(GroupDetailActivity.this,
                                mGroupDetailPresenter.getGroup()));
                else getToast("Пользователи скрыты");
            } else getToast(group.getMyStatus() == 2 ?
                    "Вы заблокированы в данной группе" : "Для начала подпишитесь на группу");
        });
        // The rating row gets a listener that does nothing and is hidden, so it neither shows nor
        // reacts.
        ratingDetail.setOnClickListener(view -> { });
        ratingDetail.setVisibility(View.GONE);

        // Joining is left to the presenter, which is expected to report the new state back through
        // showGroup.
        btn.setOnClickListener(view -> mGroupDetailPresenter.join());
        add.setOnClickListener(view -> {
            Group group = mGroupDetailPresenter.getGroup();
            if (group == null) return;
            if (group.getJoined() != null && group.getJoined()) {
                Intent intent = new Intent(GroupDetailActivity.this, CreateActivity.class);
                intent.putExtra("GROUP", mGroupDetailPresenter.getGroup());
                // Request code 56 makes onActivityResult reload the posts after a post is created.
                startActivityForResult(intent, 56);
            } else
                getToast(group.getMyStatus() == 2 ?
                        "Вы заблокированы в данной группе" : "Для начала подпишитесь на группу");
        });
        arrowBack.setOnClickListener(v -> finish());
        actionButton.setOnClickListener(view -> {
            // Every action in the menu needs a signed-in user, so without one only a toast is
            // shown.
            if (App.getInstance().getMy() == null) {
                getToast("Пожалуйста авторизуйтесь");
                return;
            }
            Group group = mGroupDetailPresenter.getGroup();
            if (group == null) return;
            ArrayList<String> items = new ArrayList<>();
            // The leave entry is added only for a joined member who is not an admin. The callback
            // below tests the same conditions, so each item index maps to the same action it was
            // listed for.
            if (group.getJoined() != null && group.getJoined() && !group.getAdmin()) items.add("Выйти из группы");
            items.add("Пожаловаться на группу");
            if (Boolean.TRUE.equals(group.getAdmin())) items.add("Редактировать группу");
            new MaterialDialog.Builder(this)
                    .title(R.string.select_action)
                    .items(items)
                    .itemsCallback((dialog, itemView, which, text) -> {
                        // Joined non-admin: items are [leave, complain], so index 0 leaves and
                        // index 1 reports the group. Admin: items are [complain, edit], so index 0
                        // reports and index 1 opens the edit screen. Anyone else has only
                        // [complain] at index 0.
                        if (group.getJoined() != null && group.getJoined() && !group.getAdmin()) {
                            switch (which) {
                                case 0:
                                    mGroupDetailPresenter.leaveGroup(App.getInstance().getMy());
                                    break;
                                case 1:
                                    mComplainPresenter.getComplaine(6, group.getId());
                                    break;
                            }
                        } else if (Boolean.TRUE.equals(group.getAdmin())) {
                            switch (which) {
                                case 0:
                                    mComplainPresenter.getComplaine(6, group.getId());
                                    break;
                                case 1:
                                    // Request code 55 makes onActivityResult reload the group
                                    // details after editing.
                                    startActivityForResult(CreateGroupActivity.getIntent(GroupDetailActivity.this, group), 55);
                                    break;
                            }
                        } else if (which == 0) {
                            mComplainPresenter.getComplaine(6, group.getId());
                        }
                    })
                    .cancelable(true)
                    .build().show();
        });
        banner.setOnClickListener(view -> {
            // The full-size viewer is only opened once the group has been loaded.
            if (mGroupDetailPresenter.getGroup() != null) {
                Intent intent = new Intent(getBaseContext(), ImageActivity.class);
                intent.putExtra("ph", mGroupDetailPresenter.getGroup().getPhoto());
                startActivity(intent);
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            }
        });
        // The two labels map to indices 0 and 1 in clickTab, which passes them on as post types 1
        // and 2.
        selectedTabs.setText("Все", "Запросы");
        selectedTabs.setClickListener(this);
        selectedTabs.setTypeface(SFUIDBold);
        selectTypePost.setOnClickListener(view -> {
            // Toggling only changes typePost; createPosts then applies it to the grid. Example: 2
            // columns become 1, and a second click gives 2 again.
            if (typePost == 2) typePost = 1;
            else typePost = 2;
            createPosts();
        });
        createPosts();
        theme();
        // The id row is shown only to a signed-in user whose status is 10.
        if (App.getInstance().getMy() != null && App.getInstance().getMy().getStatus() == 10){
            id.setVisibility(View.VISIBLE);
        } else {
            id.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the post grid on the first call and, on later calls, only reapplies the column count
     * in typePost.
     */
    public void createPosts() {
        if (mLayoutManager == null) {
            // The span count here is only the starting value; setSpanCount below updates it on
            // every call.
            mLayoutManager = new StaggeredGridLayoutManager(typePost, StaggeredGridLayoutManager.VERTICAL);
            mLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS);
            rvPosts.setLayoutManager(mLayoutManager);
            // The list is inside a NestedScrollView, so it does not scroll itself and paging is
            // driven by the outer scroll listener.
            rvPosts.setNestedScrollingEnabled(false);
            nested.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener)
                    (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
                        if (v.getChildAt(v.getChildCount() - 1) != null) {
                            // Fires when the outer view is scrolled down to the bottom of its last
                            // child. Example: a child 3000 px tall in a 1800 px viewport triggers
                            // at scrollY 1200 or more, and only while moving down.
                            if (scrollY >= (v.getChildAt(v.getChildCount() - 1).getMeasuredHeight() - v.getMeasuredHeight())
                                    && scrollY > oldScrollY && !isRunning) {
                                // The next page is requested only when more than 40 posts are
                                // shown, and isRunning stops repeat requests until
                                // endProgressGroup clears it.
                                if (mPostAdapter != null && mPostAdapter.getItemCount() > 40) {
                                    isRunning = true;
                                    mGroupDetailPresenter.getNextPage();
                                }
                            }
                        }
                    });
        }
        rvPosts.setItemAnimator(null);
        // Removing the old decoration before adding one keeps a single padding decoration, built
        // for the current column count, instead of stacking one per toggle.
        if (rvPosts.getItemDecorationCount() > 0 && rvPosts.getItemDecorationAt(0) != null)
            rvPosts.removeItemDecoration(rvPosts.getItemDecorationAt(0));
        rvPosts.addItemDecoration(new PaddingItemDecoration(
                PostsFragment.convertDpToPixel(0, this),
                PostsFragment.convertDpToPixel(0, this), typePost));
        mLayoutManager.setSpanCount(typePost);
        if (mPostAdapter == null) {
            mPostAdapter = new PostAdapter(getMvpDelegate(), this);
            rvPosts.setAdapter(mPostAdapter);
        }
        mPostAdapter.setSpanLayout(typePost);
    }

    /**
     * Hides the header and content while the group loads, leaving only the spinner.
     */
    @Override
    public void startProgressGroup() {
        progressBar.setVisibility(View.VISIBLE);
        nested.setVisibility(View.INVISIBLE);
        appBar.setVisibility(View.INVISIBLE);
        add.hide();
    }

    @Override
    public void endProgressGroup() {
        progressBar.setVisibility(View.GONE);
        nested.setVisibility(View.VISIBLE);
        appBar.setVisibility(View.VISIBLE);
        add.show();
        // Clearing the flag here lets the scroll listener ask for another page once loading has
        // finished.
        isRunning = false;
    }

    @SuppressLint("CheckResult")
    @Override
    public void showGroup(Group group) {
        Log.d("trekdeks", String.valueOf(group));
        // Before any UI is changed, a null group returns, so the screen keeps whatever it showed
        // before.
        if (group == null) return;
        RequestOptions options = new RequestOptions();
        options.circleCrop();
        options.placeholder(R.drawable.avatar_oval_color3);
        // The avatar is cropped to a circle and sized at 300 by 300 px, with a placeholder shown
        // while it loads.
        options.override(300, 300);
        Glide.with(this).load(group.getPhoto()).apply(options).into(avatar);
        Glide.with(this).load(group.getBanner()).into(banner);
        title.setText(group.getTitle());
        id.setText(String.valueOf(group.getId()));
        description.setText(group.getDescription());
        ratingText.setText(String.valueOf(group.getRating()));
        ratingBar.setRating(group.getRating().intValue());
        status.setText(group.getPrivate() == 0 ? "Открытая группа" : "Закрытая группа");
        tags.setTags(group.getTags());
        category.setText(group.getCategoryName());
        usersCount.setText(String.valueOf(group.getCountUsers()));
        // The member count is shown when members are public (showUsers 1) or the viewer is an
        // admin.
        if (group.getShowUsers() == 1 || group.getAdmin()) usersCount.setVisibility(View.VISIBLE);
        else usersCount.setVisibility(View.GONE);
        countUsersText.setText(String.valueOf(group.getCountUsers()));
        ratingDetail.setText(String.valueOf(group.getRating()));
        // A null joined flag is treated here as being a member, so the button shows the admin or
        // member label.
        if (group.getJoined() == null || group.getJoined()) {
            btn.setText(group.getAdmin() ? "Вы администратор" : "Вы участник");
            btn.setBackground(cornersBtn);
            btn.setTextColor(colorAccent);
            tabs.setVisibility(View.VISIBLE);
        } else {
            // Button text for a non-member: an open group (private 0) offers to subscribe; a
            // closed group shows "request submitted" when myStatus is 4 and offers to apply
            // otherwise.
            btn.setText(group.getPrivate() == 0 ? "Подписаться" : group.getMyStatus() == 4 ? "Заявка подана" : "Подать заявку");
            btn.setBackground(colorBtn);
            btn.setTextColor(white);
            if (!group.getJoined()) {
                tabs.setVisibility(group.getPrivate() == 0 ? View.VISIBLE : View.GONE);
                if (group.getPrivate() == 1) {
                    // For a closed group the tab bar is hidden and the info panel is shown, since
                    // posts are not available to non-members.
                    onClickTabs(2);
                }
            }
        }
        // The All/Requests switch is shown only to admins.
        if (group.getAdmin()) selectedTabs.setVisibility(View.VISIBLE);
        else selectedTabs.setVisibility(View.GONE);
        // Posts are hidden only when the group is closed and the joined flag is explicitly false.
        if (group.getPrivate() == 1 && Boolean.FALSE.equals(group.getJoined())) {
            rvPosts.setVisibility(View.GONE);
        } else rvPosts.setVisibility(View.VISIBLE);
    }

    @Override
    public void showPosts(LinkedList<Post> posts) {
        endProgressPosts();
        // The adapter's data is replaced with the new list rather than appended to; the
        // empty-state view is then updated from the new count.
        mPostAdapter.setData(posts);
        mPostAdapter.notifyDataSetChanged();
        noElement();
    }

    @SuppressLint("SetTextI18n")
    public void noElement() {
        // The empty message is shown only when there are no posts and the group is known, because
        // its text includes the group title.
        if (mPostAdapter.getItemCount() == 0 && mGroupDetailPresenter.getGroup() != null) {
            noElement.setVisibility(View.VISIBLE);
            noElement1.setText("Группа пока не публиковала истории");
            noElement2.setText("Когда " + mGroupDetailPresenter.getGroup().getTitle()
                    + " опубликует открытые истории, они появятся здесь");
        } else noElement.setVisibility(View.GONE);
    }

    @Override
    public void startProgressPosts() {
        progressBarPosts.setVisibility(View.VISIBLE);
    }

    @Override
    public void endProgressPosts() {
        progressBarPosts.setVisibility(View.GONE);
    }

    @Override
    public void getToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    @SuppressLint("CheckResult")
    public void theme() {
        // STYLE_APP defaults to 0 when unset; only 1 selects the night styling, and any other
        // value gives the light styling.
        int theme = sharedPreferences.getInt("STYLE_APP", 0);
        selectedTabs.theme(theme);
        id.theme(theme);
        category.theme(theme);
        tags.theme(theme);
        usersCount.theme(theme);
        if (theme == 1) {
            // Tabs are created in the order posts, chats, info, which matches positions 0, 1 and 2
            // in onClickTabs.
            ArrayList<TabApp> tabApps = new ArrayList<>();
            tabApps.add(new TabApp("Посты", postOffNight, postOnNight));
            tabApps.add(new TabApp("Чаты", chatOffNight, chatOnNight));
            tabApps.add(new TabApp("Информация", infoOffNight, infoOnNight));
            tabs.createTabs(this, tabApps);

            arrowBack.setImageDrawable(backNight);
            actionButton.setImageDrawable(pointsNight);

            collapsingToolbarLayout.setContentScrimColor(colorPrimary);

            countUsersContainer.setBackground(backgroundBlackAlpha);
            countUsersIcon.setImageDrawable(groupNight);
            countUsersIcon.setColorFilter(white);
            countUsersText.setTextColor(white);

            descriptionText.setTextColor(middleWhite);
            status.setTextColor(middleWhite);
            description.setTextColor(whiteF0);
            title.setTextColor(white);

            mainInfo.setBackgroundColor(colorPrimary);
            infoLayout.setBackgroundColor(colorPrimary);
            selectedTabs.setBackgroundColor(colorPrimary);

            ratingText.setTextColor(whiteF0);
            noElement1.setTextColor(whiteF0);
            noElement2.setTextColor(whiteF0);
            noElement.setBackgroundColor(colorPrimaryAlpha300);
            noElementChat1.setTextColor(whiteF0);
            noElementChat2.setTextColor(whiteF0);
            noElementChats.setBackgroundColor(colorPrimaryAlpha300);

            dividerTabs.setBackgroundColor(colorNightDivider);
            Glide.with(this).load(R.drawable.background_night).into(mainBackground);
        } else {
            ArrayList<TabApp> tabApps = new ArrayList<>();
            tabApps.add(new TabApp("Посты", postOffLight, postOnLight));
            tabApps.add(new TabApp("Чаты", chatOffLight, chatOnLight));
            tabApps.add(new TabApp("Информация", infoOffLight, infoOnLight));
            tabs.createTabs(this, tabApps);

            arrowBack.setImageDrawable(backNight);
            actionButton.setImageDrawable(pointsNight);

            collapsingToolbarLayout.setContentScrimColor(white);
            // In the light theme the back and menu icons switch to their other drawables once the
            // bar is fully collapsed, when the offset equals the total scroll range, and switch
            // back as soon as it expands.
            appBar.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> {
                if (Math.abs(verticalOffset) - appBarLayout.getTotalScrollRange() == 0) {
                    arrowBack.setImageDrawable(backLight);
                    actionButton.setImageDrawable(pointsLight);
                } else {
                    arrowBack.setImageDrawable(backNight);
                    actionButton.setImageDrawable(pointsNight);
                }
            });

            countUsersContainer.setBackground(btnCornersLight);
            countUsersIcon.setImageDrawable(groupLight);
            countUsersIcon.setColorFilter(colorGray);
            countUsersText.setTextColor(colorGray);

            descriptionText.setTextColor(textColorMain);
            status.setTextColor(middleWhite);
            description.setTextColor(textColorMain);
            title.setTextColor(textColorMain);

            mainInfo.setBackgroundColor(white);
            infoLayout.setBackgroundColor(white);
            selectedTabs.setBackgroundColor(white);

            ratingText.setTextColor(textColorMain);
            noElement1.setTextColor(textColorMain);
            noElement2.setTextColor(textColorMain);
            noElement.setBackgroundColor(backgroundAlpha);
            noElementChat1.setTextColor(textColorMain);
            noElementChat2.setTextColor(textColorMain);
            noElementChats.setBackgroundColor(backgroundAlpha);

            // Clearing the image resource lets the plain background colour show in place of the
            // night background.
            mainBackground.setImageResource(0);
            mainBackground.setBackgroundColor(backgroundLight);
        }
        // The post-type button shows one of two icons, chosen by whether the grid is one column or
        // two.
        selectTypePostImage.setImageDrawable(typePost == 1 ? tabsOff : tabsOn);
    }

    @Override
    public void onClickOptions(Post post) {

    }

    @Override
    public void onClickDetail(View v, int pos) {
        int id = 0;
        // An id of 0 stands for a missing post, and nothing is opened then.
        if (mPostAdapter.getItem(pos) != null) id = mPostAdapter.getItem(pos).getId();
        if (id == 0) return;
        Intent intent = new Intent(this, PostDetailActivity.class);
        intent.putExtra("POST_ID", id);
        if (mPostAdapter.getItem(pos) != null) intent.putExtra("POST", mPostAdapter.getItem(pos));
        intent.putExtra("GROUP_TYPE_POST", mGroupDetailPresenter.getType());
        intent.putExtra("GROUP", mGroupDetailPresenter.getGroup());
        // Request code 75 makes onActivityResult reload the posts when the detail screen returns
        // RESULT_OK.
        startActivityForResult(intent, 75);
    }

    @Override
    public void onLongClickDetail(Post post) {
        if (post == null) return;
        if (mGroupDetailPresenter.getGroup() == null) return;
        // Post moderation is offered only when the admin flag is known and true.
        if (mGroupDetailPresenter.getGroup().getAdmin() == null) return;
        if (!mGroupDetailPresenter.getGroup().getAdmin()) return;
        ArrayList<String> items = new ArrayList<>();
        // Type 2 is the requests list chosen through clickTab, where a post can be published or
        // rejected. In the other list the only action is delete.
        if (mGroupDetailPresenter.getType() == 2) {
            items.add("Опубликовать пост");
            items.add("Отклонить пост");
        } else {
            items.add("Удалить пост");
        }
        new MaterialDialog.Builder(this)
                .title(R.string.select_action)
                .items(items)
                .itemsCallback((dialog, view, which, text) -> {
                    switch (which) {
                        case 0:
                            // Index 0 publishes (status 2) in the requests list and deletes
                            // otherwise; index 1 exists only in the requests list and rejects
                            // (status 3).
                            if (mGroupDetailPresenter.getType() == 2) {
                                mGroupDetailPresenter.changeStatusPostGroup(post, 2);
                            } else {
                                mGroupDetailPresenter.deletePost(post);
                            }
                            break;
                        case 1:
                            mGroupDetailPresenter.changeStatusPostGroup(post, 3);
                            break;
                    }
                    dialog.dismiss();
                })
                .cancelable(true)
                .build().show();
    }

    @Override
    public void removePost(int id) {

    }

    @Override
    public void onClickTabs(int pos) {
        // All three panels are hidden first, so exactly one is visible after the call for
        // positions 0 to 2, and none for any other position.
        postsLayout.setVisibility(View.GONE);
        chatsLayout.setVisibility(View.GONE);
        infoLayout.setVisibility(View.GONE);
        tabs.setSelected(pos);
        if (pos == 0) { postsLayout.setVisibility(View.VISIBLE); }
        else if (pos == 1) { chatsLayout.setVisibility(View.VISIBLE); }
        else if (pos == 2) { infoLayout.setVisibility(View.VISIBLE); }
    }

    @Override
    public void getToast(int title) {
        Toast.makeText(this, getString(title), Toast.LENGTH_LONG).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each code matches the screen that was opened: 55 from editing reloads the group; 56
        // after a new post and 75 after the post detail both reload the posts.
        if (requestCode == 55 && resultCode == RESULT_OK) mGroupDetailPresenter.getGroupDetail();
        if (requestCode == 56 && resultCode == RESULT_OK) {mGroupDetailPresenter.refreshPosts();  mPostAdapter.notifyDataSetChanged(); }
        if (requestCode == 75 && resultCode == RESULT_OK) {mGroupDetailPresenter.refreshPosts();  mPostAdapter.notifyDataSetChanged(); }
    }

    @Override
    public void clickTab(int index) {
        // Switch index 0 or 1 becomes post type 1 or 2 in the presenter, the type
        // onLongClickDetail checks for moderation.
        mGroupDetailPresenter.changeTab(index + 1);
        mPostAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A screen view is sent on every resume, not only the first time the screen opens.
        Tracker t = ((App) getApplication()).getTracker(App.TrackerName.APP_TRACKER);
        t.setScreenName("Группа детально");
        t.enableAdvertisingIdCollection(true);
        t.send(new HitBuilders.ScreenViewBuilder().build());
    }
}

/*
 * Shows one post with its counters, image, tags and comments, plus a two-column grid of posts from
 * the same category, and lets the user like, comment, reply, share, complain about, hide, delete
 * or moderate that post. Five injected presenters do the work: three are built from the intent
 * extras POST_ID, POST, GROUP and GROUP_TYPE_POST, and their view callbacks (showPost,
 * showComments, showPosts, newLike and the others) update the screen. onCreate picks a layout by
 * post type, binds the views, redraws any post the presenter already holds and then calls
 * createPage to set up adapters and click handlers. Colors follow the STYLE_APP value in the "APP"
 * preferences, where 1 is night and anything else is light. Results from child screens and
 * EventBus events, received only between onResume and onPause, trigger reloading or restyling.
 */
package com.solritia.anonymnetwork.ui.activity.post;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.support.v7.widget.Toolbar;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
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
import com.solritia.anonymnetwork.adapter.CommentAdapter;
import com.solritia.anonymnetwork.adapter.PostAdapter;
import com.solritia.anonymnetwork.model.Comment;
import com.solritia.anonymnetwork.model.EventMessage;
import com.solritia.anonymnetwork.model.Like;
import com.solritia.anonymnetwork.model.Post;
import com.solritia.anonymnetwork.model.Size;
import com.solritia.anonymnetwork.model.groups.Group;
import com.solritia.anonymnetwork.presentation.presenter.post.CommentsPresenter;
import com.solritia.anonymnetwork.presentation.presenter.post.LikePresenter;
import com.solritia.anonymnetwork.presentation.presenter.post.PostDetailPresenter;
import com.solritia.anonymnetwork.presentation.presenter.post.PostsPresenter;
import com.solritia.anonymnetwork.presentation.presenter.users.ComplainPresenter;
import com.solritia.anonymnetwork.presentation.view.post.CommentsView;
import com.solritia.anonymnetwork.presentation.view.post.LikeView;
import com.solritia.anonymnetwork.presentation.view.post.PostDetailView;
import com.solritia.anonymnetwork.presentation.view.post.PostsView;
import com.solritia.anonymnetwork.presentation.view.users.ComplainView;
import com.solritia.anonymnetwork.ui.activity.users.ProfileActivity;
import com.solritia.anonymnetwork.ui.activity.users.UserNewActivity;
import com.solritia.anonymnetwork.utils.CustomTypeface;
import com.solritia.anonymnetwork.utils.EventApp;
import com.arellomobile.mvp.MvpAppCompatActivity;
import com.arellomobile.mvp.presenter.InjectPresenter;
import com.arellomobile.mvp.presenter.ProvidePresenter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.ShareEvent;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.vanniktech.emoji.EmojiEditText;
import com.vanniktech.emoji.EmojiManager;
import com.vanniktech.emoji.one.EmojiOneProvider;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.LinkedList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import q.rorbin.badgeview.Badge;

/**
 * Implements the callbacks of all five presenters' views and of both adapters, so every presenter
 * and list row reports back to this one activity.
 */
public class PostDetailActivity extends MvpAppCompatActivity implements PostDetailView, PostsView, CommentsView, LikeView, ComplainView,
        PostAdapter.OnClickListenerDetail, CommentAdapter.CommentProfileClickListener, CommentAdapter.CommentLikeClick, CommentAdapter.CommentAnswerClick,
        CommentAdapter.CommentOptionsLongClick {

    public static final String TAG = "PostDetailActivity";
    @BindDrawable(R.drawable.background_light)
    Drawable backgroundLight;
    @BindDrawable(R.drawable.background_night)
    Drawable backgroundNight;
    @BindDrawable(R.drawable.points_day)
    Drawable pointsLight;
    @BindDrawable(R.drawable.points_night)
    Drawable pointsNight;
    @BindDrawable(R.drawable.logo)
    Drawable logoLight;
    @BindDrawable(R.drawable.logo_night)
    Drawable logoNight;
    @BindDrawable(R.drawable.back_day_on)
    Drawable backLight;
    @BindDrawable(R.drawable.back_night_on)
    Drawable backNight;
    @BindView(R.id.recomend_posts_text)
    TextView recommendPostText;
    @BindView(R.id.post_detail_no_comments)
    LinearLayout noCommentsContainer;
    @BindView(R.id.rvPosts)
    RecyclerView rvPosts;
    @BindView(R.id.post_detail_main)
    RelativeLayout postMain;
    @BindView(R.id.posts_background)
    ImageView postsBackground;
    @BindView(R.id.post_detail_container_main)
    LinearLayout containerMain;
    @BindView(R.id.rvComments)
    RecyclerView rvComments;
    @BindView(R.id.input)
    EmojiEditText input;
    @BindView(R.id.send)
    ImageView send;
    @BindColor(R.color.drawer_decoration_menu_light)
    int dividerLight;
    @BindColor(R.color.drawer_decoration_menu_night)
    int dividerNight;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.logo)
    ImageView logo;
    @BindView(2131296307)
    ImageView arrowBack;
    @BindView(R.id.action_button)
    ImageView actionButton;
    @BindView(R.id.cardView)
    CardView cardView;
    @BindView(R.id.detail_post_share_text)
    TextView shareText;
    @BindView(R.id.detail_post_comment_text)
    TextView commentText;
    @BindView(R.id.detail_post_like_text)
    TextView likeText;
    @BindView(R.id.post_detail_divider_action_top)
    LinearLayout dividerTop;
    @BindDrawable(R.drawable.like_post_on)
    Drawable likeOn;
    @BindDrawable(R.drawable.like_post_off)
    Drawable likeOff;
    @BindDrawable(R.drawable.like_night_on)
    Drawable likeNightOn;
    @BindDrawable(R.drawable.like_night_off)
    Drawable likeNightOff;
    @BindDrawable(R.drawable.comment_off)
    Drawable commentOff;
    @BindDrawable(R.drawable.comment_on)
    Drawable commentOn;
    @BindDrawable(R.drawable.comment_night_off)
    Drawable commentNightOff;
    @BindDrawable(R.drawable.comment_night_on)
    Drawable commentNightOn;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.smile)
    ImageView getSmile;
    @BindView(R.id.detail_post_tags)
    TextView postTags;
    @BindView(R.id.message_input__divider)
    LinearLayout dividerMessage;
    @BindView(R.id.post_detail_divider_action_bottom)
    LinearLayout dividerBottom;
    @BindView(R.id.post_detail_no_comments_text)
    TextView noCommentsText;
    @BindView(R.id.detail_post_share)
    ImageView detailShareIcon;
    @BindView(R.id.detail_post_gradient)
    RelativeLayout postGradient;
    @BindView(R.id.detail_post_images_container)
    RelativeLayout postImagesContainer;
    @BindView(R.id.detail_post_comments)
    ImageView detailCommentsIcon;
    @BindView(R.id.detail_post_likes)
    ImageView detailLikesIcon;
    @BindView(R.id.detail_post_view)
    ImageView detailViewIcon;
    @BindView(R.id.detail_post_comments_detail)
    TextView detailPostCommentsOpenBottom;
    @BindView(R.id.detail_post_action_share_container)
    RelativeLayout detailShare;
    @BindView(R.id.detail_post_comments_count)
    TextView detailCommentsCount;
    @BindView(R.id.detail_post_share_count)
    TextView detailShareCount;
    @BindView(R.id.detail_post_likes_count)
    TextView detailLikesCount;
    @BindView(R.id.detail_post_view_count)
    TextView detailViewsCount;
    @BindView(R.id.detail_post_text)
    TextView detailText;
    @BindView(R.id.detail_post_image)
    ImageView detailImage;
    @BindView(R.id.message_container_comment)
    RelativeLayout messagesLayoutView;
    @BindView(R.id.detail_post_action_like_container)
    RelativeLayout likesAction;
    @BindView(R.id.detail_post_action_comment_container)
    RelativeLayout commentsAction;
    @InjectPresenter
    PostDetailPresenter mPostDetailPresenter;
    @InjectPresenter
    PostsPresenter mPostsPresenter;
    @InjectPresenter
    CommentsPresenter mCommentsPresenter;
    @InjectPresenter
    LikePresenter mLikePresenter;
    @InjectPresenter
    ComplainPresenter mComplainPresenter;
    CommentAdapter mCommentAdapter;
    PostAdapter mPostAdapter;
    /**
     * Starts true so no next page is requested before the first page has been shown; showPosts
     * clears it and a page request sets it again.
     */
    boolean isRunning = true;
    /**
     * When true, showPost restarts the screen with the received post and endProgressDetail leaves
     * the progress state on.
     */
    boolean reload = false;
    int likesCount = 0;
    int position = 0;
    /**
     * Id of the comment being replied to; 0 sends a top-level comment. answerComment sets it and
     * newComment(Comment) resets it.
     */
    int answer_id = 0;
    /**
     * Set to 1 after a comment is posted or the comments are reloaded.
     */
    int status = 0;
    /**
     * Read from GROUP_TYPE_POST; the value 2 switches the group admin menu to the publish, reject
     * and edit choices.
     */
    int groupTypePost = 0;
    /**
     * When set from the SETTINGS_CONTENT_ECONOMY preference, the post image loads from the small
     * photo URL instead of the medium one.
     */
    boolean economyTraffic = false;
    /**
     * The "POSTS" preferences store the like counters, the RELOAD_COMMENT flag and the POSITION
     * used by like events.
     */
    SharedPreferences sharedPreferences;
    /**
     * The "APP" preferences hold STYLE_APP, the theme switch read by theme and showPost.
     */
    SharedPreferences sharedPreferencesStyle;
    Badge badge;
    private RecyclerView.OnScrollListener onScroll = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);

            int[] lp = ((StaggeredGridLayoutManager) rvPosts.getLayoutManager())
                    .findLastVisibleItemPositions(null);

            int l = 0;
            for (int k : lp) {
                l = Math.max(l, k);
            }

            // load the next page when close to the end of the list
            if (l > 0 && l > mPostAdapter.getItemCount() - 5) {
                if (!isRunning) {
                    mPostsPresenter.getNextPage();
                    isRunning = true;
                }
            }
        }
    };

    /**
     * Static helper with a Context parameter, so it does not override Activity.getIntent(); it
     * writes the extras that the presenter providers and onCreate read back.
     */
    public static Intent getIntent(Context context, int post_id, Post post) {
        Intent intent = new Intent(context, PostDetailActivity.class);
        intent.putExtra("POST_ID", post_id);
        intent.putExtra("POST", post);
        return intent;
    }

    /**
     * Called by the MVP binder before onCreate has run, so it reads the intent extras directly. It
     * also fills groupTypePost as a side effect; onCreate reads that extra again, so the field is
     * also set when a retained presenter is reused.
     */
    @ProvidePresenter
    PostDetailPresenter getPostDetailPresenterProvide() {

        int post_id = 0;
        Post post = null;
        Group group = null;

        // Every provider assumes the intent carries extras; without them getExtras() returns null
        // and the call throws. getSerializable returns the boxed Integer, so the null check tells
        // an absent extra from 0.
        if (getIntent().getExtras().getSerializable("POST_ID") != null) {
            post_id = (int) getIntent().getExtras().getSerializable("POST_ID");
        }
        if (getIntent().getExtras().getSerializable("POST") != null) {
            post = (Post) getIntent().getExtras().getSerializable("POST");
        }
        if (getIntent().getExtras().getSerializable("GROUP") != null) {
            group = (Group) getIntent().getExtras().getSerializable("GROUP");
        }
        if (getIntent().getExtras().getSerializable("GROUP_TYPE_POST") != null) {
            groupTypePost = getIntent().getExtras().getInt("GROUP_TYPE_POST");
        }
        // post and group stay null and post_id stays 0 when their extras are missing.
        return new PostDetailPresenter(post_id, post, group);
    }

    /**
     * The grid of posts below the detail is loaded with the constant first argument 1 and the
     * category of the opened post, or category 0 when no POST extra was passed.
     */
    @ProvidePresenter
    PostsPresenter getmPostsPresenterProvide() {

        Post post = null;
        int category = 0;

        if (getIntent().getExtras().getSerializable("POST") != null) {
            post = (Post) getIntent().getExtras().getSerializable("POST");
        }

        if (post != null) {
            category = post.getCategory();
        }

        return new PostsPresenter(1, category);
    }

    @ProvidePresenter
    CommentsPresenter getCommentsPresenterProvide() {
        int post_id = 0;

        if (getIntent().getExtras().getSerializable("POST_ID") != null) {
            post_id = (int) getIntent().getExtras().getSerializable("POST_ID");
        }

        // Passes the post id, or 0 without a POST_ID extra, together with the constant 3.
        return new CommentsPresenter(post_id, 3);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Called before super.onCreate so the screen appears without the transition animation.
        overridePendingTransition(0, 0);
        super.onCreate(savedInstanceState);

        // The emoji provider must be installed before the layout inflates the EmojiEditText.
        EmojiManager.install(new EmojiOneProvider());


        sharedPreferences = getSharedPreferences("POSTS", MODE_PRIVATE);
        sharedPreferencesStyle = getSharedPreferences("APP", MODE_PRIVATE);

        economyTraffic = sharedPreferences.getBoolean("SETTINGS_CONTENT_ECONOMY", false);

        Post post = null;

        if (getIntent().getExtras().getSerializable("POST") != null) {
            post = (Post) getIntent().getExtras().getSerializable("POST");
        }

        if (getIntent().getExtras().getSerializable("GROUP_TYPE_POST") != null) {
            groupTypePost = getIntent().getExtras().getInt("GROUP_TYPE_POST");
        }

        // Posts whose type is anything other than 1 use the filter layout; a missing POST extra or
        // a type-1 post gets the plain layout.
        if (post != null && post.getType() != 1) {
            setContentView(R.layout.activity_post_detail_filter);
        } else {
            setContentView(R.layout.activity_post_detail);
        }

        // Views must be bound before showPost or createPage touch them, or every view field is
        // still null.
        ButterKnife.bind(this);

        // After recreation, such as a rotation, the retained presenter still holds the post, so it
        // is redrawn at once with status 0, which means a full render.
        if (mPostDetailPresenter.getPost() != null) {
            mPostDetailPresenter.showPost(mPostDetailPresenter.getPost(), 0);
        }

        createPage();
    }

    /**
     * Sets up both lists and every click handler; theme() runs first, while mPostAdapter is still
     * null, which is why theme checks it.
     */
    @Override
    public void createPage() {

        theme();

        LinearLayoutManager layoutManagerComments = new LinearLayoutManager(getApplicationContext());
        // Reverse layout draws item 0 at the bottom of the comment list.
        layoutManagerComments.setReverseLayout(true);

        rvComments.setLayoutManager(layoutManagerComments);
        rvComments.setHasFixedSize(true);
        rvComments.setNestedScrollingEnabled(false);
        mCommentAdapter = new CommentAdapter(getMvpDelegate(), this, this, this, this);
        rvComments.setAdapter(mCommentAdapter);

        StaggeredGridLayoutManager layoutManagerPosts = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);

        rvPosts.setLayoutManager(layoutManagerPosts);
        // With no item animator, grid rows do not animate when the adapter reloads or swaps items.
        rvPosts.setItemAnimator(null);
        rvPosts.setHasFixedSize(true);
        rvPosts.setNestedScrollingEnabled(false);
        mPostAdapter = new PostAdapter(getMvpDelegate(), this);
        mPostAdapter.setSpanLayout(2);
        rvPosts.setAdapter(mPostAdapter);

        // Without a logged-in user (getMy() null) the comment input row is hidden.
        if (App.getInstance().getMy() == null) {
            messagesLayoutView.setVisibility(View.GONE);
        } else {
            messagesLayoutView.setVisibility(View.VISIBLE);
        }

        commentsAction.setOnClickListener(view -> {
            if (App.getInstance().getToken() == null) {
                getToast(R.string.please_auth);
            } else {
                // The comments screen opens only when getOpen_comments() is 1; request code 19
                // makes onActivityResult reload the comments and the post on RESULT_OK.
                if (mPostDetailPresenter.getPost().getOpen_comments() == 1) {
                    startActivityForResult(CommentsActivity.getIntent(this, mPostDetailPresenter.getGroup(), mPostDetailPresenter.getPostId(), 0, 0), 19);
                }
            }

        });
        likesAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (App.getInstance().getToken() == null) {
                    getToast(R.string.please_auth);
                } else {
                    // Passes the post id in the position slot; like() itself reads the post held
                    // by the presenter, not this argument.
                    like(mPostDetailPresenter.getPostId());
                }
            }
        });

        detailShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPostDetailPresenter.getPost() != null) {
                    final Intent intent = new Intent(android.content.Intent.ACTION_SEND);

                    intent.setType("text/plain");

                    intent.putExtra(android.content.Intent.EXTRA_TEXT, "Истории:\n" + mPostDetailPresenter.getPost().getText() + "\nВсе истории читайте в нашем приложении:\nPlay Market: https://play.google.com/store/apps/details?id=YOUR_PACKAGE_NAME\nAppStore: https://itunes.apple.com/us/app/аноним/idYOUR_APP_STORE_ID");

                    try {
                        // The share event is logged only after the chooser starts; if no app can
                        // receive the text, the catch shows the generic error toast.
                        startActivity(Intent.createChooser(intent, "Поделиться историей"));

                        final ShareEvent shareEvent = new ShareEvent()
                                .putMethod("Share")
                                .putContentName("Пользователь поделился историей user_id - " + App.getInstance().getMyId())
                                .putContentType("share_post")
                                .putContentId("" + mPostDetailPresenter.getPost().getId());

                        Answers.getInstance().logShare(shareEvent);

                    } catch (ActivityNotFoundException ex) {
                        getToast(R.string.all_error);
                    }
                } else {
                    getToast(R.string.all_error);
                }
            }
        });

        actionButton.setVisibility(View.VISIBLE);

        actionButton.setOnClickListener(view -> {
            // The menu does nothing until the post has loaded.
            if (mPostDetailPresenter.getPost() == null) return;

            // Posts shown inside a group use the group menu; other posts choose one of the user
            // menus below.
            if (mPostDetailPresenter.getGroup() != null) {

                selectMenuAdminGroup();

            } else {
                int array = R.array.menu_post_user;
                if (mPostDetailPresenter.getPost().getAuthor_watch() == 2) {
                    array = R.array.menu_post_user_author_watch;
                }
                int hide = 0;

                // The author gets the hide/show menu. hidden == 1 selects the public menu with
                // hide 0, otherwise the private menu with hide 1; for example, a visible post
                // (hidden 0) sends hidePost(1) from item 0.
                if (mPostDetailPresenter.getPost().getOwner_id()
                        == App.getInstance().getMyId()) {
                    if (mPostDetailPresenter.getPost().getHidden() == 1) {
                        array = R.array.menu_post_user_my_public;
                    } else {
                        hide = 1;
                        array = R.array.menu_post_user_my_private;
                    }
                }

                // Copied into an effectively final local so the dialog lambda can capture it.
                int finalHide = hide;

                new MaterialDialog.Builder(this)
                        .title(R.string.select_action)
                        .items(array)
                        .itemsCallback((dialog, itemView, position, text) -> {

                            Log.d("trekdeks", String.valueOf(mPostDetailPresenter.getPost().getOwner_id()));

                            // The owner check is repeated when an item is picked, so the item
                            // index is read against the same menu that was chosen above.
                            if (mPostDetailPresenter.getPost().getOwner_id()
                                    == App.getInstance().getMyId()) {
                                switch (position) {
                                    case 0:

                                        mPostDetailPresenter.hidePost(finalHide);

                                        break;
                                    case 1:
                                        mPostDetailPresenter.deletePost();
                                        break;
                                    default:
                                        break;
                                }
                            } else {

                                switch (position) {
                                    case 0:
                                        // A complaint with type 2 about this post id.
                                        mComplainPresenter.getComplaine(2, mPostDetailPresenter.getPostId());
                                        break;
                                    case 1:

                                        // Opens the author's profile when the owner id is positive
                                        // or the post is not in a group.
                                        if (mPostDetailPresenter.getPost().getOwner_id() > 0 || mPostDetailPresenter.getGroup() == null) {
                                            final Intent intent = new Intent(this, ProfileActivity.class);
                                            intent.putExtra("USER_ID", mPostDetailPresenter.getPost().getOwner_id());
                                            startActivity(intent);
                                        }

                                        break;

                                }
                            }


                            dialog.dismiss();
                        })
                        .cancelable(true)
                        .build()
                        .show();
            }
        });

        arrowBack.setOnClickListener(view -> {
            // RESULT_OK tells the caller the post was edited here so it can refresh; otherwise the
            // result is RESULT_CANCELED.
            if (mPostDetailPresenter.getEditPostSuccess() == 1) {
                setResult(RESULT_OK);
                finish();
            } else {
                setResult(RESULT_CANCELED);
                finish();
            }
        });
        send.setOnClickListener(view -> {
            final String text = input.getText().toString();
            // The input is cleared before sending, so the text is gone even when newComment
            // rejects it as empty.
            input.setText(null);
            newComment(text);
        });
    }

    /**
     * Builds the group menu from the admin flag and groupTypePost, and maps the picked index back
     * to an action in the same order. Example: an admin with groupTypePost 2 sees publish (0,
     * status 2), reject (1, status 3) and edit (2); an admin otherwise sees delete (0) and edit
     * (1); others see only complain (0).
     */
    public void selectMenuAdminGroup() {
        // getAdmin() is a nullable Boolean; with no admin flag the menu is not shown at all.
        if (mPostDetailPresenter.getPost() == null || mPostDetailPresenter.getGroup() == null || mPostDetailPresenter.getGroup().getAdmin() == null)
            return;

        final ArrayList<String> items = new ArrayList<>();

        if (!mPostDetailPresenter.getGroup().getAdmin()) {
            items.add("Пожаловаться");
        } else {
            if (groupTypePost == 2) {
                items.add("Опубликовать пост");
                items.add("Отклонить пост");
                items.add("Редактировать пост");
            } else {
                items.add("Удалить пост");
                items.add("Редактировать пост");
            }

        }

        new MaterialDialog.Builder(this)
                .title(R.string.select_action)
                .items(items)
                .itemsCallback((dialog, itemView, position, text) -> {

                    switch (position) {
                        case 0:
                            if (!mPostDetailPresenter.getGroup().getAdmin()) {
                                mComplainPresenter.getComplaine(2, mPostDetailPresenter.getPostId());
                            } else {
                                if (groupTypePost == 2) {
                                    mPostDetailPresenter.changeStatusPostGroup(2);
                                } else {
                                    mPostDetailPresenter.deletePost();
                                }
                            }
                            break;
                        case 1:
                            if (groupTypePost == 2) {
                                mPostDetailPresenter.changeStatusPostGroup(3);
                            } else {
                                // Request code 74 marks an edit, and onActivityResult then reloads
                                // the whole post.
                                startActivityForResult(CreateActivity.getIntent(this, mPostDetailPresenter.getPost(), mPostDetailPresenter.getGroup()), 74);
                            }
                            break;
                        case 2:
                            startActivityForResult(CreateActivity.getIntent(this, mPostDetailPresenter.getPost(), mPostDetailPresenter.getGroup()), 74);
                            break;
                        default:
                            break;
                    }

                    dialog.dismiss();
                })
                .cancelable(true)
                .build()
                .show();
    }

    @Override
    public void getToast(int resId) {
        Toast.makeText(this, getString(resId), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void getToast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void startProgressDetail() {
        // Hides the whole content while the progress bar shows.
        containerMain.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void endProgressDetail() {
        // While reload is set the progress state stays on, because showPost will replace this
        // screen.
        if (!reload) {
            containerMain.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void like(int position) {
        // Nothing happens until the post and its dislikes map exist; a like is refused while "my"
        // in the dislikes is 1, so the user cannot hold both.
        if (mPostDetailPresenter.getPost() != null && mPostDetailPresenter.getPost().getDislikes() != null) {
            if (mPostDetailPresenter.getPost().getDislikes().get("my") == 1) {
                getToast(R.string.like_error_already_dislike);
            } else {
                mLikePresenter.newLike(mPostDetailPresenter.getPost());
            }
        }
    }

    @Override
    public void dislike(int position) {
        // Mirrors like(): a dislike is refused while the user's own like is set.
        if (mPostDetailPresenter.getPost() != null && mPostDetailPresenter.getPost().getLikes() != null) {
            if (mPostDetailPresenter.getPost().getLikes().get("my") == 1) {
                getToast(R.string.dislike_error_already_like);
            } else {
                mLikePresenter.newDislike(mPostDetailPresenter.getPost());
            }
        }
    }

    @Override
    public void newLike(Post post) {
        // Stores the updated post first so that later menu and share actions see the new counters,
        // then redraws with status 1, which refreshes only the counters and icons.
        mPostDetailPresenter.setPost(post);
        showPost(post, 1);
    }

    @Override
    public void newDislike(Post post) {
        mPostDetailPresenter.setPost(post);
        showPost(post, 1);
    }

    @Override
    public void showPosts(LinkedList<Post> data) {
        // Inside a group the recommendations are not shown and the received page is dropped;
        // otherwise the data replaces the grid and isRunning is cleared so another page may be
        // requested.
        if (mPostDetailPresenter.getGroup() == null) {
            mPostAdapter.setData(data);
            mPostAdapter.reload();
            isRunning = false;
        } else {
            recommendPostText.setVisibility(View.GONE);
        }
    }

    /**
     * status 0 draws everything, 1 stops after the counters and icons, and 2 also sizes the image
     * from the medium photo dimensions.
     */
    @Override
    public void showPost(Post post, int status) {
        if (reload) {
            Intent i = new Intent(this, PostDetailActivity.class);
            i.putExtra("POST", post);
            i.putExtra("POST_ID", post.getId());
            if (mPostDetailPresenter.getGroup() != null) {
                i.putExtra("GROUP", mPostDetailPresenter.getGroup());
            }
            startActivity(i);
            finish();
        }

        if (post.getLikes() != null) {
            // Stores the like count and the user's own like flag in the "POSTS" preferences.
            sharedPreferences.edit().putInt("LIKES", post.getLikes().get("count")).apply();
            sharedPreferences.edit().putInt("MYLIKE", post.getLikes().get("my")).apply();
        }

        if (post.getLikes() != null) {
            if (post.getLikes().get("count") == 0) {
                detailLikesCount.setVisibility(View.GONE);
            } else {
                detailLikesCount.setVisibility(View.VISIBLE);
            }
        }

        if (post.getComments() != null) {
            if (post.getComments().get("count") == 0) {
                detailCommentsCount.setVisibility(View.GONE);
            } else {
                detailCommentsCount.setVisibility(View.VISIBLE);
            }
        }

        if (mPostDetailPresenter.getGroup() != null) {
            if (!mPostDetailPresenter.getGroup().getJoined()) {
                messagesLayoutView.setVisibility(View.GONE);
            }
        }

        if (post.getLikes() != null) {
            detailLikesCount.setText("" + String.valueOf(post.getLikes().get("count")));
        }

        if (post.getComments() != null) {
            detailCommentsCount.setText("" + String.valueOf((int) post.getComments().get("count")));

            // The extra "open comments" text is shown only when there are fewer than 4 comments,
            // such as 3.
            if (post.getComments().get("count") < 4) {
                detailPostCommentsOpenBottom.setVisibility(View.VISIBLE);
            } else {
                detailPostCommentsOpenBottom.setVisibility(View.GONE);
            }
        }

        // A zero repost count shows a single space rather than "0".
        detailShareCount.setText(post.getReposts() > 0 ? String.valueOf(post.getReposts()) : " ");

        if (post.getPostviews() != null) {
            if (post.getPostviews().get("count") == 0) {
                detailViewsCount.setVisibility(View.GONE);
            } else {
                detailViewsCount.setVisibility(View.VISIBLE);
            }
        }

        if (post.getComments() != null) {
            if (post.getComments().get("count") > 0) {
                noCommentsContainer.setVisibility(View.GONE);
            } else {
                noCommentsContainer.setVisibility(View.VISIBLE);
            }
        }

        likeTheme(post, sharedPreferencesStyle.getInt("STYLE_APP", 0));

        if (post.getPostviews() != null) {
            // Counts above 1000 are divided as integers before formatting, so 2500 shows "2k" and
            // 1999 shows "1k"; exactly 1000 shows "1000".
            detailViewsCount.setText(post.getPostviews().get("count") > 1000 ? new DecimalFormat("#0").format(post.getPostviews().get("count") / 1000) + "k" : String.valueOf(post.getPostviews().get("count")));
        }

        if (post.getTags() != null) {
            if (post.getTags().size() > 0) {
                String s = "";
                // Tags are joined with no separator, so ["a", "b"] becomes "#a#b".
                for (int i = 0; i < post.getTags().size(); i++) {
                    s += "#" + post.getTags().get(i);
                }
                postTags.setText(s);
                postTags.setVisibility(View.VISIBLE);
                dividerTop.setVisibility(View.VISIBLE);
            } else {
                postTags.setVisibility(View.GONE);
                dividerTop.setVisibility(View.GONE);
            }
        }

        final Display display = this.getWindowManager().getDefaultDisplay();

        // Type-2 text posts get a minimum height of the screen width minus 16dp; 250dp is used
        // only when there is no display.
        if (post.getType() == 2) {
            if (display != null) {
                detailText.setMinHeight(display.getWidth() - convertDpToPixel(16, PostDetailActivity.this));
            } else {
                detailText.setMinHeight(convertDpToPixel(250, PostDetailActivity.this));
            }
        }

        // a like/dislike update only refreshes the counters
        if (status == 1) {
            return;
        }

        detailText.setText(post.getText());


        if (post.getType() == 2) {
            // Example: a 120-character text gets size 22 from getSize.
            detailText.setTextSize(getSize(post.getText()));
        }


        if (post.getType() == 2) {
            // The gradient overlay appears on type-2 posts longer than 150 characters.
            if (post.getText().length() > 150) {
                postGradient.setVisibility(View.VISIBLE);
            } else {
                postGradient.setVisibility(View.GONE);
            }
        }

        if (post.getAttachments().size() > 0 && post.getAttachments().get(0).getPhoto() != null) {

            // Without a usable medium size, the image box is 1.2 times the screen width, such as
            // 1296 for width 1080.
            int width = display.getWidth();
            int height = (int) (1.20 * width);

            final Size size = post.getAttachments().get(0).getPhoto().getSize();

            if (status == 1 && size != null && size.getPhoto_medium() != null
                    || status == 2 && size != null && size.getPhoto_medium() != null) {

                final int image_height = Integer.parseInt(size.getPhoto_medium().getHeight());
                final int image_width = Integer.parseInt(size.getPhoto_medium().getWidth());

                if (image_width > 0 && width > 0) {

                    float result = 0;

                    // The scale factor is always at least 1; it multiplies a smaller image up and
                    // divides a larger one down. Example: width 1080 and image 720x900 give 1.5
                    // and height 1350 (ratio 1.25, kept); image 2000x3000 gives about 1.85 and
                    // height about 1620, ratio 1.5, then capped to 1404.
                    if (width >= image_width) {
                        result = (float) width / (float) image_width;
                    } else {
                        result = (float) image_width / (float) width;
                    }

                    if (width > image_width) {
                        height = (int) (image_height * result);
                    } else {
                        height = (int) (image_height / result);
                    }

                    // keep the aspect ratio between 1.0 and 1.3
                    final float original = (float) height / (float) width;

                    if (original > 1.3) {
                        height = (int) (width * 1.3);
                    } else if (original < 1.00) {
                        height = (int) (width * 1.00);
                    }
                }
            }

            RequestOptions options = new RequestOptions();
            // The black placeholder fills the sized box while the image loads.
            options.override(width, height).placeholder(R.color.black);

            Glide.with(this)
                    .load(economyTraffic ? post.getAttachments().get(0).getPhoto().getPhoto_small() : post.getAttachments().get(0).getPhoto().getStartMediumPhoto())
                    .apply(options)
                    .into(detailImage);
        }

        // Fonts are created from assets each time the post is fully drawn.
        Typeface sf_medium = Typeface.createFromAsset(getAssets(), "fonts/sf/otf/SF-UI-Display-Medium.otf");
        Typeface sf_regular = Typeface.createFromAsset(getAssets(), "fonts/sf/otf/SF-UI-Display-Regular.otf");

        if (post.getType() == 2) {
            Typeface phosphate = Typeface.createFromAsset(getAssets(), "fonts/Phosphate-Solid-02.ttf");
            detailText.setTypeface(phosphate);
        } else {
            detailText.setTypeface(sf_medium);
        }

        likeText.setTypeface(sf_regular);
        commentText.setTypeface(sf_regular);
        shareText.setTypeface(sf_regular);
        detailCommentsCount.setTypeface(sf_medium);
        detailLikesCount.setTypeface(sf_medium);
        detailShareCount.setTypeface(sf_medium);

        // Filter values 1 to 4 pick a gradient and tint; any other value keeps the filter-1
        // defaults.
        int colorsTintClip = R.color.filterColor1;
        int drawableFilter = R.drawable.gradient_filter_1;

        if (post.getFilter() == 1) {
            drawableFilter = R.drawable.gradient_filter_1;
            colorsTintClip = R.color.filterColor1;
        } else if (post.getFilter() == 2) {
            drawableFilter = R.drawable.gradient_filter_2;
            colorsTintClip = R.color.filterColor2;
        } else if (post.getFilter() == 3) {
            drawableFilter = R.drawable.gradient_filter_3;
            colorsTintClip = R.color.filterColor3;
        } else if (post.getFilter() == 4) {
            drawableFilter = R.drawable.gradient_filter_4;
            colorsTintClip = R.color.filterColor4;
        }

        if (post.getType() == 2) {
            if (drawableFilter > 0 && colorsTintClip > 0) {
                postGradient.setBackground(getResources().getDrawable(drawableFilter));
                postImagesContainer.setBackgroundColor(getResources().getColor(colorsTintClip));
                // MULTIPLY darkens the image by the filter color, so type-2 images take on the
                // post's tint.
                PorterDuffColorFilter porterDuffColorFilter = new PorterDuffColorFilter(getResources().getColor(colorsTintClip), PorterDuff.Mode.MULTIPLY);
                detailImage.setColorFilter(porterDuffColorFilter);
            }
        }

        // Run again so type-1 text gets the theme color now that the text and post are set.
        theme();
    }

    /**
     * Picks a text size from the length: under 50 gives 30, under 100 gives 26, under 150 gives
     * 22, under 200 gives 20, and anything longer gives 18.
     */
    public int getSize(String text) {
        if (text.length() < 50) {
            return 30;
        } else if (text.length() < 100) {
            return 26;
        } else if (text.length() < 150) {
            return 22;
        } else if (text.length() < 200) {
            return 20;
        } else {
            return 18;
        }
    }

    @Override
    public void startProgress() {

    }

    @Override
    public void endProgress() {

    }

    @Override
    public void showComments(LinkedList<Comment> data) {
        // Comments are shown only when the post has loaded and comments are open; an empty list
        // leaves the adapter and the "no comments" placeholder as they are.
        if (mPostDetailPresenter.getPost() != null) {
            if (mPostDetailPresenter.getPost().getOpen_comments() == 1) {

                if (data.size() > 0) {
                    mCommentAdapter.setData(data);
                    mCommentAdapter.reload();
                    noCommentsContainer.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void startProgressComment() {
    }

    @Override
    public void endProgressComment() {

    }

    @Override
    public void newComment(Comment comment) {
        status = 1;
        // The next comment is top-level again unless the user picks another reply.
        answer_id = 0;
        mCommentAdapter.reload();
        noCommentsContainer.setVisibility(View.GONE);
    }

    /**
     * Sends the text as a reply to answer_id, or as a top-level comment when it is 0; null or
     * empty text only shows a toast.
     */
    public void newComment(String text) {
        if (text != null && !text.isEmpty()) {
            mCommentsPresenter.addComments(text, answer_id);
        } else {
            getToast(R.string.error_no_text);
        }
    }

    @Override
    public void answerComment(int position) {
        // Out-of-range positions are ignored. Otherwise the reply target is stored, the input is
        // prefilled with "Name, ", the list scrolls to the comment, the cursor moves to the end
        // and the keyboard opens.
        if (position >= 0 && position < mCommentAdapter.getItemCount()) {
            answer_id = mCommentAdapter.getItem(position).getId();
            input.setText(mCommentAdapter.getItem(position).getUser().getName() + ", ");
            rvComments.getLayoutManager().smoothScrollToPosition(rvComments, null, position);
            input.setSelection(input.getText().length());
            openKeyBoard();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLike(Like like) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPost(Post post) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onComment(Comment comment) {

    }

    @Override
    public void commentProfileClicked(View view, int position) {
        // Guests are sent to UserNewActivity with TYPE 3 instead of a profile.
        if (App.getInstance().getMy() == null) {
            Intent i = new Intent(this, UserNewActivity.class);
            i.putExtra("TYPE", 3);
            startActivity(i);
            return;
        }

        if (mCommentAdapter.getItemCount() <= position || position < 0) return;

        if (mCommentAdapter.getItem(position) != null) {
            final Intent intent = new Intent(this, ProfileActivity.class);
            intent.putExtra("USER_ID", mCommentAdapter.getItem(position).getUser().getUserId());
            startActivity(intent);
        }
    }

    @Override
    public void commentLikeClicked(View view, int position, int id) {
        // The presenter gets both the row position, to refresh that row, and the comment id.
        mCommentsPresenter.newLikeComment(position, id);
    }

    @Override
    public void commentDislikeClicked(View view, int position, int id) {
        mCommentsPresenter.newDislikeComment(position, id);
    }

    @Override
    public void commentAnswerClicked(View view, int position) {
        // Guests go to UserNewActivity, as in commentProfileClicked.
        if (App.getInstance().getMy() == null) {
            Intent i = new Intent(this, UserNewActivity.class);
            i.putExtra("TYPE", 3);
            startActivity(i);
            return;
        }

        if (mPostDetailPresenter.getPost().getOpen_comments() == 1) {
            if (position >= 0 && position < mCommentAdapter.getItemCount()) {
                // Opens the comments screen focused on this comment's id, using request code 19 so
                // the post and comments are reloaded on return.
                startActivityForResult(CommentsActivity.getIntent(this, mPostDetailPresenter.getGroup(), mPostDetailPresenter.getPostId(), mCommentAdapter.getItem(position).getId(), 0), 19);
            }
        }
    }

    @Override
    public void commentoptionsLongClicked(View view, int position) {

    }

    @Override
    public void reloadComments() {
        status = 1;
        mCommentAdapter.reload();
    }

    @Override
    public void reloadComment(int position) {
        mCommentAdapter.reloadItem(position);
    }

    @Override
    public void deletePost() {

    }

    @Override
    public void onClickOptions(Post post) {

    }

    @Override
    public void onClickDetail(View view, int position) {
        // Positions the posts presenter cannot resolve are ignored.
        if (mPostsPresenter.getPost(position) == null) {
            return;
        }
        Intent i = new Intent(PostDetailActivity.this, PostDetailActivity.class);
        i.putExtra("POST_ID", mPostsPresenter.getPost(position).getId());
        i.putExtra("POST", mPostsPresenter.getPost(position));
        i.putExtra("POSITION", position);
        // Opens another detail screen for the recommended post; request code 11 falls into the
        // generic branch of onActivityResult, which reloads comments and the post.
        startActivityForResult(i, 11);
    }

    @Override
    public void onLongClickDetail(Post post) {

    }

    public void theme() {
        // STYLE_APP 1 is the night theme; any other value, including a missing key, gives the
        // light theme.
        if (sharedPreferencesStyle.getInt("STYLE_APP", 0) == 1) {
            logo.setImageDrawable(logoNight);
            arrowBack.setImageDrawable(backNight);
            actionButton.setImageDrawable(pointsNight);
            toolbar.setBackgroundColor(getResources().getColor(R.color.dark_background_2));
            // The night theme draws its background into postsBackground through Glide, while the
            // light theme sets postMain's background drawable.
            Glide.with(this).load(R.drawable.background_night).into(postsBackground);
            cardView.setCardBackgroundColor(getResources().getColor(R.color.dark_background_2));

            // Only type-1 posts take the theme text color; other types keep the colors their
            // filter styling sets.
            if (mPostDetailPresenter.getPost() != null && mPostDetailPresenter.getPost().getType() == 1) {
                detailText.setTextColor(getResources().getColor(R.color.white));
            }

            postTags.setTextColor(getResources().getColor(R.color.white));
            detailCommentsCount.setTextColor(getResources().getColor(R.color.get_light));
            detailLikesCount.setTextColor(getResources().getColor(R.color.get_light));
            detailShareCount.setTextColor(getResources().getColor(R.color.get_light));
            detailPostCommentsOpenBottom.setTextColor(getResources().getColor(R.color.get_light));
            recommendPostText.setTextColor(getResources().getColor(R.color.get_light));
            likeText.setTextColor(getResources().getColor(R.color.get_light));
            shareText.setTextColor(getResources().getColor(R.color.get_light));
            commentText.setTextColor(getResources().getColor(R.color.get_light));

            input.setTextColor(getResources().getColor(R.color.get_light));
            input.setHintTextColor(getResources().getColor(R.color.get_light));
            noCommentsText.setTextColor(getResources().getColor(R.color.white));

            dividerTop.setBackgroundColor(dividerNight);
            dividerMessage.setBackgroundColor(dividerNight);
            dividerBottom.setBackgroundColor(dividerNight);

        } else {
            logo.setImageDrawable(logoLight);
            arrowBack.setImageDrawable(backLight);
            actionButton.setImageDrawable(pointsLight);
            toolbar.setBackgroundColor(getResources().getColor(R.color.white));
            postMain.setBackground(backgroundLight);
            cardView.setCardBackgroundColor(getResources().getColor(R.color.ligth_background_2));
            if (mPostDetailPresenter.getPost() != null && mPostDetailPresenter.getPost().getType() == 1) {
                detailText.setTextColor(getResources().getColor(R.color.textColorMain));
            }
            postTags.setTextColor(getResources().getColor(R.color.textColorMain));

            detailCommentsCount.setTextColor(getResources().getColor(R.color.textColorDark));
            detailLikesCount.setTextColor(getResources().getColor(R.color.textColorDark));
            detailShareCount.setTextColor(getResources().getColor(R.color.textColorDark));
            detailPostCommentsOpenBottom.setTextColor(getResources().getColor(R.color.textColorDark));

            input.setTextColor(getResources().getColor(R.color.textColorMain));
            input.setHintTextColor(getResources().getColor(R.color.textColorMain));

            recommendPostText.setTextColor(getResources().getColor(R.color.textColorMain));
            likeText.setTextColor(getResources().getColor(R.color.date_grey2));
            shareText.setTextColor(getResources().getColor(R.color.date_grey2));
            commentText.setTextColor(getResources().getColor(R.color.date_grey2));

            dividerBottom.setBackgroundColor(dividerLight);
            dividerMessage.setBackgroundColor(dividerLight);
            dividerTop.setBackgroundColor(dividerLight);

        }

        int STYLE_APP = sharedPreferencesStyle.getInt("STYLE_APP", 0);

        // Reuses likeTheme so the like and comment icons follow the theme even without a new post.
        likeTheme(mPostDetailPresenter.getPost(), STYLE_APP);

        // Grid items restyle themselves when rebound; during the first call from createPage the
        // adapter does not exist yet.
        if (mPostAdapter != null) {
            mPostAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Does nothing for a null post. STYLE_APP 0 picks the light icons and any other value the
     * night ones; the like icon shows on when the user's own like flag is 1.
     */
    public void likeTheme(Post post, int STYLE_APP) {
        if (post == null) return;

        if (post.getLikes() != null) {
            if (post.getLikes().get("my") == 1) {
                detailLikesIcon.setImageDrawable(STYLE_APP == 0 ? likeOn : likeNightOn);
            } else {
                detailLikesIcon.setImageDrawable(STYLE_APP == 0 ? likeOff : likeNightOff);
            }
        }

        detailCommentsIcon.setImageDrawable(STYLE_APP == 0 ? commentOff : commentNightOff);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK triggers a refresh. An edit (74) shows progress, records the edit so the
        // back navigation returns RESULT_OK, and reloads the post fully with 0; every other
        // request reloads the comments and refreshes the post with 1.
        if (resultCode == RESULT_OK) {
            if (requestCode == 74) {
                startProgressDetail();
                mPostDetailPresenter.setEditPostSuccess(1);
                mPostDetailPresenter.getPostServer(0);
            } else {
                mCommentsPresenter.getCommentReload();
                mPostDetailPresenter.getPostServer(1);
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        // After an edit the caller receives RESULT_OK.
        if (mPostDetailPresenter.getEditPostSuccess() == 1) {
            setResult(RESULT_OK);
            finish();
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        overridePendingTransition(0, 0);
        // Unregistering here pairs with the register call in onResume, so events arrive only while
        // the screen is in front.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();

        EventBus.getDefault().register(this);

        // RELOAD_COMMENT is a one-shot flag: when it is 1 the comments and the post are reloaded
        // and the flag is reset to 0.
        if (sharedPreferences.getInt("RELOAD_COMMENT", 0) == 1) {
            mCommentsPresenter.getCommentReload();
            mPostDetailPresenter.getPostServer(1);
            sharedPreferences.edit().putInt("RELOAD_COMMENT", 0).apply();
        }


        // Reports the screen view to analytics on every resume.
        Tracker mTracker = ((App) getApplication()).getTracker(App.TrackerName.APP_TRACKER);
        mTracker.setScreenName("Пост детально");
        mTracker.enableAdvertisingIdCollection(true);
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    /**
     * Chooses among three word forms by the last digits, as used for Russian nouns: 1, 21 and 101
     * give param1; 2 to 4, 22 and 34 give param2; 0, 5 to 20 and 111 to 114 give param3. The sign
     * is ignored.
     */
    public String pluralForm(int number, String param1, String param2, String param3) {
        int n = Math.abs(number) % 100;
        int n1 = n % 10;
        if ((n > 10) && (n < 20)) {
            return param3;
        }
        if ((n1 > 1) && (n1 < 5)) {
            return param2;
        }
        if (n1 == 1) {
            return param1;
        }
        return param3;
    }

    public static int convertDpToPixel(float dp, Context context) {
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        // Scales by densityDpi over the 160-dpi baseline and truncates; 16dp at 480 dpi gives 48
        // pixels.
        return (int) ((dp * ((float) metrics.densityDpi / DisplayMetrics.DENSITY_DEFAULT)));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(EventMessage messager) {

        Typeface fontRegular = Typeface.createFromAsset(getAssets(), "fonts/apple_sd_gothic_neo_regular.otf");
        Typeface fontBold = Typeface.createFromAsset(getAssets(), "fonts/market_fresh_inline_bold.ttf");

        Spannable s = new SpannableString(messager.getMessageModel().getUser().getName() + " " + messager.getMessageModel().getText());
        s.setSpan(new CustomTypeface("fonts/market_fresh_inline_bold.ttf", fontBold), 0, messager.getMessageModel().getUser().getName().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        s.setSpan(new ForegroundColorSpan(Color.WHITE), 0, messager.getMessageModel().getUser().getName().length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        s.setSpan(new CustomTypeface("fonts/apple_sd_gothic_neo_regular.otf", fontRegular), messager.getMessageModel().getUser().getName().length(), messager.getMessageModel().getUser().getName().length() + messager.getMessageModel().getText().length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }


    @Subscribe
    public void eventListener(EventApp event) {

        // A "new_like" event updates the grid post at the POSITION saved in the "POSTS"
        // preferences, in both the presenter and the adapter, so the two copies stay in step.
        if (event.getType().equals("new_like")) {
            // 898989 means no stored position
            int position = sharedPreferences.getInt("POSITION", 898989);
            final Post post = mPostAdapter.getItem(position);

            if (position != 898989
                    && post != null) {

                Log.d("trekdeks", "Update likes");

                post.setLikes(event.getLikes());
                mPostsPresenter.changeItem(post, position);
                mPostAdapter.changeItem(post, position);
            }
        } else if (event.getType().equals("theme_dark") || event.getType().equals("theme_light")) {
            // Both theme events just reapply theme(), which reads the stored STYLE_APP rather than
            // the event type.
            theme();
        }
    }

    public void openKeyBoard() {
        // Focus comes first so the soft keyboard opens on the comment input; no keyboard is shown
        // if the input method service is unavailable.
        input.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        }
    }
}

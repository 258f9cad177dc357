/*
 * Shows one post in full: its text or image, counts of likes, views, shares and comments, the
 * first comments, a comment input with an emoji popup, and a two-column grid of related posts. The
 * MVP library injects five presenters. The post, post list and comment presenters are built from
 * the POST_ID and POST fragment arguments, and the presenters call back into the view methods
 * here, such as showPost, showPosts, showComments and newLike. onViewCreated binds the views and
 * then either renders the post at once or sets reload, which makes the next showPost open a new
 * PostDetailActivity. The day or night look comes from STYLE_APP in the APP preferences and is
 * applied by theme after each full render and on theme events received between onResume and
 * onPause.
 */
package com.solritia.anonymnetwork.ui.fragment.post;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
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
import com.solritia.anonymnetwork.model.Post;
import com.solritia.anonymnetwork.model.Size;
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
import com.solritia.anonymnetwork.ui.activity.post.CommentsActivity;
import com.solritia.anonymnetwork.ui.activity.post.PostDetailActivity;
import com.solritia.anonymnetwork.ui.activity.users.ProfileActivity;
import com.solritia.anonymnetwork.ui.activity.users.UserNewActivity;
import com.solritia.anonymnetwork.utils.EventApp;
import com.arellomobile.mvp.MvpAppCompatFragment;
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
import com.vanniktech.emoji.EmojiPopup;
import com.vanniktech.emoji.listeners.OnEmojiPopupDismissListener;
import com.vanniktech.emoji.listeners.OnEmojiPopupShownListener;
import com.vanniktech.emoji.listeners.OnSoftKeyboardOpenListener;
import com.vanniktech.emoji.one.EmojiOneProvider;

import java.text.DecimalFormat;
import java.util.LinkedList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Implements the view interfaces of all five presenters plus the adapter click callbacks, so the
 * presenters and both adapters call back into this single object.
 */
public class PostDetailFragment extends MvpAppCompatFragment implements PostDetailView, PostsView, CommentsView, LikeView, ComplainView,
        PostAdapter.OnClickListenerDetail, CommentAdapter.CommentProfileClickListener,
        CommentAdapter.CommentLikeClick, CommentAdapter.CommentAnswerClick,
        CommentAdapter.CommentOptionsLongClick, PostAdapter.OnManagePanelListener {

    public static final String TAG = "PostDetailFragment";

    /**
     * Created through getPostDetailPresenterProvide and assigned by the generated binder. It holds
     * the current post, which most of the handlers and the theme code read.
     */
    @InjectPresenter
    PostDetailPresenter mPostDetailPresenter;

    @InjectPresenter
    PostsPresenter mPostsPresenter;

    @InjectPresenter
    CommentsPresenter mCommentsPresenter;

    @InjectPresenter
    ComplainPresenter mComplainPresenter;

    @InjectPresenter
    LikePresenter mLikePresenter;

    @BindView(R.id.cardView)
    CardView cardView;
    @BindView(R.id.rvComments)
    RecyclerView rvComments;
    @BindView(R.id.rvPosts)
    RecyclerView rvPosts;
    @BindView(R.id.detail_post_text)
    TextView detailText;
    @BindView(R.id.detail_post_tags)
    TextView postTags;
    @BindView(R.id.detail_post_image)
    ImageView detailImage;
    @BindView(R.id.detail_post_view)
    ImageView detailViewIcon;
    @BindView(R.id.detail_post_view_count)
    TextView detailViewsCount;
    @BindView(R.id.detail_post_share)
    ImageView detailShareIcon;
    @BindView(R.id.detail_post_share_count)
    TextView detailShareCount;
    @BindView(R.id.detail_post_likes)
    ImageView detailLikesIcon;
    @BindView(R.id.detail_post_likes_count)
    TextView detailLikesCount;
    @BindView(R.id.detail_post_comments_detail)
    TextView detailPostCommentsOpenBottom;
    @BindView(R.id.detail_post_comments)
    ImageView detailCommentsIcon;
    @BindView(R.id.detail_post_comments_count)
    TextView detailCommentsCount;
    @BindView(R.id.detail_post_gradient)
    RelativeLayout postGradient;
    @BindView(R.id.detail_post_action_comment_container)
    RelativeLayout commentsAction;
    @BindView(R.id.detail_post_action_like_container)
    RelativeLayout likesAction;
    @BindView(R.id.detail_post_images_container)
    RelativeLayout postImagesContainer;
    @BindView(R.id.recomend_posts_text)
    TextView recommendPostText;
    @BindView(R.id.post_detail_main)
    RelativeLayout postMain;
    @BindView(R.id.detail_post_action_share_container)
    RelativeLayout detailShare;
    @BindView(R.id.posts_background)
    ImageView postsBackground;
    @BindView(R.id.message_input__divider)
    LinearLayout dividerMessage;
    @BindView(R.id.post_detail_divider_action_top)
    LinearLayout dividerTop;
    @BindView(R.id.post_detail_divider_action_bottom)
    LinearLayout dividerBottom;
    @BindView(R.id.message_container_comment)
    RelativeLayout messagesLayoutView;
    @BindView(R.id.smile)
    ImageView getSmile;
    @BindView(R.id.input)
    EmojiEditText input;
    @BindView(R.id.send)
    ImageView send;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.logo)
    ImageView logo;
    @BindView(R.id.arrow_back)
    ImageView arrowBack;
    @BindView(R.id.action_button)
    ImageView actionButton;
    @BindView(R.id.post_detail_no_comments)
    LinearLayout noCommentsContainer;
    @BindView(R.id.detail_post_like_text)
    TextView likeText;
    @BindView(R.id.detail_post_share_text)
    TextView shareText;
    @BindView(R.id.detail_post_comment_text)
    TextView commentText;
    @BindView(R.id.post_detail_no_comments_text)
    TextView noCommentsText;
    @BindView(R.id.post_detail_container_main)
    LinearLayout containerMain;

    /**
     * Colour ints for the three divider lines; theme picks the light or night value.
     */
    @BindColor(R.color.drawer_decoration_menu_light)
    int dividerLight;
    @BindColor(R.color.drawer_decoration_menu_night)
    int dividerNight;

    /**
     * Day and night icon pairs. likeTheme picks one drawable of each pair from the STYLE_APP
     * value, where 0 means day.
     */
    @BindDrawable(R.drawable.like_post_off)
    Drawable likeOff;
    @BindDrawable(R.drawable.like_post_on)
    Drawable likeOn;
    @BindDrawable(R.drawable.comment_off)
    Drawable commentOff;
    @BindDrawable(R.drawable.comment_on)
    Drawable commentOn;
    @BindDrawable(R.drawable.repost_off)
    Drawable repostLightOff;
    @BindDrawable(R.drawable.like_night_off)
    Drawable likeNightOff;
    @BindDrawable(R.drawable.like_night_on)
    Drawable likeNightOn;
    @BindDrawable(R.drawable.comment_night_off)
    Drawable commentNightOff;
    @BindDrawable(R.drawable.repost_night_off)
    Drawable repostNightOff;
    @BindDrawable(R.drawable.comment_night_on)
    Drawable commentNightOn;

    @BindDrawable(R.drawable.logo_night)
    Drawable logoNight;
    @BindDrawable(R.drawable.logo)
    Drawable logoLight;

    @BindDrawable(R.drawable.back_night_on)
    Drawable backNight;
    @BindDrawable(R.drawable.back_day_on)
    Drawable backLight;

    @BindDrawable(R.drawable.background_light)
    Drawable backgroundLight;

    @BindDrawable(R.drawable.points_night)
    Drawable pointsNight;
    @BindDrawable(R.drawable.points_day)
    Drawable pointsLight;
    
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    /**
     * Built by createSmile against the input field and toggled by the smile icon.
     */
    EmojiPopup emojiPopup;

    PostAdapter mPostAdapter;
    CommentAdapter mCommentAdapter;

    /**
     * Guards paging of the related-post grid. It is true while a page request is outstanding and
     * is cleared by showPosts. Because it starts true, no next-page request is made before the
     * first list arrives.
     */
    boolean isRunning = true;
    /**
     * Set in onViewCreated when the presenter has no post yet. While it is true, endProgressDetail
     * keeps the content hidden and showPost starts a new detail activity.
     */
    boolean reload = false;

    /**
     * sharedPreferences is the POSTS file, holding the traffic setting and the RELOAD_COMMENT
     * flag. sharedPreferencesStyle is the APP file, holding STYLE_APP.
     */
    SharedPreferences sharedPreferences;
    SharedPreferences sharedPreferencesStyle;

    int likesCount = 0;
    int position = 0;
    int paddingTop = 96;
    /**
     * Id of the comment being answered, sent with each new comment. 0 means a top-level comment.
     * answerComment sets it, and newComment(Comment) resets it to 0.
     */
    int answer_id = 0;
    /**
     * Set to 1 when the presenter reports a new comment or a comment reload. showPost uses its own
     * parameter of the same name instead.
     */
    int status = 0;

    /**
     * When true, showPost loads the small photo instead of the medium one.
     */
    boolean economyTraffic = false;

    /**
     * Both values go into the arguments bundle. The presenter providers and onCreateView read them
     * back from there rather than from fields, so the values outlive a recreated fragment
     * instance.
     */
    public static PostDetailFragment newInstance(int postId, Post post) {
        Bundle args = new Bundle();
        args.putSerializable("POST_ID", postId);
        args.putSerializable("POST", post);
        PostDetailFragment fragment = new PostDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @ProvidePresenter
    PostDetailPresenter getPostDetailPresenterProvide() {
        // A missing POST_ID gives 0. A missing POST gives null, which the presenter receives as
        // is.
        int postId = getArguments().getSerializable("POST_ID") != null ? (Integer) getArguments().getSerializable("POST_ID") : 0;
        Post post = getArguments().getSerializable("POST") != null ? (Post) getArguments().getSerializable("POST") : null;
        return new PostDetailPresenter(postId, post);
    }

    @ProvidePresenter
    PostsPresenter getmPostsPresenterProvide() {
        // Related posts are requested for the same category as this post, or for category 0 when
        // there is no post. The first argument is always the constant 1.
        Post post = getArguments().getSerializable("POST") != null ? (Post) getArguments().getSerializable("POST") : null;
        int category = post != null ? post.getCategory() : 0;
        return new PostsPresenter(1, category);
    }

    @ProvidePresenter
    CommentsPresenter getCommentsPresenterProvide() {
        int postId = getArguments().getSerializable("POST_ID") != null ? (Integer) getArguments().getSerializable("POST_ID") : 0;
        // The constant 3 is passed with the post id. showPost uses the same number: the link to
        // the full comment list appears only when the post has more than 3 comments.
        return new CommentsPresenter(postId, 3);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Post post = getArguments().getSerializable("POST") != null ? (Post) getArguments().getSerializable("POST") : null;
        // Posts of type 1, and a missing post, use the plain layout; every other type uses the
        // filter layout. Both layouts have to contain every view bound with @BindView below,
        // because ButterKnife fails on a missing required view.
        if (post != null && post.getType() != 1) {
            return inflater.inflate(R.layout.activity_post_detail_filter, container, false);
        } else {
            return inflater.inflate(R.layout.activity_post_detail, container, false);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Installs the emoji provider, which has to happen before createSmile builds the popup and
        // before the EmojiEditText draws emoji.
        EmojiManager.install(new EmojiOneProvider());
        sharedPreferences = getActivity().getSharedPreferences("POSTS", Context.MODE_PRIVATE);
        sharedPreferencesStyle = getActivity().getSharedPreferences("APP", Context.MODE_PRIVATE);
        economyTraffic = sharedPreferences.getBoolean("SETTINGS_CONTENT_ECONOMY", false);
        // Binding has to come before showPost and createPage, because both write to the bound
        // views and drawables.
        ButterKnife.bind(this, view);
        Log.d("postdetail", String.valueOf(mPostDetailPresenter.getPost()));
        // When the presenter already has a post, the page is filled at once with status 0, the
        // full render that includes the image, tags, filter colours and fonts. Without a post,
        // reload is set, so the next showPost call opens a PostDetailActivity.
        if (mPostDetailPresenter.getPost() != null) {
            mPostDetailPresenter.showPost(mPostDetailPresenter.getPost(), 0);
        } else {
            reload = true;
        }
        // Runs in both branches, so the listeners and adapters exist whether or not the post has
        // been shown yet.
        createPage();
    }

    @Override
    public void createPage() {

        // With reverse layout, adapter item 0 is drawn at the bottom of the comment list and later
        // items stack above it.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity().getApplicationContext());
        layoutManager.setReverseLayout(true);
        rvComments.setLayoutManager(layoutManager);
        rvComments.setHasFixedSize(true);
        rvComments.setNestedScrollingEnabled(false);
        // The fragment itself is passed as all four comment listener arguments: profile, like,
        // answer and long click.
        mCommentAdapter = new CommentAdapter(getMvpDelegate(), this, this, this ,this);
        rvComments.setAdapter(mCommentAdapter);

        // Two vertical columns of related posts. Item animations are switched off, so setData
        // followed by reload redraws the grid without animating.
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        rvPosts.setLayoutManager(staggeredGridLayoutManager);
        rvPosts.setItemAnimator(null);
        rvPosts.setHasFixedSize(false);
        rvPosts.setNestedScrollingEnabled(false);
        mPostAdapter = new PostAdapter(getMvpDelegate(), this);
        rvPosts.setAdapter(mPostAdapter);
        // Tells the adapter the grid has two spans, matching the layout manager above.
        mPostAdapter.setSpanLayout(2);
        // hide panel, if user not auth
        if (App.getInstance().getMy() == null) {
            messagesLayoutView.setVisibility(View.GONE);
        } else {
            messagesLayoutView.setVisibility(View.VISIBLE);
        }
        // open comments
        commentsAction.setOnClickListener(v -> {
            // check auth
            if (App.getInstance().getMy() == null) {
                getToast(R.string.please_auth);
                return;
            }
            // Comments open only when the post's open_comments flag is 1; any other value shows an
            // error toast. Request code 19 marks the result that comes back from CommentsActivity.
            if (mPostDetailPresenter.getPost().getOpen_comments() == 1) {
                Intent intent = new Intent(getActivity(), CommentsActivity.class);
                intent.putExtra("POST_ID", mPostDetailPresenter.getPostId());
                startActivityForResult(intent, 19);
            } else {
                getToast(R.string.error_open_comments);
            }
        });
        // open comments from list
        detailPostCommentsOpenBottom.setOnClickListener(v -> {
            if (App.getInstance().getToken().equals("")) {
                getToast(R.string.please_auth);
                return;
            }
            if (mPostDetailPresenter.getPost().getOpen_comments() == 1) {
                Intent intent = new Intent(getActivity(), CommentsActivity.class);
                intent.putExtra("POST_ID", mPostDetailPresenter.getPostId());
                startActivityForResult(intent, 19);
            } else {
                getToast(R.string.error_open_comments);
            }
        });
        // new like
        likesAction.setOnClickListener(v -> {
            if (App.getInstance().getToken().equals("")) {
                getToast(R.string.please_auth);
                return;
            }
            // The id is passed along, but like ignores it and reads the post from the presenter
            // instead.
            like(mPostDetailPresenter.getPostId());
        });
        // share post
        detailShare.setOnClickListener(v -> {
            // Without a loaded post nothing is shared and a generic error toast appears.
            if (mPostDetailPresenter.getPost() != null) {
                Intent intent = new Intent(android.content.Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(android.content.Intent.EXTRA_TEXT, "Истории:\n" + mPostDetailPresenter.getPost().getText() + "\nВсе истории читайте в нашем приложении:\nPlay Market: https://play.google.com/store/apps/details?id=YOUR_APP_ID\nAppStore: https://itunes.apple.com/us/app/аноним/idYOUR_APP_STORE_ID");
                // getShareAdd runs before the chooser starts, so it runs even when no app can
                // handle the intent or the user backs out of the chooser.
                mPostDetailPresenter.getShareAdd();
                try {
                    // createChooser wraps the intent in the system picker. The analytics share
                    // event is logged only if starting the picker does not throw.
                    startActivity(Intent.createChooser(intent, "Поделиться историей"));

                    // log share event
                    Answers.getInstance().logShare(new ShareEvent()
                            .putMethod("Share")
                            .putContentName("Пользователь поделился историей user_id - " + App.getInstance().getMyId())
                            .putContentType("share_post")
                            .putContentId(String.valueOf(mPostDetailPresenter.getPost().getId())));
                } catch (android.content.ActivityNotFoundException e) {
                    getToast(R.string.all_error);
                }
            } else {
                getToast(R.string.all_error);
            }
        });
        // The observer is kept in vto and the listener in a field, so onDestroy can remove the
        // same listener object.
        vto = detailText.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(listener);
        actionButton.setVisibility(View.VISIBLE);
        // open post menu
        actionButton.setOnClickListener(v -> {
            // The menu resource is chosen in steps: the default user menu, then the author_watch
            // variant when that flag is 2, then, for the post's owner, a public or private variant
            // that overrides both.
            int res = R.array.menu_post_user;
            // check author post_id
            if (mPostDetailPresenter.getPost().getAuthor_watch() == 2) {
                res = R.array.menu_post_user_author_watch;
            }
            // if author - show hide del function
            int status = 0;
            if (mPostDetailPresenter.getPost().getOwner_id() == App.getInstance().getMyId()) {
                if (mPostDetailPresenter.getPost().getHidden() == 1) {
                    res = R.array.menu_post_user_my_public;
                } else {
                    res = R.array.menu_post_user_my_private;
                    status = 1;
                }
            }
            // Copied into an effectively final variable so the dialog lambda can capture it.
            int finalStatus = status;
            MaterialDialog builder = new MaterialDialog.Builder(getActivity())
                    .title(R.string.select_action)
                    .items(res)
                    .itemsCallback((dialog, itemView, which, text) -> {
                        // Ownership is checked again when an item is picked. For the owner, item 0
                        // hides or unhides the post and item 1 deletes it. For anyone else, item 0
                        // files a complaint with the constant 2 and the post id, and item 1 opens
                        // the author's profile when owner_id is positive.
                        if (mPostDetailPresenter.getPost().getOwner_id() == App.getInstance().getMyId()) {
                            if (which == 0) {
                                mPostDetailPresenter.hidePost(finalStatus);
                            } else if (which == 1) {
                                mPostDetailPresenter.deletePost();
                            }
                            return;
                        } else {
                            if (which == 0) {
                                mComplainPresenter.getComplaine(2, mPostDetailPresenter.getPostId());
                            } else if (which == 1) {
                                if (mPostDetailPresenter.getPost().getOwner_id() > 0) {
                                    Intent intent = new Intent(getActivity(), ProfileActivity.class);
                                    intent.putExtra("USER_ID", mPostDetailPresenter.getPost().getOwner_id());
                                    startActivity(intent);
                                }
                            }

                        }
                        dialog.dismiss();
                    })
                    .cancelable(true)
                    .build();
            builder.show();
        });
        // event back press
        arrowBack.setOnClickListener(v -> {
            // Back navigation is not handled in this fragment. An arrow_back event is posted on
            // the default EventBus for whichever subscriber handles it.
            EventApp eventApp = new EventApp();
            eventApp.setType("arrow_back");
            EventBus.getDefault().post(eventApp);
        });
        // send comment
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The field is cleared before the text is checked, so an empty input still leaves
                // the field empty and shows the no-text toast.
                String comment = input.getText().toString();
                input.setText(null);
                newComment(comment);
            }
        });
        // load Smiles
        createSmile();

        theme();

    }


    public void createSmile() {
        // The popup is rooted at the message container and attached to input. The smile icon turns
        // into a keyboard icon while the popup shows and turns back when it is dismissed.
        emojiPopup = EmojiPopup.Builder.fromRootView(messagesLayoutView).setOnEmojiPopupShownListener(new OnEmojiPopupShownListener() {
            @Override
            public void onEmojiPopupShown() {
                getSmile.setImageResource(R.drawable.ic_keyboard_hide);
            }
        }).setOnSoftKeyboardOpenListener(new OnSoftKeyboardOpenListener() {
            @Override
            public void onKeyboardOpen(final int keyBoardHeight) {
            }
        }).setOnEmojiPopupDismissListener(new OnEmojiPopupDismissListener() {
            @Override
            public void onEmojiPopupDismiss() {
                getSmile.setImageResource(R.drawable.ic_smile);
            }
        }).setOnSoftKeyboardCloseListener(() -> emojiPopup.dismiss()).build(input);
        getSmile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                emojiPopup.toggle();
            }
        });
    }


    public void newComment(String comment) {
        // Null or empty text stops here with a toast. Otherwise the text goes to the presenter
        // together with answer_id, where 0 means the comment answers no one.
        if (comment == null || comment.isEmpty()) {
            getToast(R.string.error_no_text);
            return;
        }
        mCommentsPresenter.addComments(comment, answer_id);
    }


    @Override
    public void getToast(int textError) {
        // getString resolves the id, so textError has to be a string resource id.
        Toast.makeText(getActivity(), getString(textError), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void getToast(String comment) {
        Toast.makeText(getActivity(), comment, Toast.LENGTH_SHORT).show();
    }

    /**
     * No progress indicator is shown for the related list or the comments; only the detail
     * progress methods below change any views.
     */
    @Override
    public void startProgress() {

    }

    @Override
    public void endProgress() {

    }

    @Override
    public void startProgressComment() {

    }

    @Override
    public void endProgressComment() {

    }

    @Override
    public void startProgressDetail() {
        // Hides the whole content container and shows the spinner while the post loads.
        containerMain.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void endProgressDetail() {
        // While reload is set, the content stays hidden and the spinner keeps showing, because
        // showPost hands the post on to a new activity.
        if (!reload) {
            containerMain.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClickTypePosts() {
    }

    @Override
    public void onClickDetail(View view, int itemPosition) {
        // A missing item at that position is ignored. Otherwise the tapped related post goes out
        // as a post_detail event for a subscriber to open.
        if (mPostsPresenter.getPost(itemPosition) == null) {
            return;
        }
        EventApp eventApp = new EventApp();
        eventApp.setPost(mPostsPresenter.getPost(itemPosition));
        eventApp.setType("post_detail");
        EventBus.getDefault().post(eventApp);
    }

    @Override
    public void onClickTypeList() {
    }

    @Override
    public void onClickFilter() {
    }

    @Override
    public void onLongClickDetail(Post post) {
    }

    @Override
    public void onClickOptions(Post post) {
    }

    // if user want send like
    @Override
    public void like(int postId) {
        // Sends the presenter's current post, not one looked up by postId. The updated post comes
        // back through newLike and newDislike below.
        mLikePresenter.newLike(mPostDetailPresenter.getPost());
    }

    @Override
    public void dislike(int postId) {

    }

    @Override
    public void newLike(Post post) {
        // Stores the updated post and redraws with status 1. That path refreshes the counts, icons
        // and text, but returns before the image, tags, filter colours, fonts and theme are
        // applied again.
        mPostDetailPresenter.setPost(post);
        showPost(post, 1);
    }

    @Override
    public void newDislike(Post post) {
        mPostDetailPresenter.setPost(post);
        showPost(post, 1);
        // reload like
    }

    @Override
    public void showPosts(LinkedList<Post> posts) {
        // A leading item of type 98 is removed from the list itself before the grid receives it.
        // Only the first item is checked.
        if (posts.size() > 0 && posts.get(0).getType() == 98) {
            posts.remove(0);
        }
        mPostAdapter.setData(posts);
        mPostAdapter.reload();
        // Clearing isRunning lets the scroll listener request the next page.
        isRunning = false;
    }

    @Override
    public void showPost(Post post, int status) {
        // likeTheme treats 0 as day, while theme treats 1 as night and any other value as day.
        int theme = sharedPreferencesStyle.getInt("STYLE_APP", 0);
        // In reload mode the post is handed to a new PostDetailActivity, but this method still
        // goes on to fill the current views.
        if (reload) {
            Log.d("postdetail", "RELOAD");
            Intent intent = new Intent(getActivity(), PostDetailActivity.class);
            intent.putExtra("POST", post);
            intent.putExtra("POST_ID", post.getId());
            startActivity(intent);
        }

        // The like, view and comment counts are Integers inside maps under the key "count". The
        // unboxing throws if a value has another type.
        if (post.getLikes() != null && post.getLikes().get("count") != null && post.getLikes().get("count") != 0) {
            detailLikesCount.setVisibility(View.VISIBLE);
        } else {
            detailLikesCount.setVisibility(View.GONE);
        }
        // Only hides the recommended-posts heading; nothing in this class shows it again.
        if (mPostDetailPresenter.getGroup() != null) {
            recommendPostText.setVisibility(View.GONE);
        }
        if (post.getLikes() != null) {
            detailLikesCount.setText("" + String.valueOf(post.getLikes().get("count")));
        }

        if (post.getPostviews() == null || post.getPostviews().get("count") == null || post.getPostviews().get("count") == 0) {
            detailViewsCount.setVisibility(View.GONE);
        } else {
            detailViewsCount.setVisibility(View.VISIBLE);
        }

        if (post.getComments().get("count") == 0) {
            detailCommentsCount.setVisibility(View.GONE);
        } else {
            detailCommentsCount.setVisibility(View.VISIBLE);
        }

        // Counts above 1000 are shown in thousands using integer division: 1500 / 1000 gives 1 and
        // shows 1k. Exactly 1000 is shown as 1000.
        detailViewsCount.setText(post.getPostviews().get("count") > 1000 ? new DecimalFormat("#0").format(post.getPostviews().get("count") / 1000) + "k" : String.valueOf(post.getPostviews().get("count")));

        // Zero or negative repost counts show a single space instead of a number.
        detailShareCount.setText(post.getReposts() > 0 ? String.valueOf(post.getReposts()) : " ");

        if (post.getComments() != null) {
            detailCommentsCount.setText("" + String.valueOf(post.getComments().get("count")));
            // More than 3 comments shows the link to the full comment list; 3 or fewer hide it.
            if (post.getComments().get("count") > 3) {
                detailPostCommentsOpenBottom.setVisibility(View.VISIBLE);
            } else {
                detailPostCommentsOpenBottom.setVisibility(View.GONE);
            }

            if (post.getComments().get("count") > 0) {
                noCommentsContainer.setVisibility(View.GONE);
            } else {
                noCommentsContainer.setVisibility(View.VISIBLE);
            }
        }

        // Sets the like, comment and share icons for the current style before the status 1 early
        // return below.
        likeTheme(post, theme);
        // add text of post in main section
        detailText.setText(post.getText());
        if (post.getType() == 2) {
            // set text font-size
            detailText.setTextSize(getSize(post.getText()));
        }
        if (post.getType() == 2) {
            // Type 2 posts get a gradient when the text is taller than the image plus 40dp, read
            // from the current layout. For example, at density 2, 40dp is 80 px, so a 600 px image
            // and 800 px text give 600 < 720 and the gradient shows. Before the first layout pass,
            // both heights may still be 0.
            if (detailImage.getHeight() < detailText.getHeight() - convertDpToPixel(40, getActivity())) {
                postGradient.setVisibility(View.VISIBLE);
            } else {
                postGradient.setVisibility(View.GONE);
            }
        }
        // вычисляем ширину и высоту экрана
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        if (post.getType() == 2) {
            // устанавливаем минимальную высоту текста равную ширине устройства по умолчанию
            if (display != null) {
                // The minimum text height is the screen width minus 16dp, which makes the text
                // block close to square. 250dp is used when there is no display.
                detailText.setMinHeight(display.getWidth() - convertDpToPixel(16, getActivity()));
            } else {
                detailText.setMinHeight(convertDpToPixel(250, getActivity()));
            }
        }
        // Status 1, used for like updates, stops here. Image loading, tags, filter colours, fonts
        // and theme run only for other status values.
        if (status == 1) {
            return;
        }

        // The default image height is 1.2 screen widths; for example, a 1080 px wide screen gives
        // 1296 px.
        int viewHeight = (int) (1.2 * display.getWidth());
        int screenWidth = display.getWidth();

        // Without an attachment that has a photo, sizes stays null and the default height is kept.
        Size sizes = post.getAttachments().size() > 0 && post.getAttachments().get(0).getPhoto() != null ? post.getAttachments().get(0).getPhoto().getSize() : null;

        if ((status == 1 && sizes != null && sizes.getPhoto_medium() != null) || (status == 2 && sizes != null && sizes.getPhoto_medium() != null)) {
            // The photo height and width are strings; parseInt throws NumberFormatException on a
            // value that is not a number.
            int originalPhotoHeight = Integer.parseInt(sizes.getPhoto_medium().getHeight());
            int originalPhotoWidth = Integer.parseInt(sizes.getPhoto_medium().getWidth());
            // Reached only with status 2 and a medium-size photo. The ratio is always the larger
            // width divided by the smaller, so the photo height is scaled up when the screen is
            // wider and down when the photo is wider. Example: a 1080 px screen and a 540x800
            // photo give a ratio of 2 and a height of 1600. Since 1600/1080 is above 1.3, the
            // height is clamped to 1404.
            if (originalPhotoWidth > 0 && screenWidth > 0) {
                // calculate ratio original photo size and screen size
                float ratio = screenWidth >= originalPhotoWidth ? ((float) screenWidth) / ((float) originalPhotoWidth) : ((float) originalPhotoWidth) / ((float) screenWidth);

                viewHeight = screenWidth > originalPhotoWidth ? (int) (originalPhotoHeight * ratio) : (int) (originalPhotoHeight / ratio);
                // keep the view height between 1 and 1.3 screen widths
                if (((float) viewHeight / (float) screenWidth) > 1.3) {
                    viewHeight = (int) (1.3 * screenWidth);
                } else if (((float) viewHeight / (float) screenWidth) < 1) {
                    viewHeight = (int) (1 * screenWidth);
                }
            }
        }

        if (post.getAttachments().size() > 0 && post.getAttachments().get(0).getPhoto() != null) {
            // Glide resizes the photo to the screen width and viewHeight and shows black until the
            // image arrives.
            RequestOptions requestOptions = new RequestOptions()
                    .override(screenWidth, viewHeight)
                    .placeholder(R.color.black);


            // economyTraffic chooses the small photo; otherwise the medium photo is loaded.
            Glide.with(this)
                    .load(economyTraffic ? post.getAttachments().get(0).getPhoto().getPhoto_small() : post.getAttachments().get(0).getPhoto().getStartMediumPhoto())
                    .apply(requestOptions)
                    .into(detailImage);

        }
        // Tags are joined with a leading # and no separator: tags a and b give #a#b.
        if (post.getTags().size() > 0) {
            String text = "";
            for (int i = 0; i < post.getTags().size(); i++) {
                text += "#" + post.getTags().get(i);
            }
            postTags.setText(text);
            postTags.setVisibility(View.VISIBLE);
            dividerTop.setVisibility(View.VISIBLE);
        } else {
            // Without tags, the tag line and top divider are hidden only for type 2 posts; other
            // types keep their previous visibility.
            if (post.getType() == 2) {
                postTags.setVisibility(View.GONE);
                dividerTop.setVisibility(View.GONE);

            }
        }

        // Filters 1 to 4 each pick a gradient drawable and a colour. Any other value leaves both
        // ids at 0, and the type 2 block further down then applies neither.
        int bgResId = 0;
        int cardBgResId = 0;
        if (post.getFilter() == 1) {
            bgResId = R.drawable.gradient_filter_1;
            cardBgResId = R.color.filterColor1;
        } else if (post.getFilter() == 2) {
            bgResId = R.drawable.gradient_filter_2;
            cardBgResId = R.color.filterColor2;
        } else if (post.getFilter() == 3) {
            bgResId = R.drawable.gradient_filter_3;
            cardBgResId = R.color.filterColor3;
        } else if (post.getFilter() == 4) {
            bgResId = R.drawable.gradient_filter_4;
            cardBgResId = R.color.filterColor4;
        }
        // The fonts are loaded from assets again on every full render.
        Typeface tfMedium = Typeface.createFromAsset(getActivity().getAssets(), "fonts/sf/otf/SF-UI-Display-Medium.otf");
        Typeface tfRegular = Typeface.createFromAsset(getActivity().getAssets(), "fonts/sf/otf/SF-UI-Display-Regular.otf");
        if (post.getType() == 2) {
            Typeface tfText = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Phosphate-Solid-02.ttf");
            detailText.setTypeface(tfText);
        } else {
            detailText.setTypeface(tfMedium);
        }

        likeText.setTypeface(tfRegular);
        shareText.setTypeface(tfRegular);
        commentText.setTypeface(tfRegular);

        detailCommentsCount.setTypeface(tfMedium);
        detailLikesCount.setTypeface(tfMedium);
        detailShareCount.setTypeface(tfMedium);

        // For a type 2 post with a filter, the gradient, the container background and a MULTIPLY
        // tint over the image all use the filter's colour.
        if (post.getType() == 2) {
            if (bgResId > 0 && cardBgResId > 0) {
                postGradient.setBackground(getResources().getDrawable(bgResId));
                postImagesContainer.setBackgroundColor(getResources().getColor(cardBgResId));
                PorterDuffColorFilter colorFilter = new PorterDuffColorFilter(getResources().getColor(cardBgResId), PorterDuff.Mode.MULTIPLY);
                detailImage.setColorFilter(colorFilter);
            }
        }


        // Re-applies the theme colours after the full render. The status 1 path has already
        // returned before this point.
        theme();
    }

    /**
     * Chooses the like icon from the my entry of the likes map, where 1 shows the filled icon. A
     * null post or likes map leaves all icons unchanged. The comment and share icons always take
     * their off variants.
     */
    public void likeTheme(Post post, int theme) {
        if (post == null || post.getLikes() == null) {
            return;
        }
        Log.d("postdetail", "like theme + " + String.valueOf(theme));
        if (post.getLikes().get("my") == 1) {
            detailLikesIcon.setImageDrawable(theme == 0 ? likeOn : likeNightOn);
        } else {
            detailLikesIcon.setImageDrawable(theme == 0 ? likeOff : likeNightOff);
        }
        detailCommentsIcon.setImageDrawable(theme == 0 ? commentOff : commentNightOff);
        detailShareIcon.setImageDrawable(theme == 0 ? repostLightOff : repostNightOff);
    }

    /**
     * Shorter text gets a larger size: under 50 characters gives 20, under 100 gives 18, under 150
     * gives 16, and anything longer gives 14. For example, 120 characters gives 16.
     */
    public int getSize(String text) {
        int length = text.length();
        // change size text
        int size = 14;
        if (length < 50) {
            size = 20;
        } else if (length < 100) {
            size = 18;
        } else if (length < 150) {
            size = 16;
        } else if (length < 200) {
            size = 14;
        }
        return size;
    }

    /**
     * Fills the list only when comments are open and the list is not empty. An empty list leaves
     * any earlier comments and the no-comments placeholder as they were.
     */
    @Override
    public void showComments(LinkedList<Comment> comments) {
        // add comments to model
        if (mPostDetailPresenter.getPost().getOpen_comments() == 1) {
            if (comments.size() > 0) {
                mCommentAdapter.setData(comments);
                mCommentAdapter.reload();
                noCommentsContainer.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void deletePost() {
        // After a delete, a reload_posts_profile event goes out on the default EventBus so that
        // subscribers can refresh their post lists.
        EventApp eventApp = new EventApp();
        eventApp.setType("reload_posts_profile");
        EventBus.getDefault().post(eventApp);
    }

    @Override
    public void newComment(Comment comment) {
        // Clears the reply target so the next comment is top level, then reloads the adapter and
        // hides the placeholder.
        status = 1;
        answer_id = 0;
        mCommentAdapter.reload();
        noCommentsContainer.setVisibility(View.GONE);
    }

    @Override
    public void answerComment(int position) {

        // Out-of-range positions are ignored. A valid position stores the comment id as the reply
        // target, prefills the input with the author's name and a comma, and scrolls to that
        // comment. It then puts the cursor at the end of the input and opens the keyboard.
        if (position >= 0 && position < mCommentAdapter.getItemCount()) {
            answer_id = mCommentAdapter.getItem(position).getId();
            input.setText(mCommentAdapter.getItem(position).getUser().getName() + ", ");
            rvComments.getLayoutManager().smoothScrollToPosition(rvComments, null, position);
            input.setSelection(input.getText().length());
            openKeyBoard();
        }
    }

    @Override
    public void reloadComments() {
        status = 1;
        mCommentAdapter.reload();
    }

    @Override
    public void reloadComment(int commentId) {
        // Receives a comment id rather than an adapter position and passes it on unchanged.
        mCommentAdapter.reloadItem(commentId);
    }

    @Override
    public void commentProfileClicked(View view, int position) {
        // Logged-out users are sent to UserNewActivity with TYPE 3 instead of a profile.
        if (App.getInstance().getMy() == null) {
            Intent intent = new Intent(getActivity(), UserNewActivity.class);
            intent.putExtra("TYPE", 3);
            startActivity(intent);
        } else {
            if (mCommentAdapter.getItemCount() <= position || position < 0) {
                return;
            }
            if (mCommentAdapter.getItem(position) == null) {
                return;
            }
            Intent intent = new Intent(getActivity(), ProfileActivity.class);
            intent.putExtra("USER_ID", mCommentAdapter.getItem(position).getUser().getUserId());
            startActivity(intent);
        }
    }

    @Override
    public void commentLikeClicked(View view, int position, int id) {
        mCommentsPresenter.newLikeComment(position, id);
    }

    @Override
    public void commentoptionsLongClicked(View view, int position) {

    }

    @Override
    public void commentDislikeClicked(View view, int position, int id) {
        mCommentsPresenter.newDislikeComment(position, id);

    }

    @Override
    public void commentAnswerClicked(View view, int position) {
        // Unlike answerComment, which replies inline, this opens CommentsActivity with the comment
        // id under request code 19, and only when comments are open.
        if (App.getInstance().getMy() == null) {
            Intent intent = new Intent(getActivity(), UserNewActivity.class);
            intent.putExtra("TYPE", 3);
            startActivity(intent);
        } else {
            if (mPostDetailPresenter.getPost().getOpen_comments() == 1) {
                if (position >= 0 && position < mCommentAdapter.getItemCount()) {
                    Intent intent = new Intent(getActivity(), CommentsActivity.class);
                    intent.putExtra("POST_ID", mPostDetailPresenter.getPostId());
                    intent.putExtra("COMMENT_ID", mCommentAdapter.getItem(position).getId());
                    startActivityForResult(intent, 19);
                }
            } else {
                getToast(R.string.error_open_comments);
            }
        }
    }

    public void theme() {
        // Any value other than 1 gives the day look.
        int theme = sharedPreferencesStyle.getInt("STYLE_APP", 0);
        if (theme == 1) {
            logo.setImageDrawable(logoNight);
            arrowBack.setImageDrawable(backNight);
            actionButton.setImageDrawable(pointsNight);
            toolbar.setBackgroundColor(getResources().getColor(R.color.dark_background_2));
            // Night mode loads the night background into postsBackground. Day mode leaves
            // postsBackground as it is and sets backgroundLight on postMain.
            Glide.with(getActivity())
                    .load(R.drawable.background_night)
                    .into(postsBackground);

            cardView.setCardBackgroundColor(getResources().getColor(R.color.dark_background_2));

            // The main text colour is set only for type 1 posts; other types keep the colour they
            // already had.
            if (mPostDetailPresenter.getPost() != null && mPostDetailPresenter.getPost().getType() == 1) {
                detailText.setTextColor(getResources().getColor(R.color.white));
            }
            postTags.setTextColor(getResources().getColor(R.color.white));

            noCommentsText.setTextColor(getResources().getColor(R.color.white));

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
            noCommentsText.setTextColor(getResources().getColor(R.color.textColorMain));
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

        // Reads the style again for likeTheme, then refreshes the related grid so its items rebind
        // under the new style.
        int style = sharedPreferencesStyle.getInt("STYLE_APP", 0);
        likeTheme(mPostDetailPresenter.getPost(), style);

        if (mPostAdapter != null) {
            mPostAdapter.notifyDataSetChanged();
        }
    }

    @Subscribe
    public void getEvent(EventApp eventApp) {
        // Both theme events simply rerun theme, which reads STYLE_APP again.
        if (eventApp.getType().equals("theme_dark")) {
            theme();
        } else if (eventApp.getType().equals("theme_light")) {
            theme();
        }
    }
    /**
     * Converts by multiplying dp by densityDpi / 160; for example, 16dp at 480 dpi gives 48 px.
     * The cast to int drops any fraction.
     */
    public static int convertDpToPixel(float dp, Context context){
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        return (int) (dp * (metrics.densityDpi / (float) DisplayMetrics.DENSITY_DEFAULT));
    }
    @Override
    public void onResume() {
        super.onResume();
        // Registered here and unregistered in onPause, so events reach getEvent only while the
        // fragment is resumed.
        EventBus.getDefault().register(this);
        // A RELOAD_COMMENT value of 1 in the POSTS preferences reloads the comments and fetches
        // the post from the server, then resets the flag to 0 so this happens once per setting.
        if (sharedPreferences.getInt("RELOAD_COMMENT", 0) == 1) {
            mCommentsPresenter.getCommentReload();
            mPostDetailPresenter.getPostServer(1);
            sharedPreferences.edit().putInt("RELOAD_COMMENT", 0).apply();
        }
        Tracker mTracker;
        // Sends a screen view hit to the app tracker each time the fragment resumes.
        App application = (App) getActivity().getApplication();
        mTracker = application.getTracker(App.TrackerName.APP_TRACKER);
        String name = "Пост детально";
        mTracker.setScreenName(name);
        mTracker.enableAdvertisingIdCollection(true);
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    @Override
    public void onPause() {
        EventBus.getDefault().unregister(this);
        super.onPause();
    }

    @Override
    public void onDestroy() {
        try {
            // Removes the layout listener added in createPage, using the older method name below
            // API 16. An IllegalStateException from an observer that is no longer alive is caught
            // and logged.
            if (detailText.getViewTreeObserver() != null && listener != null) {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                    detailText.getViewTreeObserver().removeGlobalOnLayoutListener(listener);
                } else {
                    detailText.getViewTreeObserver().removeOnGlobalLayoutListener(listener);
                }
            }
        } catch (IllegalStateException e) {
            Log.d("postdetail", "illegal");
        }
        super.onDestroy();
    }

    /**
     * Chooses one of three word forms from the last two digits of n. Values 11 to 19 take form5,
     * endings 2 to 4 take form2, ending 1 takes form1, and everything else takes form5. For
     * example, 21 gives form1, 23 gives form2 and 112 gives form5.
     */
    public String pluralForm(int n, String form1, String form2, String form5) {
        n = Math.abs(n) % 100;
        int n1 = n % 10;
        if (n > 10 && n < 20) return form5;
        if (n1 > 1 && n1 < 5) return form2;
        if (n1 == 1) return form1;
        return form5;
    }

    /**
     * Focuses the input, then toggles the soft keyboard with SHOW_FORCED; a toggle hides the
     * keyboard if it is already showing.
     */
    public void openKeyBoard(){
            // focus EditText field
            input.requestFocus();
            // get system service
            InputMethodManager service =
                    (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (service != null) {
                //show system Keyboard
                service.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
            }


    }

    /**
     * Added to the text view's observer in createPage and removed in onDestroy. On each layout
     * pass it only reads the presenter's post.
     */
    ViewTreeObserver.OnGlobalLayoutListener listener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            mPostDetailPresenter.getPost();
        }
    };
    ViewTreeObserver vto;

    /**
     * Finds the largest last-visible position across the grid columns. Once that position is
     * within 5 items of the end and no request is running, it asks for the next page. Example:
     * with 40 items and columns ending at 34 and 36, 36 > 35, so the next page is requested.
     */
    private RecyclerView.OnScrollListener onScroll = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);

            StaggeredGridLayoutManager layoutManager = (StaggeredGridLayoutManager) rvPosts.getLayoutManager();

            int[] firstVisibleItems = layoutManager.findLastVisibleItemPositions(null);

            // Starts from the first column's value and keeps the larger one; a result of 0 skips
            // paging.
            int maxSize = 0;
            for (int i = 0; i < firstVisibleItems.length; i++) {
                if (i == 0) {
                    maxSize = firstVisibleItems[i];
                } else if (firstVisibleItems[i] > maxSize) {
                    maxSize = firstVisibleItems[i];
                }
            }

            // load the next page when close to the end of the list
            if (maxSize > 0) {
                if (maxSize > mPostAdapter.getItemCount() - 5 && !isRunning) {
                    mPostsPresenter.getNextPage();
                    isRunning = true;
                }
            }
        }
    };

}

/*
 * Drives the comments screen of one post: CommentsPresenter loads comments page by page and calls
 * back showComments, newComment, reloadComment and the progress methods, while the adapter's click
 * interfaces feed taps back into the presenter or into answerComment. The shared state is small:
 * answerId picks the comment a send replies to, and loading stops the scroll listener from
 * requesting the same page twice. firstLoad runs the one-time answer or scroll after the first
 * non-empty page, and sent records that comments changed so onBackPressed can flag the post for
 * reload. The theme follows the stored STYLE_APP value.
 */
package com.solritia.anonymnetwork.ui.activity.post;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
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
import com.solritia.anonymnetwork.model.Comment;
import com.solritia.anonymnetwork.model.groups.Group;
import com.solritia.anonymnetwork.presentation.presenter.post.CommentsPresenter;
import com.solritia.anonymnetwork.presentation.view.post.CommentsView;
import com.solritia.anonymnetwork.ui.activity.users.ProfileActivity;
import com.arellomobile.mvp.MvpAppCompatActivity;
import com.arellomobile.mvp.presenter.InjectPresenter;
import com.arellomobile.mvp.presenter.ProvidePresenter;

import java.util.LinkedList;

/**
 * All comments of one post, with paging, replies, likes and edit/delete of own comments. Extras:
 * "POST_ID", optionally "GROUP", "COMMENT_ID" (the comment to answer) and "SEARCH_COMMENT_ID" (the
 * comment to scroll to). When comments were changed it sets POSTS "RELOAD_COMMENT", so the post
 * detail (fragment or activity) reloads its comments once when it resumes.
 */
public class CommentsActivity extends MvpAppCompatActivity implements CommentsView,
        CommentAdapter.CommentProfileClickListener, CommentAdapter.CommentLikeClick,
        CommentAdapter.CommentAnswerClick, CommentAdapter.CommentOptionsLongClick {

    @InjectPresenter
    CommentsPresenter mCommentsPresenter;

    @BindView(R.id.comments_main)
    RelativeLayout main;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.arrow_back)
    ImageView arrowBack;
    @BindView(R.id.logo)
    ImageView logo;
    @BindView(R.id.rvComments)
    RecyclerView rvComments;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.comments_no_comments)
    TextView noComments;
    @BindView(R.id.comments_input_container)
    LinearLayout inputContainer;
    @BindView(R.id.input)
    EditText input;
    @BindView(R.id.send)
    ImageView send;

    @BindColor(R.color.white)
    int white;
    @BindColor(R.color.textColorMain)
    int textColorMain;
    @BindColor(R.color.dark_background_2)
    int darkBackground;
    @BindColor(R.color.ligth_background_2)
    int lightBackground;

    @BindDrawable(R.drawable.logo)
    Drawable logoLight;
    @BindDrawable(R.drawable.logo_night)
    Drawable logoNight;
    @BindDrawable(R.drawable.back_day_on)
    Drawable backLight;
    @BindDrawable(R.drawable.back_night_on)
    Drawable backNight;

    CommentAdapter mCommentAdapter;
    SharedPreferences sharedPreferences;

    // id of the comment being answered, 0 for a top-level comment
    int answerId = 0;
    /**
     * Comment to scroll to after the first non-empty page; 0 means none.
     */
    int searchCommentId = 0;
    /**
     * Only a non-empty showComments clears this, so an empty first result keeps the one-time
     * prefill and scroll pending.
     */
    boolean firstLoad = true;
    /**
     * Set before each next-page request and cleared only by endProgressComment; if a request ends
     * without that call, no further pages are requested.
     */
    boolean loading = false;
    /**
     * A send or a delete turns this on and nothing turns it off, so any such change during this
     * visit sets the reload flag on back.
     */
    boolean sent = false;

    /**
     * Builds the intent with all four extras; pass 0 for commentId or searchCommentId to skip the
     * reply prefill or the scroll.
     */
    public static Intent getIntent(Context context, Group group, int postId, int commentId, int searchCommentId) {
        Intent intent = new Intent(context, CommentsActivity.class);
        intent.putExtra("GROUP", group);
        intent.putExtra("POST_ID", postId);
        intent.putExtra("COMMENT_ID", commentId);
        intent.putExtra("SEARCH_COMMENT_ID", searchCommentId);
        return intent;
    }

    @ProvidePresenter
    CommentsPresenter getCommentsPresenterProvide() {
        // A missing GROUP extra gives a null group, which commentoptionsLongClicked treats as no
        // admin rights; a missing POST_ID defaults to 0.
        Group group = (Group) getIntent().getSerializableExtra("GROUP");
        return new CommentsPresenter(getIntent().getIntExtra("POST_ID", 0), 20, group);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comments);
        ButterKnife.bind(this);
        sharedPreferences = getSharedPreferences("APP", MODE_PRIVATE);

        // Read before createPage and the first load, since showComments uses both on the first
        // non-empty page.
        answerId = getIntent().getIntExtra("COMMENT_ID", 0);
        searchCommentId = getIntent().getIntExtra("SEARCH_COMMENT_ID", 0);

        createPage();
    }

    @Override
    public void createPage() {
        theme();

        rvComments.setLayoutManager(new LinearLayoutManager(this));
        mCommentAdapter = new CommentAdapter(getMvpDelegate(), this, this, this, this);
        rvComments.setAdapter(mCommentAdapter);
        rvComments.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Next page once the end of the list is reached.
                if (dy > 0 && !loading && !recyclerView.canScrollVertically(1)) {
                    // Set before the request so that further scroll events during the load do not
                    // ask for the same page again.
                    loading = true;
                    mCommentsPresenter.getNextPage();
                }
            }
        });

        // Only a signed-in user can write.
        inputContainer.setVisibility(App.getInstance().getMy() == null ? View.GONE : View.VISIBLE);

        arrowBack.setOnClickListener(view -> onBackPressed());
        send.setOnClickListener(view -> {
            // The blank check trims, but the text is sent untrimmed, as typed.
            String text = input.getText().toString();
            if (text.trim().isEmpty()) {
                getToast(R.string.error_no_text);
                return;
            }
            mCommentsPresenter.addComments(text, answerId);
            // answerId is reset after it is passed to the presenter, so the next send is top-level
            // unless a new reply is chosen; sent marks the post for reload on back.
            sent = true;
            answerId = 0;
            input.setText("");
        });
    }

    public void theme() {
        // STYLE_APP 1 is the night theme; any other value is light.
        int theme = sharedPreferences.getInt("STYLE_APP", 0);
        if (theme == 1) {
            logo.setImageDrawable(logoNight);
            arrowBack.setImageDrawable(backNight);
            toolbar.setBackgroundColor(darkBackground);
            main.setBackgroundColor(darkBackground);
            noComments.setTextColor(white);
            input.setTextColor(white);
        } else {
            logo.setImageDrawable(logoLight);
            arrowBack.setImageDrawable(backLight);
            toolbar.setBackgroundColor(lightBackground);
            main.setBackgroundColor(lightBackground);
            noComments.setTextColor(textColorMain);
            input.setTextColor(textColorMain);
        }
    }

    @Override
    public void getToast(int i) {
        Toast.makeText(this, getString(i), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void getToast(String s) {
        Toast.makeText(this, s, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void startProgressComment() {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void endProgressComment() {
        progressBar.setVisibility(View.GONE);
        loading = false;
    }

    @Override
    public void showComments(LinkedList<Comment> comments) {
        mCommentAdapter.setData(comments);
        mCommentAdapter.reload();
        noComments.setVisibility(comments.size() > 0 ? View.GONE : View.VISIBLE);

        // After the first page: prefill the answer or scroll to the searched comment.
        if (firstLoad && comments.size() > 0) {
            // Example: opened with COMMENT_ID 42, the first non-empty page calls answerComment(42)
            // on the presenter once; later pages skip this because firstLoad is now false.
            firstLoad = false;
            if (answerId > 0) mCommentsPresenter.answerComment(answerId);
            // getPosition turns the comment id into its list position for the scroll.
            if (searchCommentId > 0) rvComments.scrollToPosition(mCommentsPresenter.getPosition(searchCommentId));
        }
    }

    @Override
    public void newComment(Comment comment) {
        // After a new comment the reply target is cleared and the whole list redrawn; the label is
        // hidden because the list now has at least one entry.
        answerId = 0;
        mCommentAdapter.reload();
        noComments.setVisibility(View.GONE);
    }

    @Override
    public void answerComment(int position) {
        Comment comment = mCommentAdapter.getItem(position);
        if (comment == null) return;
        // answerId is set even when the author is missing; only the name prefill is skipped then.
        // Example: an author named X gives the input "X, " with the cursor after the space.
        answerId = comment.getId();
        if (comment.getUser() != null) {
            input.setText(comment.getUser().getName() + ", ");
            input.setSelection(input.getText().length());
        }
        rvComments.scrollToPosition(position);
    }

    @Override
    public void reloadComments() {
        mCommentAdapter.reload();
    }

    @Override
    public void reloadComment(int current) {
        mCommentAdapter.reloadItem(current);
    }

    @Override
    public void commentProfileClicked(View view, int position) {
        Comment comment = mCommentAdapter.getItem(position);
        // Comments without an author open no profile.
        if (comment == null || comment.getUser() == null) return;
        Intent intent = new Intent(this, ProfileActivity.class);
        intent.putExtra("USER_ID", comment.getUser().getUserId());
        startActivity(intent);
    }

    @Override
    public void commentLikeClicked(View view, int position, int likeStatus) {
        // The adapter's current likeStatus goes to the presenter together with the position;
        // dislikes below work the same way.
        mCommentsPresenter.newLikeComment(position, likeStatus);
    }

    @Override
    public void commentDislikeClicked(View view, int position, int likeStatus) {
        mCommentsPresenter.newDislikeComment(position, likeStatus);
    }

    @Override
    public void commentAnswerClicked(View view, int position) {
        // Replying needs a signed-in user, matching the input that is hidden for guests.
        if (App.getInstance().getMy() == null) {
            getToast(R.string.please_auth);
            return;
        }
        answerComment(position);
    }

    /**
     * Own comments can be edited (the next send replaces the text) or deleted. In a group, its
     * admins can delete other users' comments or ban their authors.
     */
    @Override
    public void commentoptionsLongClicked(View view, int position) {
        Comment comment = mCommentAdapter.getItem(position);
        if (comment == null || comment.getUser() == null) {
            return;
        }
        // Ownership is decided by comparing the author id with App's own user id; any other author
        // goes to the admin branch.
        if (comment.getUser().getUserId() != App.getInstance().getMyId()) {
            Group group = mCommentsPresenter.getGroup();
            // getAdmin is a nullable Boolean, so null is checked before unboxing; a null group, or
            // a null or false admin flag, shows no dialog.
            if (group == null || group.getAdmin() == null || !group.getAdmin()) return;
            new MaterialDialog.Builder(this)
                    .title(R.string.select_action)
                    .items("Удалить", "Заблокировать")
                    .itemsCallback((dialog, itemView, which, text) -> {
                        // Item 0 removes the comment as admin and marks sent; item 1 calls banUser
                        // and leaves sent unchanged.
                        if (which == 0) {
                            mCommentsPresenter.removeCommentAdmin(comment, position);
                            sent = true;
                        } else {
                            mCommentsPresenter.banUser(comment, position);
                        }
                    })
                    .cancelable(true)
                    .build()
                    .show();
            return;
        }
        new MaterialDialog.Builder(this)
                .title(R.string.select_action)
                .items("Редактировать", "Удалить")
                .itemsCallback((dialog, itemView, which, text) -> {
                    // Item 0 enters edit mode for that position and puts the current text in the
                    // input with the cursor at the end; sent is set only if the edit is then sent.
                    // Item 1 deletes the comment and marks sent.
                    if (which == 0) {
                        mCommentsPresenter.setEdit(position);
                        input.setText(comment.getContent());
                        input.setSelection(input.getText().length());
                    } else {
                        mCommentsPresenter.removeComment(position);
                        sent = true;
                    }
                })
                .cancelable(true)
                .build()
                .show();
    }

    @Override
    public void onBackPressed() {
        // The flag is written to the separate POSTS preferences, not APP. apply updates the
        // in-memory preferences at once and writes to disk in the background. The arrow button
        // also calls onBackPressed, so both back paths set the flag.
        if (sent) {
            getSharedPreferences("POSTS", MODE_PRIVATE).edit().putInt("RELOAD_COMMENT", 1).apply();
        }
        super.onBackPressed();
    }
}

/*
 * Activity showing a scrolling list of Update items in two tabs, "all" and "my";
 * UserUpdatePresenter loads the data and pushes it back through showUpdates. Tab clicks call
 * selectTypeAction. That method asks the presenter for the matching set, restyles the tabs by the
 * STYLE_APP preference and installs a fresh empty adapter. The adapter reports taps through three
 * callbacks. Each callback looks the Update up again by position through the presenter and opens a
 * profile, post detail or comments screen. Views, drawables and sharedPreferences must be set
 * before createPage runs, because theme reads all of them.
 */
package com.solritia.anonymnetwork.ui.activity.users;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.solritia.anonymnetwork.R;
import com.solritia.anonymnetwork.adapter.UpdateAdapter;
import com.solritia.anonymnetwork.model.Update;
import com.solritia.anonymnetwork.presentation.presenter.users.UserUpdatePresenter;
import com.solritia.anonymnetwork.presentation.view.users.UserUpdateView;
import com.solritia.anonymnetwork.ui.activity.post.CommentsActivity;
import com.solritia.anonymnetwork.ui.activity.post.PostDetailActivity;
import com.solritia.anonymnetwork.utils.EndlessRecyclerOnScrollListener;
import com.arellomobile.mvp.MvpAppCompatActivity;
import com.arellomobile.mvp.presenter.InjectPresenter;
import com.vanniktech.emoji.EmojiManager;
import com.vanniktech.emoji.one.EmojiOneProvider;

import java.util.LinkedList;

public class UserUpdateActivity extends MvpAppCompatActivity implements UserUpdateView,
        UpdateAdapter.UpdateDetailClick, UpdateAdapter.UpdateProfileClick, UpdateAdapter.UpdateCommentClick {

    public final static String TAG = "UserUpdateActivity";

    @InjectPresenter
    UserUpdatePresenter mUserUpdatePresenter;

    @BindView(R.id.user_update_main)
    RelativeLayout updateMain;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.img_logo)
    ImageView logo;
    @BindView(R.id.rvUpdate)
    RecyclerView rvUpdate;
    @BindView(R.id.users_update_all_action)
    TextView usersAllAction;
    @BindView(R.id.users_update_my_action)
    TextView usersMyAction;
    @BindView(R.id.arrow_back_event)
    ImageView arrowBack;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    @BindDrawable(R.drawable.logo)
    Drawable logoLight;
    @BindDrawable(R.drawable.logo_night)
    Drawable logoNight;
    @BindDrawable(R.drawable.back_day_on)
    Drawable backLight;
    @BindDrawable(R.drawable.back_night_on)
    Drawable backNight;

    UpdateAdapter mUpdateAdapter;

    SharedPreferences sharedPreferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Zero resources turn off the window enter animation; onPause does the same for the exit.
        overridePendingTransition(0,0);
        super.onCreate(savedInstanceState);
        // The emoji provider is installed before setContentView, so any emoji views in the layout
        // find it when they are inflated.
        EmojiManager.install(new EmojiOneProvider());
        setContentView(R.layout.activity_user_update);

        // Binding comes first because createPage uses the bound views at once, and the same goes
        // for sharedPreferences, which theme reads.
        ButterKnife.bind(this);
        sharedPreferences = getSharedPreferences("APP", MODE_PRIVATE);

        createPage();
    }

    public void createPage() {

        // theme ends in selectTypeAction(1), which starts the first load for the "all" tab and
        // installs an adapter; the lines below then set another layout manager and adapter.
        theme();

        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(this);
        rvUpdate.setLayoutManager(mLinearLayoutManager);

        mUpdateAdapter = new UpdateAdapter(this, this,this);
        rvUpdate.setAdapter(mUpdateAdapter);

        arrowBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        usersAllAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectTypeAction(1);
            }
        });
        usersMyAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectTypeAction(2);
            }
        });

        // The listener keeps this first layout manager even after selectTypeAction swaps in a new
        // one.
        EndlessRecyclerOnScrollListener mScrollListener = new EndlessRecyclerOnScrollListener(mLinearLayoutManager) {
            @Override
            public void onLoadMore(int i) {
                if(mUpdateAdapter == null) return;
                // A next page is requested only once the list holds 20 or more items; with 12
                // items, scrolling to the end asks for nothing more.
                if(mUpdateAdapter.getItemCount() > 19){
                    mUserUpdatePresenter.getNextPage();
                }
            }
        };
        rvUpdate.addOnScrollListener(mScrollListener);
    }

    @Override
    public void showUpdates(LinkedList<Update> updates) {
        mUpdateAdapter.setData(updates);
        mUpdateAdapter.reload();
    }

    /**
     * The clicks pass 1 for the "all" tab and 2 for the "my" tab; the else branches treat any
     * value other than 1 like 2.
     */
    public void selectTypeAction(int pos) {

        // The adapter created at the end of this method starts empty; items reach it only through
        // a later showUpdates call.
        mUserUpdatePresenter.getUpdateService(pos);

        // STYLE_APP equal to 1 selects the dark colours and drawables. Any other value, including
        // the default 0 when the key is missing, selects the light set.
        if(sharedPreferences.getInt("STYLE_APP", 0) == 1){

            // The selected tab gets the filled background and the other tab gets the outline one;
            // left and right drawables match each tab's side.
            if(pos == 1){
                usersAllAction.setTextColor(getResources().getColor(R.color.dark_background_2));
                usersAllAction.setBackgroundDrawable(getResources().getDrawable(R.drawable.background_rounded_left_dark_nigth));
                usersMyAction.setTextColor(getResources().getColor(R.color.dark_white_selected));
                usersMyAction.setBackgroundDrawable(getResources().getDrawable(R.drawable.background_rounded_right_nigth));
            }else{
                usersMyAction.setTextColor(getResources().getColor(R.color.dark_background_2));
                usersMyAction.setBackgroundDrawable(getResources().getDrawable(R.drawable.background_rounded_right_dark_nigth));
                usersAllAction.setTextColor(getResources().getColor(R.color.dark_white_selected));
                usersAllAction.setBackgroundDrawable(getResources().getDrawable(R.drawable.background_rounded_left_nigth));
            }
        }else{

            if(pos == 1){
                usersAllAction.setTextColor(getResources().getColor(R.color.white));
                usersAllAction.setBackgroundDrawable(getResources().getDrawable(R.drawable.background_rounded_left_dark));
                usersMyAction.setTextColor(getResources().getColor(R.color.colorSelected));
                usersMyAction.setBackgroundDrawable(getResources().getDrawable(R.drawable.background_rounded_right));
            }else{
                usersMyAction.setTextColor(getResources().getColor(R.color.white));
                usersMyAction.setBackgroundDrawable(getResources().getDrawable(R.drawable.background_rounded_right_dark));
                usersAllAction.setTextColor(getResources().getColor(R.color.colorSelected));
                usersAllAction.setBackgroundDrawable(getResources().getDrawable(R.drawable.background_rounded_left));
            }
        }

        // A fresh layout manager and adapter drop the previous tab's rows. With the item animator
        // off, the swap is not animated.
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(this);
        rvUpdate.setLayoutManager(mLinearLayoutManager);
        rvUpdate.setItemAnimator(null);
        rvUpdate.setHasFixedSize(true);

        mUpdateAdapter = new UpdateAdapter(this, this, this);
        rvUpdate.setAdapter(mUpdateAdapter);
    }

    @Override
    public void getToast(int text) {
        Toast.makeText(this, getString(text), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void startProgressUpdate() {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void endProgressUpdate() {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void updateProfileClicked(View view, int position) {
        // getUpdate returns null (after its toast) for a position the list no longer holds
        if (mUserUpdatePresenter.getUpdate(position) == null) return;
        // The user id depends on the update type: the post's owner for "post", the liker for
        // "like", the comment author for "comment". Any other type yields 0, which is still sent
        // to ProfileActivity.
        int user_id =   mUserUpdatePresenter.getUpdate(position).getType().equals("post")
                            ? mUserUpdatePresenter.getUpdate(position).getPost().getOwner_id()
                            : mUserUpdatePresenter.getUpdate(position).getType().equals("like")
                            ? mUserUpdatePresenter.getUpdate(position).getLike().getUser().getUserId()
                            : mUserUpdatePresenter.getUpdate(position).getType().equals("comment")
                            ? mUserUpdatePresenter.getUpdate(position).getComment().getUser().getUserId()
                            : 0;
        Intent mProfileActivity = new Intent(UserUpdateActivity.this, ProfileActivity.class);
        mProfileActivity.putExtra("USER_ID",user_id);
        startActivity(mProfileActivity);
    }

    @Override
    public void updateDetailClicked(View view, int position) {
        if (mUserUpdatePresenter.getUpdate(position) == null) return;

        // Same type dispatch as the profile tap, but for the post id. For example, a "like" update
        // opens the post it liked, and an unknown type sends POST_ID 0.
        int post_id =   mUserUpdatePresenter.getUpdate(position).getType().equals("post")
                    ? mUserUpdatePresenter.getUpdate(position).getPost().getId()
                    : mUserUpdatePresenter.getUpdate(position).getType().equals("like")
                    ? mUserUpdatePresenter.getUpdate(position).getLike().getPostId()
                    : mUserUpdatePresenter.getUpdate(position).getType().equals("comment")
                    ? mUserUpdatePresenter.getUpdate(position).getComment().getPost_id()
                    : 0 ;

        Intent mPostDetailActivity = new Intent(UserUpdateActivity.this, PostDetailActivity.class);
        mPostDetailActivity.putExtra("POST_ID", post_id);
        startActivity(mPostDetailActivity);
    }

    @Override
    public void updateCommentClicked(View view, int position) {
        // This path reads getComment() without checking the type, so it expects the tapped update
        // to carry a comment.
        if (mUserUpdatePresenter.getUpdate(position) == null) return;
        Intent mCommentsActivity = new Intent(UserUpdateActivity.this, CommentsActivity.class);
        // POST_ID opens the comment thread and SEARCH_COMMENT_ID names the comment to find within
        // it.
        mCommentsActivity.putExtra("POST_ID", mUserUpdatePresenter.getUpdate(position).getComment().getPost_id());
        mCommentsActivity.putExtra("SEARCH_COMMENT_ID", mUserUpdatePresenter.getUpdate(position).getComment().getId());
        // The result comes back under request code 19.
        startActivityForResult(mCommentsActivity, 19);
    }

    /**
     * Takes a Context and is static, so it is an overload and does not replace the activity's own
     * no-argument getIntent().
     */
    public static Intent getIntent(Context context) {
        return new Intent(context, UserUpdateActivity.class);
    }

    /**
     * Each call restyles the toolbar, logo, back arrow and background, then resets to the "all"
     * tab. Through selectTypeAction, that means a new presenter request and a new adapter every
     * time.
     */
    public void theme() {

        if(sharedPreferences.getInt("STYLE_APP", 0) == 1){
            logo.setImageDrawable(logoNight);
            toolbar.setBackgroundColor(getResources().getColor(R.color.dark_background_2));
            arrowBack.setImageDrawable(backNight);
            updateMain.setBackgroundColor(getResources().getColor(R.color.dark_background_2));
        }else{
            logo.setImageDrawable(logoLight);
            toolbar.setBackgroundColor(getResources().getColor(R.color.ligth_background_2));
            arrowBack.setImageDrawable(backLight);
            updateMain.setBackgroundColor(getResources().getColor(R.color.ligth_background_2));
        }

        // This is skipped on the first call from createPage, because no adapter exists yet.
        if(mUpdateAdapter != null) mUpdateAdapter.notifyDataSetChanged();
        selectTypeAction(1);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Called after super.onPause() so that leaving this screen also runs without a transition
        // animation.
        overridePendingTransition(0,0);
    }

}

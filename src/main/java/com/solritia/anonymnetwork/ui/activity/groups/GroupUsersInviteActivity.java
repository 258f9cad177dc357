/*
 * Lets the user pick someone to invite into a group from a list. The group arrives as the "GROUP"
 * extra, and the presenter provider hands it to GroupUsersInvitePresenter. The activity is both
 * that presenter's view and the list adapter's click listener. Presenter callbacks toggle the
 * progress bar, fill the adapter and report the invite result, and a button tap in a row goes back
 * to the presenter's inviteUser with the user and row position. createPage sets up the toolbar and
 * list, then theme styles them from the stored style.
 */
package com.solritia.anonymnetwork.ui.activity.groups;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindColor;
import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.solritia.anonymnetwork.App;
import com.solritia.anonymnetwork.R;
import com.solritia.anonymnetwork.adapter.groups.UsersGroupAdapter;
import com.solritia.anonymnetwork.model.User;
import com.solritia.anonymnetwork.model.groups.Group;
import com.solritia.anonymnetwork.presentation.presenter.groups.GroupUsersInvitePresenter;
import com.solritia.anonymnetwork.presentation.view.groups.GroupUsersInviteView;
import com.solritia.anonymnetwork.ui.activity.users.ProfileActivity;
import com.solritia.anonymnetwork.utils.DividerItemList;
import com.arellomobile.mvp.MvpAppCompatActivity;
import com.arellomobile.mvp.presenter.InjectPresenter;
import com.arellomobile.mvp.presenter.ProvidePresenter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.ArrayList;

public class GroupUsersInviteActivity extends MvpAppCompatActivity implements GroupUsersInviteView, UsersGroupAdapter.ClickListenerAdapter {
    public static final String TAG = "GroupUsersInviteActivity";

    @BindColor(R.color.get_light)
    int lightTitle;
    @BindColor(R.color.colorPrimary)
    int colorPrimary;
    @BindColor(R.color.colorPrimaryAlpha450)
    int colorPrimaryAlpha450;
    @BindColor(R.color.white)
    int white;
    @BindColor(R.color.textColorMain)
    int textColorMain;
    @BindColor(R.color.background_light_f5f5f5)
    int backgroundLight;
    @BindDrawable(R.drawable.back_day_off)
    Drawable backLight;
    @BindDrawable(R.drawable.back_night_off)
    Drawable backNight;
    @BindDrawable(R.drawable.logo)
    Drawable logoLight;
    @BindDrawable(R.drawable.logo_night)
    Drawable logoNight;

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.action_button)
    ImageView actionButton;
    @BindView(R.id.arrow_back)
    ImageView arrowBack;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.logo)
    ImageView logo;
    @BindView(R.id.group_users_background)
    ImageView background;

    @BindView(R.id.rvUsers)
    RecyclerView rvUsers;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    SharedPreferences sharedPreferences;

    UsersGroupAdapter mUsersGroupAdapter;

    @InjectPresenter
    GroupUsersInvitePresenter mGroupUsersInvitePresenter;

    @ProvidePresenter
    GroupUsersInvitePresenter getGroupUsersInvitePresenter() {
        Group group = null;
        if (getIntent().getExtras() != null) {
            group = (Group) getIntent().getExtras().getSerializable("GROUP");
        }
        return new GroupUsersInvitePresenter(group);
    }

    /**
     * Overloads Activity's getIntent() rather than replacing it; Group is read back with
     * getSerializable, so it travels as a Serializable extra.
     */
    public static Intent getIntent(Context context, Group group) {
        Intent intent = new Intent(context, GroupUsersInviteActivity.class);
        intent.putExtra("GROUP", group);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_users_invite);
        // createPage touches the bound views, and the preferences it loads are needed by theme, so
        // the order layout, bind, createPage is required.
        ButterKnife.bind(this);

        createPage();
    }

    public void createPage() {
        actionButton.setVisibility(View.GONE);
        logo.setVisibility(View.GONE);
        title.setVisibility(View.VISIBLE);
        title.setAllCaps(true);
        Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/Fashion_Fetish_Small_Caps.ttf");
        title.setTypeface(typeface);
        title.setText("Пригласить");

        // theme() reads this field, so it must be set before the theme call at the end of
        // createPage.
        sharedPreferences = getSharedPreferences("APP", Context.MODE_PRIVATE);

        RecyclerView.LayoutManager llm = new LinearLayoutManager(this);
        rvUsers.setLayoutManager(llm);
        // The adapter reports row taps back through this activity's ClickListenerAdapter methods,
        // and showUsers later supplies its rows.
        mUsersGroupAdapter = new UsersGroupAdapter(this, 2);
        rvUsers.setAdapter(mUsersGroupAdapter);

        RecyclerView.ItemDecoration itemDecoration = new DividerItemList(this, DividerItemDecoration.VERTICAL, 32);
        rvUsers.addItemDecoration(itemDecoration);

        arrowBack.setOnClickListener(view -> GroupUsersInviteActivity.this.finish());
        theme();
    }

    @Override
    public void startProgressUsers() {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void endProgressUsers() {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void getToast(String text) {
        Toast.makeText(GroupUsersInviteActivity.this, text, Toast.LENGTH_LONG).show();
    }

    @Override
    public void showUsers(ArrayList<Object> data) {
        // Hands the presenter's list to the adapter as it is; the element type is Object, so the
        // adapter decides what each row shows.
        mUsersGroupAdapter.setData(data);
    }

    @Override
    public void successInvite(int id) {
        // The activity closes right after a successful invite, so the toast is seen over the
        // previous screen.
        getToast("Приглашение отправлено!");
        GroupUsersInviteActivity.this.finish();
    }

    @Override
    public void failureInvite(int id) {
        // On failure the screen stays open, so the user can try again.
        getToast("Ошибка отрпавки приглашения");
    }

    @Override
    public void onClickDetailUser(User user) {
        // Ignores taps that carry no user; otherwise opens the profile keyed by the user's id
        // under "USER_ID".
        if(user == null) return;
        Intent intent = new Intent(GroupUsersInviteActivity.this, ProfileActivity.class);
        intent.putExtra("USER_ID", user.getUserId());
        GroupUsersInviteActivity.this.startActivity(intent);
    }

    @Override
    public void onLongClickOptions(User user) {

    }

    @Override
    public void onClickButton(User user, int pos) {
        // Forwards the user and the row position unchanged; the activity does no checking of its
        // own here.
        mGroupUsersInvitePresenter.inviteUser(user, pos);
    }

    @SuppressLint("CheckResult")
    public void theme() {
        // style 1 is the night theme
        if (sharedPreferences.getInt("STYLE_APP", 0) == 1) {
            logo.setImageDrawable(logoNight);
            toolbar.setBackgroundColor(colorPrimary);
            arrowBack.setImageDrawable(backNight);
            title.setTextColor(lightTitle);
            // In night style the list gets its own background color, drawn over the night image
            // that is loaded below.
            rvUsers.setBackgroundColor(colorPrimaryAlpha450);

            RequestOptions requestOptions = new RequestOptions();
            // override fixes the decoded size at 300 by 700 pixels instead of the ImageView's
            // measured size.
            requestOptions.override(300, 700);
            Glide.with(this).load(R.drawable.background_night).apply(requestOptions).into(background);
        } else {
            logo.setImageDrawable(logoLight);
            toolbar.setBackgroundColor(white);
            arrowBack.setImageDrawable(backLight);
            title.setTextColor(textColorMain);
            // Resource id 0 clears any image, such as a night background loaded earlier, and
            // leaves only the flat background color.
            background.setImageResource(0);
            background.setBackgroundColor(backgroundLight);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Logs a screen view on every resume, including a return from the profile screen.
        Tracker tracker = ((App) getApplication()).getTracker(App.TrackerName.APP_TRACKER);
        tracker.setScreenName("Создание приглашения пользователю");
        tracker.enableAdvertisingIdCollection(true);
        tracker.send(new HitBuilders.ScreenViewBuilder().build());
    }
}

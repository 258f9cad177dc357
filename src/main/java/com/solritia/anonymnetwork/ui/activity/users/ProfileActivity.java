/*
 * Shows one user's profile. The launch intent carries a user id and an optional User, which
 * getProfilePresenterProvide passes to a new ProfilePresenter. The presenter then drives the
 * screen through the ProfileView callbacks: it toggles the progress bar, shows toasts and, through
 * showProfile, places a ProfileFragment in the container. Window transition animations are turned
 * off on entry and on pause.
 */
package com.solritia.anonymnetwork.ui.activity.users;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solritia.anonymnetwork.R;
import com.solritia.anonymnetwork.model.User;
import com.solritia.anonymnetwork.presentation.presenter.users.ProfilePresenter;
import com.solritia.anonymnetwork.presentation.view.users.ProfileView;
import com.solritia.anonymnetwork.ui.fragment.user.ProfileFragment;
import com.arellomobile.mvp.MvpAppCompatActivity;
import com.arellomobile.mvp.presenter.InjectPresenter;
import com.arellomobile.mvp.presenter.ProvidePresenter;

public class ProfileActivity extends MvpAppCompatActivity implements ProfileView {

    @InjectPresenter
    ProfilePresenter mProfilePresenter;

    @ProvidePresenter
    ProfilePresenter getProfilePresenterProvide() {

        // A missing USER_ID extra gives 0 and a missing USER extra gives null, so the presenter
        // always receives both arguments.
        int user_id = getIntent().getExtras().getSerializable("USER_ID") != null ? (int) getIntent().getExtras().getSerializable("USER_ID") : 0;
        User user = getIntent().getExtras().getSerializable("USER") != null ? (User) getIntent().getExtras().getSerializable("USER") : null;
        return new ProfilePresenter(user_id, user);
    }

    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    public static final String TAG = "ProfileActivity";

    /**
     * Builds the intent that getProfilePresenterProvide reads, so the extra keys must stay
     * identical in both places.
     */
    public static Intent getIntent(Context context, User usr, int user_id) {
        Intent intent = new Intent(context, ProfileActivity.class);
        intent.putExtra("USER_ID", user_id);
        intent.putExtra("USER", usr);

        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Passing 0 for both animations opens the activity with no transition; onPause does the
        // same on the way out.
        overridePendingTransition(0, 0);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_profile_container);
        // Views must be bound before createPage or any presenter callback touches progressBar.
        ButterKnife.bind(this);
        createPage();
    }

    @Override
    public void createPage() {
        setStatusBarColor(R.color.colorPrimary);
    }

    @Override
    public void getToast(int err) {
        Toast.makeText(this, getString(err), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void getToast(String err) {
        Toast.makeText(this, err, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void startProgressProfile() {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void endProgressProfile() {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void showProfile(User user) {
        // replace swaps out any earlier fragment in R.id.fragment, so repeated calls leave a
        // single profile fragment there.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.fragment, new ProfileFragment().newInstance(user.getUserId(), user, 1), "profile")
                .commit();
    }

    public void setStatusBarColor(int color) {
        // Status bar coloring needs API 21, so on older devices the call does nothing.
        // Translucency is cleared and system bar backgrounds are enabled so that the color set
        // below is drawn.
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ContextCompat.getColor(this, color));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        overridePendingTransition(0, 0);
    }
}

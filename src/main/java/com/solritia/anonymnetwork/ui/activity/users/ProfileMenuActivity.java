/*
 * Lists profile menu entries and routes taps on them. onCreate binds views, applies the theme,
 * sets up the RecyclerView adapter, and then asks the presenter for the menu built from
 * R.array.menu_profile. The presenter answers through showMenu, and the adapter reports row taps
 * to onClickMenu. The APP shared preferences are read for the day or night theme and written under
 * FRAGMENT_POSITION to choose the tab shown once this screen closes.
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
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.solritia.anonymnetwork.App;
import com.solritia.anonymnetwork.R;
import com.solritia.anonymnetwork.adapter.ProfileMenuAdapter;
import com.solritia.anonymnetwork.model.ProfileMenu;
import com.solritia.anonymnetwork.presentation.presenter.users.ProfileMenuPresenter;
import com.solritia.anonymnetwork.presentation.view.users.ProfileMenuView;
import com.solritia.anonymnetwork.ui.activity.faq.FAQActivity;
import com.arellomobile.mvp.MvpAppCompatActivity;
import com.arellomobile.mvp.presenter.InjectPresenter;

import java.util.LinkedList;

public class ProfileMenuActivity extends MvpAppCompatActivity implements ProfileMenuView, ProfileMenuAdapter.OnClickListenerDetail {

    @InjectPresenter
    ProfileMenuPresenter mProfileMenuPresenter;
    @BindView(R.id.rvMenu)
    RecyclerView rvMenu;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * Receives the activity itself, which implements the adapter's click listener interface.
     */
    ProfileMenuAdapter mProfileMenuAdapter;
    @BindView(R.id.arrow_back)
    ImageView arrowBack;
    @BindView(R.id.menu_main)
    RelativeLayout menuMain;
    @BindView(R.id.logo)
    ImageView logo;
    @BindDrawable(R.drawable.logo)
    Drawable logoLight;
    @BindDrawable(R.drawable.logo_night)
    Drawable logoNight;
    @BindDrawable(R.drawable.back_day_on)
    Drawable backLight;
    @BindDrawable(R.drawable.back_night_on)
    Drawable backNight;
    /**
     * Opened in createPage and null until then, so theme and the click handlers depend on
     * createPage having run first.
     */
    SharedPreferences sharedPreferencesStyle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        overridePendingTransition(0, 0);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_profile_menu);
        ButterKnife.bind(this);
        createPage();
        // Runs after createPage so the adapter already exists if the presenter answers through
        // showMenu right away.
        mProfileMenuPresenter.getMenu(getResources().getStringArray(R.array.menu_profile));
    }

    @Override
    public void createPage() {
        sharedPreferencesStyle = getSharedPreferences("APP", Context.MODE_PRIVATE);
        theme();
        arrowBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Leaving by the back arrow records the users tab as the one to show next, then
                // closes the screen.
                sharedPreferencesStyle.edit().putInt("FRAGMENT_POSITION", R.id.navigation_users).apply();
                finish();
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        rvMenu.setLayoutManager(layoutManager);
        // setHasFixedSize lets the RecyclerView skip re-measuring itself when the adapter contents
        // change.
        rvMenu.setHasFixedSize(true);

        mProfileMenuAdapter = new ProfileMenuAdapter(this);
        rvMenu.setAdapter(mProfileMenuAdapter);
    }

    @Override
    public void getToast(int err) {
        Toast toast = Toast.makeText(this, getString(err), Toast.LENGTH_LONG);
        toast.show();
    }

    @Override
    public void showMenu(LinkedList<ProfileMenu> profileMenu) {
        // The list is first handed to the adapter, and then reload is called to refresh the rows
        // on screen.
        mProfileMenuAdapter.setData(profileMenu);
        mProfileMenuAdapter.reload();
    }

    /**
     * Scales dp by densityDpi over the 160 dpi baseline and truncates the result. For example, 16
     * dp at 480 dpi gives 16 * 3 = 48 px, and 10.5 dp at 240 dpi gives 15.75, which becomes 15.
     */
    public static int convertDpToPixel(float dp, Context context) {
        return (int) (dp * ((float) context.getResources().getDisplayMetrics().densityDpi / (float) DisplayMetrics.DENSITY_DEFAULT));
    }

    @Override
    public void onClickMenu(View view, int position) {
        // Each branch keys on the raw row position, so the branches match menu entries only while
        // the menu keeps its order. Positions above 4 do nothing.
        if (position == 0) {
            Intent intent = new Intent(this, UserEditActivity.class);
            // The edit screen gets the App instance's own user and id, under the same extra keys
            // that ProfileActivity reads.
            intent.putExtra("USER", App.getInstance().getMy());
            intent.putExtra("USER_ID", App.getInstance().getMyId());
            startActivity(intent);
        } else if (position == 1) {
            //FAQ
            Intent intent = new Intent(this, FAQActivity.class);
            startActivity(intent);
        } else if (position == 2) {
            Toast toast = Toast.makeText(this, "Данный пункт пока не реализован", Toast.LENGTH_LONG);
            toast.show();
        } else if (position == 3) {
            Toast toast = Toast.makeText(this, "Данный пункт пока не реализован", Toast.LENGTH_LONG);
            toast.show();
        } else if (position == 4) {
            // The screen closes only when the presenter returns 1. In that case the home tab is
            // recorded, the caller receives RESULT_OK, and the screen finishes. Any other value
            // leaves the screen open.
            if (mProfileMenuPresenter.exit() == 1) {
                sharedPreferencesStyle.edit().putInt("FRAGMENT_POSITION", R.id.navigation_home).apply();
                setResult(RESULT_OK);
                finish();
            }
        }
    }

    public void theme() {

        // A STYLE_APP value of 1 selects the night drawables and dark colors. Any other value,
        // including the default 0 when the key is unset, selects the light set.
        if (sharedPreferencesStyle.getInt("STYLE_APP", 0) == 1) {
            logo.setImageDrawable(logoNight);
            arrowBack.setImageDrawable(backNight);
            toolbar.setBackgroundColor(getResources().getColor(R.color.dark_background_2));
            menuMain.setBackgroundColor(getResources().getColor(R.color.dark_background_2));
        } else {
            logo.setImageDrawable(logoLight);
            arrowBack.setImageDrawable(backLight);
            toolbar.setBackgroundColor(getResources().getColor(R.color.ligth_background_2));
            menuMain.setBackgroundColor(getResources().getColor(R.color.ligth_background_2));
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        overridePendingTransition(0, 0);
    }
}

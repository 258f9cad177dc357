/*
 * Shows the profile settings screen: a back arrow and three text rows, colored from the saved
 * theme. onCreate inflates the layout, lets ButterKnife fill the view, color and drawable fields,
 * and opens the "APP" preferences. It then wires the clicks and calls theme(), which needs both
 * the bound views and the preferences. The edit and password rows each start their own activity.
 * The exit row asks the presenter first, and only on a result of 1 does it store the flag and
 * finish with RESULT_OK.
 */
package com.solritia.anonymnetwork.ui.activity.users;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.solritia.anonymnetwork.R;
import com.solritia.anonymnetwork.presentation.presenter.users.UserSettingsActivityPresenter;
import com.solritia.anonymnetwork.presentation.view.users.UserSettingsActiivtyView;
import com.arellomobile.mvp.MvpAppCompatActivity;
import com.arellomobile.mvp.presenter.InjectPresenter;

/**
 * Settings of the own profile: edit the profile, change the password, or log out. Logging out sets
 * the "EXIT" flag, which makes MainActivity switch to the feed, and returns RESULT_OK.
 */
public class UserSettingsActivity extends MvpAppCompatActivity implements UserSettingsActiivtyView {

    /**
     * Filled through UserSettingsActivity$$PresentersBinder; only the exit click handler reads it.
     */
    @InjectPresenter
    UserSettingsActivityPresenter mUserSettingsActivityPresenter;

    @BindView(R.id.user_settings_main)
    RelativeLayout main;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.arrow_back)
    ImageView arrowBack;
    @BindView(R.id.logo)
    ImageView logo;
    @BindView(R.id.user_settings_edit)
    TextView edit;
    @BindView(R.id.user_settings_password)
    TextView password;
    @BindView(R.id.user_settings_exit)
    TextView exit;

    /**
     * These colors and drawables are resolved once, during ButterKnife.bind; theme() chooses one
     * of each day/night pair.
     */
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

    /**
     * Opened in onCreate from the private "APP" file; STYLE_APP is read from it and EXIT is
     * written to it.
     */
    SharedPreferences sharedPreferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_settings);
        // Must come after setContentView, because binding looks the views up in the inflated
        // layout; until then every bound field is null.
        ButterKnife.bind(this);
        sharedPreferences = getSharedPreferences("APP", Context.MODE_PRIVATE);

        edit.setText("Редактировать профиль");
        password.setText("Изменить пароль");
        exit.setText("Выйти");

        arrowBack.setOnClickListener(view -> finish());
        edit.setOnClickListener(view -> startActivity(new Intent(this, UserEditActivity.class)));
        password.setOnClickListener(view -> startActivity(new Intent(this, UserChangePasswordActivity.class)));
        exit.setOnClickListener(view -> {
            // Any return value other than 1 leaves the screen open and the flag unset.
            if (mUserSettingsActivityPresenter.exit() == 1) {
                // apply() writes to disk in the background but updates the in-memory preferences
                // at once, so a reader right after this activity finishes already sees EXIT as
                // true.
                sharedPreferences.edit().putBoolean("EXIT", true).apply();
                setResult(RESULT_OK);
                finish();
            }
        });

        // Called last, so that the bound views and sharedPreferences both exist.
        theme();
    }

    /**
     * Both branches set the same seven views, so calling this again after STYLE_APP changes
     * repaints the screen fully with no mix of day and night styles.
     */
    public void theme() {
        // STYLE_APP 1 is the night theme; any other value is light.
        if (sharedPreferences.getInt("STYLE_APP", 0) == 1) {
            logo.setImageDrawable(logoNight);
            arrowBack.setImageDrawable(backNight);
            toolbar.setBackgroundColor(darkBackground);
            main.setBackgroundColor(darkBackground);
            edit.setTextColor(white);
            password.setTextColor(white);
            exit.setTextColor(white);
        } else {
            logo.setImageDrawable(logoLight);
            arrowBack.setImageDrawable(backLight);
            toolbar.setBackgroundColor(lightBackground);
            main.setBackgroundColor(lightBackground);
            edit.setTextColor(textColorMain);
            password.setTextColor(textColorMain);
            exit.setTextColor(textColorMain);
        }
    }
}

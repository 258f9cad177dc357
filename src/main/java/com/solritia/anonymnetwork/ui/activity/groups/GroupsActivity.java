/*
 * Shows the group list for one category. The screen reads the category number from its launch
 * intent and sets up a styled title in the toolbar. It places a GroupListFragment built with that
 * category into the fragment container, then paints the toolbar and background for the saved light
 * or dark style. Callers build the launching intent with the static getIntent helper, so the extra
 * key matches what onCreate reads.
 */
package com.solritia.anonymnetwork.ui.activity.groups;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.solritia.anonymnetwork.R;
import com.solritia.anonymnetwork.presentation.presenter.groups.GroupsPresenter;
import com.solritia.anonymnetwork.presentation.view.groups.GroupsView;
import com.solritia.anonymnetwork.ui.fragment.groups.GroupListFragment;
import com.arellomobile.mvp.MvpAppCompatActivity;
import com.arellomobile.mvp.presenter.InjectPresenter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 * Список групп по выбранной категории
 */

public class GroupsActivity extends MvpAppCompatActivity implements GroupsView {
    public static final String TAG = "GroupsActivity";

    @InjectPresenter
    GroupsPresenter mGroupsPresenter;

    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.arrow_back) ImageView arrowBack;
    @BindView(R.id.title) TextView title;
    @BindView(R.id.logo) ImageView logo;
    @BindView(R.id.background_groups) ImageView groupsBackground;

    @BindColor(R.color.colorPrimary) int colorPrimary;
    @BindColor(R.color.background_light_f5f5f5) int backgroundLight;
    @BindColor(R.color.white) int white;
    @BindColor(R.color.get_light) int lightTitle;
    @BindColor(R.color.textColorMain) int textColorMain;

    @BindDrawable(R.drawable.back_day_on) Drawable backLight;
    @BindDrawable(R.drawable.back_night_on) Drawable backNight;
    @BindDrawable(R.drawable.logo) Drawable logoLight;
    @BindDrawable(R.drawable.logo_night) Drawable logoNight;

    SharedPreferences sharedPreferences;

    /**
     * Category from the launch intent; it stays 0 when the intent carries no extras or no CATEGORY
     * value.
     */
    int category;

    /**
     * Static helper that shares its name with Activity.getIntent(); the no-argument calls inside
     * onCreate still reach the activity's own intent. Example: getIntent(ctx, 3) yields an intent
     * whose CATEGORY extra onCreate reads back as 3.
     */
    public static Intent getIntent(Context context, int category) {
        Intent intent = new Intent(context, GroupsActivity.class);
        intent.putExtra("CATEGORY", category);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_groups);
        // Binding must come right after setContentView, because every @BindView field is null
        // until then and the code below dereferences them.
        ButterKnife.bind(this);
        sharedPreferences = getSharedPreferences("APP", Context.MODE_PRIVATE);

        if(getIntent().getExtras() != null) {
            // The default 0 covers an intent that has extras but no CATEGORY key.
            category = getIntent().getIntExtra("CATEGORY", 0);
        }

        logo.setVisibility(View.GONE);
        title.setVisibility(View.VISIBLE);
        title.setAllCaps(true);

        // Loads the font from the assets folder on every creation; a missing file makes
        // createFromAsset throw.
        Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/Fashion_Fetish_Small_Caps.ttf");
        title.setTypeface(typeface);
        String theme = getString(R.string.drawer_groups);
        title.setText(theme);

        // Adds the list fragment only on first creation; on recreation the restored one is kept.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment, GroupListFragment.newInstance(0, category))
                    .commit();
        }

        arrowBack.setOnClickListener(v -> finish());
        theme();
    }

    /**
     * Applies the colour style stored under STYLE_APP in the APP preferences. A value of 1 selects
     * the dark look, and any other value, including the 0 read for an unset key, selects the light
     * one. Within this class it runs once, from onCreate, after the views are bound.
     */
    @SuppressLint("CheckResult")
    public void theme() {
        int theme = sharedPreferences.getInt("STYLE_APP", 0);
        if (theme == 1) {
            toolbar.setBackgroundColor(colorPrimary);
            arrowBack.setImageDrawable(backNight);
            title.setTextColor(lightTitle);

            RequestOptions requestOptions = new RequestOptions();
            // Caps the decoded background image at 300 by 700 pixels; Glide loads it
            // asynchronously into the ImageView.
            requestOptions.override(300, 700);

            Glide.with(GroupsActivity.this)
                    .load(R.drawable.background_night)
                    .apply(requestOptions)
                    .into(groupsBackground);
        } else {
            toolbar.setBackgroundColor(white);
            arrowBack.setImageDrawable(backLight);
            title.setTextColor(textColorMain);

            // Resource id 0 clears any image, so only the light background colour shows.
            groupsBackground.setImageResource(0);
            groupsBackground.setBackgroundColor(backgroundLight);
        }
    }
}

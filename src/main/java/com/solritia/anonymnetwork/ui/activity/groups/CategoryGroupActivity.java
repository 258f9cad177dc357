/*
 * Lets the user pick a group category and returns it to the caller. onCreate sets up the themed
 * toolbar and, on first creation, adds a CategoryGroupFragment built with argument 2. While
 * resumed, the activity listens on the default EventBus. An EventApp carrying a category ends the
 * screen with RESULT_OK and the category in the "CATEGORY" extra.
 */
package com.solritia.anonymnetwork.ui.activity.groups;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindColor;
import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.solritia.anonymnetwork.R;
import com.solritia.anonymnetwork.model.groups.CategoryGroup;
import com.solritia.anonymnetwork.presentation.presenter.groups.CategoryGroupPresenter;
import com.solritia.anonymnetwork.presentation.view.groups.CategoryGroupView;
import com.solritia.anonymnetwork.ui.fragment.groups.CategoryGroupFragment;
import com.solritia.anonymnetwork.utils.EventApp;
import com.arellomobile.mvp.MvpAppCompatActivity;
import com.arellomobile.mvp.presenter.InjectPresenter;
import com.arellomobile.mvp.presenter.ProvidePresenter;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CategoryGroupActivity extends MvpAppCompatActivity implements CategoryGroupView {
    public static final String TAG = "CategoryGroupActivity";

    SharedPreferences sharedPreferences;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.logo)
    ImageView logo;
    @BindView(R.id.main_button)
    ImageView actionButton;
    @BindView(R.id.arrow_back)
    ImageView arrowBack;
    @BindView(R.id.background)
    ImageView mainBackground;


    @BindDrawable(R.drawable.back_day_off)              Drawable backLight;
    @BindDrawable(R.drawable.back_night_off)            Drawable backNight;
    @BindDrawable(R.drawable.logo_night)                Drawable logoNight;
    @BindDrawable(R.drawable.logo)                      Drawable logoLight;

    @BindColor(R.color.colorPrimary)                    int colorPrimary;
    @BindColor(R.color.white)                           int white;
    @BindColor(R.color.background_light_f5f5f5)         int backgroundLight;

    @InjectPresenter
    CategoryGroupPresenter mCategoryGroupPresenter;

    /**
     * Start this intent with startActivityForResult to receive the chosen category.
     */
    public static Intent getIntent(Context context) {
        return new Intent(context, CategoryGroupActivity.class);
    }

    /**
     * The presenters binder calls this in place of a no-argument constructor. The 2 matches the
     * argument given to the fragment in onCreate.
     */
    @ProvidePresenter
    CategoryGroupPresenter getCategoryGroupPresenter() {
        return new CategoryGroupPresenter(2);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category_group);
        ButterKnife.bind(this);

        sharedPreferences = getSharedPreferences("APP", Context.MODE_PRIVATE);

        // hide base button
        actionButton.setVisibility(View.GONE);

        // Finishing here sets no result, so the caller receives RESULT_CANCELED.
        arrowBack.setOnClickListener(view -> finish());

        theme();

        // On recreation the fragment manager restores the existing fragment. Adding only on first
        // creation avoids stacking a duplicate in R.id.fragment.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment, CategoryGroupFragment.newInstance(2))
                    .commit();
        }
    }

    @Override
    public void showCategories(ArrayList<CategoryGroup> categories) {
    }

    @Override
    public void selectCategory (CategoryGroup c) {
        Intent returnIntent = new Intent();
        // putExtra accepts the category only as Serializable or Parcelable, so CategoryGroup must
        // stay one of those.
        returnIntent.putExtra("CATEGORY", c);
        setResult(RESULT_OK,returnIntent);
        finish();
    }

    @SuppressLint("CheckResult")
    public void theme() {
        // style 1 is the night theme
        if (sharedPreferences.getInt("STYLE_APP", 0) == 1) {

            toolbar.setBackgroundColor(colorPrimary);

            arrowBack.setImageDrawable(backNight);

            logo.setImageDrawable(logoNight);

            // Glide loads the night background asynchronously. The light branch instead clears the
            // image with resource id 0 and shows a flat colour.
            Glide.with(this).load(R.drawable.background_night).into(mainBackground);
        } else {

            toolbar.setBackgroundColor(white);

            arrowBack.setImageDrawable(backLight);

            logo.setImageDrawable(logoLight);

            mainBackground.setImageResource(0);
            mainBackground.setBackgroundColor(backgroundLight);
        }
    }

    @Override
    public void startProgressCategory() {

    }

    @Override
    public void endProgressCategory() {

    }

    @Override
    public void getToast(String s) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Registration covers only the resumed span, so events posted while paused are not
        // delivered here. Register and unregister must stay paired, because EventBus throws on a
        // second register of the same subscriber.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread, where selectCategory can safely finish the activity. Events
     * without a category are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCategory(EventApp event) {
        if (event.getCategoryGroup() != null) {
            selectCategory(event.getCategoryGroup());
        }
    }
}

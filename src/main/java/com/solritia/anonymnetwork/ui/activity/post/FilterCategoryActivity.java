/*
 * Shows a category filter screen: a centered, row-based list of categories that the user taps,
 * plus select-all, unselect-all, save and back controls. onCreate() binds the views and opens
 * preferences before createPage() applies the theme and wires the list and buttons, so views and
 * preferences must exist first. Taps and button presses go to the category presenter. The view
 * callbacks showCategory(), select() and getToast() update the list and show messages. While
 * resumed, the activity listens on the event bus for theme changes and reapplies the day or night
 * look from the STYLE_APP preference.
 */
package com.solritia.anonymnetwork.ui.activity.post;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindColor;
import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.solritia.anonymnetwork.App;
import com.solritia.anonymnetwork.R;
import com.solritia.anonymnetwork.adapter.CategorySelectAdapter;
import com.solritia.anonymnetwork.model.Category;
import com.solritia.anonymnetwork.presentation.presenter.post.CategoryPresenter;
import com.solritia.anonymnetwork.presentation.presenter.post.FilterCategoryPresenter;
import com.solritia.anonymnetwork.presentation.view.post.CategoryView;
import com.solritia.anonymnetwork.presentation.view.post.FilterCategoryView;
import com.solritia.anonymnetwork.utils.EventApp;
import com.arellomobile.mvp.MvpAppCompatActivity;
import com.arellomobile.mvp.presenter.InjectPresenter;
import com.arellomobile.mvp.presenter.ProvidePresenter;
import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.LinkedList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class FilterCategoryActivity extends MvpAppCompatActivity implements FilterCategoryView, CategoryView, CategorySelectAdapter.OnClickListenerDetail {

    public static final String TAG = "FilterCategoryActivity";

    @BindView(R.id.category_main)
    RelativeLayout categoryMain;

    @BindView(R.id.category_action_save)
    TextView actionSave;

    @BindView(R.id.arrow_back)
    ImageView arrowBack;

    @BindView(R.id.logo)
    ImageView logo;

    @BindView(R.id.actionButton)
    ImageView actionButton;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.category_action_all_select)
    TextView allSelectBtn;

    @BindView(R.id.category_action_all_unselect)
    TextView allUnselectBtn;

    @BindView(R.id.rvCategory)
    RecyclerView rvCategory;

    /**
     * Both presenters are assigned through FilterCategoryActivity$$PresentersBinder; this one is
     * created by getCategoryPresenterProvide().
     */
    @InjectPresenter
    CategoryPresenter mCategoryPresenter;

    @InjectPresenter
    FilterCategoryPresenter mFilterCategoryPresenter;

    @BindColor(R.color.dark_background_create)
    int backgroundNight;

    @BindDrawable(R.drawable.background_light)
    Drawable backgroundLight;

    @BindDrawable(R.drawable.logo)
    Drawable logoLight;

    @BindDrawable(R.drawable.logo_night)
    Drawable logoNight;

    @BindDrawable(R.drawable.back_day_on)
    Drawable backLight;

    @BindDrawable(R.drawable.back_night_on)
    Drawable backNight;

    CategorySelectAdapter mCategoryAdapter;

    SharedPreferences sharedPreferences;
    LayoutInflater mInflater;


    @ProvidePresenter
    CategoryPresenter getCategoryPresenterProvide() {
        return new CategoryPresenter(1);
    }

    public static Intent getIntent(Context context) {
        return new Intent(context, FilterCategoryActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filter_category);
        ButterKnife.bind(this);
        // Preferences are opened before createPage(), because theme() and changeView() read
        // STYLE_APP from them.
        sharedPreferences = getSharedPreferences("APP", Context.MODE_PRIVATE);
        createPage();
    }

    public void createPage() {

        theme();

        // Items are laid out in rows, centered on both axes, so items of different widths sit in
        // centered lines.
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(this);
        layoutManager.setFlexDirection(FlexDirection.ROW);
        layoutManager.setJustifyContent(JustifyContent.CENTER);
        layoutManager.setAlignItems(AlignItems.CENTER);
        rvCategory.setLayoutManager(layoutManager);
        rvCategory.setHasFixedSize(true);
        // The adapter receives this activity, which implements its OnClickListenerDetail callback.
        mCategoryAdapter = new CategorySelectAdapter(this);
        rvCategory.setAdapter(mCategoryAdapter);

        actionSave.setOnClickListener(view -> {
            mCategoryPresenter.setSaveCategory();
        });

        arrowBack.setOnClickListener(view -> {
            finish();
        });

        // The select-all button passes 1 and the unselect-all button passes 0 to the same
        // presenter call.
        allSelectBtn.setOnClickListener(view -> {
            mCategoryPresenter.setAllSelected(1);
        });

        allUnselectBtn.setOnClickListener(view -> {
            mCategoryPresenter.setAllSelected(0);
        });
    }

    @Override
    public void startProgress() {

    }

    @Override
    public void endProgress() {

    }

    @Override
    public void getToast(int resource) {
        Toast.makeText(this, getString(resource), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void changeCategory(int last) {

    }

    @Override
    public void showCategory(LinkedList<Category> categories) {
        // Replaces the adapter's data and redraws every row, since the whole list may differ.
        mCategoryAdapter.setData(categories);
        mCategoryAdapter.notifyDataSetChanged();
    }

    @Override
    public void updateAdapter() {

    }

    /**
     * Styles one category label. STYLE_APP 1 picks the dark resources and any other value the
     * light ones. num 0 gives the cornered background with the main or category text color, and
     * num 1 gives the plain background with white text. Any other num leaves the label untouched.
     * Example: dark style with num 1 sets category_background_dark and white text. The same
     * TextView is returned.
     */
    public View changeView(int num, TextView category) {
        if (sharedPreferences.getInt("STYLE_APP", 0) == 1) {
            if (num == 0) {
                category.setBackground(getResources().getDrawable(R.drawable.category_background_cornes_dark));
                category.setTextColor(getResources().getColor(R.color.textColorMain));
            } else if (num == 1) {
                category.setBackground(getResources().getDrawable(R.drawable.category_background_dark));
                category.setTextColor(getResources().getColor(R.color.white));
            }
        } else if (num == 0) {
            category.setBackground(getResources().getDrawable(R.drawable.category_background_cornes));
            category.setTextColor(getResources().getColor(R.color.ColorCategory));
        } else if (num == 1) {
            category.setBackground(getResources().getDrawable(R.drawable.category_background));
            category.setTextColor(getResources().getColor(R.color.white));
        }
        return category;
    }

    @Override
    public void select(int select, Category category) {
        mCategoryAdapter.notifyItemChanged(select);
    }

    @Override
    public void onClickCategory(View view, int position) {
        mCategoryPresenter.setSelected(position, 1);
    }

    /**
     * Reads STYLE_APP on each call, so it can be rerun after the preference changes; a missing
     * value defaults to 0, the light look. Dark mode paints the root with a plain color, light
     * mode with the background_light drawable.
     */
    public void theme() {
        if (sharedPreferences.getInt("STYLE_APP", 0) == 1) {
            categoryMain.setBackgroundColor(backgroundNight);
            logo.setImageDrawable(logoNight);
            toolbar.setBackgroundColor(getResources().getColor(R.color.dark_background_create_toolbar));
            arrowBack.setImageDrawable(backNight);
            actionButton.setColorFilter(getResources().getColor(R.color.get_light));
        } else {
            logo.setImageDrawable(logoLight);
            toolbar.setBackgroundColor(getResources().getColor(R.color.white));
            arrowBack.setImageDrawable(backLight);
            actionButton.setColorFilter(getResources().getColor(R.color.textColorMain));
            categoryMain.setBackground(backgroundLight);
        }

        // theme() runs once before the adapter is created
        if(mCategoryAdapter != null){
            mCategoryAdapter.reload();
        }
    }

    @Subscribe
    public void getEvent(EventApp event){
        if (event.getType().equals("theme_dark")) {
            theme();
        } else if (event.getType().equals("theme_light")) {
            theme();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registration is paired with unregister() in onPause(), so theme events reach the
        // activity only while it is resumed.
        EventBus.getDefault().register(this);
        // Each resume sends one screen-view hit to the app tracker under a fixed screen name.
        Tracker mTracker = ((App) getApplication()).getTracker(App.TrackerName.APP_TRACKER);
        mTracker.setScreenName("Фильтр категорий");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }
}

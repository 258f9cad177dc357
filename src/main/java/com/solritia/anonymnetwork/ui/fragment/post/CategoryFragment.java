/*
 * Shows categories in a RecyclerView, opens a detail screen for a tapped category and a filter
 * screen from its button, and paints a day or night background. Views are bound in onViewCreated,
 * and then createPage sets up the theme, the list and the button. After that, the presenter pushes
 * data in through showCategory, updateAdapter and changeCategory. The theme flag and a save marker
 * are kept in the private "APP" SharedPreferences, and theme changes arrive over EventBus.
 */
package com.solritia.anonymnetwork.ui.fragment.post;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.activeandroid.query.Select;
import com.solritia.anonymnetwork.App;
import com.solritia.anonymnetwork.R;
import com.solritia.anonymnetwork.adapter.CategoryAdapter;
import com.solritia.anonymnetwork.model.Category;
import com.solritia.anonymnetwork.presentation.presenter.post.CategoryPresenter;
import com.solritia.anonymnetwork.presentation.view.post.CategoryView;
import com.solritia.anonymnetwork.ui.activity.post.CategoryDetailActivity;
import com.solritia.anonymnetwork.ui.activity.post.FilterCategoryActivity;
import com.solritia.anonymnetwork.utils.EventApp;
import com.arellomobile.mvp.MvpAppCompatFragment;
import com.arellomobile.mvp.presenter.InjectPresenter;
import com.arellomobile.mvp.presenter.ProvidePresenter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CategoryFragment extends MvpAppCompatFragment implements CategoryView, CategoryAdapter.OnClickListenerDetail {

    public static final String TAG = "CategoryFragment";
    /**
     * Filled by the presenter binder before use, with the value returned by
     * getCategoryPresenterProvide.
     */
    @InjectPresenter CategoryPresenter mCategoryPresenter;
    @BindView(R.id.rvCategory) RecyclerView rvCategory;
    @BindView(R.id.category_filter_layout) LinearLayout filterButton;
    @BindView(R.id.category_title) TextView categoryTitle;
    @BindView(R.id.category_main) RelativeLayout categoryMain;
    @BindView(R.id.posts_background) ImageView postsBackground;
    @BindDrawable(R.drawable.background_light) Drawable backgroundLight;
    @BindDrawable(R.drawable.background_night) Drawable backgroundNight;

    CategoryAdapter mCategoryAdapter;
    /**
     * Set in onViewCreated, and both theme and getToast read it, so neither may run before the
     * view is created.
     */
    SharedPreferences sPref;

    /**
     * Each call builds a new CategoryPresenter with the argument 2.
     */
    @ProvidePresenter
    CategoryPresenter getCategoryPresenterProvide() {return new CategoryPresenter(2);}

    public static CategoryFragment newInstance(int page) {
        CategoryFragment fragment = new CategoryFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_category, container, false);}

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must happen before createPage, which touches rvCategory, filterButton and
        // postsBackground. sPref must also be set first, since theme reads STYLE_APP from it.
        ButterKnife.bind(this, view);
        sPref = getActivity().getSharedPreferences("APP", Context.MODE_PRIVATE);
        createPage();
    }

    public void createPage(){
        theme();

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        rvCategory.setLayoutManager(layoutManager);
        rvCategory.setNestedScrollingEnabled(false);
        // The adapter receives this fragment as its OnClickListenerDetail, so row taps come back
        // to onClickCategory.
        mCategoryAdapter = new CategoryAdapter(this);
        rvCategory.setAdapter(mCategoryAdapter);

        // Кнопка перехода на Activity с фильтром категорий
        filterButton.setOnClickListener(view -> {
            startActivity(new Intent(getActivity(), FilterCategoryActivity.class));
        });
    }

    @Override
    public void getToast(int string) {
        Toast.makeText(getActivity(), getString(string), Toast.LENGTH_SHORT).show();
        // When the message shown is category_save, the value 10 is also stored under
        // RESAVE_CATEGORY; any other message only shows the toast.
        if (string == R.string.category_save)
            sPref.edit().putInt("RESAVE_CATEGORY", 10).apply();
    }

    @Override
    public void showCategory(LinkedList<Category> categories) {
        mCategoryAdapter.setData(categories);
        mCategoryAdapter.reload();
    }

    @Override
    public void updateAdapter() {
        mCategoryAdapter.reload();
        // A fresh LinearLayoutManager replaces the old one after the reload, which also drops the
        // old manager's scroll position.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        rvCategory.setLayoutManager(layoutManager);
    }

    @Override
    public void changeCategory(int type) {
        // type is used as the adapter position of the row to redraw.
        mCategoryAdapter.notifyItemChanged(type);
    }

    @Override
    public void startProgress() {

    }

    @Override
    public void endProgress() {

    }

    @Override
    public void onClickCategory(View v, int position) {
        Intent category = new Intent(getActivity(), CategoryDetailActivity.class);
        // Both extras come from the same adapter item, the one at the tapped position.
        category.putExtra("CATEGORY_ID", mCategoryAdapter.getItem(position).getCategoryId());
        category.putExtra("CATEGORY_NAME", mCategoryAdapter.getItem(position).getText());
        startActivity(category);
    }

    @Override
    public void select(int type, Category category) {

    }

    public void theme() {
        // A STYLE_APP value of 1 picks the night background. Any other value, including a missing
        // key (which reads as the default 0), picks the light one.
        if (sPref.getInt("STYLE_APP", 0) == 1) {
            // The night image is loaded at a fixed 300 by 700 pixel size, and its transformed
            // result is kept in Glide's disk cache. The light image uses Glide's default options.
            RequestOptions requestOptions = new RequestOptions();
            requestOptions.diskCacheStrategy(DiskCacheStrategy.RESOURCE);
            requestOptions.override(300, 700);
            Glide.with(getActivity())
                    .load(R.drawable.background_night)
                    .apply(requestOptions)
                    .into(postsBackground);
        } else {
            Glide.with(getActivity())
                    .load(R.drawable.background_light)
                    .into(postsBackground);
        }
    }

    // ----- EVENTBUS ---------------------------------------------------------------------------------------------------------------

    @Subscribe
    public void getEvent(EventApp event) {
        // Both theme events lead to the same call, because theme rereads STYLE_APP and picks the
        // image itself. Any other event type is ignored.
        if (event.getType().equals("theme_dark")) {
            theme();
        } else if (event.getType().equals("theme_light")){
            theme();
        }
    }

    public List<Category> getCategoryDb(){
        // Reads every Category row through an ActiveAndroid Select, with no filter or ordering.
        List<Category> categoryList;
        return categoryList = new Select()
                .from(Category.class)
                .execute();
    }

    @Override
    public void onResume() {
        super.onResume();
        EventBus.getDefault().register(this);
        // Each resume also sends a screen-view hit named "Категории" through the application's
        // APP_TRACKER analytics tracker.
        Tracker mTracker = ((App) getActivity().getApplication()).getTracker(App.TrackerName.APP_TRACKER);
        mTracker.setScreenName("Категории");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
        Log.d("trekdeks", "onresume category");
    }

    @Override
    public void onPause() {
        super.onPause();
        // Unregistering here pairs with the register in onResume, so events reach the fragment
        // only while it is resumed. It also keeps the next onResume from registering twice, which
        // EventBus rejects with an exception.
        EventBus.getDefault().unregister(this);
    }
}

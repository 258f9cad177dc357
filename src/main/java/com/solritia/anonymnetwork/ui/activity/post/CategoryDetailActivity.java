/*
 * Shows one category's posts in two swipeable tabs, new and popular, each a PostsFragment filtered
 * by the category id from the intent extras. onCreate reads the extras and two preference files,
 * applies the day or night styling, then builds the toolbar and pager in createPage. While
 * resumed, it listens on the default EventBus for string-typed events that hide or show the tab
 * strip, open or close a post detail overlay, or restyle the screen. The layout toggle button
 * posts a changePosts event for other subscribers, and the theme and spanCount fields are shared
 * between theme() and that button's click handler.
 */
package com.solritia.anonymnetwork.ui.activity.post;

import android.animation.Animator;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindColor;
import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.solritia.anonymnetwork.R;
import com.solritia.anonymnetwork.presentation.presenter.post.CategoryDetailPresenter;
import com.solritia.anonymnetwork.presentation.view.post.CategoryDetailView;
import com.solritia.anonymnetwork.ui.fragment.post.PostDetailFragment;
import com.solritia.anonymnetwork.ui.fragment.post.PostsFragment;
import com.solritia.anonymnetwork.utils.EventApp;
import com.solritia.anonymnetwork.utils.TabFragmentPageAdapterPosts;
import com.arellomobile.mvp.MvpAppCompatActivity;
import com.arellomobile.mvp.presenter.InjectPresenter;
import com.vanniktech.emoji.EmojiManager;
import com.vanniktech.emoji.one.EmojiOneProvider;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CategoryDetailActivity extends MvpAppCompatActivity implements CategoryDetailView {

    public static final String TAG = "CategoryDetailActivity";

    /**
     * Assigned by the presenter binder; implementing CategoryDetailView lets the presenter call
     * back into this activity.
     */
    @InjectPresenter
    CategoryDetailPresenter mCategoryDetailPresenter;

    @BindView(R.id.sliding_tabs) TabLayout tabLayout;
    @BindView(R.id.viewpager) ViewPager viewPager;
    @BindView(R.id.fragment) FrameLayout fragment;
    @BindView(R.id.title) TextView title;
    @BindColor(R.color.white) int white;
    @BindColor(R.color.colorPrimary) int colorPrimary;
    @BindColor(R.color.white_text_fc) int whiteText;
    @BindColor(R.color.text_post) int postTextNight;
    @BindDrawable(R.drawable.background_light) Drawable backgroundLight;
    @BindDrawable(R.drawable.background_night) Drawable backgroundNight;
    @BindDrawable(R.drawable.back_day_on) Drawable backLight;
    @BindDrawable(R.drawable.back_night_on) Drawable backNight;

    @BindColor(R.color.text_night_tab_select) int tabNightColorSelect;
    @BindColor(R.color.text_night_tab_unselect) int tabNightColorUnselect;
    @BindColor(R.color.text_light_tab_select) int tabLightColorSelect;
    @BindColor(R.color.text_light_tab_unselect) int tabLightColorUnselect;
    @BindDrawable(R.drawable.plitka_day) Drawable tabsOff;
    @BindDrawable(R.drawable.lenta_day) Drawable tabsOn;
    @BindDrawable(R.drawable.plitka_night) Drawable tabsNightOff;
    @BindDrawable(R.drawable.lenta_night) Drawable tabsNightOn;
    @BindDrawable(R.drawable.logo) Drawable logoLight;
    @BindDrawable(R.drawable.logo_night) Drawable logoNight;
    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.logo) ImageView logo;
    @BindView(R.id.arrow_back) ImageView arrowBack;
    @BindView(R.id.action_button) ImageView actionButton;
    /**
     * The POSTS file supplies the span count; the APP file supplies the STYLE_APP flag read by
     * theme().
     */
    SharedPreferences sharedPreferences;
    SharedPreferences sharedPreferencesStyle;

    /**
     * 1 means night styling; theme() overwrites this from preferences during onCreate, before any
     * click can read it.
     */
    int theme = 1;
    /**
     * 2 pairs with the Off icons and the 'tabs' tag, any other value with the On icons and the
     * 'list' tag; it is read only once, in onCreate.
     */
    int spanCount = 1;
    int category_id = 0;
    String category_name = "";

    /**
     * Builds an intent with no extras, so unless the caller adds CATEGORY_ID and CATEGORY_NAME the
     * screen uses category 0 and an empty title.
     */
    public static Intent getIntent(Context context) {
        return new Intent(context, CategoryDetailActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Installed before setContentView so any emoji widgets in the inflated layout already have
        // a provider.
        EmojiManager.install(new EmojiOneProvider());
        setContentView(R.layout.activity_category_detail);
        // Must follow setContentView, because binding looks the views up in the inflated layout
        // and throws on any missing required view.
        ButterKnife.bind(this);
        // Without extras the defaults 0 and the empty string stay in place.
        if (getIntent().getExtras() != null){
            category_id = getIntent().getExtras().getInt("CATEGORY_ID", 0);
            category_name = getIntent().getExtras().getString("CATEGORY_NAME", "");
        }
        sharedPreferences = getSharedPreferences("POSTS",MODE_PRIVATE);
        sharedPreferencesStyle = getSharedPreferences("APP",MODE_PRIVATE);
        spanCount = sharedPreferences.getInt("SPANCOUNT", 1);
        // theme() needs the bound views and spanCount, so it runs after both are set; createPage
        // runs it once more at its end.
        theme();
        createPage();
    }

    public void createPage(){
        arrowBack.setVisibility(View.VISIBLE);
        actionButton.setVisibility(View.VISIBLE);
        logo.setVisibility(View.GONE);
        title.setVisibility(View.VISIBLE);
        title.setAllCaps(true);
        // createFromAsset throws if the font file is absent from the assets.
        Typeface custom_font = Typeface.createFromAsset(getAssets(),  "fonts/Fashion_Fetish_Small_Caps.ttf");
        title.setTypeface(custom_font);
        title.setText(category_name);
        arrowBack.setOnClickListener(v -> finish());

        // The tag records the current layout state for the click handler and agrees with the icon
        // theme() picks from the same spanCount.
        if (spanCount == 2) {
            actionButton.setTag("tabs");
        } else {
            actionButton.setTag("list");
        }
        actionButton.setOnClickListener(v -> {
            // A null tag counts as 'tabs'. Example: spanCount 2 sets the tag to 'tabs', so the
            // first click switches it to 'list' with the On icon, and the next click returns it to
            // 'tabs' with the Off icon.
            if(actionButton.getTag() == null || actionButton.getTag().equals("tabs")){
                actionButton.setTag("list");
                actionButton.setImageDrawable(theme == 1 ? tabsNightOn : tabsOn);
            }
            else{
                actionButton.setTag("tabs");
                actionButton.setImageDrawable(theme == 1 ? tabsNightOff : tabsOff);
            }
            // The activity only announces the switch and stores no new mode; eventListener has no
            // changePosts branch, so other subscribers act on it.
            EventApp event = new EventApp();
            event.setType("changePosts");
            EventBus.getDefault().post(event);
        });
        Typeface custom_font1 = Typeface.createFromAsset(getAssets(), "fonts/apple_sd_gothic_neo_regular.otf");
        List<String> stringList = new ArrayList<>();
        stringList.add(getString(R.string.tab_new));
        stringList.add(getString(R.string.tab_popular));
        List<Fragment> fragmentList = new ArrayList<>();
        // Argument 1 backs the first tab and 2 the second, matching the order of stringList; both
        // fragments filter by category_id.
        fragmentList.add(PostsFragment.newInstance(1, category_id));
        fragmentList.add(PostsFragment.newInstance(2, category_id));

        viewPager.setAdapter(new TabFragmentPageAdapterPosts(getSupportFragmentManager(), this, stringList, fragmentList));
        // A limit of 2 keeps both pages alive, so switching tabs does not rebuild either list.
        viewPager.setOffscreenPageLimit(2);
        // Tab titles come from the adapter, so this must run after setAdapter.
        tabLayout.setupWithViewPager(viewPager);
        theme();
    }

    @Override
    public void setSelectTab(int position) {

    }

    @Override
    public void setUnselectTab(int position) {

    }

    /**
     * Takes a string resource id, not text, and resolves it before showing a long toast.
     */
    public void getToast(int text){
        Toast.makeText(this, getString(text), Toast.LENGTH_LONG).show();
    }

    /**
     * The default EventBus delivers events here only between onResume and onPause. Unlisted types
     * are ignored, and getType() must not be null because equals is called on it.
     */
    @Subscribe
    public void eventListener(EventApp eventApp) {
        Log.d("trekdeks",eventApp.getType());
        // Both theme events simply rerun theme(), which rereads STYLE_APP from preferences, so the
        // event name itself does not choose the style.
        if (eventApp.getType().equals("hide"))
            hideViews();
        else if(eventApp.getType().equals("post_detail")){
            FragmentTransaction fm = getSupportFragmentManager().beginTransaction();
            Fragment fragment1 = new PostDetailFragment();
            // Adds the detail fragment over the pager in the R.id.fragment container and records
            // it on the back stack as POST_DETAIL, so the back key or an arrow_back event removes
            // it; the event must carry a post.
            fm.add(R.id.fragment, PostDetailFragment.newInstance(eventApp.getPost().getId(), eventApp.getPost())).addToBackStack("POST_DETAIL").commit();
        }
        else if(eventApp.getType().equals("arrow_back")){
            // Pops the newest back stack entry, which is the detail fragment when one is open;
            // with an empty stack nothing changes.
            getSupportFragmentManager().popBackStack();
        }
        else if (eventApp.getType().equals("show"))
            showViews();
        else if (eventApp.getType().equals("theme_dark"))
            theme();
        else if (eventApp.getType().equals("theme_light"))
            theme();
    }

    public void hideViews() {//hide
        // Slides the strip up by 35 dp converted to pixels on an accelerating curve, then sets it
        // GONE when the slide ends; a cancelled hide leaves it visible.
        tabLayout.animate().translationY(-convertDpToPixel(35, this)).setInterpolator(new AccelerateInterpolator(2)).setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                tabLayout.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel(Animator animator) {
                tabLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
    }

    public void showViews() {//show
        // Reverses hideViews: the strip becomes visible as the slide back to 0 starts, and a
        // cancelled show sets it GONE again.
        tabLayout.animate().translationY(0).setInterpolator(new DecelerateInterpolator(2)).setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                tabLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animator) {

            }

            @Override
            public void onAnimationCancel(Animator animator) {
                tabLayout.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
    }


    public void theme(){
        // The stored value (default 0) goes into the theme field that the toggle handler reads;
        // only 1 selects night styling.
        theme = sharedPreferencesStyle.getInt("STYLE_APP", 0);
        if(sharedPreferencesStyle.getInt("STYLE_APP", 0) == 1){
            logo.setImageDrawable(logoNight);
            toolbar.setBackgroundColor(colorPrimary);
            tabLayout.setBackgroundColor(colorPrimary);
            tabLayout.setTabTextColors(tabNightColorUnselect, tabNightColorSelect);
            tabLayout.setSelectedTabIndicatorColor(tabNightColorSelect);
            arrowBack.setImageDrawable(backNight);
            // spanCount 2 gives the Off icon, matching the 'tabs' tag that createPage sets for the
            // same value.
            actionButton.setImageDrawable(spanCount == 2 ? tabsNightOff : tabsNightOn);
            title.setTextColor(getResources().getColor(R.color.get_light));
        }
        else{
            logo.setImageDrawable(logoLight);
            tabLayout.setBackgroundColor(white);
            tabLayout.setTabTextColors(tabLightColorUnselect, tabLightColorSelect);
            tabLayout.setSelectedTabIndicatorColor(tabLightColorUnselect);
            toolbar.setBackgroundColor(white);
            arrowBack.setImageDrawable(backLight);
            actionButton.setImageDrawable(spanCount == 2 ? tabsOff : tabsOn);
            title.setTextColor(getResources().getColor(R.color.textColorMain));
        }
    }

    /**
     * Scales by densityDpi / 160 and truncates; for example, 35 dp at 480 dpi gives 35 * 3 = 105
     * px, and at 240 dpi 52.5 becomes 52.
     */
    public static int convertDpToPixel(float dp, Context context) {
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        float px = dp * (metrics.densityDpi / (float) DisplayMetrics.DENSITY_DEFAULT);
        return (int) px;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registering here and unregistering in onPause keeps the calls paired; events posted
        // while the activity is paused are not delivered to it.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }
}

/*
 * Shows the users screen: a toolbar with a title, search, filter and menu buttons above a tab
 * strip and a ViewPager of UsersFragment pages. onViewCreated binds views and resources, reads the
 * optional TYPE argument and calls createPage. createPage wires the buttons, builds the parallel
 * titles and fragments lists, hands them to the pager adapter and then calls theme. theme picks
 * night or day colors, icons and background from STYLE_APP in the APP shared preferences.
 * eventListener reruns theme on theme events, received over EventBus only between onResume and
 * onPause.
 */
package com.solritia.anonymnetwork.ui.fragment.users;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.solritia.anonymnetwork.R;
import com.solritia.anonymnetwork.model.UserFilter;
import com.solritia.anonymnetwork.presentation.presenter.users.UserTabsPresenter;
import com.solritia.anonymnetwork.presentation.view.users.UserTabsView;
import com.solritia.anonymnetwork.ui.activity.users.SearchUsersActivity;
import com.solritia.anonymnetwork.ui.activity.users.UsersFilterActivity;
import com.solritia.anonymnetwork.ui.fragment.user.UsersFragment;
import com.solritia.anonymnetwork.utils.EventApp;
import com.solritia.anonymnetwork.utils.TabFragmentPageAdapterGroups;
import com.arellomobile.mvp.MvpAppCompatFragment;
import com.arellomobile.mvp.presenter.InjectPresenter;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class UserTabsFragment extends MvpAppCompatFragment implements UserTabsView {

    public static final String TAG = "UserTabsFragment";
    @BindView(R.id.users_background)
    ImageView background;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.logo)
    ImageView logo;
    @BindView(R.id.title)
    TextView title;
    /**
     * Bound to the view with id filter; createPage makes its click open SearchUsersActivity, and
     * theme gives it the search icons.
     */
    @BindView(R.id.filter)
    ImageView openSearchButton;
    /**
     * Bound to the view with id search; its click opens UsersFilterActivity, and theme gives it
     * the filter icons.
     */
    @BindView(R.id.search)
    ImageView openFilterButton;
    @BindView(R.id.arrow)
    ImageView arrowBack;
    @BindView(R.id.viewpager)
    ViewPager viewPager;
    @BindView(R.id.sliding_tabs)
    TabLayout tabLayout;

    @BindDrawable(R.drawable.logo)
    Drawable logoLight;
    @BindDrawable(R.drawable.logo_night)
    Drawable logoNight;
    @BindDrawable(R.drawable.filtr_day)
    Drawable filterDay;
    @BindDrawable(R.drawable.filtr_night)
    Drawable filterNight;
    @BindDrawable(R.drawable.search_day)
    Drawable searchLight;
    @BindDrawable(R.drawable.search_night)
    Drawable searchNight;
    /**
     * Day and night icons for arrowBack, whose click posts the openDrawer event.
     */
    @BindDrawable(R.drawable.tab_off)
    Drawable mainMenu;
    @BindDrawable(R.drawable.tab_night_off)
    Drawable mainMenuNight;

    @BindColor(R.color.get_light)
    int lightTitle;
    @BindColor(R.color.textColorMain)
    int textColorMain;
    @BindColor(R.color.text_light_tab_select)
    int tabLightColorSelect;
    @BindColor(R.color.text_light_tab_unselect)
    int tabLightColorUnselected;
    @BindColor(R.color.text_night_tab_select)
    int tabNightColorSelect;
    @BindColor(R.color.text_night_tab_unselect)
    int tabNightColorUnselected;
    @BindColor(R.color.white)
    int white;
    @BindColor(R.color.colorPrimary)
    int colorPrimary;

    @BindColor(R.color.background_light_f5f5f5)
    int backgroundLight;


    /**
     * Must stay non-private, because the presenter binder assigns it directly.
     */
    @InjectPresenter
    UserTabsPresenter mUserTabsPresenter;

    TabFragmentPageAdapterGroups adapter;
    /**
     * Parallel to titles: the title at index i labels the page at index i. Both lists are cleared
     * at the start of createPage, so a repeated call does not duplicate pages.
     */
    List<Fragment> fragments = new ArrayList<>();
    List<String> titles = new ArrayList<>();
    /**
     * Set in createPage; theme reads it, so theme must not run before createPage.
     */
    SharedPreferences sharedPreferences;
    /**
     * 0 when no TYPE argument was given; only the value 2 gives the single-page layout.
     */
    private int type;
    /**
     * Cached, so the font asset is read at most once per fragment instance, even if createPage
     * runs again.
     */
    private Typeface robotoBold;

    /**
     * The bundle has no TYPE key, so type stays 0 and the screen shows both tabs.
     */
    public static UserTabsFragment newInstance() {
        UserTabsFragment tabFragment = new UserTabsFragment();
        Bundle bundle = new Bundle();
        tabFragment.setArguments(bundle);
        return tabFragment;
    }

    /**
     * A type of 2 shows only the online page with the tab strip hidden; any other value shows two
     * tabs.
     */
    public static UserTabsFragment newInstance(int type) {
        UserTabsFragment tabFragment = new UserTabsFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("TYPE", type);
        tabFragment.setArguments(bundle);
        return tabFragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_user_tabs, container, false);

    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must come before createPage, which uses the bound views, colors and drawables.
        ButterKnife.bind(this, view);

        // Bundle.getInt returns 0 when the key is absent.
        if (getArguments() != null)
            type = getArguments().getInt("TYPE");

        createPage();
    }

    public void createPage() {
        logo.setVisibility(View.GONE);
        title.setVisibility(View.VISIBLE);
        openSearchButton.setVisibility(View.VISIBLE);
        openFilterButton.setVisibility(View.VISIBLE);

        // Both buttons start their activity for a result on this fragment, with request code 77.
        openSearchButton.setOnClickListener(view -> {
            UserFilter filter = new UserFilter();
            Intent intent = new Intent(getActivity(), SearchUsersActivity.class);
            intent.putExtra("FILTER", filter);
            startActivityForResult(intent, 77);
        });

        openFilterButton.setOnClickListener(view -> {
            UserFilter filter = new UserFilter();
            Intent intent = new Intent(getActivity(), UsersFilterActivity.class);
            intent.putExtra("FILTER", filter);
            startActivityForResult(intent, 77);
        });

        if (robotoBold == null)
            robotoBold = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Roboto/Roboto-Bold.ttf");
        title.setText("Анонимы");
        title.setTypeface(robotoBold);

        sharedPreferences = getActivity().getSharedPreferences("APP", Context.MODE_PRIVATE);
        // The button only posts an EventApp of type openDrawer on the default EventBus; this
        // fragment does nothing else on the click.
        arrowBack.setOnClickListener(view -> {
            EventApp event = new EventApp();
            event.setType("openDrawer");
            EventBus.getDefault().post(event);

        });


        titles.clear();
        fragments.clear();
        // Example: type 2 gives titles [Онлайн] with UsersFragment.newInstance(2). Type 0 gives
        // titles [Все, Онлайн] with pages newInstance(1) and newInstance(2).
        if (type == 2) {
            tabLayout.setVisibility(View.GONE);
            titles.add("Онлайн");
            fragments.add(UsersFragment.newInstance(2));
        } else {
            titles.add("Все");
            fragments.add(UsersFragment.newInstance(1));
            titles.add("Онлайн");
            fragments.add(UsersFragment.newInstance(2));
        }
        // The TabLayout builds its tabs from the pager's adapter. Linking it first lets it pick up
        // the adapter when setAdapter runs below.
        tabLayout.setupWithViewPager(viewPager);
        adapter = new TabFragmentPageAdapterGroups(getChildFragmentManager(), getActivity(), titles, fragments);
        // Setting the limit to the page count keeps every page alive: with 2 pages, swiping never
        // destroys the other page.
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.setAdapter(adapter);

        theme();
    }


    @SuppressLint("CheckResult")
    public void theme() {
        // 1 selects night; any other value, including a missing key (default 0), selects day.
        if (sharedPreferences.getInt("STYLE_APP", 0) == 1) {
            toolbar.setBackgroundColor(colorPrimary);
            arrowBack.setImageDrawable(mainMenuNight);
            openSearchButton.setImageDrawable(searchNight);
            tabLayout.setBackgroundColor(colorPrimary);
            tabLayout.setTabTextColors(tabNightColorUnselected, tabNightColorSelect);
            tabLayout.setSelectedTabIndicatorColor(tabNightColorSelect);
            title.setTextColor(lightTitle);

            openFilterButton.setImageDrawable(filterNight);


            // Night uses an image background. The day branch clears that image and uses a flat
            // color instead, so switching back removes the night picture.
            Glide.with(getActivity()).load(R.drawable.background_night).into(background);
        } else {
            toolbar.setBackgroundColor(white);
            arrowBack.setImageDrawable(mainMenu);
            openSearchButton.setImageDrawable(searchLight);
            tabLayout.setBackgroundColor(white);
            tabLayout.setTabTextColors(tabLightColorUnselected, tabLightColorSelect);
            tabLayout.setSelectedTabIndicatorColor(tabLightColorSelect);
            title.setTextColor(textColorMain);

            openFilterButton.setImageDrawable(filterDay);

            background.setImageResource(0);
            background.setBackgroundColor(backgroundLight);
        }
    }

    /**
     * Both theme events take the same path, because theme reads the stored preference rather than
     * the event; other event types only get logged.
     */
    @Subscribe
    public void eventListener(EventApp event) {
        Log.d("trekdeks", event.getType());
        if (event.getType().equals("theme_dark")) {
            theme();
        } else if (event.getType().equals("theme_light")) {
            theme();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with the unregister in onPause. EventBus throws if the same subscriber registers
        // twice, so the two calls must stay balanced.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }
}

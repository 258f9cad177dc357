/*
 * Hosts the groups screen: a toolbar with menu and search buttons, a button that starts group
 * creation, and four tabs paged by a ViewPager. onViewCreated binds views and resources, opens the
 * "APP" preferences and calls createPage, which wires click handlers, applies the theme and fills
 * the parallel titles and fragments lists for the adapter. theme() picks night or light styling
 * from the stored STYLE_APP value and runs again when a theme event arrives over EventBus, to
 * which the fragment is subscribed only between onResume and onPause. A group created elsewhere is
 * opened in its detail screen when the creation result returns.
 */
package com.solritia.anonymnetwork.ui.fragment.groups;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.solritia.anonymnetwork.App;
import com.solritia.anonymnetwork.R;
import com.solritia.anonymnetwork.model.groups.Group;
import com.solritia.anonymnetwork.presentation.presenter.groups.GroupTabsPresenter;
import com.solritia.anonymnetwork.presentation.view.groups.GroupTabsView;
import com.solritia.anonymnetwork.ui.activity.groups.CreateGroupActivity;
import com.solritia.anonymnetwork.ui.activity.groups.GroupDetailActivity;
import com.solritia.anonymnetwork.ui.activity.groups.SearchGroupsActivity;
import com.solritia.anonymnetwork.utils.EventApp;
import com.solritia.anonymnetwork.utils.TabFragmentPageAdapterGroups;
import com.arellomobile.mvp.MvpAppCompatFragment;
import com.arellomobile.mvp.presenter.InjectPresenter;
import com.bumptech.glide.Glide;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class GroupTabsFragment extends MvpAppCompatFragment implements GroupTabsView {

    public static final String TAG = "GroupTabsFragment";
    @BindColor(R.color.text_night_tab_select)
    int tabNightColorSelect;
    @BindColor(R.color.text_night_tab_unselect)
    int tabNightColorUnselect;
    @BindColor(R.color.text_light_tab_select)
    int tabLightColorSelect;
    @BindColor(R.color.text_light_tab_unselect)
    int tabLightColorUnselect;
    @BindColor(R.color.white)
    int white;
    @BindColor(R.color.white_text_fc)
    int whiteText;
    @BindColor(R.color.colorPrimary)
    int colorPrimary;
    @BindColor(R.color.background_light_f5f5f5)
    int backgroundLightBack;
    @BindColor(R.color.get_light)
    int lightTitle;
    @BindColor(R.color.textColorMain)
    int textColorMain;
    @BindDrawable(R.drawable.tab_off)
    Drawable mainMenu;
    @BindDrawable(R.drawable.tab_night_off)
    Drawable mainNightMenu;
    @BindDrawable(R.drawable.plitka_day)
    Drawable tabsOff;
    @BindDrawable(R.drawable.lenta_day)
    Drawable tabsOn;
    @BindDrawable(R.drawable.plitka_night)
    Drawable tabsNightOff;
    @BindDrawable(R.drawable.lenta_night)
    Drawable tabsNightOn;
    @BindDrawable(R.drawable.search_top_off)
    Drawable searchLight;
    @BindDrawable(R.drawable.search_top_night_off)
    Drawable searchNight;
    @BindDrawable(R.drawable.logo)
    Drawable logoLight;
    @BindDrawable(R.drawable.logo_night)
    Drawable logoNight;
    @BindDrawable(R.drawable.background_light)
    Drawable backgroundLight;
    @BindDrawable(R.drawable.background_night)
    Drawable backgroundNight;

    @InjectPresenter
    GroupTabsPresenter mGroupTabsPresenter;

    Typeface titleTP;
    /**
     * Overwritten by theme() from STYLE_APP; 1 selects the night styling and anything else the
     * light one, so this initial 1 only lasts until createPage runs.
     */
    int theme = 1;
    /**
     * Read by theme() to choose the updateButton icon: 2 gives the Off drawables, and any other
     * value, the initial 1 included, gives the On drawables.
     */
    int spanCount = 1;
    /**
     * fragments and titles are parallel lists read by the adapter: index i of titles labels index
     * i of fragments. createPage() clears them before refilling, so a second call on the same
     * instance still leaves four of each.
     */
    List<Fragment> fragments = new ArrayList<Fragment>();
    List<String> titles = new ArrayList<String>();
    TabFragmentPageAdapterGroups adapter;
    SharedPreferences sharedPreferences;

    /**
     * The arguments bundle is empty, and nothing in this class reads it back.
     */
    public static GroupTabsFragment newInstance() {
        GroupTabsFragment fragment = new GroupTabsFragment();

        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_group_tabs, container, false);
    }

    @BindView(R.id.viewpager)
    ViewPager viewPager;
    @BindView(R.id.sliding_tabs)
    TabLayout tabLayout;
    @BindView(R.id.logo)
    ImageView logo;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.arrow_back)
    ImageView arrowBack;
    @BindView(R.id.actionButton)
    ImageView actionButton;
    @BindView(R.id.update_button)
    ImageView updateButton;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.fragment)
    FrameLayout fragment;
    @BindView(R.id.fab)
    FloatingActionButton fab;
    @BindView(R.id.groups_background)
    ImageView groupsBackground;

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);

        // Must be set before createPage(), because theme() reads STYLE_APP from these preferences.
        sharedPreferences = getActivity().getSharedPreferences("APP", getActivity().MODE_PRIVATE);

        // Runs only after ButterKnife.bind, since createPage and theme use the bound views and
        // resource fields, which are null or zero before binding.
        createPage();
    }

    /**
     * Sets up the toolbar for a text title, wires the three click handlers, applies the theme,
     * then rebuilds the four tabs. It can only be called after onViewCreated has set
     * sharedPreferences and bound the views.
     */
    public void createPage() {
        arrowBack.setVisibility(View.VISIBLE);
        actionButton.setVisibility(View.VISIBLE);
        updateButton.setVisibility(View.GONE);

        logo.setVisibility(View.GONE);
        title.setVisibility(View.VISIBLE);
        title.setAllCaps(true);
        // The custom font is loaded only while attached; if getActivity() is null the title keeps
        // its current typeface but still receives the text.
        if (getActivity() != null) {
            titleTP = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Fashion_Fetish_Small_Caps.ttf");
            title.setTypeface(titleTP);
        }
        title.setText("Группы");

        // The menu button does not navigate by itself; it posts an EventApp of type openDrawer on
        // the default bus for whichever subscriber handles the drawer.
        arrowBack.setOnClickListener(v -> {
            EventApp eventApp = new EventApp();
            eventApp.setType("openDrawer");
            EventBus.getDefault().post(eventApp);
        });

        actionButton.setOnClickListener(v -> startActivity(new Intent(getActivity(), SearchGroupsActivity.class)));

        // Request code 97 must match the check in onActivityResult, the only place where the
        // created group is read back.
        fab.setOnClickListener( v -> startActivityForResult(new Intent(getActivity(), CreateGroupActivity.class), 97));

        theme();

        titles.clear();
        fragments.clear();
        // Titles and fragments are added in the same order, so index 0 pairs the first title with
        // the StoreGroupsFragment page and index 3 pairs the category title with
        // CategoryGroupFragment.
        titles.add(getString(R.string.tab_popular));
        titles.add(getString(R.string.tab_top_popular));
        titles.add("Мои группы");
        titles.add(getString(R.string.tab_category));
        fragments.add(StoreGroupsFragment.newInstance(1));
        fragments.add(GroupListFragment.newInstance(3, 0));
        fragments.add(GroupListFragment.newInstance(2, 0));
        fragments.add(CategoryGroupFragment.newInstance(1));

        // The tab strip is linked before setAdapter; TabLayout then follows the pager's new
        // adapter and builds its tabs from it.
        tabLayout.setupWithViewPager(viewPager);
        adapter = new TabFragmentPageAdapterGroups(getChildFragmentManager(), getActivity(), titles, fragments);
        // A limit of four covers the three pages besides the current one, so with four pages none
        // is torn down once it has been created.
        viewPager.setOffscreenPageLimit(4);
        viewPager.setAdapter(adapter);
    }

    /**
     * Applies night or light colors and drawables to the toolbar, tabs, buttons and background. A
     * missing STYLE_APP key reads as 0 and gives the light branch; only a stored 1 gives night.
     */
    @SuppressLint("CheckResult")
    public void theme() {
        theme = sharedPreferences.getInt("STYLE_APP", 0);
        if (theme == 1) {
            logo.setImageDrawable(logoNight);
            title.setTextColor(lightTitle);
            toolbar.setBackgroundColor(colorPrimary);
            tabLayout.setBackgroundColor(colorPrimary);
            tabLayout.setTabTextColors(tabNightColorUnselect, tabNightColorSelect);
            tabLayout.setSelectedTabIndicatorColor(tabNightColorSelect);

            actionButton.setImageDrawable(searchNight);
            updateButton.setImageDrawable(spanCount == 2 ? tabsNightOff : tabsNightOn);
            arrowBack.setImageDrawable(mainNightMenu);

            // Glide.with(this) ties this background load to the fragment's lifecycle.
            Glide.with(this)
                    .load(R.drawable.background_night)
                    .into(groupsBackground);

        } else {
            logo.setImageDrawable(logoLight);
            title.setTextColor(textColorMain);
            tabLayout.setBackgroundColor(white);
            tabLayout.setTabTextColors(tabLightColorUnselect, tabLightColorSelect);
            tabLayout.setSelectedTabIndicatorColor(tabLightColorUnselect);
            toolbar.setBackgroundColor(white);
            arrowBack.setImageDrawable(mainMenu);
            actionButton.setImageDrawable(searchLight);
            updateButton.setImageDrawable(spanCount == 2 ? tabsOff : tabsOn);

            // Resource 0 clears any night image loaded earlier, so the plain background color
            // shows; without it, switching from night to light would leave the night picture on
            // top.
            groupsBackground.setImageResource(0);
            groupsBackground.setBackgroundColor(backgroundLightBack);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the create-group request is handled; any result other than RESULT_OK does nothing.
        if (requestCode == 97) {
            if (resultCode == Activity.RESULT_OK) {
                // The created group arrives as a Serializable extra under GROUP and is handed on
                // to open its detail screen; with no extras, nothing opens.
                if(data.getExtras() != null)
                startActivity(GroupDetailActivity.getIntent(getActivity(), (Group) data.getExtras().getSerializable("GROUP")));
            }
        }
    }

    /**
     * Both theme events take the same path because theme() rereads STYLE_APP instead of using the
     * event type, so the preference must already hold the new value when the event is posted.
     */
    @Subscribe
    public void eventListener(EventApp event) {
        if (event.getType().equals("theme_dark")) {
            theme();
        } else if (event.getType().equals("theme_light")) {
            theme();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with unregister in onPause, so the fragment receives events only while resumed
        // and is registered at most once at a time.
        EventBus.getDefault().register(this);

        //Analytics
        Tracker mTracker = getActivity() != null && getActivity().getApplication() != null
                ? ((App)getActivity().getApplication()).getTracker(App.TrackerName.APP_TRACKER) : null;
        // The tracker is fetched only when the activity and its application are present; without a
        // tracker, the screen view is not sent.
        if(mTracker != null) {
            mTracker.setScreenName("Группы");
            mTracker.enableAdvertisingIdCollection(true);
            mTracker.send(new HitBuilders.ScreenViewBuilder().build());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }
}

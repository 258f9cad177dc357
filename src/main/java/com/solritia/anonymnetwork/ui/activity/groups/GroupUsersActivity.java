/*
 * Shows the members of one group in a tabbed pager, and adds a second tab when the group is
 * private. The static getIntent stores the group as the "GROUP" extra, the presenter provider
 * reads it back, and the page code then takes the group only from the presenter. onCreate binds
 * the views, then createPage builds the title and fragment lists, the adapter and the click
 * handlers. It ends by calling theme, which colors the toolbar and tabs from the stored style.
 * Each resume sends a screen-view hit.
 */
package com.solritia.anonymnetwork.ui.activity.groups;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.solritia.anonymnetwork.App;
import com.solritia.anonymnetwork.R;
import com.solritia.anonymnetwork.model.groups.Group;
import com.solritia.anonymnetwork.presentation.presenter.groups.GroupUsersPresenter;
import com.solritia.anonymnetwork.presentation.view.groups.GroupUsersView;
import com.solritia.anonymnetwork.ui.fragment.groups.GroupUsersListFragment;
import com.solritia.anonymnetwork.utils.TabFragmentPageAdapterGroups;
import com.arellomobile.mvp.MvpAppCompatActivity;
import com.arellomobile.mvp.presenter.InjectPresenter;
import com.arellomobile.mvp.presenter.ProvidePresenter;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.ArrayList;
import java.util.List;

public class GroupUsersActivity extends MvpAppCompatActivity implements GroupUsersView {
    public static final String TAG = "GroupUsersActivity";

    @BindColor(R.color.get_light)
    int lightTitle;
    @BindColor(R.color.text_night_tab_select)
    int tabNightColorSelect;
    @BindColor(R.color.text_night_tab_unselect)
    int tabNightColorUnselected;
    @BindColor(R.color.text_light_tab_select)
    int tabLightColorSelect;
    @BindColor(R.color.text_light_tab_unselect)
    int tabLightColorUnselected;
    @BindColor(R.color.colorPrimary)
    int colorPrimary;
    @BindColor(R.color.white)
    int white;
    @BindColor(R.color.textColorMain)
    int textColorMain;
    @BindColor(R.color.background_light_f5f5f5)
    int backgroundLight;
    @BindDrawable(R.drawable.back_day_off)
    Drawable backLight;
    @BindDrawable(R.drawable.back_night_off)
    Drawable backNight;
    @BindDrawable(R.drawable.logo)
    Drawable logoLight;
    @BindDrawable(R.drawable.logo_night)
    Drawable logoNight;

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.action_button)
    ImageView actionButton;
    @BindView(R.id.arrow_back)
    ImageView arrowBack;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.logo)
    ImageView logo;
    @BindView(R.id.fab)
    FloatingActionButton fab;
    @BindView(R.id.viewpager)
    ViewPager viewPager;
    @BindView(R.id.sliding_tabs)
    TabLayout tabLayout;

    TabFragmentPageAdapterGroups adapter;
    List<Fragment> fragments = new ArrayList<>();
    List<String> titles = new ArrayList<>();
    SharedPreferences sharedPreferences;

    @InjectPresenter
    GroupUsersPresenter mGroupUsersPresenter;

    /**
     * The MVP library calls this when it needs a new presenter; with no extras the presenter gets
     * a null group, which later makes createPage show only the single first page.
     */
    @ProvidePresenter
    GroupUsersPresenter getGroupUsersPresenter() {
        Group group = null;
        if (getIntent().getExtras() != null) {
            group = (Group) getIntent().getExtras().getSerializable("GROUP");
        }
        return new GroupUsersPresenter(group);
    }

    /**
     * Static overload beside Activity's own getIntent(); the "GROUP" key here must match the one
     * the presenter provider reads back with getSerializable.
     */
    public static Intent getIntent(Context context, Group group) {
        Intent intent = new Intent(context, GroupUsersActivity.class);
        intent.putExtra("GROUP", group);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_users);
        // createPage reads the presenter and the bound views, so it has to come after both
        // super.onCreate and ButterKnife.bind.
        ButterKnife.bind(this);

        createPage();
    }

    public void createPage() {
        actionButton.setVisibility(View.GONE);
        title.setAllCaps(true);
        Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/Fashion_Fetish_Small_Caps.ttf");
        title.setTypeface(typeface);
        title.setText("Участники");

        // theme() reads this field, so theme must not run before createPage reaches this line.
        sharedPreferences = getSharedPreferences("APP", Context.MODE_PRIVATE);

        arrowBack.setOnClickListener(view -> GroupUsersActivity.this.finish());
        // Opens the invite screen for the same group the presenter holds, which is null when the
        // activity was started without extras.
        fab.setOnClickListener(view -> {
            GroupUsersActivity.this.startActivity(GroupUsersInviteActivity.getIntent(GroupUsersActivity.this, mGroupUsersPresenter.getGroup()));
        });

        // titles and fragments are parallel lists that the adapter reads in step, so each add to
        // one needs a matching add to the other; the first entry is always the list built with 1.
        titles.add("Участники");
        fragments.add(GroupUsersListFragment.newInstance(mGroupUsersPresenter.getGroup(), 1));

        // A null group, or any getPrivate() value other than 1, leaves one page and hides the tab
        // strip; for example, getPrivate() == 0 gives a single page with no tabs.
        if (mGroupUsersPresenter.getGroup() != null && mGroupUsersPresenter.getGroup().getPrivate() == 1) {
            titles.add("Заявки");
            fragments.add(GroupUsersListFragment.newInstance(mGroupUsersPresenter.getGroup(), 2));
        } else {
            tabLayout.setVisibility(View.GONE);
        }
        // The tab layout is linked before the adapter is set; it takes its tab labels from the
        // adapter once one is attached.
        tabLayout.setupWithViewPager(viewPager);
        adapter = new TabFragmentPageAdapterGroups(getSupportFragmentManager(), GroupUsersActivity.this, titles, fragments);
        // There are at most two pages, so a limit of 2 keeps every page's fragment alive while
        // swiping.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(adapter);
        theme();
    }

    @SuppressLint("CheckResult")
    public void theme() {
        // style 1 is the night theme
        if (sharedPreferences.getInt("STYLE_APP", 0) == 1) {
            logo.setImageDrawable(logoNight);
            toolbar.setBackgroundColor(colorPrimary);
            arrowBack.setImageDrawable(backNight);
            tabLayout.setBackgroundColor(colorPrimary);
            tabLayout.setTabTextColors(tabNightColorUnselected, tabNightColorSelect);
            tabLayout.setSelectedTabIndicatorColor(tabNightColorSelect);
            title.setTextColor(lightTitle);
        } else {
            logo.setImageDrawable(logoLight);
            toolbar.setBackgroundColor(white);
            arrowBack.setImageDrawable(backLight);
            tabLayout.setBackgroundColor(white);
            tabLayout.setTabTextColors(tabLightColorUnselected, tabLightColorSelect);
            tabLayout.setSelectedTabIndicatorColor(tabLightColorUnselected);
            title.setTextColor(textColorMain);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so coming back from the invite screen logs a new screen view; the
        // cast requires the application class to be App.
        Tracker tracker = ((App) getApplication()).getTracker(App.TrackerName.APP_TRACKER);
        tracker.setScreenName("Список пользователей групп");
        tracker.enableAdvertisingIdCollection(true);
        tracker.send(new HitBuilders.ScreenViewBuilder().build());
    }
}

/*
 * Shows the posts screen: a toolbar with a menu button and a search button, over a tab bar and a
 * pager of post lists. Once the view exists, ButterKnife binds the views, both preference files
 * are opened, and the TYPE argument picks which pages to build. Toolbar clicks are posted on the
 * default EventBus. While the fragment is resumed, incoming events can slide the tab bar out or
 * back in, or re-apply the light or dark colours stored in the app preferences.
 */
package com.solritia.anonymnetwork.ui.fragment.post;

import android.animation.Animator;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindColor;
import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.solritia.anonymnetwork.App;
import com.solritia.anonymnetwork.R;
import com.solritia.anonymnetwork.presentation.presenter.post.TabsPostsPresenter;
import com.solritia.anonymnetwork.presentation.view.post.TabsPostsView;
import com.solritia.anonymnetwork.utils.EventApp;
import com.solritia.anonymnetwork.utils.TabFragmentPageAdapterPosts;
import com.arellomobile.mvp.MvpAppCompatFragment;
import com.arellomobile.mvp.presenter.InjectPresenter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class TabsPosts extends MvpAppCompatFragment implements TabsPostsView
{


    public static final String TAG = "TabsPosts";
    /**
     * sharedPreferences is the "POSTS" file and sharedPreferencesStyle is the "APP" file; both are
     * opened in onViewCreated, so theme() must not run before that.
     */
    SharedPreferences sharedPreferences, sharedPreferencesStyle;
    /**
     * Last STYLE_APP value read by theme(); 1 means dark, and any other value means light.
     */
    int theme = 1;
    int spanCount = 1;
    /**
     * Set to 1 by createPage when App holds a non-null getMy() value; no code here sets it back to
     * 0.
     */
    int auth = 0;
    @BindView(R.id.viewpager)
    ViewPager viewPager;
    @BindView(R.id.sliding_tabs)
    TabLayout tabLayout;
    @BindView(R.id.toolbar_tab_my)
    ImageView logo;
    @BindView(R.id.arrow_back)
    ImageView arrowBack;
    @BindView(R.id.action_button)
    ImageView actionButton;
    @BindView(R.id.update_button)
    ImageView updateButton;
    @BindView(R.id.toolbar_tab)
    Toolbar toolbar;
    @BindView(R.id.fragment)
    FrameLayout fragment;
    /**
     * Colours and drawables come in light and night pairs, and theme() picks one of each pair.
     */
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
    @BindDrawable(R.drawable.tab_off)
    Drawable mainMenu;
    @BindDrawable(R.drawable.tab_night_off)
    Drawable mainNightMenu;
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
    /**
     * Rebuilt on every createPage call; titles and fragments are parallel lists, so the entry at
     * index i of titles names the page at index i of fragments.
     */
    TabFragmentPageAdapterPosts adapter;
    List<Fragment> fragments = new ArrayList<>();
    List<String> titles = new ArrayList<>();

    /**
     * type
     * 1 -  популярные посты + мои интересы
     * иначе -  избранные посты
     */


    private int type = 1;

    /**
     * Filled in through TabsPosts$$PresentersBinder, which assigns this field directly.
     */
    @InjectPresenter
    TabsPostsPresenter mTabsPostsPresenter;

    /**
     * Stores type under "TYPE" in the arguments so that it survives re-creation of the fragment;
     * onViewCreated reads it back.
     */
    public static TabsPosts newInstance(int type)
    {
        TabsPosts fragment = new TabsPosts();
        Bundle bundle = new Bundle();
        bundle.putInt("TYPE", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(@android.support.annotation.NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        return inflater.inflate(R.layout.fragment_tabs_posts, container, false);
    }

    @Override
    public void onViewCreated(@android.support.annotation.NonNull View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        // Binding must come first, because createPage and theme() use the bound views, colours and
        // drawables.
        ButterKnife.bind(this, view);
        sharedPreferences = getActivity().getSharedPreferences("POSTS", Context.MODE_PRIVATE);
        sharedPreferencesStyle = getActivity().getSharedPreferences("APP", Context.MODE_PRIVATE);
        spanCount = sharedPreferences.getInt("SPANCOUNT", 1);
        // With no arguments, type keeps its default of 1; with arguments that lack the TYPE key,
        // it becomes 0 and selects the favourites layout.
        if (getArguments() != null)
        {
            type = getArguments().getInt("TYPE", 0);
        }
        createPage(0);
    }

    /**
     * Builds the pages from type: a value of 1 gives two pages, titled popular and interests, and
     * any other value gives one favourites page. The create argument is not read. Both lists are
     * cleared first, so a second call replaces the pages instead of appending to them.
     */
    @Override
    public void createPage(int create)
    {
        if (App.getInstance().getMy() != null)
        {
            auth = 1;
        }
        theme();

        arrowBack.setVisibility(View.VISIBLE);
        actionButton.setVisibility(View.VISIBLE);

        // Neither button acts by itself; each posts an EventApp with the type "openDrawer" or
        // "search_post" for whichever subscriber handles it.
        arrowBack.setOnClickListener(view -> {
            EventApp eventApp = new EventApp();
            eventApp.setType("openDrawer");
            EventBus.getDefault().post(eventApp);
        });

        actionButton.setOnClickListener(view -> {
            EventApp eventApp = new EventApp();
            eventApp.setType("search_post");
            EventBus.getDefault().post(eventApp);
        });

        theme();
        titles.clear();
        fragments.clear();
        if (type == 1)
        {
            titles.add(getString(R.string.tab_popular));
            titles.add("Мои интересы");
            fragments.add(PostsFragment.newInstance(2, 0));
            fragments.add(PostsFragment.newInstance(5, 0));
        } else
        {
            fragments.add(PostsFragment.newInstance(3, 0));
            titles.add(getString(R.string.tab_favorite));
        }
        // Linked before the adapter exists; TabLayout listens for adapter changes on the pager, so
        // the tabs are rebuilt when setAdapter runs below.
        tabLayout.setupWithViewPager(viewPager);
        adapter = new TabFragmentPageAdapterPosts(getChildFragmentManager(), getActivity(), titles, fragments);
        // Keeps every page alive off-screen: the limit is 2 with two pages and 1 with one page.
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.setAdapter(adapter);
    }

    @Override
    public void setSelectTab(int position)
    {

    }

    @Override
    public void setUnselectTab(int position)
    {

    }

    /**
     * text is a string resource id, not the message itself, and getString throws if the id does
     * not exist.
     */
    public void getToast(int text)
    {
        Toast.makeText(getActivity(), getString(text), Toast.LENGTH_LONG).show();
    }

    /**
     * Receives events only between onResume and onPause, while registered. A null type would
     * throw, because a switch on a null String throws NullPointerException; unknown types are
     * ignored. Both theme events just re-read STYLE_APP, so the stored value, not the event,
     * decides the colours.
     */
    @Subscribe
    public void eventListener(EventApp eventApp)
    {
        Log.d("trekdeks", eventApp.getType());
        switch (eventApp.getType())
        {
            case "show":
                showViews();
                break;
            case "hide":
                hideViews();
                break;
            case "theme_dark":
                theme();
                break;
            case "theme_light":
                theme();
                break;
        }
    }

    /**
     * Reads STYLE_APP with a default of 0, which means light, and repaints the logo, toolbar, tab
     * bar and both buttons.
     */
    public void theme()
    {
        theme = sharedPreferencesStyle.getInt("STYLE_APP", 0);
        if (theme == 1)
        {  // Темная тема
            logo.setImageDrawable(logoNight);
            toolbar.setBackgroundColor(colorPrimary);
            tabLayout.setBackgroundColor(colorPrimary);
            tabLayout.setTabTextColors(tabNightColorUnselect, tabNightColorSelect);
            tabLayout.setSelectedTabIndicatorColor(tabNightColorSelect);
            actionButton.setImageDrawable(searchNight);
            arrowBack.setImageDrawable(mainNightMenu);
        } else
        { // Светлая тема
            logo.setImageDrawable(logoLight);
            tabLayout.setBackgroundColor(white);
            tabLayout.setTabTextColors(tabLightColorUnselect, tabLightColorSelect);
            tabLayout.setSelectedTabIndicatorColor(tabLightColorSelect);
            toolbar.setBackgroundColor(white);
            arrowBack.setImageDrawable(mainMenu);
            actionButton.setImageDrawable(searchLight);
        }
    }

    /**
     * Slides the tab bar up by 35 dp, starting slowly and speeding up, then sets it GONE so it
     * stops taking layout space; a cancelled hide leaves it VISIBLE.
     */
    public void hideViews()
    {

        tabLayout.animate().translationY(-convertDpToPixel(35, getActivity())).setInterpolator(new AccelerateInterpolator(2)).setListener(new Animator.AnimatorListener()
        {
            @Override
            public void onAnimationStart(Animator animator) {}

            @Override
            public void onAnimationEnd(Animator animator)
            {
                tabLayout.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel(Animator animator)
            {
                tabLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animator animator) {}
        });
    }

    /**
     * Makes the bar VISIBLE as it starts sliding back to a translation of 0, slowing down as it
     * arrives; a cancelled show sets it GONE.
     */
    public void showViews()
    {
        tabLayout.animate().translationY(0).setInterpolator(new DecelerateInterpolator(2)).setListener(new Animator.AnimatorListener()
        {
            @Override
            public void onAnimationStart(Animator animator)
            {
                tabLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animator) {}

            @Override
            public void onAnimationCancel(Animator animator)
            {
                tabLayout.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animator animator) {}
        });
    }

    /**
     * Scales dp by densityDpi / 160 and truncates toward zero. For example, 35 dp at 480 dpi gives
     * 35 * 3 = 105 px, and at 420 dpi gives 35 * 2.625 = 91.875, which is returned as 91.
     */
    public static int convertDpToPixel(float dp, Context context)
    {
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        float px = dp * (metrics.densityDpi / 160f);
        return (int) px;
    }

    /**
     * Registering here and unregistering in onPause pairs each register with one unregister, so
     * the fragment gets events only while resumed.
     */
    @Override
    public void onResume()
    {
        super.onResume();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onPause()
    {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

}

/*
 * Hosts a tabbed ViewPager of dialog pages under a toolbar with a logo, a back arrow and an action
 * button that opens and closes a search field. User actions do not call other screens directly.
 * Instead they post EventApp messages on the default EventBus: open and close search, search text
 * per tab, and open drawer. The fragment listens there for theme changes. The theme is the
 * STYLE_APP integer in the private "APP" SharedPreferences: 1 means night, and any other value,
 * including the default 0, means light. onViewCreated must bind the views and load the preferences
 * before createPage runs, because the listeners, getThemeInt and theme all use both.
 */
package com.solritia.anonymnetwork.ui.fragment.message;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindColor;
import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.solritia.anonymnetwork.R;
import com.solritia.anonymnetwork.presentation.presenter.message.TabDialogsPresenter;
import com.solritia.anonymnetwork.presentation.view.message.TabDialogsView;
import com.solritia.anonymnetwork.utils.EventApp;
import com.solritia.anonymnetwork.utils.TabFragmentPageAdapter;
import com.arellomobile.mvp.MvpAppCompatFragment;
import com.arellomobile.mvp.presenter.InjectPresenter;
import com.bumptech.glide.Glide;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class TabDialogsFragment extends MvpAppCompatFragment implements TabDialogsView {

  @BindView(R.id.sliding_tabs) TabLayout tabLayout;
  @BindView(R.id.viewpager) ViewPager viewPager;
  @BindView(R.id.logo) ImageView logo;
  @BindView(R.id.back) ImageView arrowBack;
  @BindColor(R.color.white) int white;
  @BindColor(R.color.white_text_fc) int whiteText;
  @BindColor(R.color.colorPrimary) int colorPrimary;
  @BindColor(R.color.text_night_tab_select) int tabNightColorSelect;
  @BindColor(R.color.text_night_tab_unselect) int tabNightColorUnselect;
  @BindColor(R.color.text_light_tab_select) int tabLightColorSelect;
  @BindColor(R.color.text_light_tab_unselect) int tabLightColorUnselect;
  @BindColor(R.color.textColorMain) int textColorMain;
  @BindDrawable(R.drawable.tab_off) Drawable mainMenu;
  @BindDrawable(R.drawable.tab_night_off) Drawable mainNightMenu;
  @BindDrawable(R.drawable.plitka_day) Drawable tabsOff;
  @BindDrawable(R.drawable.lenta_day) Drawable tabsOn;
  @BindDrawable(R.drawable.plitka_night) Drawable tabsNightOff;
  @BindDrawable(R.drawable.lenta_night) Drawable tabsNightOn;
  @BindDrawable(R.drawable.search_top_off) Drawable searchLight;
  @BindDrawable(R.drawable.search_top_night_off) Drawable searchNight;
  @BindDrawable(R.drawable.profile_closed_day) Drawable closeLight;
  @BindDrawable(R.drawable.profile_closed_night) Drawable closeNight;
  @BindDrawable(R.drawable.logo) Drawable logoLight;
  @BindDrawable(R.drawable.logo_night) Drawable logoNight;
  @BindDrawable(R.drawable.input_background) Drawable searchBackground;
  @BindColor(R.color.background_light_f5f5f5) int backgroundLight;
  @BindColor(R.color.dark_white_selected) int searchBackgroundNight;
  @BindView(R.id.toolbar) Toolbar toolbar;
  @BindView(R.id.search) EditText search;
  @BindView(R.id.action_button) ImageView actionButton;
  @BindView(R.id.tab_dialogs_main_background) ImageView mainBackground;

   /**
    * Assigned in onViewCreated. getThemeInt and theme throw a NullPointerException if called
    * earlier.
    */
   SharedPreferences sharedPreferences;

   /**
    * Filled by the presenter binder through the Moxy library, not by this class.
    */
   @InjectPresenter
   TabDialogsPresenter mTabDialogsPresenter;

   public static final String TAG = "TabDialogsFragment";


   public static TabDialogsFragment newInstance() {
    Bundle args = new Bundle();
    TabDialogsFragment fragment = new TabDialogsFragment();
    // The arguments bundle is empty, but it is set so later code can add to it without a null
    // check.
    fragment.setArguments(args);
    return fragment;
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    // Passing false leaves attaching the view to the fragment manager. Passing true would add it
    // to the container twice.
    return inflater.inflate(R.layout.fragment_tab_dialogs, container, false);
  }

  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Binding has to come before createPage and the preferences lookup. Otherwise the listeners
    // and theme would touch unbound null fields.
    ButterKnife.bind(this, view);
    sharedPreferences = getActivity().getSharedPreferences("APP", Context.MODE_PRIVATE);
    createPage();
  }

  /**
   * Wires the action button, the search field and the back arrow, attaches the pager adapter, then
   * applies the theme. theme runs last so it sets the starting icons and colors.
   */
  public void createPage() {
    // The button starts shown, with its listener attached.
    actionButton.setVisibility(View.VISIBLE);
    actionButton.setOnClickListener(v -> {

      // The search field's visibility is the only open/closed state. GONE means closed, so a click
      // opens search: it hides the logo, shows a close icon and raises the keyboard.
      if(search.getVisibility() == View.GONE){
        logo.setVisibility(View.GONE);
        search.setVisibility(View.VISIBLE);
        actionButton.setImageDrawable(getThemeInt() == 1 ? closeNight : closeLight);
        openKeyBoard();
      } else {
        // On close, listeners are told with "close_search" before the field is hidden and the
        // search icon comes back.
        EventApp eventApp = new EventApp();
        eventApp.setType("close_search");
        EventBus.getDefault().post(eventApp);

        logo.setVisibility(View.VISIBLE);
        search.setVisibility(View.GONE);
        actionButton.setImageDrawable(getThemeInt() == 1 ? searchNight : searchLight);
        closeKeyBoard();
      }
    });

    search.addTextChangedListener(new TextWatcher() {
      @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
        EventApp eventApp = new EventApp();
        // The event type follows the selected tab: position 0 sends "search_users" and any other
        // tab sends "search_chats". For example, typing "ab" on tab 1 posts two "search_chats"
        // events, with text "a" and then "ab".
        eventApp.setType(tabLayout.getSelectedTabPosition() == 0 ? "search_users" : "search_chats");
        eventApp.setText(search.getText().toString());
        EventBus.getDefault().post(eventApp);
      }

      @Override public void afterTextChanged(Editable s) {

      }
    });

    // Posts "openDrawer", then puts the toolbar back in its closed-search look with the logo
    // shown, and hides the keyboard.
    arrowBack.setOnClickListener(v -> {
      EventApp eventApp = new EventApp();
      eventApp.setType("openDrawer");
      EventBus.getDefault().post(eventApp);
      logo.setVisibility(View.VISIBLE);
      search.setVisibility(View.GONE);
      actionButton.setImageDrawable(getThemeInt() == 1 ? searchNight : searchLight);
      arrowBack.setImageDrawable(getThemeInt() == 1 ? mainNightMenu : mainMenu);
      closeKeyBoard();
    });
    // The child fragment manager makes the pages belong to this fragment. setupWithViewPager has
    // to follow setAdapter, because it builds the tabs from the adapter's pages.
    viewPager.setAdapter(new TabFragmentPageAdapter(getChildFragmentManager(), getActivity()));
    tabLayout.setupWithViewPager(viewPager);
    theme();
  }

  public int getThemeInt() {
    // Returns 0 when STYLE_APP was never saved, which the callers treat as the light theme.
    return sharedPreferences.getInt("STYLE_APP", 0);
  }

  public void theme() {
    // This reads the preference directly rather than through getThemeInt. Both use key STYLE_APP
    // with default 0.
    if(sharedPreferences.getInt("STYLE_APP", 0) == 1) {
      logo.setImageDrawable(logoNight);
      toolbar.setBackgroundColor(colorPrimary);
      tabLayout.setBackgroundColor(colorPrimary);
      tabLayout.setTabTextColors(tabNightColorUnselect, tabNightColorSelect);
      tabLayout.setSelectedTabIndicatorColor(tabNightColorSelect);
      actionButton.setImageDrawable(searchNight);
      arrowBack.setImageDrawable(mainNightMenu);
      search.setTextColor(white);
      search.setBackgroundColor(colorPrimary);
      search.setHintTextColor(whiteText);
      // The night background is an image loaded through Glide. The light branch clears that image
      // with resource 0 and uses a flat background color instead.
      Glide.with(getActivity())
          .load(R.drawable.background_night)
          .into(mainBackground);
    } else {
      logo.setImageDrawable(logoLight);
      toolbar.setBackgroundColor(white);
      tabLayout.setBackgroundColor(white);
      tabLayout.setTabTextColors(tabLightColorUnselect, tabLightColorSelect);
      tabLayout.setSelectedTabIndicatorColor(tabLightColorUnselect);
      arrowBack.setImageDrawable(mainMenu);
      actionButton.setImageDrawable(searchLight);
      mainBackground.setImageResource(0);
      mainBackground.setBackgroundColor(backgroundLight);
      search.setTextColor(textColorMain);
      search.setBackgroundColor(white);
      search.setHintTextColor(Color.GRAY);
    }
  }

  @Subscribe
  public void eventListener(EventApp event){
    // Both theme events just call theme, which rereads the preference. So whoever posts them must
    // save STYLE_APP first, or the old theme is applied again.
    if(event.getType().equals("theme_dark")){
      theme();
    } else if(event.getType().equals("theme_light")){
      theme();
    }
  }

  public void openKeyBoard(){
    // Focus comes first so the forced soft keyboard opens for the search field.
    search.requestFocus();
    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
    if (imm != null) {
      imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
    }
  }

  public void closeKeyBoard(){
    // The keyboard is hidden using the window token of whichever view has focus. If nothing has
    // focus, nothing happens.
    View view = getActivity().getCurrentFocus();
    if (view != null) {
      InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
      if (imm != null) {
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
      }
    }
  }

 @Override public void onResume() {
    super.onResume();
    // Registering in onResume and unregistering in onPause keeps the calls paired. EventBus
    // rejects a second register of the same subscriber. Theme events posted while paused are not
    // received.
    EventBus.getDefault().register(this);
  }

  @Override public void onPause() {
    super.onPause();
    EventBus.getDefault().unregister(this);
    // Also closes the keyboard, so it does not stay open after the fragment leaves the foreground.
    closeKeyBoard();
  }


 }

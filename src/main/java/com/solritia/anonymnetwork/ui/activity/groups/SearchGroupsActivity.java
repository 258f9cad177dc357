/*
 * Searches groups as the user types and shows the results in a list that grows page by page. Each
 * text change calls clear and then search on the SearchGroupsPresenter. The presenter answers
 * through the SearchGroupsView callbacks: showGroups fills the GroupAdapter and toggles the
 * empty-result panel, and the progress callbacks show or hide the spinner and reset the
 * presenter's loading flag. Scrolling the outer NestedScrollView to its bottom requests the next
 * page unless a load is running. The dark or light look comes from the STYLE_APP preference and is
 * reapplied on theme events received through EventBus while the activity is resumed.
 */
package com.solritia.anonymnetwork.ui.activity.groups;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindColor;
import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.solritia.anonymnetwork.R;
import com.solritia.anonymnetwork.adapter.groups.GroupAdapter;
import com.solritia.anonymnetwork.model.groups.Group;
import com.solritia.anonymnetwork.presentation.presenter.groups.SearchGroupsPresenter;
import com.solritia.anonymnetwork.presentation.view.groups.SearchGroupsView;
import com.solritia.anonymnetwork.utils.DividerItemList;
import com.solritia.anonymnetwork.utils.EventApp;
import com.arellomobile.mvp.MvpAppCompatActivity;
import com.arellomobile.mvp.presenter.InjectPresenter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Поиск групп по названию и #хештегу
 */

public class SearchGroupsActivity extends MvpAppCompatActivity implements SearchGroupsView, GroupAdapter.ClickListenerAdapter {
    public static final String TAG = "SearchGroupsActivity";

    @BindView(R.id.progressBar) ProgressBar progressBar;
    @BindView(R.id.search) EditText search;
    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.arrow_back) ImageView arrowBack;
    @BindView(R.id.logo) ImageView logo;
    @BindView(R.id.action_button) ImageView actionButton;

    @BindView(R.id.rvGroups) RecyclerView rvGroups;
    @BindView(R.id.nestedScrollView) NestedScrollView nestedScrollView;

    @BindView(R.id.groups_no_element) LinearLayout noElement;
    @BindView(R.id.groups_no_element1) TextView noElementText1;
    @BindView(R.id.groups_no_element2) TextView noElementText2;
    @BindView(R.id.background) ImageView mainBackground;

    @BindView(R.id.groups_list_card) CardView card;

    @BindDrawable(R.drawable.back_night_on) Drawable backNight;
    @BindDrawable(R.drawable.back_day_on) Drawable backLight;
    @BindColor(R.color.colorPrimary) int colorPrimary;
    @BindColor(R.color.colorPrimaryAlpha300) int colorPrimaryAlpha300;
    @BindColor(R.color.backgroundLightAlpha) int backgroundAlpha;
    @BindColor(R.color.background_light_f5f5f5) int backgroundLight;
    @BindColor(R.color.white_text_f0) int whiteF0;
    @BindColor(R.color.textColorMain) int textColorMain;
    @BindColor(R.color.white_text_fc) int whiteText;
    @BindColor(R.color.text_post) int textColor;
    @BindColor(R.color.get_light_middle) int lightMiddle;
    @BindColor(R.color.white) int white;

    @InjectPresenter SearchGroupsPresenter mSearchGroupsPresenter;
    /**
     * Built in createPage; theme skips the adapter refresh while this is still null.
     */
    GroupAdapter mGroupAdapter;
    SharedPreferences sharedPreferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_groups);
        ButterKnife.bind(this);
        // Preferences must be loaded before createPage, because createPage ends by calling theme,
        // which reads them.
        sharedPreferences = getSharedPreferences("APP", Context.MODE_PRIVATE);
        createPage();
    }

    /* Изменение цветовой темы */
    @SuppressLint("CheckResult")
    public void theme() {
        // Value 1 selects the dark look; anything else, including the 0 returned for an unset key,
        // selects the light one.
        int theme = sharedPreferences.getInt("STYLE_APP", 0);

        // Rebinds all adapter rows, so items already on screen are redrawn after a theme switch.
        if(mGroupAdapter != null) {
            mGroupAdapter.notifyDataSetChanged();
        }

        if(theme == 1) {
            card.setCardBackgroundColor(colorPrimary);

            noElementText1.setTextColor(whiteF0);
            noElementText2.setTextColor(whiteF0);
            noElement.setBackgroundColor(colorPrimaryAlpha300);
            search.setHintTextColor(textColor);

            toolbar.setBackgroundColor(colorPrimary);
            arrowBack.setImageDrawable(backNight);

            search.setTextColor(white);
            search.setBackgroundColor(colorPrimary);
            search.setHintTextColor(whiteText);

            RequestOptions requestOptions = new RequestOptions();
            // Limits the decoded night background to 300 by 700 pixels before Glide sets it
            // asynchronously.
            requestOptions.override(300, 700);

            Glide.with(SearchGroupsActivity.this)
                    .load(R.drawable.background_night)
                    .apply(requestOptions)
                    .into(mainBackground);
        } else {
            card.setCardBackgroundColor(white);

            noElementText1.setTextColor(textColorMain);
            noElementText2.setTextColor(textColorMain);
            noElement.setBackgroundColor(backgroundAlpha);
            search.setHintTextColor(lightMiddle);

            toolbar.setBackgroundColor(white);
            arrowBack.setImageDrawable(backLight);

            // Image id 0 removes the night picture, so the light background colour is visible.
            mainBackground.setImageResource(0);
            mainBackground.setBackgroundColor(backgroundLight);

            search.setTextColor(textColorMain);
            search.setBackgroundColor(white);
            search.setHintTextColor(Color.GRAY);
        }
    }
    /**
     * Turns the toolbar into a search field and sets up the results list, the empty-result texts
     * and the paging listener. It applies the theme last, so every view the theme colours is
     * already configured.
     */
    public void createPage() {
        search.setVisibility(View.VISIBLE);
        logo.setVisibility(View.GONE);
        actionButton.setVisibility(View.GONE);

        String searchHint = "Название или #хештег";
        search.setHint(searchHint);

        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Fires on every keystroke, deletion and paste: clear runs before each search, and
                // the query is the whole current text, which may be empty.
                mSearchGroupsPresenter.clear();
                mSearchGroupsPresenter.search(search.getText().toString());
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        arrowBack.setOnClickListener(v -> finish());

        // The activity is passed as the adapter's ClickListenerAdapter; its onClickDetailGroup
        // opens the detail screen.
        mGroupAdapter = new GroupAdapter(this);
        mGroupAdapter.setType(2);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        DividerItemList dividerItemList = new DividerItemList(this, 1, 88);
        rvGroups.addItemDecoration(dividerItemList);
        // Turning off the list's own nested scrolling lets it scroll with the enclosing
        // NestedScrollView, whose position the paging listener watches.
        rvGroups.setNestedScrollingEnabled(false);
        rvGroups.setLayoutManager(linearLayoutManager);
        rvGroups.setAdapter(mGroupAdapter);

        /* Добавляем пустую страницу, при 0 списке */
        String noElementTitle = "Нет результатов";
        noElementText1.setText(noElementTitle);
        String noElementDetail = "Создайте сообщество с таким названием!";
        noElementText2.setText(noElementDetail);

        /* Подгрузка следующей страницы при прокрутке вниз до конца списка */
        nestedScrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            // Guards against a scroll view with no children; the last child is the content whose
            // height defines the bottom.
            if (v.getChildAt(v.getChildCount() - 1) != null) {
                // The bottom is reached when scrollY is at least the content height minus the
                // viewport height, and only downward moves count. Example: with 2000 px of content
                // and an 800 px viewport, a downward scroll to 1200 or beyond requests a page,
                // while scrolling up from 1300 does not.
                if (scrollY >= (v.getChildAt(v.getChildCount() - 1).getMeasuredHeight() - v.getMeasuredHeight()) &&
                        scrollY > oldScrollY) {

                    // The presenter's loading flag stops repeated scroll events from issuing
                    // several nextPage calls while a page is still loading.
                    if(!mSearchGroupsPresenter.isLoading()) {
                        mSearchGroupsPresenter.nextPage();
                    }
                }
            }
        });
        theme();
    }

    /**
     * Has no visible effect in this screen; endProgressGroups still calls hideRefresh.
     */
    @Override
    public void showRefresh() {

    }

    @Override
    public void hideRefresh() {

    }

    @Override
    public void getToast(String s) {
        Toast.makeText(this, s, Toast.LENGTH_LONG).show();
    }

    @Override
    public void startProgressGroups() {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void endProgressGroups() {
        // This is the place in this class where the loading flag is cleared, letting the next
        // scroll to the bottom request another page.
        hideRefresh();
        progressBar.setVisibility(View.GONE);
        mSearchGroupsPresenter.setLoading(false);
    }

    @Override
    public void showGroups(ArrayList<Group> data) {
        mGroupAdapter.setData(data);
        // Uses the adapter's count after setData, so an empty result shows the no-results panel.
        noElement(mGroupAdapter.getItemCount());
    }

    public void noElement(int size) {
        // Example: 0 items shows the panel, and 5 items hide it.
        noElement.setVisibility(size == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClickDetailGroup(Group data) {
        // A null group is ignored instead of starting the detail screen.
        if(data == null) {
            return;
        }

        startActivity(GroupDetailActivity.getIntent(this, data));
    }

    @Subscribe
    public void eventListener(EventApp event) {
        // Both theme events run theme(), which rereads the saved preference, so the stored value
        // decides the look; other event types are ignored.
        if(event.getType().equals("theme_dark")) {
            theme();
        } else if (event.getType().equals("theme_light")) {
            theme();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registering here and unregistering in onPause keeps the two calls paired, so theme
        // events reach the activity only while it is in the foreground and EventBus never sees a
        // duplicate registration.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }
}

/*
 * Shows a paged, pull-to-refresh list of groups, built from a type and a category id taken from
 * the fragment arguments. GroupListPresenter owns the loading. The fragment asks it for the next
 * page when the scroll view reaches its bottom while scrolling down and no load is running, and
 * for a refresh on swipe. The presenter answers through startProgressGroups, showGroups and
 * endProgressGroups, the last of which clears its loading flag. createPage must run after
 * ButterKnife binding and before theme or showGroups, since both use the adapter it creates.
 * Tapping a group opens GroupDetailActivity.
 */
package com.solritia.anonymnetwork.ui.fragment.groups;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.solritia.anonymnetwork.R;
import com.solritia.anonymnetwork.adapter.groups.GroupAdapter;
import com.solritia.anonymnetwork.model.groups.Group;
import com.solritia.anonymnetwork.presentation.presenter.groups.GroupListPresenter;
import com.solritia.anonymnetwork.presentation.view.groups.GroupListView;
import com.solritia.anonymnetwork.ui.activity.groups.GroupDetailActivity;
import com.solritia.anonymnetwork.utils.DividerItemList;
import com.solritia.anonymnetwork.utils.EventApp;
import com.arellomobile.mvp.MvpAppCompatFragment;
import com.arellomobile.mvp.presenter.InjectPresenter;
import com.arellomobile.mvp.presenter.ProvidePresenter;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class GroupListFragment extends MvpAppCompatFragment implements GroupListView, GroupAdapter.ClickListenerAdapter{

    public final static String TAG = "GroupListFragment";

    @InjectPresenter
    GroupListPresenter mGroupListPresenter;

    /**
     * Moxy calls this only when it makes a new presenter. Without arguments the presenter gets
     * type 1 and id 0; with arguments, a missing TYPE gives 0 instead of 1.
     */
    @ProvidePresenter
    GroupListPresenter getGroupListPresenter(){
        int type = 1;
        int id = 0;
        if (getArguments() != null) {
            type = getArguments().getInt("TYPE", 0);
            id = getArguments().getInt("CATEGORY_ID", 0);
        }
        return new GroupListPresenter(type, id);
    }

    @BindView(R.id.groups_no_element) LinearLayout noElement;
    @BindView(R.id.groups_no_element1) TextView noElementText1;
    @BindView(R.id.groups_no_element2) TextView noElementText2;
    @BindView(R.id.progressBar) ProgressBar progressBar;
    @BindView(R.id.rvGroups) RecyclerView rvGroups;
    @BindView(R.id.groups_list_card) CardView card;
    @BindView(R.id.swipe_layout) SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.nestedScrollView) NestedScrollView nestedScrollView;

    @BindColor(R.color.white) int white;
    @BindColor(R.color.colorPrimary) int colorPrimary;
    @BindColor(R.color.backgroundLightAlpha) int backgroundAlpha;
    @BindColor(R.color.colorPrimaryAlpha300) int colorPrimaryAlpha300;
    @BindColor(R.color.white_text_f0) int whiteF0;
    @BindColor(R.color.textColorMain) int textColorMain;

    /**
     * Created in createPage; theme and showGroups dereference it.
     */
    GroupAdapter mGroupAdapter;
    SharedPreferences sharedPreferences;

    public static GroupListFragment newInstance(int type, int categoryId){
        GroupListFragment myFragment = new GroupListFragment();
        Bundle args = new Bundle();
        args.putInt("CATEGORY_ID", categoryId);
        args.putInt("TYPE", type);
        myFragment.setArguments(args);
        return myFragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_group_list, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);

        // theme reads STYLE_APP from this preferences file.
        if (getActivity() != null) sharedPreferences = getActivity().getSharedPreferences("APP", Context.MODE_PRIVATE);

        createPage();
    }

    public void createPage(){
        // Without an activity nothing is built, so the adapter stays null and theme is not run.
        if (getActivity() == null) return;

        mGroupAdapter = new GroupAdapter(this);
        // The adapter's type is fixed at 2, whatever the presenter's type is.
        mGroupAdapter.setType(2);

        //Список
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        //Получаем экземпляр разделителя RecyclerView
        DividerItemList display_divider = new DividerItemList(getActivity(), 1, 88);
        rvGroups.addItemDecoration(display_divider);
        rvGroups.setNestedScrollingEnabled(false);
        rvGroups.setLayoutManager(mLayoutManager);
        rvGroups.setAdapter(mGroupAdapter);

        nestedScrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (view, scrollX, scrollY, oldScrollX, oldScrollY) -> {

            // The last child of the scroll view holds the content; the null check covers a scroll
            // view that has no children yet.
            if (view.getChildAt(view.getChildCount() - 1) != null) {
                // Content height minus viewport height is the furthest scrollY can reach. E.g.
                // with content 3000 px and a 1000 px viewport, a downward scroll reaching 2000
                // triggers the check, while scrolling up never does.
                if (scrollY >= (view.getChildAt(view.getChildCount() - 1).getMeasuredHeight() - view.getMeasuredHeight()) && scrollY > oldScrollY) {

                    // isLoading stops repeated nextPage calls while one page is in flight;
                    // endProgressGroups clears it.
                    if (!mGroupListPresenter.isLoading()) mGroupListPresenter.nextPage();
                }
            }

        });

        swipeRefreshLayout.setOnRefreshListener(() -> {
            // A swipe before the adapter exists is ignored; otherwise the spinner is forced on
            // until endProgressGroups or hideRefresh stops it.
            if (mGroupAdapter != null){
                showRefresh();
                mGroupListPresenter.refreshPage();
            }
        });

        // When the presenter holds categories, the empty text asks the user to create the first
        // community in this category. For type 2 it asks the user to subscribe to communities.
        // Otherwise the layout's own text stays.
        if (mGroupListPresenter.getCategories().size() > 0){

            noElementText1.setText("Данный раздел пуст");
            noElementText2.setText("Создайте сообщество первым в этой категории!");

        } else if (mGroupListPresenter.getType() == 2){

            noElementText1.setText("Данный раздел пуст");
            noElementText2.setText("Подпишитесь на сообщества и они появятся здесь!");

        }

        theme();
    }

    @Override
    public void getToast(String message) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
    }

    @Override
    public void startProgressGroups() {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void endProgressGroups() {
        hideRefresh();
        progressBar.setVisibility(View.GONE);
        // Clearing the flag here re-enables the scroll listener's nextPage calls.
        mGroupListPresenter.setLoading(false);
    }

    @Override
    public void showRefresh() {
        swipeRefreshLayout.setRefreshing(true);
    }

    @Override
    public void hideRefresh() {
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void showGroups(ArrayList<Group> categoryList) {
        mGroupAdapter.setData(categoryList);
        // Uses the adapter's count after setData, so the placeholder follows what the adapter
        // holds rather than the size of this batch.
        noElement(mGroupAdapter.getItemCount());
    }

    public void noElement(int countItem){
        // The placeholder is shown only at zero items.
        if (countItem == 0) noElement.setVisibility(View.VISIBLE);
        else noElement.setVisibility(View.GONE);
    }

    @Override
    public void onClickDetailGroup(Group group) {

        // A null group ignores the tap rather than starting the detail screen.
        if (group == null) return;
        startActivity(GroupDetailActivity.getIntent(getActivity(), group));

    }

    public void theme() {
        // STYLE_APP 1 gives the dark colours for the card and placeholder; any other value,
        // including 0 when unset, gives the light ones. Depends on sharedPreferences having been
        // set in onViewCreated.
        int theme = sharedPreferences.getInt("STYLE_APP", 0);
        mGroupAdapter.notifyDataSetChanged();

        if (theme == 1){

            card.setCardBackgroundColor(colorPrimary);
            noElementText1.setTextColor(whiteF0);
            noElementText2.setTextColor(whiteF0);
            noElement.setBackgroundColor(colorPrimaryAlpha300);

        }else{

            card.setCardBackgroundColor(white);
            noElementText1.setTextColor(textColorMain);
            noElementText2.setTextColor(textColorMain);
            noElement.setBackgroundColor(backgroundAlpha);

        }
    }

    @Subscribe
    public void eventListener(EventApp event){
        if (event.getType().equals("theme_dark")) theme();
        else if (event.getType().equals("theme_light")) theme();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registered only while resumed, so theme events posted while paused are never delivered.
        EventBus.getDefault().register(this);
        // Resets the swipe spinner on every resume, whether or not a refresh is still running.
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }
}

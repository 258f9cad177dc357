/*
 * Shows group categories in a RecyclerView and handles taps according to a type read from the
 * fragment arguments. onViewCreated binds views, loads the preferences and calls createPage, which
 * builds the adapter that showCategories and theme then use. The presenter drives the view through
 * the progress, toast and showCategories callbacks. With type 1 a tap opens GroupsActivity for the
 * category id; with type 2 the tap goes to the presenter, and the selectCategory callback posts an
 * EventApp on the default EventBus. Theme events are handled only between onResume and onPause.
 */
package com.solritia.anonymnetwork.ui.fragment.groups;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Toast;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.solritia.anonymnetwork.R;
import com.solritia.anonymnetwork.adapter.groups.CategoryGroupAdapter;
import com.solritia.anonymnetwork.model.groups.CategoryGroup;
import com.solritia.anonymnetwork.presentation.presenter.groups.CategoryGroupPresenter;
import com.solritia.anonymnetwork.presentation.view.groups.CategoryGroupView;
import com.solritia.anonymnetwork.ui.activity.groups.GroupsActivity;
import com.solritia.anonymnetwork.utils.DividerItemList;
import com.solritia.anonymnetwork.utils.EventApp;
import com.arellomobile.mvp.MvpAppCompatFragment;
import com.arellomobile.mvp.presenter.InjectPresenter;
import com.arellomobile.mvp.presenter.ProvidePresenter;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CategoryGroupFragment extends MvpAppCompatFragment implements CategoryGroupView, CategoryGroupAdapter.ClickListenerAdapter{

    public final static String TAG = "CategoryGroupFragment";

    @InjectPresenter
    CategoryGroupPresenter mCategoryGroupPresenter;

    /**
     * Moxy calls this only when it creates a new presenter, so createPage takes the type passed to
     * the adapter from the presenter rather than from the fragment's own field.
     */
    @ProvidePresenter
    CategoryGroupPresenter getCategoryGroupPresenter(){
        if (getArguments() != null) type = getArguments().getInt("TYPE");
        return new CategoryGroupPresenter(type);
    }


    @BindView(R.id.rvCategory) RecyclerView rvCategory;
    @BindView(R.id.progressBar) ProgressBar progressBar;
    @BindView(R.id.groups_category_card) CardView card;

    @BindColor(R.color.white) int white;
    @BindColor(R.color.colorPrimary) int colorPrimary;

    SharedPreferences sharedPreferences;
    CategoryGroupAdapter mCategoryGroupAdapter;

    /**
     * The default 1 applies only when there are no arguments; arguments without TYPE make getInt
     * return 0, which neither tap branch handles.
     */
    private int type = 1;

    /**
     * TYPE is the only argument; e.g. newInstance(2) gives a presenter of type 2, so taps go
     * through the presenter instead of opening GroupsActivity.
     */
    public static CategoryGroupFragment newInstance(int type){
        CategoryGroupFragment myFragment = new CategoryGroupFragment();
        Bundle args = new Bundle();
        args.putInt("TYPE", type);
        myFragment.setArguments(args);
        return myFragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_category_group, container, false);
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

        //Список
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        rvCategory.setLayoutManager(mLayoutManager);
        rvCategory.setNestedScrollingEnabled(false);

        //Получаем экземпляр разделителя RecyclerView
        DividerItemList display_divider = new DividerItemList(getActivity(), 1, 16);
        rvCategory.addItemDecoration(display_divider);

        // Passing this makes the fragment the adapter's click listener, which routes taps to
        // onClickDetailGroup.
        mCategoryGroupAdapter = new CategoryGroupAdapter(CategoryGroupFragment.this, mCategoryGroupPresenter.getType());
        rvCategory.setAdapter(mCategoryGroupAdapter);

        // theme runs last because it notifies the adapter that was just created.
        theme();
    }


    @Override
    public void getToast(String message) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
    }

    @Override
    public void startProgressCategory() {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void endProgressCategory() {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void showCategories(ArrayList<CategoryGroup> categoryList) {
        // Relies on createPage having created the adapter.
        mCategoryGroupAdapter.setData(categoryList);
    }

    @Override
    public void selectCategory(CategoryGroup group) {

        // Any subscriber on the default bus receives the chosen category under type "category";
        // this fragment's own handlers do nothing with that type.
        EventApp eventApp = new EventApp();
        eventApp.setCategoryGroup(group);
        eventApp.setType("category");
        EventBus.getDefault().post(eventApp);

    }

    @Override
    public void onClickDetailGroup(CategoryGroup group) {

        // Any type other than 1 or 2 ignores the tap.
        if (mCategoryGroupPresenter.getType() == 1) {
            startActivity(GroupsActivity.getIntent(getActivity(), group.getId()));
        }

        else if (mCategoryGroupPresenter.getType() == 2){

          mCategoryGroupPresenter.selectCategory(group);
            
        }
    }

    public void theme() {
        // STYLE_APP 1 gives a colorPrimary card; any other value, including 0 when unset, gives
        // white. notifyDataSetChanged rebinds every row under the current setting.
        int theme = sharedPreferences.getInt("STYLE_APP", 0);
        mCategoryGroupAdapter.notifyDataSetChanged();
        if (theme == 1) card.setCardBackgroundColor(colorPrimary);
        else card.setCardBackgroundColor(white);
    }

    /**
     * Both theme events rerun theme, which rereads STYLE_APP, so the value must be saved before
     * posting; with the default thread mode this runs on the poster's thread.
     */
    @Subscribe
    public void eventListener(EventApp event){
        if (event.getType().equals("theme_dark")) theme();
        else if (event.getType().equals("theme_light")) theme();
    }

    /**
     * An empty main-thread handler; it still receives every EventApp posted while the fragment is
     * registered.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCategory(EventApp event){}

    @Override
    public void onResume() {
        super.onResume();
        // Registered only while resumed, so events posted while paused never reach either handler.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }
}

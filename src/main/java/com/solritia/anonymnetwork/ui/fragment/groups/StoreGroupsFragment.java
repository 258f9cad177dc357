/*
 * Shows group categories in a list and opens a category's groups or a single group's details when
 * an entry is tapped. GroupPresenter drives the view through startProgressGroups, toasts and
 * showStore, which hides progress and hands the categories to the adapter. Theme changes arrive as
 * EventApp events on the default EventBus while the fragment is resumed, and both theme events
 * just redraw the adapter. The adapter gets this fragment as both its group click listener and its
 * store click listener.
 */
package com.solritia.anonymnetwork.ui.fragment.groups;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solritia.anonymnetwork.R;
import com.solritia.anonymnetwork.adapter.groups.GroupAdapter;
import com.solritia.anonymnetwork.adapter.groups.GroupStoreAdapter;
import com.solritia.anonymnetwork.model.groups.Category;
import com.solritia.anonymnetwork.model.groups.Group;
import com.solritia.anonymnetwork.presentation.presenter.groups.GroupPresenter;
import com.solritia.anonymnetwork.presentation.view.groups.GroupView;
import com.solritia.anonymnetwork.ui.activity.groups.GroupDetailActivity;
import com.solritia.anonymnetwork.ui.activity.groups.GroupsActivity;
import com.solritia.anonymnetwork.utils.EventApp;
import com.arellomobile.mvp.MvpAppCompatFragment;
import com.arellomobile.mvp.presenter.InjectPresenter;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class StoreGroupsFragment extends MvpAppCompatFragment implements GroupView, GroupAdapter.ClickListenerAdapter, GroupStoreAdapter.StoreClickListener  {
    /**
     * Key shared by newInstance and onCreate for the int type argument.
     */
    private static final String ARG_TYPE = "type";

    private int type;

    @BindView(R.id.swipe_container)
    SwipeRefreshLayout mSwipeRefreshLayout;

    @BindView(R.id.rvStore)
    RecyclerView rvStore;

    @BindView(R.id.groups_background)
    ImageView groupBackground;

    @BindView(R.id.progressBarGroups)
    ProgressBar progressBarGroups;

    private OnFragmentInteractionListener mListener;
    private GroupStoreAdapter mGroupStoreAdapter;
    private GroupAdapter mGroupAdapter;
    private SharedPreferences sharedPreferences;

    @InjectPresenter
    GroupPresenter mGroupPresenter;

    public StoreGroupsFragment() {
        // Required empty public constructor
    }

    public static StoreGroupsFragment newInstance(int type) {
        StoreGroupsFragment fragment = new StoreGroupsFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_TYPE, type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Type and preferences are read only when arguments exist; a fragment built with the empty
        // constructor keeps type 0 and no preferences.
        if (getArguments() != null) {
            type = getArguments().getInt(ARG_TYPE);
            sharedPreferences = getActivity().getSharedPreferences("APP", Context.MODE_PRIVATE);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return  inflater.inflate(R.layout.fragment_groups, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        createPage();
    }

    public void createPage() {
        // The adapter does not exist yet, so on first creation this call does nothing; it matters
        // for later theme events.
        theme();

        mGroupStoreAdapter = new GroupStoreAdapter(this, this);

        LinearLayoutManager linearReg = new LinearLayoutManager(getActivity());
        rvStore.setLayoutManager(linearReg);
        rvStore.setAdapter(mGroupStoreAdapter);

        // Pulling to refresh only stops the spinner; nothing is requested from the presenter.
        mSwipeRefreshLayout.setOnRefreshListener(() -> {
             mSwipeRefreshLayout.setRefreshing(false);
        });
    }

    public void onButtonPressed(Uri uri) {
        // Forwards only while a listener is set; onDetach clears it.
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    public void showStore(ArrayList<Category> list) {
        // Progress is hidden before the data is set, so the spinner ends even for an empty list.
        endProgressGroups();
        mGroupStoreAdapter.setData(list);
    }

    @Override
    public void getToast(int message) {
        // getString needs the activity, so this overload returns early when detached; the String
        // overload below has no such check.
        if (getActivity() == null) return;
        Toast.makeText(getActivity(), getActivity().getString(message), Toast.LENGTH_LONG).show();
    }

    @Override
    public void getToast(String message) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
    }

    @Override
    public void startProgressGroups() {
        progressBarGroups.setVisibility(View.VISIBLE);
    }

    @Override
    public void endProgressGroups() {
        progressBarGroups.setVisibility(View.GONE);
    }

    @Override
    public void onClickDetailGroup(Group group) {
        // A null group opens nothing.
        if (group == null) return;
        startActivity(GroupDetailActivity.getIntent(getActivity(), group));
    }

    @Override
    public void detailClickStore(int type) {
        // This type comes from the tapped category and is separate from the fragment's own type
        // field, which it shadows here.
        startActivity(GroupsActivity.getIntent(getActivity(), type));
    }

    public void theme() {
        // Before createPage has run there is no adapter to redraw.
        if(mGroupStoreAdapter != null)
            mGroupStoreAdapter.notifyDataSetChanged();
    }

    @Subscribe
    public void eventListener(EventApp event) {
        // Both theme events lead to the same redraw, and other event types are ignored; a null
        // type would make equals throw.
        if (event.getType().equals("theme_dark")) {
            theme();
        } else if ((event.getType().equals("theme_light"))) {
            theme();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPause, so theme events arrive only while resumed and the fragment is never
        // registered twice.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Callback for hosts that want the URI passed to onButtonPressed.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}

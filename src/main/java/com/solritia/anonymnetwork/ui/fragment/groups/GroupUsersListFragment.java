/*
 * Shows the members of one group in a list and lets the user open a member's profile or act on a
 * member from a long-press menu. The presenter is built from the "GROUP" and "TYPE" arguments set
 * by newInstance, and it drives the view through showUsers, progress calls and toasts.
 * onViewCreated binds the views and then calls createPage, which sets up the list; theme reads the
 * preferences that createPage loads. A long press with type 2 offers accepting or declining a
 * request; with other types the menu is picked from the admin flag and the member's status.
 */
package com.solritia.anonymnetwork.ui.fragment.groups;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.solritia.anonymnetwork.App;
import com.solritia.anonymnetwork.R;
import com.solritia.anonymnetwork.adapter.groups.UsersGroupAdapter;
import com.solritia.anonymnetwork.model.User;
import com.solritia.anonymnetwork.model.groups.Group;
import com.solritia.anonymnetwork.presentation.presenter.groups.GroupUsersListPresenter;
import com.solritia.anonymnetwork.presentation.presenter.users.ComplainPresenter;
import com.solritia.anonymnetwork.presentation.view.groups.GroupUsersListView;
import com.solritia.anonymnetwork.presentation.view.users.ComplainView;
import com.solritia.anonymnetwork.ui.activity.users.ProfileActivity;
import com.solritia.anonymnetwork.utils.DividerItemList;
import com.arellomobile.mvp.MvpAppCompatFragment;
import com.arellomobile.mvp.presenter.InjectPresenter;
import com.arellomobile.mvp.presenter.ProvidePresenter;
import com.bumptech.glide.Glide;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.ArrayList;

public class GroupUsersListFragment extends MvpAppCompatFragment implements GroupUsersListView, ComplainView, UsersGroupAdapter.ClickListenerAdapter {

    public static final String TAG = "GroupUsersListFragment";
    /**
     * Null until createPage runs, so showUsers relies on the view having been created.
     */
    UsersGroupAdapter mUsersGroupAdapter;

    /**
     * Loaded in createPage from the private "APP" file; theme reads STYLE_APP from it.
     */
    SharedPreferences sharedPreferences;

    @BindView(R.id.rvUsers)
    RecyclerView rvUsers;

    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    @BindView(R.id.group_users_background)
    ImageView background;

    @BindColor(R.color.colorPrimaryAlpha450)
    int colorPrimaryAlpha450;

    @BindColor(R.color.background_light_f5f5f5)
    int backgroundLight;

    /**
     * Filled by the presenter binder through getGroupUsersPresenter, not a default constructor;
     * package-private so the binder can assign it.
     */
    @InjectPresenter
    GroupUsersListPresenter mGroupUsersListPresenter;

    @InjectPresenter
    ComplainPresenter mComplainPresenter;

    @ProvidePresenter
    GroupUsersListPresenter getGroupUsersPresenter() {
        // Missing arguments give a null group and type 0; a null group later makes
        // onLongClickOptions return before showing any menu.
        Group group = (getArguments() != null) ? (Group) getArguments().getSerializable("GROUP") :  null;
        int type = (getArguments() != null) ? getArguments().getInt("TYPE") : 0;
        return new GroupUsersListPresenter(group, type);
    }

    /**
     * The keys must match what getGroupUsersPresenter reads; a type of 2 switches long presses to
     * the request dialog.
     */
    public static GroupUsersListFragment newInstance(Group group, int type) {
        GroupUsersListFragment fragment = new GroupUsersListFragment();
        Bundle args = new Bundle();
        args.putInt("TYPE", type);
        args.putSerializable("GROUP", group);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_group_users_list, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        createPage();
    }

    public void createPage() {
        // Without an activity there is no context for preferences, layout manager or divider, so
        // the whole setup is skipped.
        if (getActivity() == null) return;

        sharedPreferences = getActivity().getSharedPreferences("APP", Context.MODE_PRIVATE);
        LinearLayoutManager linearDeletedRooms = new LinearLayoutManager(getActivity());
        rvUsers.setLayoutManager(linearDeletedRooms);
        mUsersGroupAdapter = new UsersGroupAdapter(this, 1);

        rvUsers.setAdapter(mUsersGroupAdapter);

        DividerItemList itemDecoration = new DividerItemList(getActivity(), 1, 32);
        rvUsers.addItemDecoration(itemDecoration);

        // Runs last because it needs sharedPreferences and the bound views set above.
        theme();
    }

    public void startProgressUsers() {
        progressBar.setVisibility(View.VISIBLE);
    }

    public void endProgressUsers() {
        progressBar.setVisibility(View.GONE);
    }

    public void getToast(String message) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
    }

    @Override
    public void showUsers(ArrayList<Object> users) {
        mUsersGroupAdapter.setData(users);
    }

    @Override
    public void onClickDetailUser(User user) {
        // A null user opens nothing; otherwise only the user id goes to ProfileActivity under
        // "USER_ID".
        if(user == null) return;
        Intent i = new Intent(getActivity(), ProfileActivity.class);
        i.putExtra("USER_ID", user.getUserId());
        startActivity(i);
    }

    @Override
    public void onClickButton(User user, int i) {

    }

    @Override
    public void onLongClickOptions(User user) {
        // No menu is shown while the presenter has no group, as happens when the fragment was
        // created without a "GROUP" argument.
        if(mGroupUsersListPresenter.getGroup() == null) return;

        int status = user.getMy_status();
        int type = mGroupUsersListPresenter.getType();

        // Type 2 skips the admin and status menu and shows only the two request choices.
        if(type == 2) {
            changeStatus(user);
        } else {
            Boolean admin = mGroupUsersListPresenter.getGroup().getAdmin();
            // Default for non-admins and for admins whose member has a status other than 1 or 2.
            // For example, admin true with status 2 picks menu_group_user_admin_unblocked, while
            // admin null with status 1 keeps this default.
            int menu = R.array.menu_group_user_blocked;

            // The null check must come first because getAdmin() returns a Boolean that is unboxed
            // in the second operand.
            if (admin != null && mGroupUsersListPresenter.getGroup().getAdmin())
                switch (status) {
                    case 1:
                        menu = R.array.menu_group_user_admin_blocked;
                        break;

                    case 2:
                        menu = R.array.menu_group_user_admin_unblocked;
                        break;
                }

            new MaterialDialog.Builder(getActivity())
                    .title(R.string.select_action)
                    .items(menu)
                    .itemsCallback((dialog, itemView, position, text) -> {
                        // The actions are indexed by menu position, so every menu array must keep
                        // this order: status change or complaint at 0, remove at 1, ban at 2.
                        // Position 0 reads getAdmin() again and treats a null flag as not admin.
                        switch (position) {
                            case 0:
                                if(Boolean.TRUE.equals(mGroupUsersListPresenter.getGroup().getAdmin()))
                                    mGroupUsersListPresenter.changeStatus(user);
                                else
                                    mComplainPresenter.getComplaine(3, user.getUserId());
                                break;

                            case 1:
                                mGroupUsersListPresenter.removeUser(user);
                                break;

                            case 2:
                                mGroupUsersListPresenter.banUser(user);
                                break;
                        }
                    })
                    .cancelable(true)
                    .build()
                    .show();
        }
    }

    /**
     * Position 0 sends request state 2 and position 1 sends 3 to the presenter; cancelling the
     * dialog sends nothing.
     */
    private void changeStatus(User user) {
        ArrayList<String> list = new ArrayList<>();
        list.add("Принять заявку");
        list.add("Отклонить заявку");

        new MaterialDialog.Builder(getActivity())
                .title(R.string.select_action)
                .items(list)
                .itemsCallback((dialog, itemView, position, text) -> {
                    switch (position) {
                        case 0:
                            mGroupUsersListPresenter.changeRequestsUser(user, 2);
                            break;
                        case 1:
                            mGroupUsersListPresenter.changeRequestsUser(user, 3);
                            break;
                    }
                })
                .cancelable(true)
                .build()
                .show();
    }

    @Override
    public void getToast(int message) {
        // getString resolves through the fragment, so this needs the fragment to be attached.
        Toast.makeText(getActivity(), getString(message), Toast.LENGTH_LONG).show();
    }

    @SuppressLint("CheckResult")
    public void theme() {

        // A value of 1 selects the night look: a translucent primary list background and the night
        // drawable loaded by Glide. Any other value, including a missing key (0), gives the light
        // look.
        int theme = sharedPreferences.getInt("STYLE_APP", 0);
        if(theme == 1) {
            rvUsers.setBackgroundColor(colorPrimaryAlpha450);
            Glide.with(this)
                    .load(R.drawable.background_night)
                    .into(background);
        } else {
            // Resource 0 removes any drawable left from the night look before the plain light
            // colour is applied.
            background.setImageResource(0);
            background.setBackgroundColor(backgroundLight);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Sends a screen view on every resume, with advertising id collection enabled on the app
        // tracker.
        Tracker mTracker = ((App) getActivity().getApplication()).getTracker(App.TrackerName.APP_TRACKER);
        mTracker.setScreenName("Список пользователей групп");
        mTracker.enableAdvertisingIdCollection(true);
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
    }
}

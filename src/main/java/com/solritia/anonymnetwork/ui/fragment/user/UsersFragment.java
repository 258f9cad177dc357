/*
 * Shows a user list in a RecyclerView with pull-to-refresh, paging while scrolling, a
 * theme-dependent background and a long-press complaint menu. The users presenter is built from
 * the TYPE and FILTER arguments and the BANNER_PROFILE preference. It pushes results into
 * showUsers, which drops the signed-in user on a background thread before handing the rest to the
 * adapter. Scrolling near the end asks for the next page unless the presenter reports it is
 * loading; endProgressUsers and getToast clear that flag. onViewCreated must set sharedPreferences
 * before createPage, because theme() and the refresh listener read it. EventBus is registered only
 * between onResume and onPause, so theme events arrive only while the fragment is resumed.
 */
package com.solritia.anonymnetwork.ui.fragment.user;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Toast;

import butterknife.BindColor;
import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.solritia.anonymnetwork.App;
import com.solritia.anonymnetwork.R;
import com.solritia.anonymnetwork.adapter.groups.UsersGroupAdapter;
import com.solritia.anonymnetwork.model.User;
import com.solritia.anonymnetwork.model.UserFilter;
import com.solritia.anonymnetwork.presentation.presenter.users.ComplainPresenter;
import com.solritia.anonymnetwork.presentation.presenter.users.UsersPresenter;
import com.solritia.anonymnetwork.presentation.view.users.ComplainView;
import com.solritia.anonymnetwork.presentation.view.users.UsersView;
import com.solritia.anonymnetwork.ui.activity.users.ProfileActivity;
import com.solritia.anonymnetwork.utils.DividerItemList;
import com.solritia.anonymnetwork.utils.EventApp;
import com.arellomobile.mvp.MvpAppCompatFragment;
import com.arellomobile.mvp.presenter.InjectPresenter;
import com.arellomobile.mvp.presenter.ProvidePresenter;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.LinkedList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class UsersFragment extends MvpAppCompatFragment implements UsersView, ComplainView, UsersGroupAdapter.ClickListenerAdapter {
    public static final String TAG = "UsersFragment";

    @BindView(R.id.rvUsers)
    RecyclerView rvUsers;

    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    @BindView(R.id.swipe_container)
    SwipeRefreshLayout mSwipeRefreshLayout;

    @BindColor(R.color.colorPrimaryAlpha450)
    int colorPrimaryAlpha450;

    @BindColor(R.color.background_light_f5f5f5)
    int backgroundLight;

    @BindColor(R.color.white)
    int white;

    @BindDrawable(R.drawable.divider_list_white)
    Drawable whiteDivider;

    @InjectPresenter
    ComplainPresenter mComplainPresenter;

    @InjectPresenter
    UsersPresenter mUsersPresenter;

    StaggeredGridLayoutManager mLayoutManager;
    UsersGroupAdapter mUserAdapter;
    SharedPreferences sharedPreferences;
    /**
     * Holds the subscriptions that filter each result list before it reaches the adapter.
     */
    CompositeDisposable compositeDisposable = new CompositeDisposable();

    @ProvidePresenter
    UsersPresenter getUsersPresenterProvide() {
        // Defaults apply when the fragment has no arguments or no activity: no filter, type 1 and
        // banner shown. For example, newInstance(2) yields type 2 with a null filter, because
        // FILTER is never put into the bundle.
        UserFilter userFilter = null;
        int type = 1;
        boolean banner = true;
        if (getArguments() != null) {
            userFilter = (UserFilter) getArguments().getSerializable("FILTER");
            type = getArguments().getInt("TYPE", 1);
        }
        if(getActivity() != null) {
            // This also fills the sharedPreferences field as a side effect, before onViewCreated
            // assigns it again.
            sharedPreferences = getActivity().getSharedPreferences("APP", Context.MODE_PRIVATE);
            banner = sharedPreferences.getBoolean("BANNER_PROFILE", true);
        }

        return new UsersPresenter(userFilter, type, banner);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_users, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);

        // If the activity is null here, the field keeps whatever the provider stored, and theme()
        // in createPage depends on it being non-null.
        if (getActivity() != null)
            sharedPreferences = getActivity().getSharedPreferences("APP", Context.MODE_PRIVATE);

        createPage();
    }

    public static UsersFragment newInstance(int type) {
        UsersFragment fragment = new UsersFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("TYPE", type);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public void createPage() {

        // On the first call mUserAdapter is still null, so theme() only sets the background and
        // skips the adapter refresh.
        theme();

        // A one-span vertical staggered grid lays rows out like a plain list.
        // HidingScrollListeners casts the layout manager to StaggeredGridLayoutManager, so this
        // type must stay.
        mLayoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        rvUsers.setLayoutManager(mLayoutManager);
        rvUsers.setItemAnimator(null);
        rvUsers.setHasFixedSize(true);

        mUserAdapter = new UsersGroupAdapter(this, 1);
        if (mUsersPresenter.getType() == 1) {
            // For type 1, adapter positions 0, 1 and 2 get empty offsets and no divider spacing;
            // from position 3 on, DividerItemList's offsets apply.
            rvUsers.addItemDecoration(new DividerItemList(getActivity(), LinearLayoutManager.VERTICAL, 86, 0) {
                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                    if (parent.getChildAdapterPosition(view) < 3) {
                        outRect.setEmpty();
                    } else {
                        super.getItemOffsets(outRect, view, parent, state);
                    }
                }
            });
        }else {
            rvUsers.addItemDecoration(new DividerItemList(getActivity(), LinearLayoutManager.VERTICAL, 86, 0) {
                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                    if (parent.getChildAdapterPosition(view) < -1) {
                        outRect.setEmpty();
                    } else {
                        super.getItemOffsets(outRect, view, parent, state);
                    }
                }
            });
        }
        sharedPreferences.getInt("STYLE_APP", 0);

        rvUsers.setAdapter(mUserAdapter);

        rvUsers.addOnScrollListener(new HidingScrollListeners() {
            @Override
            public void onDown() {
                // onDown fires on every scroll callback inside the last-ten zone. The isLoading
                // check keeps one page request in flight instead of one per callback.
                mSwipeRefreshLayout.setRefreshing(false);
                if (!mUsersPresenter.isLoading()) {
                    mUsersPresenter.getNextPage();
                }
            }

            @Override
            public void onHide() {

            }

            @Override
            public void onShow() {

            }
        });

        mSwipeRefreshLayout.setOnRefreshListener(() -> {
            mSwipeRefreshLayout.setRefreshing(true);
            // The banner flag is read again on each refresh, so a preference change since the
            // presenter was created takes effect.
            boolean banner = sharedPreferences.getBoolean("BANNER_PROFILE", true);

            mUsersPresenter.setRefresh(banner);
        });
    }

    @Override
    public void noElement(int msg) {

    }

    @Override
    public void getToast(int msg) {
        // Clearing the loading and refresh state here lets the next scroll or pull request data
        // again after a message is shown.
        Toast.makeText(getActivity(), getString(msg), Toast.LENGTH_SHORT).show();

        mUsersPresenter.setLoading(false);
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void startProgressUsers() {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void endProgressUsers() {
        progressBar.setVisibility(View.GONE);
        mSwipeRefreshLayout.setRefreshing(false);

        // Resetting the loading flag is what reopens paging for onDown.
        mUsersPresenter.setLoading(false);
    }

    @Override
    public void showUsers(LinkedList<Object> elements) {

        Log.d("trekdkes", "users-size" + String.valueOf(elements.size()));
        // An empty list leaves the adapter's current data in place, but progress still ends.
        if (elements.size() > 0) {

            compositeDisposable.add(Observable.fromIterable(elements)
                    .filter(object -> {

                        // Only objects whose class simple name is User are checked; any other row
                        // type passes. An entry is dropped when its id equals the signed-in user's
                        // id. If getMy() is null, nothing is removed.
                        if (object.getClass().getSimpleName().equals("User")) {
                            User user = (User) object;

                            if (App.getInstance().getMy() != null && user.getUserId() == App.getInstance().getMy().getUserId()) {
                                return false;
                            }

                        }

                        return true;
                    })
                    .subscribeOn(Schedulers.io())
                    .toList()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe((elementsFilter) -> {

                        // toList collects into an ArrayList by default, which this raw cast relies
                        // on. The adapter receives the whole filtered list at once on the main
                        // thread.
                        mUserAdapter.setData((ArrayList) elementsFilter);

                        Log.d("trekdkes", "filter-size" + String.valueOf(elementsFilter.size()));
                    }, error -> {
                        // Errors are only logged, and the adapter keeps its previous data.
                        Log.d("trekdeks", (error != null ? error.toString() : "error"));
                    }));
        }

        // This runs at once, before the filtered list arrives asynchronously, so the spinner hides
        // and paging reopens slightly ahead of the data.
        endProgressUsers();
    }

    public void theme() {

        // A STYLE_APP value of 1 gives the colorPrimaryAlpha450 background; any other value,
        // including the default 0, gives white.
        if(sharedPreferences.getInt("STYLE_APP", 0) == 1) {

            rvUsers.setBackgroundColor(colorPrimaryAlpha450);
        }else {
            rvUsers.setBackgroundColor(white);
        }

        // Rebinding every row lets the adapter's item views pick up the current style.
        if (mUserAdapter != null)
            mUserAdapter.notifyDataSetChanged();
    }

    // ------------------------------------ listener users ------------------------------------
    @Override
    public void onClickDetailUser(User user) {
        if (user == null)
            return;

        Intent profile = new Intent(getActivity(), ProfileActivity.class);
        profile.putExtra("USER_ID", user.getUserId());
        // Both the id and the whole user object are passed, so the profile screen can use either.
        profile.putExtra("USER", user);

        startActivity(profile);
    }

    @Override
    public void onLongClickOptions(User user) {
        // The dialog needs the activity as its context, so without one no menu is shown.
        if (getActivity() == null)
            return;

        new MaterialDialog.Builder(getActivity())
                .title(R.string.select_action)
                .items(R.array.other_items_user)
                .itemsCallback((dialog, itemView, position, text) -> {

                    // Only the first menu entry acts: a complaint about the long-pressed user.
                    if (position == 0) {
                        mComplainPresenter.getComplaine(1, user.getUserId());
                    }

                    dialog.dismiss();
                })
                .cancelable(true)
                .build().show();
    }

    @Override
    public void onClickButton(User user, int type) {
    }

    // перевод dp в пиксели
    public static int convertDpToPixel(float dp, Context context) {
        // densityDpi divided by 160 is the pixel scale; for example, 86 dp at 480 dpi gives 86 × 3
        // = 258 px, and the int cast truncates any fraction.
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        float px = dp * (metrics.densityDpi / 160f);
        return (int) px;
    }

    @Subscribe
    public void getEvent(EventApp event) {
        // Both event types simply re-run theme(), which reads STYLE_APP itself, so the event only
        // triggers the update and does not choose the style.
        if (event.getType().equals("theme_dark")) {
            theme();
        } else if (event.getType().equals("theme_light")) {
            theme();
        }
    }

    // определяем скролл
    public abstract class HidingScrollListeners extends RecyclerView.OnScrollListener {
        private static final int HIDE_THRESHOLD = 20;
        private int scrolledDistance = 0;
        private boolean controlsVisible = true;

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);

            // dy accumulates only against the current state and is tested at the start of the next
            // callback. For example, while controls are visible, scrolls of 15 and 10 make 25. The
            // third callback then sees 25 > 20, calls onHide and resets the distance to 0.
            if (scrolledDistance > HIDE_THRESHOLD && controlsVisible) {
                onHide();
                controlsVisible = false;
                scrolledDistance = 0;

            } else if (scrolledDistance < -HIDE_THRESHOLD && !controlsVisible) {
                onShow();
                controlsVisible = true;
                scrolledDistance = 0;
            }

            if ((controlsVisible && dy > 0) || (!controlsVisible && dy < 0)) {
                scrolledDistance += dy;
            }

            StaggeredGridLayoutManager layoutManager = (StaggeredGridLayoutManager) recyclerView.getLayoutManager();
            // Passing null lets the layout manager allocate one entry per span; the largest index
            // is the furthest row shown.
            int[] positions = layoutManager.findLastVisibleItemPositions(null);
            int maxSize = 0;
            for (int i : positions) {
                maxSize = Math.max(maxSize, i);
            }

            // For example, with 50 items a last visible index of 41 triggers onDown, because 41 >
            // 40. An index of 0 never triggers, so a list showing only its first row does not
            // page.
            if (maxSize > 0 && (maxSize > recyclerView.getAdapter().getItemCount() - 10)) {
                onDown();
            }
        }

        public abstract void onHide();

        public abstract void onShow();

        public abstract void onDown();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Register and unregister are paired across onResume and onPause. EventBus rejects a
        // second registration of the same subscriber, so this balance must hold.
        EventBus.getDefault().register(this);

        // Get tracker.
        Tracker mTracker = ((App) getActivity().getApplication()).getTracker(
                App.TrackerName.APP_TRACKER);
        // Set screen name.
        mTracker.setScreenName("Пользователи");

        // Advertising-id collection is switched on each time before the screen view hit is sent.
        mTracker.enableAdvertisingIdCollection(true);

        // Send a screen view.
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }
}

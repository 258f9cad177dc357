/*
 * Shows the list of chats for one of two sets, self ("1") or group ("2"), under a header that can
 * slide away and holds a search field. ButterKnife binds the views in onViewCreated, and then
 * createPage builds the screen. onResume registers with EventBus and asks DialogPresenter for the
 * list, which comes back through showDialogs. Search text goes to the presenter and returns
 * through showDialogSearch. The fields id and type hold the selected set and drive both the
 * requests and the switch styling, while theme, message and read events from EventBus restyle or
 * reload the list.
 */
package com.solritia.anonymnetwork.ui.fragment.message;

import android.animation.Animator;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.GestureDetectorCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solritia.anonymnetwork.App;
import com.solritia.anonymnetwork.R;
import com.solritia.anonymnetwork.adapter.DialogAdapter;
import com.solritia.anonymnetwork.adapter.DialogSearchAdapter;
import com.solritia.anonymnetwork.model.Dialog;
import com.solritia.anonymnetwork.model.DialogModel;
import com.solritia.anonymnetwork.model.EventMessage;
import com.solritia.anonymnetwork.model.MessageModel;
import com.solritia.anonymnetwork.model.Read;
import com.solritia.anonymnetwork.presentation.presenter.message.DialogPresenter;
import com.solritia.anonymnetwork.presentation.view.message.GroupDialogView;
import com.solritia.anonymnetwork.ui.activity.message.AddDialogActivity;
import com.solritia.anonymnetwork.ui.activity.message.ChatActivity;
import com.solritia.anonymnetwork.utils.EventApp;
import com.arellomobile.mvp.MvpAppCompatFragment;
import com.arellomobile.mvp.presenter.InjectPresenter;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.vanniktech.emoji.EmojiManager;
import com.vanniktech.emoji.one.EmojiOneProvider;

import java.util.LinkedList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as the presenter's view, as the tap and long-press listener for both adapters and as the
 * pull-to-refresh listener, so every item gesture is reported back here.
 */
public class DialogFragment extends MvpAppCompatFragment implements GroupDialogView, DialogAdapter.OnClickListenerDetail, DialogAdapter.OnLongClickListenerDetail, DialogSearchAdapter.OnClickListenerDetail, DialogSearchAdapter.OnLongClickListenerDetail, SwipeRefreshLayout.OnRefreshListener {
    public static final String TAG = "DialogFragment";
    DialogAdapter mDialogAdapter;
    /**
     * Menu icon placed on the back button, which opens the drawer instead of going back.
     */
    @BindDrawable(R.drawable.tab_off) Drawable mainMenu;
    @BindView(R.id.dialogs_main)
    RelativeLayout dialogsMain;
    SharedPreferences sharedPreferencesStyle;
    SharedPreferences sharedPreferences;
    @BindView(R.id.progressBar) ProgressBar progressBar;
    @BindView(R.id.nothing) TextView nothing;
    @BindView(R.id.add) Button add;
    @BindView(R.id.group) TextView group;
    @BindView(R.id.self) TextView self;
    @BindView(R.id.search_field) SearchView editText;
    StaggeredGridLayoutManager mLayoutManager;
    @BindView(R.id.head) RelativeLayout head;
    private GestureDetectorCompat lSwipeDetector;
    /**
     * Minimum fling travel in pixels. Together with SWIPE_MIN_VELOCITY in pixels per second, it
     * decides when onFling shows the header.
     */
    private static final int SWIPE_MIN_DISTANCE = 30;
    private static final int SWIPE_MAX_DISTANCE = 300;
    private static final int SWIPE_MIN_VELOCITY = 200;
    boolean isRunning = true;
    @InjectPresenter DialogPresenter mDialogPresenter;
    @BindView(R.id.back) ImageView back;
    DialogSearchAdapter mDialogSearchAdapter;
    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindDrawable(R.drawable.logo_night) Drawable logoNight;
    @BindDrawable(R.drawable.logo) Drawable logoLight;
    @BindView(R.id.logo) ImageView logo;
    @BindView(R.id.refresh) SwipeRefreshLayout refresh;
    @BindView(R.id.rvDialogSearch) RecyclerView rvDialogsSearch;
    @BindView(R.id.rvDialogs) RecyclerView rvPosts;
    /**
     * Last list passed to showDialogs. The tap and read-receipt handlers index into it by adapter
     * position, so it must be the same list the adapter shows.
     */
    LinkedList<DialogModel> list;
    LinkedList<Dialog> listSearch;
    /**
     * Selected set sent to the presenter. It starts as "1" and is replaced in createPage by the
     * "id" argument, which is null when newInstance() was used.
     */
    String id = "1";
    /**
     * Set last shown by showDialogs. It is empty before the first result, and
     * themeTopSwitchControl treats empty like "1".
     */
    String type = "";
    private RecyclerView.OnScrollListener onScroll = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
        }
    };

    /**
     * Recolours the screen from the STYLE_APP preference: 1 selects the dark palette, and any
     * other value, default 0, the light one. Needs sharedPreferencesStyle from onCreateView and
     * bound views, and skips the adapter while createPage has not yet built it.
     */
    public void theme(){
        int style = sharedPreferencesStyle.getInt("STYLE_APP",0);
        if (style == 1){
            logo.setImageDrawable(logoNight);
            dialogsMain.setBackgroundColor(getResources().getColor(R.color.dark_background_2));
            rvPosts.setBackgroundColor(getResources().getColor(R.color.dark_background_2));
            head.setBackgroundColor(getResources().getColor(R.color.dark_background_2));
            rvDialogsSearch.setBackgroundColor(getResources().getColor(R.color.dark_background_2));
            toolbar.setBackgroundColor(getResources().getColor(R.color.dark_background_2));
            back.setColorFilter(getResources().getColor(R.color.get_light));
            editText.setBackgroundColor(getResources().getColor(R.color.dark_white_selected));
        }
        else {
            logo.setImageDrawable(logoLight);
            dialogsMain.setBackgroundColor(getResources().getColor(R.color.get_light));
            rvPosts.setBackgroundColor(getResources().getColor(R.color.get_light));
            back.setColorFilter(getResources().getColor(R.color.textColorMain));
            head.setBackgroundColor(getResources().getColor(R.color.get_light));
            rvDialogsSearch.setBackgroundColor(getResources().getColor(R.color.get_light));
            toolbar.setBackgroundColor(getResources().getColor(R.color.get_light));
            toolbar.setOverflowIcon(getResources().getDrawable(R.drawable.tab_off));
            editText.setBackgroundColor(getResources().getColor(R.color.dark_white_selected));
        }
        if(mDialogAdapter!=null)
        mDialogAdapter.setStyle(style);
    }

    @Subscribe
    public void getEvent(EventApp eventApp){
        // Only the two theme event types are handled here; every other EventApp type is ignored.
        if (eventApp.getType().equals("theme_dark")||eventApp.getType().equals("theme_light")){
            theme();
            themeTopSwitchControl();
        }
    }

    @Override
    public void createPage() {
        // Theme goes first, before mDialogAdapter exists, which is why theme checks the adapter
        // for null.
        theme();
        mLayoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        mLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        back.setVisibility(View.VISIBLE);
        back.setImageDrawable(mainMenu);
        // The button only posts an openDrawer event; opening the drawer is left to EventBus
        // subscribers.
        back.setOnClickListener(v-> {
            EventApp event = new EventApp();
            event.setType("openDrawer");
            EventBus.getDefault().post(event);
        });
        refresh.setOnRefreshListener(this);
        startProgress();
        refresh.setColorScheme(R.color.black);
        rvPosts.setLayoutManager(mLayoutManager);
        rvPosts.setItemAnimator(null);
        rvPosts.setHasFixedSize(true);
        rvPosts.setNestedScrollingEnabled(false);
        rvPosts.setItemViewCacheSize(20);
        rvPosts.setDrawingCacheEnabled(true);
        rvPosts.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        lSwipeDetector = new GestureDetectorCompat(getActivity(), new MyGestureListener());
        // свайп вниз по ленте показывает шапку
        rvPosts.setOnTouchListener((v, event) -> lSwipeDetector.onTouchEvent(event));
        // Brings the list back to item 0 by scrolling against its current vertical offset.
        int postsOffset = rvPosts.computeVerticalScrollOffset();
        mLayoutManager.scrollToPositionWithOffset(0, postsOffset * -1);
        // The list starts fully transparent; showDialogs fades it back in once data arrives.
        rvPosts.animate().alpha(0).setDuration(300);
        int style = sharedPreferencesStyle.getInt("STYLE_APP",0);
        // The adapter gets the same STYLE_APP value so item colours match the theme applied above.
        mDialogAdapter = new DialogAdapter(getMvpDelegate(), this, this,style);
        rvPosts.setAdapter(mDialogAdapter);
        // Slides the header up 35dp when scrolling down past the threshold and back when scrolling
        // up. The search field turns invisible when the hide ends and visible when the show
        // starts, and a cancelled animation restores the opposite state.
        rvPosts.addOnScrollListener(new HidingScrollListeners() {
            @Override
            public void onDown() {
                if (!isRunning){
                    isRunning = true;
                }
            }
            @Override public void onHide() {
            head.animate().translationY(-convertDpToPixel(35, getActivity())).setInterpolator(new AccelerateInterpolator(2)).setListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    editText.setVisibility(View.INVISIBLE);
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    editText.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
        }
            @Override public void onShow() {
            head.animate().translationY(0).setInterpolator(new DecelerateInterpolator(2)).setListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    editText.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animator animation) {

                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    editText.setVisibility(View.INVISIBLE);
                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            }
        });
        // Starting state: the search field is gone and the header is slid up 35dp, so only a
        // downward fling, an upward scroll or a pull-to-refresh brings it back.
        editText.setVisibility(View.GONE);
        head.animate().translationY(-convertDpToPixel(35, getActivity())).setInterpolator(new AccelerateInterpolator(2)).setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                editText.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                editText.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        // Requires an argument Bundle, which both newInstance methods set. newInstance() leaves id
        // null, and onResume maps that to "1".
        id = getArguments().getString("id");
        // Search callbacks are attached only after the views are bound.
        setListener();
        StaggeredGridLayoutManager searchLayoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        searchLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        rvDialogsSearch.setLayoutManager(searchLayoutManager);
        rvDialogsSearch.setItemAnimator(null);
        rvDialogsSearch.setHasFixedSize(true);
        int offset = rvDialogsSearch.computeVerticalScrollOffset();
        searchLayoutManager.scrollToPositionWithOffset(0, offset * -1);
        // Built here, so showDialogSearch can tell from a null adapter that createPage has not run
        // yet.
        mDialogSearchAdapter = new DialogSearchAdapter(getMvpDelegate(),this, this);
        rvDialogsSearch.setAdapter(mDialogSearchAdapter);


        // Styles the switch for the current type, which is still empty on the first pass and so
        // highlights self.
        themeTopSwitchControl();
    }
    /**
     * Watches touches on the chat list for a downward fling and slides the header back into view.
     */
    private class MyGestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onDown(MotionEvent e) {
            // Returning true reports the press as handled, and the touch listener passes this
            // value back for the down event.
            return true;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            // A fling can be reported without its starting event, so a missing event ends the
            // check.
            if (e1 == null || e2 == null) return false;
            int scrollPosition = 0;
            int[] tmp = mLayoutManager.findFirstCompletelyVisibleItemPositions(null);
            for (int aTmp : tmp) {
                scrollPosition = Math.max(scrollPosition, aTmp);
            }
            // Needs a downward drag of more than 30px at more than 200px/s. For example, a 40px
            // drag at 150px/s is ignored, and an upward fling never qualifies because e2 minus e1
            // is negative.
            if (e2.getY() - e1.getY() > SWIPE_MIN_DISTANCE && Math.abs(velocityY) > SWIPE_MIN_VELOCITY) {
                if (rvPosts != null) {
                    int offset = rvPosts.computeVerticalScrollOffset();
                }
                head.animate().translationY(0).setInterpolator(new DecelerateInterpolator(2)).setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        editText.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {

                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                        editText.setVisibility(View.INVISIBLE);
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });
            }
            // Always false, so a fling is never reported as consumed by the touch listener.
            return false;
        }
    }
    @Override
    public void getToast(String text) {
        Toast.makeText(getActivity(), text, Toast.LENGTH_SHORT).show();
    }
    @Override
    public void getToast(int id) {
        Toast.makeText(getActivity(), getString(id), Toast.LENGTH_SHORT).show();
    }
    @Override
    public void startProgress() {
        progressBar.setVisibility(View.VISIBLE);
    }
    @Override
    public void endProgress() {
        progressBar.setVisibility(View.GONE);
    }
    @Override
    public void refresh() {
        // Re-requests the current set, with the second argument 1 used by every request here, and
        // tells the adapter which set it shows.
        mDialogPresenter.getDialogsServer(id, 1);
        mDialogAdapter.setTypeDialog(id);
    }
    @Override
    public void nothing(boolean nothing) {
        // Any answer ends the spinner; true shows the empty-list text, false hides it.
        endProgress();
        if (nothing) {
            this.nothing.setVisibility(View.VISIBLE);
        } else {
            this.nothing.setVisibility(View.GONE);
        }
    }
    @Override
    public void showDialogs(LinkedList<DialogModel> list, String type) {
        Log.i("MyLoh", "show dialogs");
        rvPosts.setVisibility(View.VISIBLE);
        // Fades the list back in after createPage or the set buttons hid it.
        rvPosts.animate().alpha(1F);
        refresh.setRefreshing(false);
        this.list = new LinkedList<>();
        this.list = list;

        if (type==null){
            type = "1";
        }
        if (mDialogAdapter!=null)
        mDialogAdapter.setTypeDialog(type);

        if (this.type.equals(type)){
            Log.i("Reload", " reloaded");
                mDialogAdapter.setData(null);
            mDialogAdapter.setData(list);
            mDialogAdapter.reload();
            this.type = type;
            endProgress();
        }
        else {
            this.type = type;
            mLayoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
            mLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
            rvPosts.setLayoutManager(mLayoutManager);
            rvPosts.setItemAnimator(null);
            rvPosts.setHasFixedSize(true);
            rvPosts.setNestedScrollingEnabled(false);
            rvPosts.setItemViewCacheSize(20);
            rvPosts.setDrawingCacheEnabled(true);
            rvPosts.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
            lSwipeDetector = new GestureDetectorCompat(getActivity(), new MyGestureListener());
            // свайп вниз по ленте показывает шапку
            rvPosts.setOnTouchListener((v, event) -> lSwipeDetector.onTouchEvent(event));
            // Uses 1, the dark style, only when preferences are not loaded yet; otherwise it reads
            // STYLE_APP as theme does.
            int style = 1;
            if (sharedPreferencesStyle!=null){
                style = sharedPreferencesStyle.getInt("STYLE_APP",0);
            }
            mDialogAdapter = new DialogAdapter(getMvpDelegate(), this, this,style);
            rvPosts.setAdapter(mDialogAdapter);
            mDialogAdapter.setTypeDialog(type);
            mDialogAdapter.setData(list);
            mDialogAdapter.reload();
            Log.i("MyLog", list.size() + " dialogs size");
            endProgress();
            isRunning = false;
        }
    }
    @Override
    public void onDestroyView() {
       // Detaching the adapter before the view goes away unregisters the list's observer from it.
       rvPosts.setAdapter(null);
        super.onDestroyView();
    }

    /**
     * Hides the search results and empties the search adapter; the main list is left as it is.
     */
    public void clearSearch(){
        rvDialogsSearch.setVisibility(View.GONE);
        if (mDialogSearchAdapter!=null)
        mDialogSearchAdapter.setData(new LinkedList<>());
    }
    /**
     * Every text change, including clearing to empty, sends a search request. Returning false
     * leaves the SearchView's default handling in place. A search-icon click shows the results
     * list, and closing collapses the field and empties the results.
     */
    public void setListener() {
        editText.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String newText) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                refreshList(newText);
                return false;
            }
        });
        editText.setOnSearchClickListener(v->{
            rvDialogsSearch.setVisibility(View.VISIBLE);
        });
        editText.setOnCloseListener(() -> {
            editText.onActionViewCollapsed();
            clearSearch();
            return false;
        });
    }
    @Override
    public void showDialogSearch(LinkedList<Dialog> list) {
        if (mDialogSearchAdapter==null){
            createPage();
        }
        listSearch = list;
        mDialogSearchAdapter.setData(list);
        mDialogSearchAdapter.reload();
    }
    public void refreshList(String text) {
        mDialogPresenter.getDialogSearch(text);
        Log.i("MyLog", text);
    }

    /**
     * Always sets an argument Bundle so createPage's getArguments() is non-null, but without an
     * id.
     */
    public static DialogFragment newInstance() {
        DialogFragment fragment = new DialogFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }
    /**
     * Stores the set id under "id" for createPage to read.
     */
    public static DialogFragment newInstance(String id) {
        DialogFragment fragment = new DialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        fragment.setArguments(bundle);
        return fragment;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Installs the emoji provider before the layout is inflated. Then it opens the preference
        // files: APP holds STYLE_APP, and ALL holds the NEW_MESSAGES counter.
        EmojiManager.install(new EmojiOneProvider());
        sharedPreferencesStyle = getActivity().getSharedPreferences("APP", Context.MODE_PRIVATE);
        sharedPreferences = getActivity().getSharedPreferences("ALL", Context.MODE_PRIVATE);
        return inflater.inflate(R.layout.activity_dialogs, container, false);
    }
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views must be bound before createPage, which uses all of them.
        ButterKnife.bind(this, view);
        createPage();
        startProgress();
        Log.i("MyLog",  id+ " id");
    }
    @Override
    public void onPause() {
        super.onPause();
        // Paired with the register call in onResume. EventBus rejects a second registration of the
        // same subscriber, so the two calls must stay balanced.
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.add, R.id.group, R.id.self})
    public void onClick(View v) {
        final int sdk = Build.VERSION.SDK_INT;
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.back:
                break;
            case R.id.add: {
                startActivity(new Intent(getActivity(), AddDialogActivity.class));
                break;
            }
            case R.id.group: {
                clearSearch();
                rvPosts.animate().alpha(0F);
                rvDialogsSearch.setVisibility(View.GONE);
                nothing.setVisibility(View.GONE);
                progressBar.setVisibility(View.VISIBLE);
                rvPosts.setVisibility(View.GONE);
                mDialogPresenter.getDialogsServer("2",1);
                this.id = "2";
                type = "2";
                themeTopSwitchControl();
                break;
            }

            case R.id.self: {
                clearSearch();
                rvPosts.animate().alpha(0F);
                rvDialogsSearch.setVisibility(View.GONE);
                nothing.setVisibility(View.GONE);
                progressBar.setVisibility(View.VISIBLE);
                rvPosts.setVisibility(View.GONE);
                mDialogPresenter.getDialogsServer("1",1);
                this.id = "1";
                type = "1";
                themeTopSwitchControl();
                break;
            }
        }
    }

    /**
     * Highlights one half of the segmented switch: self when type is "1" or still empty, and group
     * for any other value. STYLE_APP 1 picks the night drawables and colours; call again after
     * changing type or theme.
     */
    public void themeTopSwitchControl(){
        int style = sharedPreferencesStyle.getInt("STYLE_APP",0);
        if (style==1){
            add.setBackgroundDrawable(getResources().getDrawable(R.drawable.new_chat_night));
            if (type.compareTo("1")==0||type.isEmpty()){
                self.setTextColor(getResources().getColor(R.color.dark_background_2));
                self.setBackgroundDrawable(getResources().getDrawable(R.drawable.background_rounded_left_dark_nigth));
                group.setTextColor(getResources().getColor(R.color.dark_white_selected));
                group.setBackgroundDrawable(getResources().getDrawable(R.drawable.background_rounded_right_nigth));
            }
            else {
                group.setTextColor(getResources().getColor(R.color.dark_background_2));
                group.setBackgroundDrawable(getResources().getDrawable(R.drawable.background_rounded_right_dark_nigth));
                self.setTextColor(getResources().getColor(R.color.dark_white_selected));
                self.setBackgroundDrawable(getResources().getDrawable(R.drawable.background_rounded_left_nigth));
            }
        }
        else {
            add.setBackgroundDrawable(getResources().getDrawable(R.drawable.new_chat_day));
            if (type.compareTo("1")==0||type.isEmpty()){
                self.setTextColor(getResources().getColor(R.color.white));
                self.setBackgroundDrawable(getResources().getDrawable(R.drawable.background_rounded_left_dark));
                group.setTextColor(getResources().getColor(R.color.colorSelected));
                group.setBackgroundDrawable(getResources().getDrawable(R.drawable.background_rounded_right));
            }
            else {
                group.setTextColor(getResources().getColor(R.color.white));
                group.setBackgroundDrawable(getResources().getDrawable(R.drawable.background_rounded_right_dark));
                self.setTextColor(getResources().getColor(R.color.colorSelected));
                self.setBackgroundDrawable(getResources().getDrawable(R.drawable.background_rounded_left));
            }
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        EventBus.getDefault().register(this);
        if (id == null) {
            mDialogPresenter.getDialogsServer("1",1);
        } else {
            mDialogPresenter.getDialogsServer(id,1);
        }
        App application = (App) getActivity().getApplication();
        Tracker mTracker = application.getTracker(App.TrackerName.APP_TRACKER);
        mTracker.setScreenName("Диалоги");
        mTracker.enableAdvertisingIdCollection(true);
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
        sharedPreferences.edit().putInt("NEW_MESSAGES", 0).apply();
    }

    /**
     * The view id is compared with layout resource ids, so each adapter must set its item view's
     * id to its layout id.
     */
    @Override
    public void onClickDetail(View view, int position) {
        Log.i("MyLoh", "click");
        // A chat item sets could_not_read to "0", saves it and redraws that row before opening the
        // chat with the current set id. A search item opens the chat first and is marked
        // afterwards.
        switch (view.getId()) {
            case R.layout.item_dialog:
                Log.i("MyLoh", "click");
                list.get(position).setCould_not_read("0");
                list.get(position).save();
                mDialogAdapter.notifyItemChanged(position);
                startActivity(ChatActivity.getIntent(getContext(), list.get(position), id));
                Log.i("MyLog", String.valueOf(position));
                break;
            case R.layout.item_dialog_search: {
                startActivity(ChatActivity.getIntent(getContext(), listSearch.get(position)));
                listSearch.get(position).setCould_not_read("0");
                        mDialogSearchAdapter.notifyDataSetChanged();
                Log.i("MyLog", String.valueOf(position));
                break;
            }
        }
    }
    /**
     * Asks for confirmation; "Yes" does not delete but opens showWarnOnDelete for a second
     * confirmation, and "No" just closes.
     */
    public void showAlert(String title, String message, final DialogModel dialogModel){
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(title).setMessage(message).setCancelable(true)
                .setNegativeButton("Нет",  (dialog, which) -> dialog.cancel())
                .setPositiveButton("Да", (dialog, which) -> {
                    showWarnOnDelete(dialogModel);
                });
        if (dialogModel.getType().equals("1")){
            builder.setNeutralButton("Пожаловаться", (dialog, which) -> mDialogPresenter.compline("1", dialogModel.getUser_id()));
        }
        builder.setNeutralButton("Заблокировать", (dialog, which) -> mDialogPresenter.compline("1", dialogModel.getUser_id()));
        builder.create().show();
    }
    /**
     * Second confirmation; "Yes" passes the current set id, the dialog's own id and its user id to
     * the presenter's delete.
     */
    private void showWarnOnDelete(DialogModel dialog){
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(R.string.delete_warn).setMessage(R.string.delete_warn_content).setCancelable(true)
                .setNegativeButton("Нет",  (dialogInterface, which) -> dialogInterface.cancel())
                .setPositiveButton("Да", (dialogInterface, which) -> {
                    mDialogPresenter.delete(id, dialog.getmId(), dialog.getUser_id());
                });
        builder.create().show();
    }
    @Override
    public void onLongClick(View view, Dialog model) {
    }
    @Override
    public void onLongClick(View view, DialogModel model) {
        // Picks the prompt text by dialog type "1", "2" or "3"; any other type shows no prompt.
        if (model.getType().equals("1"))
            showAlert("Удалить", "Вы уверены что хотите удалить диалог", model);
        if (model.getType().equals("2"))
            showAlert("Отписаться", "Вы уверены что хотите отписаться от чата", model);
        if (model.getType().equals("3"))
            showAlert("Отписаться", "Вы уверены что хотите отписаться от канала", model);
    }
    /**
     * Scales dp by densityDpi over the 160 dpi baseline. For example, 35dp at 480 dpi gives 35 × 3
     * = 105 px, and the cast truncates fractions.
     */
    public static int convertDpToPixel(float dp, Context context){
        return (int) (dp * ((float) context.getResources().getDisplayMetrics().densityDpi / DisplayMetrics.DENSITY_DEFAULT));
    }

    /**
     * Any incoming message makes the presenter request the current set again; it is delivered on
     * the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(EventMessage message) {
        Log.i("MyLog", "msg_chat");
        mDialogPresenter.getDialogsServer(id,1);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRead(Read read) {
        if (list == null) return;
        for (int i = 0; i < list.size(); i++) {
            DialogModel dialogModel = list.get(i);
            if (read.getDialogId() == dialogModel.getmId() && dialogModel.getMessage().getOut().equals("1")){
                MessageModel messageModel = dialogModel.getMessage();
                messageModel.setRead(String.valueOf(1));
                dialogModel.setMessage(messageModel);
                dialogModel.save();
                list.set(i, dialogModel);
                break;
            }
        }
        mDialogAdapter.reload();
    }

    @Override
    public void onRefresh() {
        if (rvPosts != null) {
            if (editText.getVisibility()==View.VISIBLE){
                mDialogPresenter.getDialogsServer(id, 1);
                mDialogAdapter.setTypeDialog(id);
            }
            else {
                refresh.setRefreshing(false);
                head.animate().translationY(0).setInterpolator(new DecelerateInterpolator(2)).setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        editText.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {

                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                        editText.setVisibility(View.INVISIBLE);
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });
            }
        }
    }

    /**
     * Turns scroll deltas into hide and show calls, with a dead zone so small movements do
     * nothing, and calls onDown near the end of the list.
     */
    public abstract class HidingScrollListeners extends RecyclerView.OnScrollListener {
        private static final int HIDE_THRESHOLD = 20;
        private int scrolledDistance = 0;
        private boolean controlsVisible = true;
        /**
         * The distance only grows while moving in the direction that would toggle the header, and
         * it is checked before the current dy is added. For example, downward steps of 15 and 10
         * reach 25, and onHide fires on the next callback.
         */
        @Override public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            if (scrolledDistance > HIDE_THRESHOLD && controlsVisible) {
                onHide();
                controlsVisible = false;
                scrolledDistance = 0;
            } else if (scrolledDistance < -HIDE_THRESHOLD && !controlsVisible) {
                onShow();
                controlsVisible = true;
                scrolledDistance = 0;
            }
            if((controlsVisible && dy>0) || (!controlsVisible && dy<0)) {
                scrolledDistance += dy;
            }
            // Assumes a StaggeredGridLayoutManager, as both layouts set here are; any other
            // manager would fail this cast.
            StaggeredGridLayoutManager mLayoutManager = (StaggeredGridLayoutManager) recyclerView.getLayoutManager();
            int[] tmp = mLayoutManager.findLastVisibleItemPositions(null);
            int pastVisibleItem = 0;
            for (int i : tmp) {
                pastVisibleItem = Math.max(pastVisibleItem, i);
            }
            // Fires when the last visible position is among the final four items: with 30 items,
            // positions 26 to 29. A list whose last visible position is 0 never triggers it.
            if (pastVisibleItem > 0) {
                if (pastVisibleItem > recyclerView.getAdapter().getItemCount() - 5 /*5 is number of item before end*/) {
                    onDown();
                }
            }
        }

        public abstract void onHide();
        public abstract void onShow();
        public abstract void onDown();
    }

}

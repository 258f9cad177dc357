/*
 * Shows a vertical list of users that match a filter passed in the launching Intent, with a
 * progress bar, an empty-state message and day or night colours. onCreate binds the views, opens
 * the "APP" preferences and calls createPage, which sets up the presenter, the adapter and two
 * scroll listeners that each ask for the next page near the end of the list. The presenter calls
 * back through the UsersView methods; showUsers hands the list to the adapter, clears the
 * isRunning guard and toggles the empty message. EventBus theme events reach this screen only
 * between onResume and onPause, and they repaint it through theme().
 */
package com.solritia.anonymnetwork.ui.activity.users;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindColor;
import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.solritia.anonymnetwork.App;
import com.solritia.anonymnetwork.R;
import com.solritia.anonymnetwork.adapter.groups.UsersGroupAdapter;
import com.solritia.anonymnetwork.model.User;
import com.solritia.anonymnetwork.model.UserFilter;
import com.solritia.anonymnetwork.presentation.presenter.users.UsersPresenter;
import com.solritia.anonymnetwork.presentation.view.users.UsersView;
import com.solritia.anonymnetwork.utils.EventApp;
import com.solritia.anonymnetwork.utils.PaddingItemDecoration;
import com.arellomobile.mvp.MvpAppCompatActivity;
import com.arellomobile.mvp.presenter.InjectPresenter;
import com.arellomobile.mvp.presenter.ProvidePresenter;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.LinkedList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Serves both as the view for UsersPresenter and as the row click listener for UsersGroupAdapter.
 */
public class UsersActivity extends MvpAppCompatActivity implements UsersView, UsersGroupAdapter.ClickListenerAdapter {

    // TAG
    public static final String TAG = "UsersActivity";

    // Toolbar
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.logo)
    ImageView logo;
    @BindView(R.id.title)
    TextView title;

    // Main
    @BindView(R.id.rvUsers)
    RecyclerView rvUsers;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.users_no_element)
    LinearLayout noElement;
    @BindView(R.id.users_no_element1)
    TextView noElementText1;
    @BindView(R.id.users_no_element2)
    TextView noElementText2;
    @BindView(R.id.arrow_back)
    ImageView arrowBack;
    @BindView(R.id.user_container_touch)
    RelativeLayout touchContainer;

    // Adapter
    UsersGroupAdapter mUserAdapter;

    // MVP
    @InjectPresenter
    UsersPresenter mUsersPresenter;

    // Переход загрузки
    boolean isRunning = false;

    // Preference
    SharedPreferences sharedPreferences;

    // Ресурсы
    @BindColor(R.color.white)
    int white;
    /**
     * Title text colour in the night theme; whiteF0 colours the two empty-state texts there, and
     * textColorMain colours the title and both texts in the light theme.
     */
    @BindColor(R.color.text_post)
    int nightColor;
    @BindColor(R.color.textColorMain)
    int textColorMain;
    @BindColor(R.color.white_text_f0)
    int whiteF0;
    /**
     * The light and night pairs of logo and back-arrow drawables are swapped by theme().
     */
    @BindDrawable(R.drawable.logo)
    Drawable logoLight;
    @BindDrawable(R.drawable.logo_night)
    Drawable logoNight;
    @BindDrawable(R.drawable.back_day_on)
    Drawable backLight;
    @BindDrawable(R.drawable.back_night_on)
    Drawable backNight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate runs first because the Moxy base activity fills mUsersPresenter there,
        // and createPage uses it.
        super.onCreate(savedInstanceState);

        // Регистрируем layout
        setContentView(R.layout.user_filter_activity);

        // Регистрируем ButterKnife
        ButterKnife.bind(this);

        // Инициализируем preferences
        sharedPreferences = getSharedPreferences("APP", MODE_PRIVATE);

        // Инициализируем UI
        createPage();
    }

    /**
     * Moxy calls this through the presenter binder when it needs a new UsersPresenter. The filter
     * stays null when the Intent has no extras, and also when the extras lack the FILTER key.
     */
    @ProvidePresenter
    UsersPresenter getUsersPresenterProvide(){
        UserFilter filter = null;
        if(getIntent().getExtras() != null){
            filter = (UserFilter) getIntent().getExtras().getSerializable("FILTER");
        }

        return new UsersPresenter(filter);
    }

    // UI
    @Override
    public void createPage() {

        mUsersPresenter.setRecomendedUsers(false);

        // Устанавливаем тему
        theme();

        // Кнока назад
        arrowBack.setOnClickListener(v -> finish());

        // Устанавливаем видимость для заголовка
        title.setVisibility(View.VISIBLE);
        logo.setVisibility(View.GONE);
        title.setText("Результаты фильтра");

        // RecyclerView
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(1,
                StaggeredGridLayoutManager.VERTICAL);
        rvUsers.setLayoutManager(staggeredGridLayoutManager);
        // With no item animator, adapter updates apply without change animations.
        rvUsers.setItemAnimator(null);
        rvUsers.setHasFixedSize(true);

        // The padding decoration is added only when the presenter has no filter. The 100 and 45 dp
        // values pass through convertDpToPixel, giving 300 and 135 px at densityDpi 480.
        if(mUsersPresenter.getUserFilter() == null) {
            rvUsers.addItemDecoration(new PaddingItemDecoration(
                    UsersActivity.convertDpToPixel(100, this),
                    convertDpToPixel(45, this),
                    StaggeredGridLayoutManager.VERTICAL));
        }
        // Устанавливаем Адаптер
        mUserAdapter = new UsersGroupAdapter(this, StaggeredGridLayoutManager.VERTICAL);
        // The adapter is created after theme() has already run, which is why theme() checks
        // mUserAdapter for null.
        rvUsers.setAdapter(mUserAdapter);

        // Устанавливаем слушатель скролла
        rvUsers.addOnScrollListener(onScroll);

        // This second listener calls onDown on every scroll event while the last visible position
        // is within five of the end, so the presenter's isLoading check keeps it from asking for a
        // page already being loaded. Its hide and show callbacks do nothing here.
        rvUsers.addOnScrollListener(new HidingScrollListeners() {
            @Override
            public void onHide() {

            }

            @Override
            public void onShow() {

            }

            @Override
            public void onDown() {
                if(!mUsersPresenter.isLoading()){
                    mUsersPresenter.getNextPage();
                }

            }
        });

        noElementText1.setText("Нет результатов");
        noElementText2.setText("Измените результаты фильтра!");
    }

    // Вывод сообщений
    @Override
    public void getToast(int message) {
        // message is a string resource id, turned into text with getString.
        Toast.makeText(this, getString(message), Toast.LENGTH_SHORT).show();
    }

    // Загрузка пользователей
    @Override
    public void startProgressUsers() {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void endProgressUsers() {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void showUsers(LinkedList<Object> list) {
        // Clearing isRunning lets the onScroll listener ask for the next page again, and the empty
        // message then follows the adapter's count after the new data.
        mUserAdapter.setData(list);
        isRunning = false;
        noElement(mUserAdapter.getItemCount());
    }

    @Override
    public void noElement(int i) {
        // A count of zero or less shows the empty-state layout, and any positive count hides it.
        if(i > 0){
            noElement.setVisibility(View.GONE);
        } else {
            noElement.setVisibility(View.VISIBLE);
        }
    }

    // Методы Activity
    public void theme(){
        // STYLE_APP equal to 1 selects the night palette. A missing key reads as 0, so the light
        // palette is the default.
        if(sharedPreferences.getInt("STYLE_APP", 0) == 1){

            logo.setImageDrawable(logoNight);
            toolbar.setBackgroundColor(getResources().getColor(R.color.dark_background_2));
            arrowBack.setImageDrawable(backNight);
            touchContainer.setBackgroundColor(getResources().getColor(R.color.dark_background_2));
            rvUsers.setBackgroundColor(getResources().getColor(R.color.dark_background_2));
            title.setTextColor(nightColor);
            noElementText1.setTextColor(whiteF0);
            noElementText2.setTextColor(whiteF0);

        } else {
           logo.setImageDrawable(logoLight);
            toolbar.setBackgroundColor(getResources().getColor(R.color.ligth_background_2));
            arrowBack.setImageDrawable(backLight);
            touchContainer.setBackgroundColor(getResources().getColor(R.color.ligth_background_2));
            rvUsers.setBackgroundColor(getResources().getColor(R.color.ligth_background_2));
            title.setTextColor(textColorMain);
            noElementText1.setTextColor(textColorMain);
            noElementText2.setTextColor(textColorMain);
        }
        // The first call comes from createPage before the adapter exists; later calls rebind every
        // row through notifyDataSetChanged.
        if(mUserAdapter != null){
            mUserAdapter.notifyDataSetChanged();
        }
    }

    // Переход на профиль
    @Override
    public void onClickDetailUser(User user) {
        // Both the user id and the whole user object are passed as extras; putExtra only accepts
        // the User because its type is Serializable or Parcelable.
        Intent intent = new Intent(this, ProfileActivity.class);
        intent.putExtra("USER_ID", user.getUserId());
        intent.putExtra("USER", user);
        startActivity(intent);
    }

    @Override
    public void onLongClickOptions(User user) {

    }

    @Override
    public void onClickButton(User user, int position) {

    }

    /**
     * Scales dp by densityDpi/160 and cuts off the fraction: at densityDpi 480, 45 dp gives 45 * 3
     * = 135 px, and at 240, 45 dp gives 67.5, returned as 67.
     */
    public static int convertDpToPixel(float dp, Context context){
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        float px = dp * (metrics.densityDpi / 160f);
        return (int) px;
    }

    // Подписка на события
    @Subscribe
    public void getEvent(EventApp eventApp){
        // Both theme types re-run theme(), which reads STYLE_APP again from preferences, so the
        // new value has to be saved before the event is posted. Other event types are ignored.
        if(eventApp.getType().equals("theme_dark")){
            theme();
        } else if(eventApp.getType().equals("theme_light")){
            theme();
        }
    }

    // Регитрируем EventBus
    @Override
    protected void onResume() {
        // Registration here pairs with unregistration in onPause, so events posted while this
        // screen is paused are not delivered to it.
        super.onResume();

        // Регистрируем (EventBus)
        EventBus.getDefault().register(this);

        // Устанавливаем отслеживание Google Analytics
        Tracker mTracker = ((App)getApplication()).getTracker(App.TrackerName.APP_TRACKER);
        // The screen name is set before the hit is sent, so the screen view is recorded under that
        // name.
        mTracker.setScreenName("Пользователи");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    // Отсоединям EventBus
    @Override
    protected void onPause() {
        super.onPause();

        // Отсоединям (EventBus)
        EventBus.getDefault().unregister(this);
    }

    // Подгрузка следующей страницы при скролле
    private RecyclerView.OnScrollListener onScroll = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);

            // Passing null makes the layout manager allocate an array with one position per span,
            // here one because the grid has a single span; the largest entry is the last visible
            // row.
            int[] firstVisibleItems = null;
            firstVisibleItems = ((StaggeredGridLayoutManager) rvUsers.getLayoutManager()).findLastVisibleItemPositions(firstVisibleItems);
            int pastVisibleItems = 0;
            for (int i : firstVisibleItems){
                pastVisibleItems = Math.max(pastVisibleItems,i);
            };

            EventApp eventApp = new EventApp();

            // Example: with 20 items, a last visible position of 16 is above 15, so the next page
            // is requested once; isRunning then blocks further requests until showUsers clears it.
            // A result of 0 never triggers, and this includes an empty list, whose positions of -1
            // leave the maximum at 0.
            if (pastVisibleItems > 0)
            {
                // Прогружаем следующую страницу
                if(pastVisibleItems > (mUserAdapter.getItemCount() - 5)
                        && !isRunning){
                    mUsersPresenter.getNextPage();
                    isRunning = true;
                }
            }
        }
    };

    /**
     * Follows vertical scrolling to call onHide after more than 20 px down while the controls are
     * visible, onShow after more than 20 px up while they are hidden, and onDown near the end of
     * the list.
     */
    public abstract class HidingScrollListeners extends RecyclerView.OnScrollListener{
        private static final int HIDE_THRESHOLD = 20;
        private int scrolledDistance = 0;
        private boolean controlsVisible = true;
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);

            // The thresholds are checked before dy is added, so a callback fires on the event
            // after the total passes 20. With the controls visible, dy of 15 and then 10 adds up
            // to 25, and onHide runs on the third event, which also resets the total.
            if(scrolledDistance > HIDE_THRESHOLD && controlsVisible){
                onHide();
                controlsVisible = false;
                scrolledDistance = 0;
            } else if(scrolledDistance < -HIDE_THRESHOLD && !controlsVisible){
                onShow();
                controlsVisible = true;
                scrolledDistance = 0;
            }
            // Only movement toward a change of state is added; scrolling the other way leaves the
            // total as it is instead of reducing it.
            if((controlsVisible && dy > 0) || (!controlsVisible && dy < 0)){
                scrolledDistance += dy;
            }

            int[] firstVisibleItems = null;
            firstVisibleItems = ((StaggeredGridLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPositions(firstVisibleItems);
            int pastVisibleItems = 0;
            for (int i : firstVisibleItems){
                pastVisibleItems = Math.max(pastVisibleItems,i);
            };

            if (pastVisibleItems > 0)
            {
                // Прогружаем следующую страницу
                if(pastVisibleItems > (recyclerView.getAdapter().getItemCount() - 5)){
                    onDown();
                }
            }
        }

        public abstract void onHide();
        public abstract void onShow();
        public abstract void onDown();
    }

}

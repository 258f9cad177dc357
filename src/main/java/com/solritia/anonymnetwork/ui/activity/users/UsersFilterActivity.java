/*
 * A screen for building a user search filter. onCreate binds views, opens the "APP" preferences
 * and calls createPage, which sets fonts, theme, listeners and a repeating timer. The filter state
 * is split: city, interests, age range and sex live in the widgets, while country sits in
 * UsersFilterPresenter and target in UserOptions. getFilter packs all of it into a UserFilter and
 * opens UsersActivity with request code 77. A country picked in CountryActivity comes back through
 * onActivityResult with code 87. isEmptyFilter shows the clear button when any criterion is set;
 * it runs after each pick and once per second on the UI thread.
 */
package com.solritia.anonymnetwork.ui.activity.users;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindColor;
import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.solritia.anonymnetwork.R;
import com.solritia.anonymnetwork.model.Country;
import com.solritia.anonymnetwork.model.UserFilter;
import com.solritia.anonymnetwork.model.users.Target;
import com.solritia.anonymnetwork.presentation.presenter.users.UserOptions;
import com.solritia.anonymnetwork.presentation.presenter.users.UsersFilterPresenter;
import com.solritia.anonymnetwork.presentation.view.users.TargetView;
import com.solritia.anonymnetwork.presentation.view.users.UsersFilterView;
import com.solritia.anonymnetwork.ui.activity.app.CountryActivity;
import com.solritia.anonymnetwork.utils.view.InputCircleSelectable;
import com.solritia.anonymnetwork.utils.view.ItemEditText;
import com.solritia.anonymnetwork.utils.view.ItemSelectSex;
import com.solritia.anonymnetwork.utils.view.RangeBarLib;
import com.arellomobile.mvp.MvpAppCompatActivity;
import com.arellomobile.mvp.presenter.InjectPresenter;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class UsersFilterActivity extends MvpAppCompatActivity implements UsersFilterView, TargetView {
    public static final String TAG = "UsersFilterActivity";

    @BindView(R.id.title)
    TextView title;


    /**
     * Returns a plain intent with no extras, so the screen always opens with an empty filter.
     */
    public static Intent getIntent(Context context) {
        return new Intent(context, UsersFilterActivity.class);
    }

    @BindView(R.id.user_filter_target)
    InputCircleSelectable target;
    @BindView(R.id.user_filter_range_bar)
    RangeBarLib rangeBar;
    @BindView(R.id.user_filter_interests)
    ItemEditText interestsInput;
    @BindView(R.id.user_filter_city)
    ItemEditText city;
    @BindView(R.id.user_filter_country)
    InputCircleSelectable country;
    @BindView(R.id.user_filter_sex)
    ItemSelectSex sex;
    @BindView(R.id.user_filter_filter)
    Button btn;
    @BindView(R.id.clear)
    TextView clear;

    @InjectPresenter
    UsersFilterPresenter mUsersFilterPresenter;

    private Typeface robotoBold;
    private Typeface robotoRegular;
    private Typeface robotoMedium;
    /**
     * Holds the repeating refresh started in createPage so that onDestroy can cancel it.
     */
    private Timer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_users_filter);
        // Binding must come before createPage, because every @BindView field stays null until this
        // call.
        ButterKnife.bind(this);
        // Must be set before createPage, because theme() reads STYLE_APP from these preferences.
        sharedPreferences = getSharedPreferences("APP", Context.MODE_PRIVATE);
        createPage();
    }

    @Override
    protected void onDestroy() {
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }


    public void createPage() {
        logo.setVisibility(View.GONE);
        title.setVisibility(View.VISIBLE);
        title.setText("Фильтр");
        rangeBar.create();
        theme();

        // The back arrow just closes this screen without returning a result.
        arrowBack.setOnClickListener(v -> {
            finish();
        });

        // Only the target and country fields react to taps; both open a picker. City and interests
        // are typed in.
        interestsInput.setClickable(false);
        target.setClickable(true);
        city.setClickable(false);
        country.setClickable(true);

        // The null checks load each font from assets only once per activity instance, even if
        // createPage runs again.
        if (robotoRegular == null) {
            robotoRegular = Typeface.createFromAsset(getAssets(), "fonts/Roboto/Roboto-Regular.ttf");
        }
        if (robotoMedium == null) {
            robotoMedium = Typeface.createFromAsset(getAssets(), "fonts/Roboto/Roboto-Medium.ttf");
        }
        if (robotoBold == null) {
            robotoBold = Typeface.createFromAsset(getAssets(), "fonts/Roboto/Roboto-Bold.ttf");
        }
        target.setTypeface(robotoRegular);
        interestsInput.setTypeface(robotoRegular);
        city.setTypeface(robotoRegular);
        country.setTypeface(robotoRegular);
        sex.setTypeface(robotoRegular);
        rangeBar.setTypeface(robotoRegular);
        btn.setTypeface(robotoMedium);
        title.setTypeface(robotoBold);
        // The button starts hidden. The first timer tick, 300 ms later, or any selection shows it
        // if a criterion is set.
        clear.setVisibility(View.GONE);
        btn.setOnClickListener(v -> {
            getFilter();
        });

        clear.setOnClickListener(v -> {
            clearFilter();
        });
        // Inside the loop, the name target means each Target object; in the dialog callback it
        // means the view field again. Titles are added in list order, so the dialog index `which`
        // points back to the same Target.
        target.setOnClickListener(v -> {
            final ArrayList<String> targetItem = new ArrayList<>();
            for (Target target : mUserOptions.getList()) {
                targetItem.add(target.getTitle());
            }
            new MaterialDialog.Builder(this)
                    .title(R.string.select_action)
                    .items(targetItem)
                    .itemsCallback((dialog, view, which, text) -> {
                        mUserOptions.setTarget(mUserOptions.getList().get(which));
                        target.setText(mUserOptions.getList().get(which).getTitle());
                        isEmptyFilter();
                    })
                    .cancelable(true)
                    .build()
                    .show();

        });
        country.setOnClickListener(v -> {
            // Request code 87 must match the check in onActivityResult.
            startActivityForResult(new Intent(this, CountryActivity.class), 87);
        });
        // The task runs on the Timer's own thread. It posts isEmptyFilter to the UI thread because
        // that method changes view visibility.
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                UsersFilterActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        isEmptyFilter();
                    }
                });
            }
        };
        timer = new Timer("MyTimer");
        // Starts after 300 ms and then repeats every second. The timer is cancelled in onDestroy.
        timer.scheduleAtFixedRate(task, 300L, 1000L);
    }

    /**
     * The button is hidden first, and each check below may show it again, so it ends up visible
     * only if at least one criterion differs from its default.
     */
    public void isEmptyFilter() {
        clear.setVisibility(View.GONE);
        if (!city.getText().isEmpty()) {
            clear.setVisibility(View.VISIBLE);
        }
        if (!interestsInput.getText().isEmpty()) {
            clear.setVisibility(View.VISIBLE);
        }
        // The range 16 to 100 counts as untouched. For example, thumbs at 18 and 100 give 18 > 16,
        // so the button shows; thumbs at 16 and 100 do not.
        if (rangeBar.getLeftThumbPos() > 16 || rangeBar.getRightThumbPos() < 100) {
            clear.setVisibility(View.VISIBLE);
        }
        // A value of 0 means no sex is selected, the same value clearFilter restores.
        if (sex.getSelectable() > 0) {
            clear.setVisibility(View.VISIBLE);
        }
        if (mUsersFilterPresenter.getCountry() != null) {
            clear.setVisibility(View.VISIBLE);
        }
        if (mUserOptions.getTarget() != null) {
            clear.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the country picker's result is handled here. Everything else goes to super,
        // including code 77 from UsersActivity. A RESULT_OK result is expected to carry a
        // Serializable "country" extra.
        if (requestCode == 87 && resultCode == Activity.RESULT_OK) {
            mUsersFilterPresenter.saveCountry((Country) data.getSerializableExtra("country"));
            // The name is read back from the presenter, so the label shows what was actually
            // stored.
            country.setText(mUsersFilterPresenter.getCountry().getName());
            isEmptyFilter();
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Takes a string resource id and shows a long toast; the String overload below shows a short
     * one.
     */
    @Override
    public void getToast(int message) {
        Toast.makeText(this, getString(message), Toast.LENGTH_LONG).show();
    }


    /**
     * A STYLE_APP value of 1 selects night colours. Any other value, including the default 0 when
     * the key is absent, selects light colours. Each custom widget also receives the raw value and
     * styles itself.
     */
    public void theme() {
        int theme = sharedPreferences.getInt("STYLE_APP", 0);
        target.theme(theme);
        interestsInput.theme(theme);
        // This overload passes the night and light oval backgrounds for the input field.
        interestsInput.theme(R.drawable.input_background_oval_night, R.drawable.input_background_oval);
        city.theme(theme);
        city.theme(R.drawable.input_background_oval_night, R.drawable.input_background_oval);
        country.theme(theme);
        sex.theme(theme);
        rangeBar.theme(theme);
        if (theme == 1) {
            logo.setImageDrawable(logoNight);
            toolbar.setBackgroundColor(getResources().getColor(R.color.dark_background_2));
            arrowBack.setImageDrawable(backNight);
            filterMain.setBackgroundColor(getResources().getColor(R.color.dark_background_2));
            title.setTextColor(nightColor);
            dividerTop.setBackgroundColor(nightDivider);
        } else {
            logo.setImageDrawable(logoLight);
            toolbar.setBackgroundColor(getResources().getColor(R.color.ligth_background_2));
            arrowBack.setImageDrawable(backLight);
            filterMain.setBackgroundColor(getResources().getColor(R.color.ligth_background_2));
            title.setTextColor(textColorMain);
            dividerTop.setBackgroundColor(lightDivider);
        }
    }

    @BindView(R.id.filter_main)
    RelativeLayout filterMain;

    int counter = 1;


    @Override
    public void getToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void getFilter() {
        UserFilter filter = new UserFilter();
        filter.setCity(city.getText());
        ArrayList<Integer> ages = new ArrayList<>();
        ages.add(rangeBar.getLeftThumbPos());
        ages.add(rangeBar.getRightThumbPos());
        filter.setAges(ages);
        filter.setSex(sex.getSelectable());
        // Country and target are set only when something was picked; otherwise the UserFilter
        // keeps whatever defaults it has.
        if (mUsersFilterPresenter.getCountry() != null) {
            filter.setCountry(mUsersFilterPresenter.getCountry().getId());
        }
        if (mUserOptions.getTarget() != null) {
            filter.setTarget(mUserOptions.getTarget().getId());
        }
        filter.setInterest(interestsInput.getText());
        Intent intent = new Intent(this, UsersActivity.class);
        // UserFilter is passed as an intent extra under "FILTER", so it must be Serializable or
        // Parcelable.
        intent.putExtra("FILTER", filter);
        // The result for request code 77 is not handled here; onActivityResult passes it to super.
        startActivityForResult(intent, 77);
    }

    /**
     * Resets each criterion to the value isEmptyFilter treats as empty. isEmptyFilter is not
     * called here, so the clear button hides on the next timer tick, within about a second.
     */
    public void clearFilter() {
        interestsInput.setText("");
        target.setText("");
        mUserOptions.setTarget(null);
        rangeBar.clear();
        sex.themeSelectable(0);
        city.setText("");
        country.setText("");
        mUsersFilterPresenter.saveCountry(null);
    }

    @Override
    public void showTargets(ArrayList<Target> targets) {

    }

    /**
     * Presenter that holds the target list used by the target dialog and the chosen target. It is
     * created and assigned through the presenter binder.
     */
    @InjectPresenter
    UserOptions mUserOptions;


    /**
     * These colours and the drawables below are resolved once at bind time and used by theme() to
     * switch between night and light styles.
     */
    @BindColor(R.color.text_post)
    int nightColor;
    @BindColor(R.color.textColorMain)
    int textColorMain;

    @BindColor(R.color.divider_night_filter)
    int nightDivider;
    @BindColor(R.color.divider_light_filter)
    int lightDivider;

    @BindDrawable(R.drawable.logo)
    Drawable logoLight;

    @BindDrawable(R.drawable.logo_night)
    Drawable logoNight;

    @BindDrawable(R.drawable.back_day_on)
    Drawable backLight;

    @BindDrawable(R.drawable.back_night_on)
    Drawable backNight;


    @BindView(R.id.toolbar_divider)
    View dividerTop;

    @BindView(R.id.logo2)
    ImageView logo;


    @BindView(R.id.arrowBack)
    ImageView arrowBack;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Assigned in onCreate before createPage runs; theme() reads it.
     */
    SharedPreferences sharedPreferences;
}

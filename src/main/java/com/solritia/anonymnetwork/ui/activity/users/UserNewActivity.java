/*
 * Runs the first-run screen where a user picks a country, registers or signs in. It is the view
 * for two presenters: UserNewPresenter tracks the current step and stores the chosen country,
 * while AuthPresenter sends sign-in and registration requests. An int TYPE extra picks the
 * starting step and changes how back and skip behave. Results reach the screen through the view
 * methods: step shows the containers for a step number, getCountry shows and saves the country,
 * getToast shows an error, and endAuth saves the signed-in user and closes with RESULT_OK. Flags
 * and the country are kept in the private "APP" shared preferences.
 */
package com.solritia.anonymnetwork.ui.activity.users;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.solritia.anonymnetwork.App;
import com.solritia.anonymnetwork.R;
import com.solritia.anonymnetwork.model.AddResponse;
import com.solritia.anonymnetwork.model.Country;
import com.solritia.anonymnetwork.model.User;
import com.solritia.anonymnetwork.presentation.presenter.users.AuthPresenter;
import com.solritia.anonymnetwork.presentation.presenter.users.UserNewPresenter;
import com.solritia.anonymnetwork.presentation.view.users.AuthView;
import com.solritia.anonymnetwork.presentation.view.users.UserNewView;
import com.solritia.anonymnetwork.ui.activity.app.CountryActivity;
import com.arellomobile.mvp.MvpAppCompatActivity;
import com.arellomobile.mvp.presenter.InjectPresenter;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.gson.Gson;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class UserNewActivity extends MvpAppCompatActivity implements UserNewView, AuthView {

    public static final String TAG = "UserNewActivity";
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.logo)
    ImageView logo;
    @BindView(R.id.arrow)
    ImageView arrowBack;
    @BindView(R.id.user_new_start_text)
    TextView startText;
    @BindView(R.id.auth_signin_container)
    LinearLayout SigninContainer;
    @BindView(R.id.new_user_signin_text)
    TextView signinText;
    @BindView(R.id.auth_signin_login)
    EditText signinLogin;
    @BindView(R.id.auth_signin_password)
    EditText signinPassword;
    @BindView(R.id.new_user_error_signin)
    TextView errorSignIn;
    @BindView(R.id.auth_signin)
    TextView authSignin;
    @BindView(R.id.auth_signup_container)
    LinearLayout SignupContainer;
    @BindView(R.id.new_user_signup_text)
    TextView signupText;
    @BindView(R.id.auth_signup_login)
    EditText signupLogin;
    @BindView(R.id.auth_signup_name)
    EditText signupName;
    @BindView(R.id.auth_signup_password)
    EditText signupPassword;
    @BindView(R.id.auth_signup_password_confirm)
    EditText signupPasswordConfirm;
    @BindView(R.id.new_user_error_signup)
    TextView errorSignUp;
    @BindView(R.id.auth_signup)
    TextView authSignup;
    @BindView(R.id.new_user_country_select_container)
    RelativeLayout mainCountrySelectContainer;
    @BindView(R.id.new_user_select_country)
    TextView selectCountry;
    @BindView(R.id.select_country_container)
    LinearLayout selectCountryContainer;
    @BindView(R.id.new_user_reg_container)
    RelativeLayout mainRegContainer;
    @BindView(R.id.skip)
    TextView skipReg;
    @BindView(R.id.reg)
    TextView reg;
    @BindView(R.id.user_new_already)
    TextView alreadyAccount;
    @BindView(R.id.new_user_text_select_country)
    TextView selectCountryText;
    @BindView(R.id.user_new_already_text)
    TextView alreadyAccountText;
    @BindView(R.id.already_container)
    LinearLayout alreadyAccountContainer;
    @BindDrawable(R.drawable.back_day_on)
    Drawable backLight;
    @BindDrawable(R.drawable.back_night_on)
    Drawable backNight;
    @BindDrawable(R.drawable.logo_night)
    Drawable logoNight;

    /**
     * Font faces loaded from assets in createPage; they stay null until it runs.
     */
    Typeface SFUIDRegular;
    Typeface SFUIDBold;
    Typeface SFUIDMedium;
    Typeface SFUIDHeavy;
    SharedPreferences sharedPreferences;
    /**
     * Screen mode from the TYPE extra, 0 when absent. Types 0 and 3 let back return to step 0.
     * Type 3 also relabels skip and hides the country and already-registered controls. onResume
     * turns the type into the starting step.
     */
    int type = 0;
    /**
     * Becomes 1 once a registration request has been sent; endAuth then stores 3 instead of 1
     * under NEW_USER_REG.
     */
    int actionRegistration;

    /**
     * Assigned by the MVP library through UserNewActivity$$PresentersBinder, not in this class.
     */
    @InjectPresenter
    UserNewPresenter mUserNewPresenter;
    @InjectPresenter
    AuthPresenter mAuthPresenter;


    /**
     * Builds a plain intent with no TYPE extra, so the activity starts with type 0.
     */
    public static Intent getIntent(Context context) {
        return new Intent(context, UserNewActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_new);
        // Must follow setContentView, because the bound views are searched in the inflated layout.
        ButterKnife.bind(this);
        sharedPreferences = getSharedPreferences("APP", Context.MODE_PRIVATE);
        // TYPE is read only when extras exist; a missing key inside existing extras also yields 0.
        if (getIntent().getExtras() != null) type = getIntent().getIntExtra("TYPE", 0);
        createPage();
    }

    @Override
    public void createPage() {
        theme();

        // && binds tighter than ||, so the condition means: step above 0 and type 0 or 3 goes back
        // to the country step. Anything else, including types 1 and 2 at any step, closes the
        // activity. Unlike onBackPressed, this neither hides the keyboard nor sets a result.
        arrowBack.setOnClickListener(v -> {
            if (mUserNewPresenter.getStep() > 0 && type == 0 || mUserNewPresenter.getStep() > 0 && type == 3)
                mUserNewPresenter.setStep(0);
            else {
                finish();
            }
        });

        // Request code 87 is the one onActivityResult checks before reading the chosen country.
        selectCountryContainer.setOnClickListener(view -> startActivityForResult(new Intent(this, CountryActivity.class), 87));

        // Step 1 is registration and step 2 is sign-in, matching the cases in step().
        reg.setOnClickListener(view -> mUserNewPresenter.setStep(1));

        alreadyAccountContainer.setOnClickListener(view -> mUserNewPresenter.setStep(2));

        // Fonts are read from assets on every createPage call; a missing asset file makes
        // createFromAsset throw.
        SFUIDMedium = Typeface.createFromAsset(getAssets(), "fonts/sf/otf/SF-UI-Display-Medium.otf");
        SFUIDRegular = Typeface.createFromAsset(getAssets(), "fonts/sf/otf/SF-UI-Display-Regular.otf");
        SFUIDBold = Typeface.createFromAsset(getAssets(), "fonts/sf/otf/SF-UI-Display-Bold.otf");
        SFUIDHeavy = Typeface.createFromAsset(getAssets(), "fonts/sf/otf/SF-UI-Display-Heavy.otf");

        startText.setTypeface(SFUIDHeavy);
        signinText.setTypeface(SFUIDHeavy);
        signupText.setTypeface(SFUIDHeavy);
        reg.setTypeface(SFUIDBold);
        authSignin.setTypeface(SFUIDBold);
        authSignup.setTypeface(SFUIDBold);
        skipReg.setTypeface(SFUIDMedium);
        errorSignUp.setTypeface(SFUIDMedium);
        errorSignIn.setTypeface(SFUIDMedium);
        selectCountryText.setTypeface(SFUIDMedium);
        selectCountry.setTypeface(SFUIDMedium);
        alreadyAccountText.setTypeface(SFUIDMedium);
        alreadyAccount.setTypeface(SFUIDMedium);

        authSignin.setOnClickListener(view -> {
            // ANDROID_ID is sent as the device id along with the credentials. Sign-in input is
            // passed as typed, without trimming or any checks here.
            String id = Settings.Secure.getString(getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);
            String signinLoginText = signinLogin.getText().toString();
            String signinPasswordText = signinPassword.getText().toString();
            mAuthPresenter.getAuth(signinLoginText, signinPasswordText, id);
        });

        authSignup.setOnClickListener(view -> {
            // Only the login is trimmed before the checks; the name and both passwords are used as
            // typed.
            String signupLoginText = signupLogin.getText().toString().trim();
            String signupNameText = signupName.getText().toString();
            String signupPasswordText = signupPassword.getText().toString();
            String signupPasswordConfirmText = signupPasswordConfirm.getText().toString();
            // An empty login or password shows one combined message and skips every other check.
            if (!signupLoginText.isEmpty() && !signupPasswordText.isEmpty()) {

                String login = "";
                Pattern pattern = Pattern.compile("[A-z0-9]+");
                Matcher matcher = pattern.matcher(signupLoginText.trim());
                // The loop keeps the last run of characters matching the pattern, and the lengths
                // below are equal only when the whole login is a single run. For "bob-1" the runs
                // are "bob" and "1", so login ends as "1"; 1 differs from 5 and the login error is
                // shown.
                while (matcher.find()) {
                    login = signupLoginText.trim().substring(matcher.start(), matcher.end());
                }
                if (signupLoginText.length() != login.length()) {
                    getToast(R.string.auth_error_login_correct);
                } else if (signupLoginText.length() > 11) {
                    getToast(R.string.profile_error_login_length);
                } else if (signupNameText.length() > 20) {
                    getToast(R.string.profile_error_name_length);
                } else if (signupNameText.length() == 0) {
                    getToast(R.string.profile_error_enter_name);
                } else if (!signupPasswordText.equals(signupPasswordConfirmText)) {
                    getToast(R.string.auth_error_passwords_must_match);
                } else {
                    String device = Settings.Secure.getString(getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);
                    AddResponse addResponse = new AddResponse();
                    addResponse.setPassword(signupPasswordText);
                    addResponse.setLogin(signupLoginText.trim());
                    addResponse.setName(signupNameText.trim());
                    addResponse.setDevice_id(device);
                    mAuthPresenter.getReg(addResponse);
                    // Set after the request call; endAuth reads it to record a registration rather
                    // than a sign-in.
                    actionRegistration = 1;
                }
            } else {
                getToast(R.string.auth_error_enter_login_and_pass);
            }
        });

        skipReg.setOnClickListener(view -> {
            // With type 0, skip finishes without an account: NEW_USER_REG becomes 1 and RESULT_OK
            // is returned. Every other type moves to the sign-in step instead.
            if (type == 0) {
                sharedPreferences.edit().putInt("NEW_USER_REG", 1).apply();
                setResult(Activity.RESULT_OK);
                finish();
            } else {
                mUserNewPresenter.setStep(2);
            }
        });

        if (type == 0) toolbar.setVisibility(View.GONE);
        // Type 3 relabels the skip button and hides the country picker and the already-registered
        // link. INVISIBLE keeps their space in the layout, unlike GONE.
        if (type == 3) {
            skipReg.setText("Логин");
            selectCountryContainer.setVisibility(View.INVISIBLE);
            alreadyAccountContainer.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful result for request 87 is read, and its "country" extra is handed to
        // the presenter. A cancelled picker falls through to super and leaves the current country
        // unchanged.
        if (requestCode == 87 && resultCode == RESULT_OK) {
            Country country = (Country) data.getSerializableExtra("country");
            mUserNewPresenter.saveCountry(country);
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void getCountry(Country country) {
        // A null country is ignored, keeping any previous text and saved values.
        if (country == null) return;
        selectCountry.setText(country.getName());
        // The id and the Gson JSON of the whole object are saved under separate keys, each with
        // its own apply call.
        sharedPreferences.edit().putInt("COUNTRY", country.getId()).apply();
        sharedPreferences.edit().putString("COUNTRY_OBJECT", new Gson().toJson(country)).apply();

    }

    @Override
    public void step(int step) {
        // Every container and both error labels are hidden first, so only those for the given step
        // end up visible. A step other than 0, 1 or 2 leaves all containers hidden.
        mainCountrySelectContainer.setVisibility(View.GONE);
        mainRegContainer.setVisibility(View.GONE);
        SignupContainer.setVisibility(View.GONE);
        SigninContainer.setVisibility(View.GONE);
        errorSignIn.setVisibility(View.INVISIBLE);
        errorSignUp.setVisibility(View.INVISIBLE);

        // The back arrow is shown on every step, including step 0.
        arrowBack.setVisibility(View.VISIBLE);
        switch (step) {
            case 0:
                mainCountrySelectContainer.setVisibility(View.VISIBLE);
                break;
            case 1:
                mainRegContainer.setVisibility(View.VISIBLE);
                SignupContainer.setVisibility(View.VISIBLE);
                break;
            case 2:
                mainRegContainer.setVisibility(View.VISIBLE);
                SigninContainer.setVisibility(View.VISIBLE);
                break;

        }
    }

    @Override
    public void getToast(int text) {
        // Both error labels get the message because step() shows only one of the sign-in and
        // sign-up containers, so the text appears in whichever one is visible.
        errorSignIn.setVisibility(View.VISIBLE);
        errorSignUp.setVisibility(View.VISIBLE);
        errorSignIn.setText(text);
        errorSignUp.setText(text);
    }

    @Override
    public void getToast(String text) {
        errorSignIn.setVisibility(View.VISIBLE);
        errorSignUp.setVisibility(View.VISIBLE);
        errorSignIn.setText(text);
        errorSignUp.setText(text);
    }

    @Override
    public void endAuth(User user) {
        // A null user means loading failed and shows an error. A user whose id is 0 or below is
        // ignored, leaving the screen open.
        if (user == null) {
            getToast(R.string.error_load_data);
            return;
        }
        if (user.getUserId() > 0) {
            // Marks the user as this device's own account before saving, then reconnects the app's
            // socket.
            user.setMy_account(1);
            user.save(user);
            App.getSocket().reconnect();
            // NEW_USER_REG records how the flow ended: 3 after registration, 1 after sign-in, and
            // 1 after a type 0 skip.
            sharedPreferences.edit().putInt("NEW_USER_REG", actionRegistration == 1 ? 3 : 1).apply();
            setResult(Activity.RESULT_OK);
            finish();
        }
    }

    @Override
    public void authContainer() {
        // Swaps sign-in and sign-up without touching mainRegContainer or the error labels.
        SigninContainer.setVisibility(View.VISIBLE);
        SignupContainer.setVisibility(View.GONE);
    }

    @Override
    public void regContainer() {
        SigninContainer.setVisibility(View.GONE);
        SignupContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void firstAnimation() {

    }

    @Override
    public void selectedContainer() {

    }

    @Override
    public void startAnimation() {

    }

    @Override
    public void endAnimation() {

    }

    @Override
    public void startProgress() {

    }

    @Override
    public void endProgress() {

    }

    public void closeKeyBoard() {
        // The keyboard is hidden through the focused view's window token; with no focused view,
        // nothing happens.
        View view = this.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null)
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Applies the night look on every call: night back arrow, hidden logo, transparent toolbar and
     * the night status bar colour.
     */
    public void theme() {
        arrowBack.setImageDrawable(backNight);
        logo.setVisibility(View.GONE);

        toolbar.setBackgroundColor(getResources().getColor(android.R.color.transparent));
        setStatusBarColor(R.color.statusbar_color_night);
    }

    public void setStatusBarColor(int color) {
        // The status bar colour can be set only on API 21 and above; older versions keep their
        // default. The translucent flag is cleared and system bar backgrounds are enabled because
        // setStatusBarColor has no effect otherwise.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();

            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

            // color is a resource id, resolved here to an ARGB int.
            window.setStatusBarColor(ContextCompat.getColor(this, color));
        }
    }

    @Override
    public void onBackPressed() {
        // Same condition as the back arrow: types 0 and 3 past step 0 return to the country step
        // and hide the keyboard. Otherwise the activity closes with RESULT_CANCELED.
        if (mUserNewPresenter.getStep() > 0 && type == 0 || mUserNewPresenter.getStep() > 0 && type == 3) {
            mUserNewPresenter.setStep(0);
            closeKeyBoard();
        } else {
            setResult(RESULT_CANCELED);
            finish();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();

        Tracker tracker = ((App) getApplication()).getTracker(App.TrackerName.APP_TRACKER);
        // Every resume sends a screen-view hit to the app tracker.
        tracker.setScreenName("Первый экран пользователя");
        tracker.send(new HitBuilders.ScreenViewBuilder().build());

        // Every resume resets the step from type, so a step chosen before leaving, for example to
        // the country picker, is replaced on return. Type 3 maps to step 0 and other types are
        // used as the step number, so type 2 opens sign-in.
        mUserNewPresenter.setStep(type == 3 ? 0 : type);
    }
}

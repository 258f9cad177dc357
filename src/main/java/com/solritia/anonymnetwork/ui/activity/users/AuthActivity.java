/*
 * Runs the sign-in and sign-up screen. After an intro animation it offers a choice between the two
 * forms, collects credentials and passes them to AuthPresenter, which calls back through the
 * AuthView methods to switch panels, show toasts and report results. The status field records
 * whether a form or the choice panel is visible, so Back either returns to the choice or leaves.
 * Leaving without signing in stores CANCELED in the "APP" preferences and returns RESULT_CANCELED.
 * A user with a positive id in endAuth is saved, the app socket reconnects and RESULT_OK is
 * returned.
 */
package com.solritia.anonymnetwork.ui.activity.users;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solritia.anonymnetwork.App;
import com.solritia.anonymnetwork.R;
import com.solritia.anonymnetwork.model.AddResponse;
import com.solritia.anonymnetwork.model.User;
import com.solritia.anonymnetwork.presentation.presenter.users.AuthPresenter;
import com.solritia.anonymnetwork.presentation.view.users.AuthView;
import com.arellomobile.mvp.MvpAppCompatActivity;
import com.arellomobile.mvp.presenter.InjectPresenter;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AuthActivity extends MvpAppCompatActivity  implements AuthView{

    public static final String TAG = "AuthActivity";

    @BindView(R.id.auth_selected_container)
    LinearLayout selectedContainer;

    @BindView(R.id.auth_signin_container)
    LinearLayout SigninContainer;

    @BindView(R.id.auth_signup_container)
    LinearLayout SignupContainer;

    @BindView(R.id.auth_select_signin)
    TextView authSelectSignin;

    @BindView(R.id.auth_select_signup)
    TextView authSelectSignup;

    @BindView(R.id.auth_signin)
    TextView authSignin;

    @BindView(R.id.auth_signup)
    TextView authSignup;

    @BindView(R.id.auth_signin_login)
    EditText signinLogin;

    @BindView(R.id.auth_signin_password)
    EditText signinPassword;

    @BindView(R.id.auth_signup_login)
    EditText signupLogin;

    @BindView(R.id.auth_signup_password)
    EditText signupPassword;

    @BindView(R.id.auth_signup_password_confirm)
    EditText signupPasswordConfirm;

    @BindView(R.id.auth_triag)
    ImageView authTriag;

    @BindView(R.id.auth_main_container)
    RelativeLayout mainContainer;

    @BindView(R.id.auth_background)
    FrameLayout authBackground;

    @BindView(R.id.arrow_back)
    ImageView arrowBack;

    @BindView(R.id.feedback)
    TextView feedback;


    /**
     * Holds the intro animation built in startAnimation; onPause sets it back to null.
     */
    Animation animation;


    @InjectPresenter
    AuthPresenter mAuthPresenter;

    /**
     * 0 while the choice panel is shown, 1 while the sign-in or sign-up form is shown;
     * onBackPressed reads it to decide between stepping back and leaving.
     */
    int status = 0;

    public static Intent getIntent(Context context) {
        return new Intent(context, AuthActivity.class);
    }

    /**
     * Private "APP" preferences, opened in onCreate before createPage so the click handlers and
     * endAuth can write to them.
     */
    SharedPreferences sharedPreferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auth);
        // Views must be bound before startAnimation and createPage, because both use the bound
        // fields.
        ButterKnife.bind(this);
        startAnimation();
        sharedPreferences=getSharedPreferences("APP",MODE_PRIVATE);
        createPage();

    }


    @Override
    public void createPage() {
        // Same exit as Back from the choice panel: mark the flow as canceled under "CANCELED" and
        // return RESULT_CANCELED to the caller.
        arrowBack.setOnClickListener(view -> {
            sharedPreferences.edit().putBoolean("CANCELED", true).apply();
            setResult(RESULT_CANCELED);
            finish();
        });

        authSelectSignin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Only asks the presenter to move to sign-in; this handler changes no views
                // itself.
                mAuthPresenter.stepAuth();
            }
        });

        authSelectSignup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mAuthPresenter.stepReg();
            }
        });

        authSignin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The device's ANDROID_ID goes with both sign-in and sign-up; here login and
                // password are sent untrimmed and unchecked, unlike in sign-up.
                String androidId = Settings.Secure.getString(getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);
                String login = signinLogin.getText().toString();
                String password = signinPassword.getText().toString();
                mAuthPresenter.getAuth(login,password,androidId);
            }
        });

        authSignup.setOnClickListener(view -> {
            String androidId = Settings.Secure.getString(getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);
            String login = signupLogin.getText().toString().trim();
            String password = signupPassword.getText().toString();
            String passwordConfirm = signupPasswordConfirm.getText().toString();
            // Checks run in order and only the first failure is shown: empty fields, bad login
            // characters, a login longer than 11, then mismatched passwords.
            if (!login.isEmpty() && !password.isEmpty()) {
                Pattern patternLogin = Pattern.compile("[A-z0-9]+");
                Matcher matcherLogin = patternLogin.matcher(login.trim());
                String result="";
                // The loop keeps only the last run of allowed characters, so the lengths match
                // only when the whole login is one run: "abc" gives result "abc" and passes, while
                // "ab cd" gives "cd", 2 against 5, and fails.
                while (matcherLogin.find()){
                    result=matcherLogin.group();
                }
                Log.d("trekdeks","result - "+result.length()+" login - "+login.length());
                if(login.length()!=result.length()){
                    getToast(R.string.auth_error_login_correct);
                } else if(login.length()>11){
                    getToast(R.string.profile_error_login_length);
                } else if (password.equals(passwordConfirm)) {
                    AddResponse user = new AddResponse();
                    user.setPassword(password);
                    user.setLogin(login);
                    // The login doubles as the display name at registration.
                    user.setName(login);
                    user.setDevice_id(androidId);
                    mAuthPresenter.getReg(user);
                } else getToast(R.string.auth_error_passwords_must_match);
            } else getToast(R.string.auth_error_enter_login_and_pass);

        });

        feedback.setOnClickListener(view -> {

            // Opens a mail app through a chooser with a fixed address and subject; nothing from
            // the form is put into the message.
            Intent emailIntent = new Intent(Intent.ACTION_SENDTO,
                    Uri.fromParts("mailto", "feedback@mail.example", null));
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Восстановление пароля Аноним");

            startActivity(Intent.createChooser(emailIntent, "Написать"));
        });
    }

    @Override
    public void getToast(int id) {
        Toast.makeText(this, getString(id), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void getToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }


    @Override
    public void startProgress() {

    }

    @Override
    public void endProgress() {

    }

    @Override
    public void startAnimation() {
        // The listener field is already set when this runs, because field initializers run before
        // onCreate; its onAnimationEnd triggers the switch to the choice panel.
        animation = AnimationUtils.loadAnimation(this, R.anim.auth);
        authTriag.setAnimation(animation);
        animation.setAnimationListener(listener);
    }

    @Override
    public void firstAnimation() {

    }

    Animation.AnimationListener listener = new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            endAnimation();
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }
    };


    @Override
    public void endAnimation() {
        // Reveals the choice panel and main container in place of the animated image, on a white
        // background.
        selectedContainer.setVisibility(View.VISIBLE);
        authTriag.setVisibility(View.GONE);
        mainContainer.setVisibility(View.VISIBLE);
        authBackground.setBackgroundColor(getResources().getColor(R.color.white));
    }

    @Override
    public void endAuth(User user) {
        // Written before the null check, so it is stored even when loading failed.
        sharedPreferences.edit().putInt("RELOADAUTH", 1).apply();
        if(user==null){
            getToast(R.string.error_load_data);
        } else{
            // A user whose id is zero or less gets no message, and the screen stays open.
            if (user.getUserId()>0) {
                // Marks this record as the device's own account before saving it, then reconnects
                // the app socket.
                user.setMy_account(1);
                user.save(user);
                App.getSocket().reconnect();
                setResult(RESULT_OK);
                finish();
            }
        }
    }

    @Override
    public void selectedContainer() {
        selectedContainer.setVisibility(View.VISIBLE);
        SigninContainer.setVisibility(View.GONE);
        SignupContainer.setVisibility(View.GONE);
        status=0;
    }


    @Override
    public void authContainer() {
        status=1;
        selectedContainer.setVisibility(View.GONE);
        SigninContainer.setVisibility(View.VISIBLE);
        SignupContainer.setVisibility(View.GONE);
    }

    @Override
    public void regContainer() {
        status=1;
        selectedContainer.setVisibility(View.GONE);
        SigninContainer.setVisibility(View.GONE);
        SignupContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void onBackPressed() {
        if(status==1) {
            // From a form, Back asks the presenter to return to the choice panel instead of
            // leaving the screen.
            mAuthPresenter.stepSelected();
        } else{
            sharedPreferences.edit().putBoolean("CANCELED", true).apply();
            setResult(RESULT_CANCELED);
            finish();
        }
    }


    @Override
    protected void onPause() {
        animation = null;
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // получаем экземпляр GoogleAnalytics и устанавливаем имя для отчета
        Tracker mTracker = ((App) this.getApplication()).getTracker(App.TrackerName.APP_TRACKER);
        // A screen-view hit is sent on every resume, so each return to this screen is counted
        // again.
        mTracker.setScreenName("Авторизация/регистрация");
        mTracker.enableAdvertisingIdCollection(true);
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
    }
}

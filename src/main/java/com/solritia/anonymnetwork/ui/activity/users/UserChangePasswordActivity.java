/*
 * Screen where the signed-in user sets a new password: it shows the current login and id, checks
 * the two new-password fields on Save and passes the old and new passwords to
 * UserChangePasswordPresenter. onCreate inflates the layout, binds views and resources, opens the
 * "APP" preferences and then builds the page, which applies a light or night look read from those
 * preferences. The UserChangePasswordView methods startProgressEdit, endProgressEdit and getToast
 * let a caller swap the form for a spinner and show messages.
 */
package com.solritia.anonymnetwork.ui.activity.users;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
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
import com.solritia.anonymnetwork.model.User;
import com.solritia.anonymnetwork.presentation.presenter.users.UserChangePasswordPresenter;
import com.solritia.anonymnetwork.presentation.view.users.UserChangePasswordView;
import com.arellomobile.mvp.MvpAppCompatActivity;
import com.arellomobile.mvp.presenter.InjectPresenter;

public class UserChangePasswordActivity extends MvpAppCompatActivity implements UserChangePasswordView {


    public static final String TAG = "UserChangePasswordActivity";

    /**
     * Not private, so the presenter binder in this package can assign it; it stays null until that
     * binding runs.
     */
    @InjectPresenter
    UserChangePasswordPresenter mUserChangePasswordPresenter;

    @BindView(R.id.change_password_main)
    RelativeLayout main;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.arrowBack)
    ImageView arrowBack;
    @BindView(R.id.logo)
    ImageView logo;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.password1)
    LinearLayout containerPassword1;
    @BindView(R.id.password2)
    LinearLayout containerPassword2;
    @BindView(R.id.login)
    LinearLayout containerLogin;
    @BindView(R.id.change_password_login_text)
    TextView loginText;
    @BindView(R.id.change_password_password_old_text)
    TextView passwordOldText;
    @BindView(R.id.change_password_password1_text)
    TextView password1Text;
    @BindView(R.id.change_password_password2_text)
    TextView password2Text;
    @BindView(R.id.change_password_input_login)
    TextView login;
    @BindView(R.id.change_password_input_id)
    TextView userId;
    @BindView(R.id.change_password_id_text)
    TextView userIdText;
    @BindView(R.id.change_password_input_password_old)
    EditText passwordOld;
    @BindView(R.id.change_password_input_password1)
    EditText newPassword;
    @BindView(R.id.change_password_input_password2)
    EditText newPasswordRepeat;
    @BindView(R.id.change_password_save)
    TextView save;

    /**
     * Opened in onCreate before createPage, since theme() reads STYLE_APP from it.
     */
    SharedPreferences sharedPreferences;

    /**
     * Holds resolved color ints, not resource ids, so they go straight to setTextColor and
     * setBackgroundColor.
     */
    @BindColor(R.color.colorPrimary)
    int colorPrimary;
    @BindColor(R.color.white)
    int white;
    @BindColor(R.color.textColorMain)
    int textColorMain;

    @BindDrawable(R.drawable.main_input_light)
    Drawable inputLight;
    @BindDrawable(R.drawable.main_input_night)
    Drawable inputNight;
    @BindDrawable(R.drawable.back_day_on)
    Drawable backLight;
    @BindDrawable(R.drawable.back_night_on)
    Drawable backNight;
    @BindDrawable(R.drawable.background_light)
    Drawable backgroundLight;
    @BindDrawable(R.drawable.background_night)
    Drawable backgroundNight;
    @BindDrawable(R.drawable.logo)
    Drawable logoLight;
    @BindDrawable(R.drawable.logo_night)
    Drawable logoNight;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_change_password);


        // The layout must already be set, because ButterKnife.bind looks up every bound view in
        // it.
        ButterKnife.bind(this);
        // Order matters: createPage calls theme(), which would dereference a null
        // sharedPreferences if this line ran later.
        sharedPreferences = getSharedPreferences("APP", Context.MODE_PRIVATE);
        createPage();
    }






    public void createPage() {

        // The current user comes from the App singleton; with none, the screen closes at once and
        // no listeners or theme are set.
        User my = App.getInstance().getMy();

        if (my == null) {

            finish();
            return;
        }

        // The user id is numeric, hence String.valueOf; passing an int to setText would be taken
        // as a resource id.
        login.setText(my.getLogin());
        userId.setText(String.valueOf(my.getUserId()));

        // Save runs its checks in order and stops at the first failure with a toast; only input
        // that passes all of them reaches the presenter.
        save.setOnClickListener(view -> {

            /** ПРОВЕРКИ ПОЛЕЙ */

            // Проверка на минимальное количество найденных символов

            if(newPassword.getText().toString().trim().length() == 0){

                getToast(R.string.password_minimum_char);
                return;
            }

            // Проверка на минимальное количество найденных символов

            if(newPasswordRepeat.getText().toString().trim().length() == 0){

                // An empty repeat field reports a mismatch rather than a length message.
                getToast(R.string.auth_error_passwords_must_match);
                return;
            }


            /** ОБРАБОТКА ДАННЫХ */

            // Получение пароля

            String passwordString = newPassword.getText().toString();
            String oldPassword = passwordOld.getText().toString();

            // Проверка пароля


            if(!passwordString.equals(newPasswordRepeat.getText().toString())){

                // Comparison is on untrimmed text, so "ab " against "ab" lands here even though
                // both passed the trimmed emptiness checks.
                getToast(R.string.auth_error_passwords_must_match);
                return;
            }

            if(my != null){

                // Writes the new password onto the shared User object held by App before the
                // presenter call below.
                my.setPassword(passwordString);
            }

            /** ОТПРАВКА ЗАПРОСА */

            mUserChangePasswordPresenter.changePassword(oldPassword, passwordString);
        });

        // The back arrow just closes the screen; nothing typed is kept.
        arrowBack.setOnClickListener(view -> finish());

        // Theme is applied only once a user was found, as the early return above skips it.
        theme();

    }


    /**
     * Прогресс изменения пароля
     */

    @Override
    public void startProgressEdit(){

        // Hides the login container, both new-password containers and Save while a request is
        // pending; endProgressEdit makes exactly these five views visible again.
        progressBar.setVisibility(View.VISIBLE);
        containerLogin.setVisibility(View.GONE);
        containerPassword1.setVisibility(View.GONE);
        containerPassword2.setVisibility(View.GONE);
        save.setVisibility(View.GONE);
    }

    @Override
    public void endProgressEdit(){

        progressBar.setVisibility(View.GONE);
        containerLogin.setVisibility(View.VISIBLE);
        containerPassword1.setVisibility(View.VISIBLE);
        containerPassword2.setVisibility(View.VISIBLE);
        save.setVisibility(View.VISIBLE);
    }


    /**
     * Получение Toast
     */

    @Override
    public void getToast(int id){

        // Resolves the string resource here so callers can pass an id; both overloads show
        // LENGTH_LONG toasts.
        Toast.makeText(this, getString(id), Toast.LENGTH_LONG).show();
    }

    @Override
    public void getToast(String s){

        Toast.makeText(this, s, Toast.LENGTH_LONG).show();
    }



    /**
     * Установка цветовой схемы
     */


    public void theme() {

        // Only the stored value 1 selects night; a missing key reads as 0, and any other number
        // also falls to the light branch.
        int themeId = sharedPreferences.getInt("STYLE_APP", 0);

        if (themeId == 1) {

            // Night uses a background drawable, while the light branch sets a plain white color.
            main.setBackground(backgroundNight);
            toolbar.setBackgroundColor(colorPrimary);
            logo.setImageDrawable(logoNight);
            // The status bar takes a color resource id, resolved later in setStatusBarColor,
            // unlike the int colors used elsewhere here.
            setStatusBarColor(R.color.night_banner_background);

            loginText.setTextColor(white);
            password1Text.setTextColor(white);
            password2Text.setTextColor(white);
            passwordOldText.setTextColor(white);
            login.setTextColor(white);
            userId.setTextColor(white);
            userIdText.setTextColor(white);

            newPassword.setBackground(inputNight);
            newPasswordRepeat.setBackground(inputNight);
            passwordOld.setBackground(inputNight);

        }

        else {

            main.setBackgroundColor(white);
            toolbar.setBackgroundColor(white);
            logo.setImageDrawable(logoLight);
            setStatusBarColor(R.color.black);

            loginText.setTextColor(textColorMain);
            password1Text.setTextColor(textColorMain);
            password2Text.setTextColor(textColorMain);
            passwordOldText.setTextColor(textColorMain);
            login.setTextColor(textColorMain);
            userId.setTextColor(textColorMain);
            userIdText.setTextColor(textColorMain);

            newPassword.setBackground(inputLight);
            newPasswordRepeat.setBackground(inputLight);
            passwordOld.setBackground(inputLight);

        }
    }


    public void setStatusBarColor(int resId){

        // 0 is never a valid resource id, so it means leave the status bar as it is.
        if (resId == 0) return;

        // Window.setStatusBarColor exists only from API 21; on older devices the bar keeps its
        // default color.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            Window window = getWindow();
            // The translucent flag must be cleared and system-bar backgrounds enabled, or the
            // color set below has no visible effect.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ContextCompat.getColor(this, resId));
        }
    }
}

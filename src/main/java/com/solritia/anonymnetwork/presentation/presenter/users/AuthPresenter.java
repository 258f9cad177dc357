/*
 * Drives the login and sign-up screen. It checks input, sends credentials or a registration body
 * through App.getApi(), and turns each asynchronous reply into a view command. Replies are sorted
 * first by HTTP status, then by the code and error flag inside the body. Rejections that the
 * server answers are logged to Answers with the login and device id. The presenter holds no
 * fields, so results only reach the view state, and the step methods just switch which form the
 * view shows.
 */
package com.solritia.anonymnetwork.presentation.presenter.users;

import android.util.Log;

import com.solritia.anonymnetwork.App;
import com.solritia.anonymnetwork.R;
import com.solritia.anonymnetwork.model.AddResponse;
import com.solritia.anonymnetwork.model.ResponseAuth;
import com.solritia.anonymnetwork.presentation.view.users.AuthView;
import com.arellomobile.mvp.InjectViewState;
import com.arellomobile.mvp.MvpPresenter;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.LoginEvent;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Presenter авторизации
 * в дженерик передаем View наш интерфейс
 * необходим для работы с клиентом взаимодействия со слоем Model
 * и обновления UI
 */

@InjectViewState
public class AuthPresenter extends MvpPresenter<AuthView> {


    public AuthPresenter() {
    }


    /**
     * При загрузке первого View
     */

    @Override
    protected void onFirstViewAttach() {
        super.onFirstViewAttach();

        // onFirstViewAttach runs once per presenter instance, so the intro animation command is
        // issued once, not on every later attach.
        getViewState().firstAnimation();
    }

    /**
     * Авторизация
     *
     * @param login
     * @param password
     * @param device_id
     */

    public void getAuth(final String login, final String password, final String device_id) {
        // Null or empty login or password stops here with a toast and no network call. device_id
        // is not checked and is sent as given, possibly null.
        if (login == null || password == null || login.isEmpty() || password.isEmpty()) {
            getViewState().getToast(R.string.auth_error_enter_login_and_pass);
            return;
        }

        AddResponse responseAuth = new AddResponse();
        responseAuth.setLogin(login);
        responseAuth.setPassword(password);
        responseAuth.setDevice_id(device_id);

        // enqueue is asynchronous, so getAuth returns at once and the result reaches the view only
        // through one of the two callbacks below.
        App.getApi().getAuth(responseAuth).enqueue(new Callback<ResponseAuth>() {
            @Override
            public void onResponse(Call<ResponseAuth> call, Response<ResponseAuth> response) {
                // Status checks must come before the body check: Retrofit gives a null body for
                // non-2xx replies, so a 401 or 403 would otherwise fall into the generic error
                // branch.
                if (response.code() == 401) {
                    Answers.getInstance().logLogin(new LoginEvent()
                            .putMethod("getAuth")
                            .putSuccess(false)
                            .putCustomAttribute("type", "Incorrect login and/or password")
                            .putCustomAttribute("login", login)
                            .putCustomAttribute("device_id", device_id));
                    getViewState().getToast(R.string.auth_error);
                } else if (response.code() == 403) {
                    Answers.getInstance().logLogin(new LoginEvent()
                            .putMethod("getAuth")
                            .putSuccess(false)
                            .putCustomAttribute("type", "Your account is blocked")
                            .putCustomAttribute("login", login)
                            .putCustomAttribute("device_id", device_id));
                    getViewState().getToast(R.string.error_login_blocked);
                } else {
                    // Any other status with no parsed body, such as a 500 or an empty 2xx reply,
                    // gets the generic auth error, is logged as allError, and stops here.
                    if (response.body() == null) {
                        getViewState().getToast(R.string.auth_error_auth_error);
                        Answers.getInstance().logLogin(new LoginEvent()
                                .putMethod("getAuth")
                                .putSuccess(false)
                                .putCustomAttribute("type", "allError")
                                .putCustomAttribute("login", login)
                                .putCustomAttribute("device_id", device_id));
                        return;
                    }

                    // A 2xx HTTP reply is not enough: the body's own code must be 200 and its
                    // error flag false before its data is passed to endAuth.
                    if (response.body().getCode() == 200 && !response.body().isError()) {
                        getViewState().endAuth(response.body().getData());
                        Answers.getInstance().logLogin(new LoginEvent()
                                .putMethod("getAuth")
                                .putSuccess(true)
                                .putCustomAttribute("type", "onSuccess"));
                    }


                }

            }

            @Override
            public void onFailure(Call<ResponseAuth> call, Throwable t) {
                // Runs when no HTTP reply arrives at all, for example with no network, so only a
                // load-error toast is shown and nothing is sent to Answers.
                getViewState().getToast(R.string.error_load_data);

                if (t != null) {
                    Log.d("trekdeks", String.valueOf(t.getMessage()));
                }

            }
        });


    }

    /**
     * Регистрация
     *
     * @param responseReg
     */
    public void getReg(final AddResponse responseReg) {
        // No local validation here; the caller's AddResponse is sent as is, and its login and
        // device id are read back for every Answers event.
        App.getApi().getReg(responseReg).enqueue(new Callback<ResponseAuth>() {
            @Override
            public void onResponse(Call<ResponseAuth> call, Response<ResponseAuth> response) {
                Log.d("trekdeks", String.valueOf(response.code()));
                // For registration, 401 means the login is taken and 403 means this user is
                // already registered; both return before the body is touched.
                if(response.code() == 401) {
                    Answers.getInstance().logLogin(new LoginEvent()
                            .putMethod("getReg")
                            .putSuccess(false)
                            .putCustomAttribute("type", "Login already use")
                            .putCustomAttribute("login", responseReg.getLogin())
                            .putCustomAttribute("device_id", responseReg.getDevice_id()));
                    getViewState().getToast(R.string.error_login_access);
                    return;
                }

                if(response.code() == 403) {
                    Answers.getInstance().logLogin(new LoginEvent()
                            .putMethod("getReg")
                            .putSuccess(false)
                            .putCustomAttribute("type", "You already regestration in app")
                            .putCustomAttribute("login", responseReg.getLogin())
                            .putCustomAttribute("device_id", responseReg.getDevice_id()));
                    getViewState().getToast(R.string.error_login_again_reg);
                    return;
                }

                // A reply that is neither 401 nor 403 and has no body shows the raw HTTP code and
                // the HTTP status message, since the body is null on this path.
                if(response.body() == null) {
                    Answers.getInstance().logLogin(new LoginEvent()
                            .putMethod("getReg")
                            .putSuccess(false)
                            .putCustomAttribute("type", "AllError")
                            .putCustomAttribute("login", responseReg.getLogin())
                            .putCustomAttribute("device_id", responseReg.getDevice_id()));
                    getViewState().getToast("Код ошибки: " + response.code() + " Ответ сервера: "
                            + String.valueOf(response.body() != null ? response.body().getMessage() : response.message()));
                    return;
                }

                // Registration succeeds on body code 201 with no error flag: a success toast is
                // shown, then endAuth gets the returned data, just as after a login.
                if(response.body().getCode() == 201 && !response.body().isError()) {
                    getViewState().getToast(R.string.successfully_reg);
                    getViewState().endAuth(response.body().getData());
                } else if(response.body().getCode() == 400 && !response.body().isError()) {
                    Answers.getInstance().logLogin(new LoginEvent()
                            .putMethod("getReg")
                            .putSuccess(false)
                            .putCustomAttribute("type", "Login already use")
                            .putCustomAttribute("login", responseReg.getLogin())
                            .putCustomAttribute("device_id", responseReg.getDevice_id()));
                    getViewState().getToast(R.string.error_login_access);
                }
            }

            @Override
            public void onFailure(Call<ResponseAuth> call, Throwable t) {
                // Unlike getAuth's failure path, this one also logs to Answers, putting the
                // throwable's message under the stacktrace attribute.
                Answers.getInstance().logLogin(new LoginEvent()
                        .putMethod("getReg")
                        .putSuccess(false)
                        .putCustomAttribute("type", "onFailure")
                        .putCustomAttribute("stacktrace", t.getMessage())
                        .putCustomAttribute("login", responseReg.getLogin())
                        .putCustomAttribute("device_id", responseReg.getDevice_id()));
                getViewState().getToast(R.string.error_load_data);
            }
        });

    }


    /**
     * Первый шаг авторизации
     */

    public void stepSelected() {
        // These step methods keep no state of their own; each only sends a command telling the
        // view which container to show.
        getViewState().selectedContainer();
    }

    /**
     * Переход на форму авторизации
     */

    public void stepAuth() {
        getViewState().authContainer();
    }

    /**
     * Переход на форму регистрации
     */
    public void stepReg() {
        getViewState().regContainer();
    }


}

/*
 * Shows one user's profile. A User passed to the constructor is shown as is; otherwise the profile
 * for user_id is fetched from the server when the view first attaches. Fetch and status-change
 * results arrive in Retrofit callbacks, which drive the view through getViewState() to show
 * progress, the profile or a toast. The user field is shared by the fetch, changeStatus and the
 * accessors. changeStatus reads that field, so a user must first be passed in, fetched or set.
 */
package com.solritia.anonymnetwork.presentation.presenter.users;

import android.util.Log;

import com.solritia.anonymnetwork.App;
import com.solritia.anonymnetwork.R;
import com.solritia.anonymnetwork.model.AddResponse;
import com.solritia.anonymnetwork.model.User;
import com.solritia.anonymnetwork.model.responses.users.ReponseChangePassword;
import com.solritia.anonymnetwork.model.users.ResponseProfile;
import com.solritia.anonymnetwork.presentation.view.users.ProfileView;
import com.arellomobile.mvp.InjectViewState;
import com.arellomobile.mvp.MvpPresenter;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@InjectViewState
public class ProfilePresenter extends MvpPresenter<ProfileView> {
    /**
     * The profile being shown. It stays null until it is passed in, fetched from the server or set
     * through setUser.
     */
    private User user;
    public int user_id;


    // Если объект пользователя не передан, получаем профиль с сервера, иначе показываем переданный

    public ProfilePresenter(int id, User user) {
        // Both branches keep id. A null user is left null, so onFirstViewAttach knows it must
        // fetch the profile.
        if (user != null) {
            this.user = user;
            this.user_id = id;
        } else
        {
            this.user_id = id;
        }
    }


    @Override
    protected void onFirstViewAttach() {
        super.onFirstViewAttach();
        // This runs only on the first view attach, so a recreated view does not trigger a second
        // fetch.
        if (user == null)
            getProfileServer();
        else

            getViewState().showProfile(user);
    }





    /**
     * Asks for the profile by sending an AddResponse whose id is user_id, together with the app's
     * token and locale.
     */
    private void getProfileServer()
    {
        getViewState().startProgressProfile();
        LinkedList<Integer> list = new LinkedList<>();
        list.add(user_id);
        AddResponse addResponse = new AddResponse();
        addResponse.setId(user_id);

        App.getApi().getProfile(App.getInstance().getToken(), App.getInstance().getLocale(), addResponse).enqueue(new Callback<ResponseProfile>() {
            @Override
            public void onResponse(Call<ResponseProfile> call, Response<ResponseProfile> response) {
                // Progress ends before any outcome is checked, so the spinner stops on success, on
                // an empty body and on an HTTP error alike.
                getViewState().endProgressProfile();
                if (response.isSuccessful()){
                    // A successful response without a body gets the load-error toast. An HTTP
                    // error gets the generic toast in the outer else.
                    if (response.body()==null) {
                        getViewState().getToast(R.string.error_load_data);
                    } else {
                        // If the body's data is null or empty, nothing is shown and user is left
                        // unchanged. Only the first element of the list is used.
                        if (response.body().getData()!=null)
                            if (response.body().getData().size()>0)
                            {
                                user = response.body().getData().get(0);
                                getViewState().showProfile(user);
                            }

                    }
                } else { getViewState().getToast(R.string.all_error); }
            }

            @Override
            public void onFailure(Call<ResponseProfile> call, Throwable t) {
                // A network or conversion failure is logged under the ProfileLog tag. It then gets
                // the same load-error toast as an empty body.
                Log.d("ProfileLog", String.valueOf(t));
                getViewState().endProgressProfile();
                getViewState().getToast(R.string.error_load_data);

            }
        });
    }



    /**
     * This sends the new status for the user held here, so user must already be set, either passed
     * in or loaded. On code 200 the user is loaded again, so the profile is redrawn with the new
     * status. An unsuccessful HTTP response shows nothing.
     */
    public void changeStatus (int status){
        Map<String, Integer> map = new HashMap<>();
        // The request uses the id of the held user, not user_id, together with the new status
        // value.
        map.put("user_id", user.getUserId());
        map.put("user_status", status);
        App.getApi().changeStatus(App.getInstance().getToken(), map ).enqueue(new Callback<ReponseChangePassword>() {
            @Override
            public void onResponse(Call<ReponseChangePassword> call, Response<ReponseChangePassword> response) {
                if (response.isSuccessful()){
                    if (response.body().getCode()==200)
                    {
                        getViewState().getToast("Статус успешно изменен!");
                        getProfileServer();
                    } else {
                        // For any code other than 200, the server's own message text is shown.
                        getViewState().getToast(response.body().getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<ReponseChangePassword> call, Throwable t) {
                if (t!=null)
                {
                    getViewState().getToast(t.getMessage());
                }
            }
        });

    }


    /**
     * Calls the static User.delete and always returns 1. The presenter's own user field is left as
     * it is.
     */
    public int exit() {
        User.delete();
        return 1;
    }

    public User getUser() {
        return user;
    }

    /**
     * Replaces the held user without redrawing the view, and returns the same object.
     */
    public User setUser(User user) {
        this.user = user;
        return user;
    }


}

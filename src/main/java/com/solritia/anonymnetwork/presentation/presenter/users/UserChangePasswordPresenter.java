/*
 * Sends two account updates for the signed-in user and reports each result as a toast. One is a
 * password change that carries the old and new values. The other is a profile edit that, on
 * success, stores the edited User locally. Both calls carry the app's token and run
 * asynchronously, and only the profile edit drives the progress indicator.
 */
package com.solritia.anonymnetwork.presentation.presenter.users;

import com.solritia.anonymnetwork.App;
import com.solritia.anonymnetwork.R;
import com.solritia.anonymnetwork.model.User;
import com.solritia.anonymnetwork.model.responses.ResponseEditProfile;
import com.solritia.anonymnetwork.model.responses.users.ReponseChangePassword;
import com.solritia.anonymnetwork.presentation.view.users.UserChangePasswordView;
import com.arellomobile.mvp.InjectViewState;
import com.arellomobile.mvp.MvpPresenter;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@InjectViewState
public class UserChangePasswordPresenter extends MvpPresenter<UserChangePasswordView> {

    /**
     * Sends both passwords as a map keyed oldPassword and newPassword. An unsuccessful HTTP
     * response shows nothing. Code 200 in the body shows the success toast, and any other code
     * shows the server's message.
     */
    public void changePassword (String oldPassword, String newPassword){
        Map<String, String> map = new HashMap<>();
        map.put("oldPassword", oldPassword);
        map.put("newPassword", newPassword);
        App.getApi().changePassword(App.getInstance().getToken(), map).enqueue(new Callback<ReponseChangePassword>() {
            @Override
            public void onResponse(Call<ReponseChangePassword> call, Response<ReponseChangePassword> response) {
                if (response.isSuccessful()){
                    if (response.body().getCode()==200)
                        getViewState().getToast("Пароль успешно изменен");
                    else
                        getViewState().getToast(response.body().getMessage());
                }
            }

            @Override
            public void onFailure(Call<ReponseChangePassword> call, Throwable t) {
                if (t!=null)
                getViewState().getToast(t.getMessage());
            }
        });
    }


    // Редактировать свои данные
    public void editUser(final User my) {
        // Progress starts here and is ended as the first step of both callbacks, so it is cleared
        // on every outcome.
        getViewState().startProgressEdit();

        App.getApi().getEditUser(App.getInstance().getToken(), my).enqueue(new Callback<ResponseEditProfile>() {
            @Override
            public void onResponse(Call<ResponseEditProfile> call, Response<ResponseEditProfile> response) {
                getViewState().endProgressEdit();

                // This branch does not check isSuccessful, so a null body covers both HTTP errors
                // and empty replies.
                if (response.body()==null) {
                    getViewState().getToast(R.string.edituser_error_change_data);
                } else {

                    if (response.body().getCode() == 200) {
                        // The edited User is saved locally only after the server reports code 200.
                        // Any other code leaves local data unchanged.
                        my.save(my);
                        getViewState().getToast(R.string.edituser_change_update);

                    } else {
                        getViewState().getToast(R.string.edituser_error_change_data_check_correct_data);
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseEditProfile> call, Throwable t) {
                getViewState().endProgressEdit();
                getViewState().getToast(R.string.error_load_data);
            }
        });
    }


}

/*
 * When the push token is refreshed, fetches the new one, saves it in the private "APP" preferences
 * under "TOKENGCM", and, if a user is loaded, uploads it with the user's token through the app's
 * API.
 */
package com.solritia.anonymnetwork.services;

import android.content.SharedPreferences;

import com.solritia.anonymnetwork.App;
import com.solritia.anonymnetwork.model.AddResponse;
import com.solritia.anonymnetwork.model.ResponseUpdate;
import com.solritia.anonymnetwork.model.User;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Stores each new push token and sends it to the server when a user is loaded.
 */
public class MyFirebaseInstanceIDService extends FirebaseInstanceIdService {

    private static final String TAG = "MyFirebaseIIDService";
    private User my;

    @Override
    public void onTokenRefresh() {
        super.onTokenRefresh();

        String refreshedToken = FirebaseInstanceId.getInstance().getToken();
        sendRegistrationToServer(refreshedToken);
    }

    private void sendRegistrationToServer(String token) {
        SharedPreferences sharedPreferences = getSharedPreferences("APP", MODE_PRIVATE);
        // Saved before the user check, so a token issued while no user is loaded is still kept on
        // the device.
        sharedPreferences.edit().putString("TOKENGCM", token).apply();

        // Only sends when a user is loaded: the upload needs the user's token.
        if (App.getInstance().getMy() != null){
            AddResponse response = new AddResponse();
            response.setGcm(token);
            response.setDevice("1");
            // App.getInstance().getToken() is the user's token sent with the request, not the push
            // token held in the body; neither callback acts on the reply.
            App.getApi().setGcm(App.getInstance().getToken(), response).enqueue(new Callback<ResponseUpdate>() {
                @Override
                public void onResponse(Call<ResponseUpdate> call, Response<ResponseUpdate> response) {
                }

                @Override
                public void onFailure(Call<ResponseUpdate> call, Throwable t) {

                }
            });
        }

    }

}

package com.solritia.anonymnetwork.presentation.presenter;

import com.solritia.anonymnetwork.App;
import com.solritia.anonymnetwork.model.AddResponse;
import com.solritia.anonymnetwork.model.ResponseUpdate;
import com.solritia.anonymnetwork.presentation.view.MainView;
import com.arellomobile.mvp.InjectViewState;
import com.arellomobile.mvp.MvpPresenter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Presenter of the main screen; it only uploads the push token of the signed-in user.
 */
@InjectViewState
public class MainPresenter extends MvpPresenter<MainView> {

    /**
     * Sends the token with device "1", as MyFirebaseInstanceIDService does. Only a successful
     * HTTP response reaches the view, which then forgets the stored token.
     */
    public void gcm(String token) {
        AddResponse addResponse = new AddResponse();
        addResponse.setGcm(token);
        addResponse.setDevice("1");
        // enqueue runs the call asynchronously; on Android, Retrofit delivers the callbacks on the
        // main thread.
        App.getApi().setGcm(App.getInstance().getToken(), addResponse).enqueue(new Callback<ResponseUpdate>() {
            @Override
            public void onResponse(Call<ResponseUpdate> call, Response<ResponseUpdate> response) {
                // isSuccessful covers codes 200 to 299 only. The body is not read, so a 2xx answer
                // counts as success whatever it contains.
                if (response.isSuccessful()) {
                    getViewState().successGcm();
                }
            }

            // Network errors are dropped, and nothing here retries.
            @Override
            public void onFailure(Call<ResponseUpdate> call, Throwable t) {
            }
        });
    }
}

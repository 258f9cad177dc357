/*
 * Sends a complaint about one object to the server and reports the result to the view as a toast.
 * A stored token is needed first; without one, no request is made. The reply is judged only by
 * whether a body came back and what its error flag says.
 */
package com.solritia.anonymnetwork.presentation.presenter.users;

import com.solritia.anonymnetwork.App;
import com.solritia.anonymnetwork.R;
import com.solritia.anonymnetwork.model.AddResponse;
import com.solritia.anonymnetwork.model.Response;
import com.solritia.anonymnetwork.presentation.view.users.ComplainView;
import com.arellomobile.mvp.InjectViewState;
import com.arellomobile.mvp.MvpPresenter;

import retrofit2.Call;
import retrofit2.Callback;

@InjectViewState
public class ComplainPresenter extends MvpPresenter<ComplainView> {

    @Override
    protected void onFirstViewAttach() {
        super.onFirstViewAttach();
    }

    public void getComplaine(int type, int object_id) {
        // The same token is read again below for the request, so a token cleared between the two
        // calls would be sent as null.
        if(App.getInstance().getToken() == null) {
            getViewState().getToast(R.string.please_auth);
            return;
        }

        // type and object_id go into the request unchecked; what values they may take is up to the
        // server.
        AddResponse response = new AddResponse();
        response.setType(type);
        response.setObject_id(object_id);
        App.getApi().complaine(App.getInstance().getToken(), response).enqueue(new Callback<Response>() {
            @Override
            public void onResponse(Call<Response> call, retrofit2.Response<Response> response) {
                // A missing body, which Retrofit gives for any non-2xx status, counts as a failed
                // complaint just like a body whose error flag is set.
                if(response.body() != null && !response.body().getError()) {
                    getViewState().getToast(R.string.compline_success);
                } else {
                    getViewState().getToast(R.string.compline_error);
                }
            }

            @Override
            public void onFailure(Call<Response> call, Throwable t) {
                getViewState().getToast(R.string.error_load_data);
            }
        });
    }
}

/*
 * Requests the targets when the first view attaches, with the token and a new AddResponse as the
 * body. On success it replaces the kept list with the answer and shows it. A failure, a non-2xx
 * reply or missing data shows the error_load_data toast and leaves the list unchanged. The chosen
 * target is separate state that the view sets and reads; it is not checked against the list.
 */
package com.solritia.anonymnetwork.presentation.presenter.users;

import com.solritia.anonymnetwork.App;
import com.solritia.anonymnetwork.R;
import com.solritia.anonymnetwork.model.AddResponse;
import com.solritia.anonymnetwork.model.users.ResponseTarget;
import com.solritia.anonymnetwork.model.users.Target;
import com.solritia.anonymnetwork.presentation.view.users.TargetView;
import com.arellomobile.mvp.InjectViewState;
import com.arellomobile.mvp.MvpPresenter;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Loads the list of targets (dating goals) once and keeps the one currently chosen, null when
 * none.
 */
@InjectViewState
public class UserOptions extends MvpPresenter<TargetView> {

    /**
     * One list object for the presenter's whole life: it is cleared and refilled in place, so a
     * reference taken from getList or showTargets sees the new items.
     */
    private ArrayList<Target> list = new ArrayList<>();
    private Target target;

    @Override
    protected void onFirstViewAttach() {
        super.onFirstViewAttach();
        getTargets();
    }

    private void getTargets() {
        App.getApi().getTargets(App.getInstance().getToken(), new AddResponse()).enqueue(new Callback<ResponseTarget>() {
            @Override
            public void onResponse(Call<ResponseTarget> call, Response<ResponseTarget> response) {
                if (response.isSuccessful() && response.body() != null && response.body().getData() != null) {
                    // Clearing before addAll stops a repeated load from doubling the entries.
                    list.clear();
                    list.addAll(response.body().getData());
                    getViewState().showTargets(list);
                } else {
                    getViewState().getToast(R.string.error_load_data);
                }
            }

            @Override
            public void onFailure(Call<ResponseTarget> call, Throwable t) {
                getViewState().getToast(R.string.error_load_data);
            }
        });
    }

    /**
     * Never null; empty until the targets are loaded.
     */
    public List<Target> getList() {
        return list;
    }

    public Target getTarget() {
        return target;
    }

    public void setTarget(Target target) {
        this.target = target;
    }
}

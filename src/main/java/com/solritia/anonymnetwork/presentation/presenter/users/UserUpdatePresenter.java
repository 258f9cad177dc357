package com.solritia.anonymnetwork.presentation.presenter.users;

import com.solritia.anonymnetwork.App;
import com.solritia.anonymnetwork.R;
import com.solritia.anonymnetwork.model.AddResponse;
import com.solritia.anonymnetwork.model.ResponseUpdate;
import com.solritia.anonymnetwork.model.Update;
import com.solritia.anonymnetwork.presentation.view.users.UserUpdateView;
import com.arellomobile.mvp.InjectViewState;
import com.arellomobile.mvp.MvpPresenter;

import java.util.LinkedList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Loads updates page by page, count items per request, and appends every page to one list.
 */
@InjectViewState
public class UserUpdatePresenter extends MvpPresenter<UserUpdateView> {

            // Тип запрашиваемых обновлений
    int type = 1,
            // Количество получаемых с сервера обновлений
            count = 50,
            // Позиция в списке
            offset = 0;

    LinkedList<Update> updates = new LinkedList<>();



    // Получаем с сервера обновления указанного типа; при смене типа список начинается заново

    public void getUpdateService(int type){

        // A new type, or the same type asked again from an offset the list already holds (its tab
        // tapped again), resets offset and the list; the next page of the same type is appended.
        if (type!=this.type || updates.size() > offset) {
            offset = 0;
            updates=new LinkedList<>();
            this.type = type;
        }

        AddResponse addResponse = new AddResponse();
        addResponse.setCount(count);
        addResponse.setOffset(offset);
        addResponse.setType(type);

        getViewState().startProgressUpdate();

        App.getApi().getUpdates(App.getInstance().getToken(), addResponse).enqueue(new Callback<ResponseUpdate>() {
            @Override
            public void onResponse(Call<ResponseUpdate> call, Response<ResponseUpdate> response) {
                getViewState().endProgressUpdate();

                // A 403 response is treated as a blocked login, and the list is left unchanged.
                if (response.code() == 403) {
                    getViewState().getToast(R.string.error_login_blocked);
                } else {
                    if (response.body() != null) {
                        // Each page is appended, and the whole accumulated list is shown, not just
                        // the new page.
                        updates.addAll(response.body().getData());
                        getViewState().showUpdates(updates);
                    } else
                        getViewState().getToast(R.string.users_error_update);
                }
            }

            @Override
            public void onFailure(Call<ResponseUpdate> call, Throwable t) {
                getViewState().endProgressUpdate();
                getViewState().getToast(R.string.error_load_data);
            }
        });

    }

    public int getType() {
        return type;
    }

    public Update getUpdate(int Position){
        if (Position >= updates.size()) {
            getViewState().getToast(R.string.all_error);
            return null;
        }
        return updates.get(Position);
    }

    /**
     * Setting the type here skips the reset in getUpdateService, so the current list and offset
     * are kept.
     */
    public void setType(int type) {
        this.type = type;

    }

    public void getNextPage(){
        // With count 50 the offsets go 0, 50, 100, and so on. The offset moves forward before the
        // request, whether or not it succeeds.
        offset = count + offset;
        getUpdateService(type);
    }

}

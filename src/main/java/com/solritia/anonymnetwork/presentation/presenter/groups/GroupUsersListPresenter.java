/*
 * Loads a group's users page by page and runs moderation actions on single users, reporting each
 * outcome to the view as a toast. The constructor fixes the group and a list type,
 * onFirstViewAttach starts the first load, and getNextPage advances the page before loading again.
 * The type chooses between two list endpoints, and both append into one shared users list that is
 * handed whole to the view after each page. Every request sends the app token with group or user
 * ids through Retrofit's asynchronous enqueue, so its result arrives later in a callback.
 */
package com.solritia.anonymnetwork.presentation.presenter.groups;

import android.util.Log;

import com.solritia.anonymnetwork.App;
import com.solritia.anonymnetwork.model.User;
import com.solritia.anonymnetwork.model.groups.Group;
import com.solritia.anonymnetwork.model.groups.ResponseEdit;
import com.solritia.anonymnetwork.model.groups.ResponseUsersList;
import com.solritia.anonymnetwork.presentation.view.groups.GroupUsersListView;
import com.arellomobile.mvp.InjectViewState;
import com.arellomobile.mvp.MvpPresenter;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@InjectViewState
public class GroupUsersListPresenter extends MvpPresenter<GroupUsersListView> {

    /**
     * page starts at 1 and only grows through getNextPage; per_page asks for 50 users per request,
     * so the third load asks for page 3 with a size of 50.
     */
    private int page = 1, per_page = 50;
    private Group group;

    private int type;

    /**
     * Holds users from every page loaded so far and is never cleared here, so the view always
     * receives the whole accumulated list rather than only the newest page.
     */
    private ArrayList<Object> users = new ArrayList<>();


    public GroupUsersListPresenter(Group group, int type) {
        this.group = group;
        this.type = type;
    }

    @Override
    protected void onFirstViewAttach() {
        super.onFirstViewAttach();
        getUsers();
    }

    public void getUsers(){
        // A type of 2 sends the load to getRequestUsers with the same page and size; any other
        // value uses the members endpoint below.
        if(type == 2){
            getRequestUsers();
            return;
        }

        App.getmApiGroup().getUsers(App.getInstance().getToken(), String.valueOf(group.getId()), page, per_page).enqueue(new Callback<ResponseUsersList>() {
            @Override
            public void onResponse(Call<ResponseUsersList> call, Response<ResponseUsersList> response) {
                // Only a successful response adds data; a response with an error HTTP status also
                // arrives in onResponse but changes nothing and shows no toast.
                if(response.isSuccessful()){
                    users.addAll(response.body().getData());
                    getViewState().showUsers(users);
                }
            }

            @Override
            public void onFailure(Call<ResponseUsersList> call, Throwable t) {
                // onFailure covers calls that got no response at all, such as network errors; the
                // message is logged only when a throwable is present.
                getViewState().getToast("Ошибка загрузки пользователей");

                if(t != null){
                    Log.d("trekdeks", String.valueOf(t.getMessage()));
                }
            }
        });
    }

    /**
     * Follows the same steps as getUsers against the request-users endpoint, appending into the
     * same users list and showing the same error toast.
     */
    private void getRequestUsers(){
        App.getmApiGroup().getRequestUsers(App.getInstance().getToken(), String.valueOf(group.getId()), page, per_page).enqueue(new Callback<ResponseUsersList>() {
            @Override
            public void onResponse(Call<ResponseUsersList> call, Response<ResponseUsersList> response) {
                if(response.isSuccessful()){
                    users.addAll(response.body().getData());
                    getViewState().showUsers(users);
                }
            }

            @Override
            public void onFailure(Call<ResponseUsersList> call, Throwable t) {
                getViewState().getToast("Ошибка загрузки пользователей");

                if(t != null){
                    Log.d("trekdeks", String.valueOf(t.getMessage()));
                }
            }
        });
    }


    /*
        Метод для блокировки пользователя в группе
     */
    public void banUser(User curUser){
        // Returns without any request when either the user or the group is missing; the same guard
        // opens all four user actions below.
        if(curUser == null || group == null){
            return;
        }

        App.getmApiGroup().banUser(App.getInstance().getToken(), group.getId(), 2, curUser.getUserId()).enqueue(new Callback<ResponseEdit>() {
            @Override
            public void onResponse(Call<ResponseEdit> call, Response<ResponseEdit> response) {
                // On success only a toast is shown; the users list and the view's list are left as
                // they are.
                if(response.isSuccessful()){
                    getViewState().getToast("Пользователь заблокирован");
                }
            }

            @Override
            public void onFailure(Call<ResponseEdit> call, Throwable t) {
                getViewState().getToast("Ошибка изменения статуса пользователя");

                if(t != null){
                    Log.d("trekdeks", String.valueOf(t.getMessage()));
                }
            }
        });
    }



    /*
        Метод для изменения статуса пользователя в группе
     */
    public void changeStatus(User curUser){
        if(curUser == null || group == null){
            return;
        }

        App.getmApiGroup().changeStatus(App.getInstance().getToken(), group.getId(), curUser.getUserId()).enqueue(new Callback<ResponseEdit>() {
            @Override
            public void onResponse(Call<ResponseEdit> call, Response<ResponseEdit> response) {
                if(response.isSuccessful()){
                    getViewState().getToast("Статус пользователя изменен");
                }
            }

            @Override
            public void onFailure(Call<ResponseEdit> call, Throwable t) {
                getViewState().getToast("Ошибка изменения статуса пользователя");

                if(t != null){
                    Log.d("trekdeks", String.valueOf(t.getMessage()));
                }
            }
        });
    }



    /*
        Метод для удаления пользователя
     */
    public void removeUser(User curUser){
        if(curUser == null || group == null){
            return;
        }

        App.getmApiGroup().removeUser(App.getInstance().getToken(), group.getId(), curUser.getUserId()).enqueue(new Callback<ResponseEdit>() {
            @Override
            public void onResponse(Call<ResponseEdit> call, Response<ResponseEdit> response) {
                if(response.isSuccessful()){
                    getViewState().getToast("Пользователь удален из группы");
                }
            }

            @Override
            public void onFailure(Call<ResponseEdit> call, Throwable t) {
                getViewState().getToast("Ошибка удаления пользователя");

                if(t != null){
                    Log.d("trekdeks", String.valueOf(t.getMessage()));
                }
            }
        });
    }



    /*
        Метод для изменения заявок на вступление в группу
     */
    public void changeRequestsUser(User curUser, int status){
        if(curUser == null || group == null){
            return;
        }

        App.getmApiGroup().changeRequestsUser(App.getInstance().getToken(), String.valueOf(curUser.getUserId()), status).enqueue(new Callback<ResponseEdit>() {
            @Override
            public void onResponse(Call<ResponseEdit> call, Response<ResponseEdit> response) {
                if(response.isSuccessful()){
                    // A status of 3 shows the removal toast and any other status shows the
                    // acceptance toast; the status value is sent to the server unchanged.
                    if(status == 3){
                        getViewState().getToast("Пользователь удален из группы");
                    }else{
                        getViewState().getToast("Пользователь принят в группу");
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseEdit> call, Throwable t) {
                getViewState().getToast("Ошибка удаления пользователя");

                if(t != null){
                    Log.d("trekdeks", String.valueOf(t.getMessage()));
                }
            }
        });
    }


    /*
        Загрузка следующей страницы пользователей
     */
    public void getNextPage(){
        // page is raised first because getUsers reads the field, so from page 1 this call fetches
        // page 2 with 50 users per page from whichever endpoint the type selects.
        page++;
        getUsers();
    }


    /*
        Getters
     */
    public Group getGroup() {
        return group;
    }

    /**
     * Returns the list type given to the constructor, the same value getUsers checks for 2.
     */
    public int getType() {
        return type;
    }

}

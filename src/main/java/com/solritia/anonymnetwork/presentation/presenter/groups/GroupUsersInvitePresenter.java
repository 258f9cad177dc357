/*
 * Lists the user's contacts and sends invitations to a group. On first attach it fetches the
 * user's dialogs and converts each one into a User for the view. inviteUser sends the group and
 * user ids, then reports success or failure back to the view by the row position it was given.
 */
package com.solritia.anonymnetwork.presentation.presenter.groups;

import com.solritia.anonymnetwork.App;
import com.solritia.anonymnetwork.model.AddResponse;
import com.solritia.anonymnetwork.model.Dialogs;
import com.solritia.anonymnetwork.model.User;
import com.solritia.anonymnetwork.model.groups.Group;
import com.solritia.anonymnetwork.model.groups.ResponseEdit;
import com.solritia.anonymnetwork.model.messages.ResponseDialogs;
import com.solritia.anonymnetwork.presentation.view.groups.GroupUsersInviteView;
import com.arellomobile.mvp.InjectViewState;
import com.arellomobile.mvp.MvpPresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@InjectViewState
public class GroupUsersInvitePresenter extends MvpPresenter<GroupUsersInviteView>{

    /**
     * inviteUser reads this group's id for every invitation.
     */
    Group group;

    /**
     * This list holds User objects built from dialogs. getMyContact appends without clearing, so
     * calling it again adds the same contacts a second time.
     */
    ArrayList<Object> users = new ArrayList<>();

    public GroupUsersInvitePresenter(Group group) {
        this.group = group;
    }

    @Override
    protected void onFirstViewAttach() {
        super.onFirstViewAttach();
        getMyContact();
    }

    public void getMyContact(){
        AddResponse addResponse = new AddResponse();
        // Asks for dialogs of type 1, up to 100 of them, starting at offset 0, so at most one
        // batch of contacts is loaded.
        addResponse.setType(1);
        addResponse.setCount(100);
        addResponse.setOffset(0);
        App.getApi().getDialogs(App.getInstance().getToken(), App.getInstance().getLocale(), App.getInstance().getCountry(), addResponse).enqueue(new Callback<ResponseDialogs>() {
            @Override
            public void onResponse(Call<ResponseDialogs> call, Response<ResponseDialogs> response) {

                // Only the presence of a body is checked. On any response without one, or on
                // failure, the view is left unchanged.
                if(response.body() !=null) {
                    LinkedList<Dialogs> dialogsLinkedList = new LinkedList<>();
                    dialogsLinkedList.addAll(response.body().getData());

                    for (Dialogs dialogs : dialogsLinkedList) {
                        User user = new User();
                        user.setPhoto(dialogs.getImage());
                        user.setName(dialogs.getTitle());
                        // Each contact's id, photo and name are taken from the dialog's user id,
                        // image and title.
                        user.setId(dialogs.getUser_id());

                        users.add(user);
                    }

                    getViewState().showUsers(users);
                }
            }

            @Override
            public void onFailure(Call<ResponseDialogs> call, Throwable t) {
            }
        });
    }

    public void inviteUser(User user, int position){

        Map<String, Integer> map = new HashMap<>();
        map.put("group_id", group.getId());
        map.put("user_id", user.getUserId());

        App.getmApiGroup().inviteUserForGroup(App.getInstance().getToken(), map).enqueue(new Callback<ResponseEdit>() {
            @Override
            public void onResponse(Call<ResponseEdit> call, Response<ResponseEdit> response) {

                if(response.isSuccessful()){
                    // Success is reported only for HTTP 200. Any other 2xx code, such as 201,
                    // triggers neither success nor failure.
                    if (response.code() == 200) {
                        getViewState().successInvite(position);
                    }
                }else {
                    // An error response and a network failure (below) both report failure for the
                    // same position.
                    getViewState().failureInvite(position);
                }
            }

            @Override
            public void onFailure(Call<ResponseEdit> call, Throwable t) {
                getViewState().failureInvite(position);
            }
        });
    }
}

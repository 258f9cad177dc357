/*
 * Drives a screen that creates or edits a group chat. Each public method fires one call through
 * App's Retrofit APIs and routes the result to a success or failure handler that sends commands to
 * the view state. Group creation and update share the same two handlers, which end the progress
 * indicator and either pass on the chat id or show a toast. Candidate members come either from a
 * page of dialogs, turned into deduplicated UserModel entries, or from a chat's user list, and the
 * selected ones are sent as an invitation. Image upload posts a multipart file and reports a Photo
 * back either way.
 */
package com.solritia.anonymnetwork.presentation.presenter.message;

import android.util.Log;

import com.solritia.anonymnetwork.App;
import com.solritia.anonymnetwork.model.Dialog;
import com.solritia.anonymnetwork.model.Photo;
import com.solritia.anonymnetwork.model.UserModel;
import com.solritia.anonymnetwork.model.responses.CreateMessageResponse;
import com.solritia.anonymnetwork.model.responses.InviteResponse;
import com.solritia.anonymnetwork.model.responses.ResponseBase;
import com.solritia.anonymnetwork.presentation.view.message.AddGroupView;
import com.arellomobile.mvp.InjectViewState;
import com.arellomobile.mvp.MvpPresenter;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

@InjectViewState
public class AddGroupPresenter extends MvpPresenter<AddGroupView> {

    @Override
    protected void onFirstViewAttach() {
        super.onFirstViewAttach();
        // Runs only on the first view attach, so the page is built once per presenter rather than
        // on each reattach.
        getViewState().createPage();
    }

    public void createGroup(String token, int system, String title, String image){
        App.getRetrofitApi().createMessages(token, system, title, image)
                .subscribe(this::createSuccess, this::createFailue);
    }
    public void updateGroup(int chat_id, String name, String image){
        App.getRetrofitApi().updateChat(chat_id, name, image)
                .subscribe(this::createSuccess, this::createFailue);
    }

    public void createMembers(){
        // The arguments are fixed, so every call asks for the same dialog page.
        App.getRetrofitApi().getDialogs(0,50,1)
                .subscribe(this::membersSuccess, this::membersFailue);
    }
    private void membersFailue(Throwable throwable) {

    }

    /**
     * Each dialog's title, image and user id become the name, photo and id of a new UserModel.
     */
    private void membersSuccess(ResponseBase<LinkedList<Dialog>> response){
        LinkedList<UserModel> users = new LinkedList<>();
        for(Dialog d:response.getData()){

            UserModel user = new UserModel();
            user.setName(d.getTitle());
            user.setPhoto(d.getImage());
            user.setmId(d.getUser_id());
            users.add(user);
        }
        // drop repeated users, keeping the first occurrence
        Object[] ar = users.toArray();
        // Loops over a snapshot array, so removing from the live list does not disturb the loop,
        // and matching uses UserModel.equals. Each pass removes at most one later copy. For three
        // equal entries [A, A', A'']: the pass for A finds indexes 0 and 2 and removes index 2,
        // the pass for A' finds 0 and 1 and removes index 1, and the pass for A'' finds 0 and 0
        // and removes nothing.
        for(Object o:ar){
            int ind = users.indexOf(o);
            int lind = users.lastIndexOf(o);

            if(ind != lind){
                users.remove(users.lastIndexOf(o));
            }
        }
        getViewState().showMembers(users);
    }
    public void addUser(String id, LinkedList<UserModel> users){
        List<Integer> sel = new ArrayList<>();
        for(UserModel user:users){
            // Only users whose select flag equals 1 are invited. If none are selected, the request
            // still goes out with an empty list.
            if(user.getSelect() == 1)sel.add(Integer.valueOf(user.getmId()));
        }
        App.getRetrofitApi().inviteUser(id, sel)
                .subscribe(response -> inviteSuccess(response), this::inviteFailue);
    }
    private void inviteSuccess(InviteResponse response) {
    }

    private void inviteFailue(Throwable throwable) {
    }

    private void createFailue(Throwable throwable) {
        // This failure handler serves both create and update, so both show the same toast and then
        // stop the progress indicator.
        getViewState().getToast("Что-то пошло не так");
        getViewState().endProgress();
    }
    public void getUsers(int id){
        Log.i("MyLog", "send");
        // The chat id is sent to the API as a string.
        App.getRetrofitApi().getUsers(String.valueOf(id))
                .subscribe(this::userSucsess, this::userFailue);
    }

    private void userFailue(Throwable throwable) {
        Log.i("MyLog", throwable.getMessage()+" users");
    }

    private void userSucsess(ResponseBase<LinkedList<UserModel>> response) {
        getViewState().showMembers(response.getData());
    }



    private void createSuccess(ResponseBase<CreateMessageResponse> d){
        // Progress stops before the id from the response data reaches the view, whether the call
        // was a create or an update.
        getViewState().endProgress();
        getViewState().createDone(d.getData().getId());
    }

    public void uploadImage(String token, String path, String type){
        final File file = new File(path);
        // The whole file at the path becomes a single part named "file" under its own file name.
        // The type string is passed separately to the upload call.
        final RequestBody requestFile = RequestBody.create(
                MediaType.parse("multipart/form-data")
                , file
        );
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
        App.getApiImage().uploadImage(body, type)
                .subscribe(this::uploadSucsess, this::uploadFailue);
    }

    private void uploadFailue(Throwable throwable) {
        // On failure the view still gets uploadDone, with a newly constructed Photo, so it is
        // notified on every outcome.
        getViewState().uploadDone(new Photo());
    }

    private void uploadSucsess(Photo photo) {
        getViewState().uploadDone(photo);
    }
}

/*
 * Drives the detail screen for one post. It either uses a post handed to the constructor or
 * fetches that post by id, then sends the hide, detach, repost, group-status and delete requests
 * for it. Every request goes out asynchronously through Retrofit's enqueue, and each callback
 * reaches the screen only through getViewState(). The post field is shared state: getPostServer
 * replaces it and getShareAdd changes its repost count. getShareAdd, changeStatusPostGroup and
 * deletePost return early while post is null, but hidePost and detachPost address the post by
 * post_id instead. Whether delete uses the group API or the general API depends only on whether
 * group was set.
 */
package com.solritia.anonymnetwork.presentation.presenter.post;

import android.util.Log;

import com.solritia.anonymnetwork.App;
import com.solritia.anonymnetwork.R;
import com.solritia.anonymnetwork.model.AddResponse;
import com.solritia.anonymnetwork.model.Post;
import com.solritia.anonymnetwork.model.Query;
import com.solritia.anonymnetwork.model.ResponseCode;
import com.solritia.anonymnetwork.model.ResponseEdit;
import com.solritia.anonymnetwork.model.groups.Group;
import com.solritia.anonymnetwork.presentation.view.post.PostDetailView;
import com.arellomobile.mvp.InjectViewState;
import com.arellomobile.mvp.MvpPresenter;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.ContentViewEvent;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@InjectViewState
public class PostDetailPresenter extends MvpPresenter<PostDetailView> {

    /**
     * Used by getPostServer, hidePost and detachPost and for the analytics event; the other
     * requests read post.getId() instead.
     */
    private int post_id;
    /**
     * Package-private, and null until a constructor, setPost or a successful getPostServer
     * supplies it.
     */
    Post post;
    /**
     * Non-null only when one was passed in or set; that alone switches deletePost to the group
     * API.
     */
    private Group group;
    /**
     * Starts at 0 and is only read and written through its getter and setter; nothing in this
     * class acts on it.
     */
    private int editPostSuccess = 0;

    /**
     * Leaves group null, so deletePost sends the general removePost request.
     */
    public PostDetailPresenter(int id, Post post) {
        this.post_id = id;
        this.post = post;
    }

    /**
     * Supplying group routes deletePost through the group API.
     */
    public PostDetailPresenter(int id, Post post, Group group) {
        this.post_id = id;
        this.post = post;
        this.group = group;
    }

    @Override
    protected void onFirstViewAttach() {
        super.onFirstViewAttach();
        // Without a post, the screen shows progress and loads it with type 0; a post given up
        // front is reported as viewed instead. A post fetched here does not go through getViewAdd.
        if (post == null) {
            getViewState().startProgressDetail();
            getPostServer(0);
        } else {
            getViewAdd();
        }


        // Logs a content view of type "posts", with post_id as both name and id, whichever branch
        // ran.
        Answers.getInstance().logContentView(new ContentViewEvent()
                .putContentName(post_id + "")
                .putContentType("posts")
                .putContentId(post_id + ""));
    }

    /**
     * type is not used here except to pass it unchanged to showPost, so the caller decides how the
     * view treats the loaded post.
     */
    public void getPostServer(final int type) {

        // The endpoint takes a list of ids; it gets a list holding only post_id, and only the
        // first post in the answer is used.
        AddResponse addResponse = new AddResponse();
        LinkedList<Integer> ids = new LinkedList<>();
        ids.add(post_id);
        addResponse.setPost_ids(ids);

        App.getApi().getPostId(App.getInstance().getToken(), App.getInstance().getLocale(), addResponse).enqueue(new Callback<Query>() {
            @Override
            public void onResponse(Call<Query> call, Response<Query> response) {
                // Progress ends on every server answer. If the answer has an error code or empty
                // data, nothing is shown and no toast appears.
                getViewState().endProgressDetail();
                if (response.body() != null && response.body().getData().size() > 0) {

                    post = response.body().getData().get(0);
                    getViewState().showPost(post,type);

                }
            }

            @Override
            public void onFailure(Call<Query> call, Throwable t) {
                getViewState().endProgressDetail();
                getViewState().getToast(R.string.error_load_data);
            }
        });
    }


    /**
     * type is sent as the hidden value. On success, 1 shows the hidden message and any other value
     * shows the public message.
     */
    public void hidePost(final int type) {
        // The local post is changed before the request is sent and stays changed whatever the
        // server answers.
        if (post != null) post.setHidden(type);
        AddResponse addResponse = new AddResponse();
        addResponse.setPost_id(post_id);
        addResponse.setHidden(type);

        App.getApi().hidePost(App.getInstance().getToken(), addResponse).enqueue(new Callback<ResponseCode>() {
            @Override
            public void onResponse(Call<ResponseCode> call, Response<ResponseCode> response) {
                // Success needs a body whose code is 200; an HTTP success carrying any other code
                // still shows the error toast.
                if (response.body() != null && response.body().getCode() == 200){
                    if (type == 1) getViewState().getToast(R.string.post_hiden_description);
                    else getViewState().getToast(R.string.post_public);
                }else {
                    getViewState().getToast(R.string.error_load_data);
                }
            }

            @Override
            public void onFailure(Call<ResponseCode> call, Throwable t) {
                getViewState().getToast(R.string.error_load_data);
            }
        });
    }

    /**
     * Sends only post_id, so it works even when no post object is loaded.
     */
    public void detachPost(){
        AddResponse addResponse = new AddResponse();
        addResponse.setPost_id(post_id);

        App.getApi().detachPost(App.getInstance().getToken(), addResponse).enqueue(new Callback<ResponseCode>() {
            @Override
            public void onResponse(Call<ResponseCode> call, Response<ResponseCode> response) {
                if (response.body() != null && response.body().getCode() == 200){
                    getViewState().getToast(R.string.post_detached);
                }else {
                    getViewState().getToast(R.string.error_load_data);
                }
            }

            @Override
            public void onFailure(Call<ResponseCode> call, Throwable t) {
                getViewState().getToast(R.string.error_load_data);
            }
        });
    }

    /**
     * Reports a view of the post, together with the country, to the server. Both callbacks are
     * empty, so the outcome never reaches the view. post must be non-null, and onFirstViewAttach
     * calls this only in that case.
     */
    private void getViewAdd() {

        AddResponse addResponse = new AddResponse();
        addResponse.setPost_id(post.getId());

        App.getApi().newViewAdd(App.getInstance().getToken(), App.getInstance().getCountry(), addResponse).enqueue(new Callback<com.solritia.anonymnetwork.model.Response>() {
            @Override
            public void onResponse(Call<com.solritia.anonymnetwork.model.Response> call, Response<com.solritia.anonymnetwork.model.Response> response) {

            }

            @Override
            public void onFailure(Call<com.solritia.anonymnetwork.model.Response> call, Throwable t) {

            }
        });

    }

    /**
     * Registers a repost. On HTTP 200 the local count grows by one, for example 4 becomes 5, and
     * the post is redrawn with type 1. The count is not reread from the server.
     */
    public void getShareAdd() {

        if (post == null) return;

        AddResponse addResponse = new AddResponse();
        addResponse.setPost_id(post.getId());

        App.getApi().newRepost(App.getInstance().getToken(), addResponse).enqueue(new Callback<ResponseEdit>() {
            @Override
            public void onResponse(Call<ResponseEdit> call, Response<ResponseEdit> response) {
                if (response.code() == 200) {
                    int post_re = post.getReposts() + 1;
                    post.setReposts(post_re);
                    getViewState().showPost(post, 1);
                } else {
                    getViewState().getToast(R.string.all_error);
                }
            }

            @Override
            public void onFailure(Call<ResponseEdit> call, Throwable t) {
                getViewState().getToast(R.string.error_load_data);
            }
        });
    }


    /**
     * Sends status to the group API in a map under the key "status". A failed call shows a toast,
     * but an unsuccessful HTTP answer shows nothing.
     */
    public void changeStatusPostGroup(int status) {

        if (post == null) return;

        Map<String, Integer> param = new HashMap<>();
        param.put("status", status);

        App.getmApiGroup().changeStatusPost(App.getInstance().getToken(), post.getId(), param).enqueue(new Callback<com.solritia.anonymnetwork.model.groups.ResponseEdit>() {
            @Override
            public void onResponse(Call<com.solritia.anonymnetwork.model.groups.ResponseEdit> call, Response<com.solritia.anonymnetwork.model.groups.ResponseEdit> response) {
                if (response.isSuccessful()) {
                    getViewState().getToast(R.string.post_create_success);

                }
            }

            @Override
            public void onFailure(Call<com.solritia.anonymnetwork.model.groups.ResponseEdit> call, Throwable t) {
                getViewState().getToast(R.string.error_load_data);
                if (t != null)
                    Log.d("trekdeks", String.valueOf(t.getMessage()));
            }
        });

    }

    /**
     * On success, a toast is shown and the view is told to remove the post. A rejected answer
     * shows nothing, and only a failed call shows the error toast.
     */
    public void deletePost() {

        if (post == null) return;

        // The group API deletes by id alone and accepts any HTTP success. The general API needs
        // the id in a request body and also a body code of 200.
        if (group != null){
            App.getmApiGroup().deletePost(App.getInstance().getToken(), post.getId()).enqueue(new Callback<com.solritia.anonymnetwork.model.groups.ResponseEdit>() {
                @Override
                public void onResponse(Call<com.solritia.anonymnetwork.model.groups.ResponseEdit> call, Response<com.solritia.anonymnetwork.model.groups.ResponseEdit> response) {
                    if (response.isSuccessful()){
                        getViewState().getToast(R.string.post_deleted);
                        getViewState().deletePost();
                    }
                }

                @Override
                public void onFailure(Call<com.solritia.anonymnetwork.model.groups.ResponseEdit> call, Throwable t) {
                    getViewState().getToast(R.string.error_load_data);
                    if (t != null)
                        Log.d("trekdeks", String.valueOf(t.getMessage()));

                }
            });
        } else {

            AddResponse addResponse = new AddResponse();
            addResponse.setPost_id(post.getId());

            App.getApi().removePost(App.getInstance().getToken(), addResponse).enqueue(new Callback<ResponseEdit>() {
                @Override
                public void onResponse(Call<ResponseEdit> call, Response<ResponseEdit> response) {
                    if (response.isSuccessful() && response.body().getCode() == 200){
                        getViewState().getToast(R.string.post_deleted);
                        getViewState().deletePost();
                    }
                }

                @Override
                public void onFailure(Call<ResponseEdit> call, Throwable t) {
                    getViewState().getToast(R.string.error_load_data);
                    if (t != null)
                        Log.d("trekdeks", String.valueOf(t.getMessage()));
                }
            });

        }
    }

    public Post getPost() {
        return post;
    }

    /**
     * Forwards to the view state without changing the stored post.
     */
    public void showPost(Post post, int type) {
        getViewState().showPost(post, type);
    }

    /**
     * Replaces the stored post only; the view is not redrawn.
     */
    public void setPost(Post post) {
        this.post = post;
    }

    public int getPostId() {
        return post_id;
    }

    public Group getGroup() {
        return group;
    }

    public void setGroup(Group group) {
        this.group = group;
    }

    public int getEditPostSuccess() {
        return editPostSuccess;
    }

    public void setEditPostSuccess(int editPostSuccess) {
        this.editPostSuccess = editPostSuccess;
    }
}

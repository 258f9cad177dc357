/*
 * Handles like and dislike actions on posts by changing the post at once and then confirming with
 * the server. newLike and newDislike read the current my flag, toggle the counters through
 * likePost or dislikePost, which also redraw the view, and then call the add or delete endpoint
 * chosen by the flag read before the toggle. A successful reply goes to changeLike or
 * changeDislike, which replace the post's counter map with the server count and the expected flag.
 * The mPost field is shared by all requests, and each reply resets it to its own post before
 * applying the result.
 */
package com.solritia.anonymnetwork.presentation.presenter.post;

import android.util.Log;

import com.solritia.anonymnetwork.App;
import com.solritia.anonymnetwork.R;
import com.solritia.anonymnetwork.model.AddResponse;
import com.solritia.anonymnetwork.model.Post;
import com.solritia.anonymnetwork.model.Response;
import com.solritia.anonymnetwork.presentation.view.post.LikeView;
import com.arellomobile.mvp.InjectViewState;
import com.arellomobile.mvp.MvpPresenter;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;

@InjectViewState
public class LikePresenter extends MvpPresenter<LikeView> {

    /**
     * Target of changeLike and changeDislike, which take no post argument of their own.
     */
    Post mPost;

    @Override
    protected void onFirstViewAttach() {
        super.onFirstViewAttach();
    }

    public void newLike(final Post post)
    {
        // Without a token nothing changes locally or on the server; the user only gets an auth
        // prompt.
        if (App.getInstance().getToken() == null)
        {
            getViewState().getToast(R.string.please_auth);
            return;
        }
        // mPost is shared across requests, so each reply sets it back to its own post
        // before changeLike applies it.
        mPost = post;
        // Read before likePost flips it, so 0 here means the like is being added and any other
        // value means it is being removed.
        int status = mPost.getLikes().get("my");
        likePost(post);
        AddResponse addResponse = new AddResponse();
        addResponse.setPost_id(post.getId());
        if (status == 0) {
            // Adding a like sends the token and the country; removing one below sends only the
            // token.
            Call<com.solritia.anonymnetwork.model.Response> call = App.getApi().newLike(App.getInstance().getToken(), App.getInstance().getCountry(), addResponse);
            call.enqueue(new Callback<com.solritia.anonymnetwork.model.Response>() {
                @Override
                public void onResponse(Call<com.solritia.anonymnetwork.model.Response> call, retrofit2.Response<com.solritia.anonymnetwork.model.Response> response) {
                    // 403 is checked before the body so a blocked account gets its own message; on
                    // that path, a missing body or a failure, the counters changed by likePost
                    // stay as they are.
                    if (response.code() == 403){
                        getViewState().getToast(R.string.error_login_blocked);
                        return;
                    }
                    if (response.body() == null)
                    {
                        getViewState().getToast(R.string.like_error_add);
                    } else {
                        Log.d("tracelog", String.valueOf(response.code()));
                        mPost = post;
                        // Status 1 tells changeLike that the like was added.
                        changeLike(response.body(), 1);
                    }
                }
                @Override
                public void onFailure(Call<com.solritia.anonymnetwork.model.Response> call, Throwable t) {
                    getViewState().getToast(R.string.error_load_data);
                }
            });
        } else {
            Call<com.solritia.anonymnetwork.model.Response> call = App.getApi().deleteLike(App.getInstance().getToken(), addResponse);
            call.enqueue(new Callback<com.solritia.anonymnetwork.model.Response>() {
                @Override
                public void onResponse(Call<com.solritia.anonymnetwork.model.Response> call, retrofit2.Response<com.solritia.anonymnetwork.model.Response> response) {
                    if (response.code() == 403){
                        getViewState().getToast(R.string.error_login_blocked);
                        return;
                    }
                    if (response.body() == null)
                    {
                        getViewState().getToast(R.string.like_error_delete);
                    } else {
                        mPost = post;
                        // Status 0 records the like as removed.
                        changeLike(response.body(), 0);
                    }
                }
                @Override
                public void onFailure(Call<com.solritia.anonymnetwork.model.Response> call, Throwable t) {
                    getViewState().getToast(R.string.error_load_data);
                }
            });
        }
    }

    public void newDislike(final Post post)
    {
        if (App.getInstance().getToken() == null)
        {
            getViewState().getToast(R.string.please_auth);
            return;
        }
        mPost = post;
        // Same flow as newLike, applied to the dislikes map; both dislike endpoints take only the
        // token and the post id.
        int status = mPost.getDislikes().get("my");
        dislikePost(post);
        AddResponse addResponse = new AddResponse();
        addResponse.setPost_id(post.getId());
        if (status == 0) {
            Call<com.solritia.anonymnetwork.model.Response> call = App.getApi().newDislike(App.getInstance().getToken(), addResponse);
            call.enqueue(new Callback<Response>() {
                @Override
                public void onResponse(Call<Response> call, retrofit2.Response<Response> response) {
                    if (response.code() == 403){
                        getViewState().getToast(R.string.error_login_blocked);
                        return;
                    }
                    if (response.body() == null)
                    {
                        getViewState().getToast(R.string.dislike_error_add);
                    } else {
                        mPost = post;
                        changeDislike(response.body(), 1);
                    }
                }
                @Override
                public void onFailure(Call<com.solritia.anonymnetwork.model.Response> call, Throwable t) {
                    getViewState().getToast(R.string.error_load_data);
                }
            });
        } else {
            Call<com.solritia.anonymnetwork.model.Response> call = App.getApi().deleteDislike(App.getInstance().getToken(), addResponse);
            call.enqueue(new Callback<Response>() {
                @Override
                public void onResponse(Call<Response> call, retrofit2.Response<Response> response) {
                    if (response.code() == 403){
                        getViewState().getToast(R.string.error_login_blocked);
                        return;
                    }
                    if (response.body() == null)
                    {
                        getViewState().getToast(R.string.dislike_error_delete);
                    } else {
                        mPost = post;
                        changeDislike(response.body(), 0);
                    }
                }
                @Override
                public void onFailure(Call<com.solritia.anonymnetwork.model.Response> call, Throwable t) {
                    getViewState().getToast(R.string.error_load_data);
                }
            });
        }
    }

    // Toggles the like locally before the server answers
    public void likePost(Post post)
    {
        // Edits the map from getLikes in place and sets it back: my 1 with count 5 gives my 0 and
        // count 4, my 0 with count 5 gives my 1 and count 6, and a count of 0 is not decremented.
        Map<String, Integer> map = post.getLikes();
        if (post.getLikes().get("my") == 1)
        {
            if (post.getLikes().get("count") > 0) map.put("count", post.getLikes().get("count") - 1);
            map.put("my", 0);
            post.setLikes(map);
        } else {
            map.put("my", 1);
            map.put("count", post.getLikes().get("count") + 1);
            post.setLikes(map);
        }
        mPost = post;
        // The view is redrawn right away, before any server reply.
        getViewState().newLike(mPost);
    }

    // Toggles the dislike locally before the server answers
    public void dislikePost(Post post)
    {
        // Mirrors likePost for dislikes, including the guard that keeps the count from dropping
        // below zero.
        Map<String, Integer> map = post.getDislikes();
        if (post.getDislikes().get("my") == 1)
        {
            if (post.getDislikes().get("count") > 0) map.put("count", post.getDislikes().get("count") - 1);
            map.put("my", 0);
            post.setDislikes(map);
        } else {
            map.put("my", 1);
            map.put("count", post.getDislikes().get("count") + 1);
            post.setDislikes(map);
        }
        mPost = post;
        getViewState().newDislike(mPost);
    }

    public void changeLike(com.solritia.anonymnetwork.model.Response response, int status)
    {
        // An error flag in the reply shows the add or delete message chosen by status and leaves
        // the locally toggled counters unchanged.
        if (response.getError())
        {
            if (status == 1)
            {
                getViewState().getToast(R.string.like_error_add);
            } else {
                getViewState().getToast(R.string.like_error_delete);
            }
        }
        else
        {
            // A new map replaces the likes with the server's count and the given status,
            // overriding the local arithmetic; for example a server count of 7 with status 1 gives
            // count 7 and my 1.
            HashMap<String, Integer> map = new HashMap<>();
            map.put("count", response.getData().getCount());
            map.put("my", status);
            mPost.setLikes(map);
            getViewState().newLike(mPost);
        }
    }

    public void changeDislike(com.solritia.anonymnetwork.model.Response response, int status)
    {
        if (response.getError())
        {
            if (status == 1)
            {
                getViewState().getToast(R.string.dislike_error_add);
            } else {
                getViewState().getToast(R.string.dislike_error_delete);
            }
        }
        else
        {
            // Same replacement as changeLike, for dislikes, using the server count and the status
            // passed by the caller.
            HashMap<String, Integer> map = new HashMap<>();
            map.put("count", response.getData().getCount());
            map.put("my", status);
            mPost.setDislikes(map);
            getViewState().newDislike(mPost);
        }
    }

}

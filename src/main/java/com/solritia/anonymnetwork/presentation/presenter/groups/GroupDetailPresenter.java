/*
 * Drives a single group's screen. It loads the group's details and a paged feed of its posts, then
 * sends the results to the view through the Moxy view state. Posts from successive pages pile up
 * in one shared list. The page and type fields choose which endpoint and page the next request
 * asks for. Changing tabs and refreshing reset the page to 1 and clear the list before loading
 * again, while getNextPage only moves the page forward and appends. The join, leave, post-status
 * and delete actions call the group API and reload or patch part of this state on success.
 */
package com.solritia.anonymnetwork.presentation.presenter.groups;

import android.util.Log;

import com.solritia.anonymnetwork.App;
import com.solritia.anonymnetwork.model.Post;
import com.solritia.anonymnetwork.model.Query;
import com.solritia.anonymnetwork.model.User;
import com.solritia.anonymnetwork.model.groups.Group;
import com.solritia.anonymnetwork.model.groups.ResponseEdit;
import com.solritia.anonymnetwork.model.groups.ResponseOneGroup;
import com.solritia.anonymnetwork.presentation.view.groups.GroupDetailView;
import com.arellomobile.mvp.InjectViewState;
import com.arellomobile.mvp.MvpPresenter;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@InjectViewState
public class GroupDetailPresenter extends MvpPresenter<GroupDetailView>{

    /**
     * This is replaced by the server copy whenever getGroupDetail succeeds, so later checks such
     * as join's private flag see fresh data. While it is null, the group-based requests return
     * without calling the API.
     */
    private Group group;

    /**
     * This is the 1-based page index sent with every feed request.
     */
    private int page = 1;
    private int per_page = 50;

    // 1 - all group posts, 2 - posts suggested by users
    private int type = 1;

    /**
     * Pages are appended here, and the same list instance is handed to showPosts after each
     * change.
     */
    private LinkedList<Post> posts = new LinkedList<>();

    public GroupDetailPresenter(Group group) {
        this.group = group;
    }

    @Override
    protected void onFirstViewAttach() {
        super.onFirstViewAttach();
        // Both progress indicators start before the requests so that each request's callback has
        // an indicator to end.
        getViewState().startProgressGroup();
        getViewState().startProgressPosts();
        getGroupDetail();
        if(group != null){
            // This runs alongside getGroupDetail, so the first page is requested with the id of
            // the group passed to the constructor, not the refreshed copy.
            getPosts(type);
        }
    }

    /**
     * Stores the type so that getNextPage and refreshPosts reuse it. Type 2 goes to the
     * suggested-posts endpoint, and any other value uses the general feed endpoint.
     */
    private void getPosts(int type){

        if(group == null){
            return;
        }

        this.type = type;

        if(type == 2){
            getPostsUsers(type);
            return;
        }

        App.getmApiGroup().getPosts(App.getInstance().getToken(), String.valueOf(group.getId()), page, per_page).enqueue(new Callback<Query>() {
            @Override
            public void onResponse(Call<Query> call, Response<Query> response) {

                if(response.isSuccessful()){
                    // Results are appended rather than replaced so that later pages extend the
                    // feed. Callers that need a fresh feed clear the list first.
                    posts.addAll(response.body().getData());
                    getViewState().showPosts(posts);
                }

                // The progress indicator ends on both successful and error HTTP responses. Only
                // the view update above depends on success.
                getViewState().endProgressPosts();
            }

            @Override
            public void onFailure(Call<Query> call, Throwable t) {
                getViewState().endProgressPosts();
                if (t != null) Log.d("trekdeks", String.valueOf(t.getMessage()));
                getViewState().getToast("Ошибка загрузки");
            }
        });

    }

    /**
     * Follows the same flow as the general feed, including appending and ending progress on every
     * outcome, but calls the endpoint for posts suggested by users.
     */
    private void getPostsUsers(int type){

        if(group == null){
            return;
        }

        this.type = type;

        App.getmApiGroup().getPostsUsers(App.getInstance().getToken(), String.valueOf(group.getId()), page, per_page).enqueue(new Callback<Query>() {
            @Override
            public void onResponse(Call<Query> call, Response<Query> response) {

                if(response.isSuccessful()){
                    posts.addAll(response.body().getData());
                    getViewState().showPosts(posts);
                }

                getViewState().endProgressPosts();
            }

            @Override
            public void onFailure(Call<Query> call, Throwable t) {
                getViewState().endProgressPosts();
                if (t != null) Log.d("trekdeks", String.valueOf(t.getMessage()));
                getViewState().getToast("Ошибка загрузки");
            }
        });

    }

    public void getGroupDetail(){

        if(group == null){
            return;
        }

        App.getmApiGroup().getById(App.getInstance().getToken(), group.getId()).enqueue(new Callback<ResponseOneGroup>() {
            @Override
            public void onResponse(Call<ResponseOneGroup> call, Response<ResponseOneGroup> response) {

                // The group is replaced only when a body exists and its code field equals 200. A
                // 2xx response carrying another code leaves the old group shown.
                if(response.body() != null && response.body().getCode() == 200) {
                    group = response.body().getData();
                    getViewState().showGroup(group);
                }

                getViewState().endProgressGroup();
            }

            @Override
            public void onFailure(Call<ResponseOneGroup> call, Throwable t) {
                getViewState().endProgressGroup();
            }
        });
    }

    /**
     * Does nothing when the group is already joined. On success the group is reloaded and the
     * current feed is reloaded from the first page.
     */
    public void join(){

        if(group == null || Boolean.TRUE.equals(group.getJoined())){
            return;
        }

        App.getmApiGroup().join(App.getInstance().getToken(), group.getId()).enqueue(new Callback<com.solritia.anonymnetwork.model.Response>() {
            @Override
            public void onResponse(Call<com.solritia.anonymnetwork.model.Response> call, Response<com.solritia.anonymnetwork.model.Response> response) {

                if(response.isSuccessful()){
                    // A private flag of 1 adds a notice that the request was filed. In every
                    // successful case, the group reloads and the current feed restarts from page
                    // 1.
                    if(group.getPrivate() == 1){
                        getViewState().getToast("Ваша заявка подана!");
                    }
                    getGroupDetail();
                    refreshPosts();
                }

            }

            @Override
            public void onFailure(Call<com.solritia.anonymnetwork.model.Response> call, Throwable t) {

            }
        });
    }

    /**
     * The user argument is only checked for null and is not sent. The request uses the group id
     * alone, and on success it reloads the group details but leaves the post list untouched.
     */
    public void leaveGroup(User user){

        if(user == null || group == null){
            return;
        }

        App.getmApiGroup().leaveGroup(App.getInstance().getToken(), group.getId()).enqueue(new Callback<ResponseEdit>() {
            @Override
            public void onResponse(Call<ResponseEdit> call, Response<ResponseEdit> response) {
                if(response.isSuccessful()){
                    getViewState().getToast("Вы вышли из группы");
                    getGroupDetail();
                }
            }

            @Override
            public void onFailure(Call<ResponseEdit> call, Throwable t) {
                getViewState().getToast("Ошибка при выходе из группы");
                if (t != null) Log.d("trekdeks", String.valueOf(t.getMessage()));
            }
        });
    }

    /**
     * Sends {"status": status} for the post. The toast text depends on the current type: on the
     * suggested feed (2) it reports publication, and otherwise it reports removal. The local list
     * is not changed here.
     */
    public void changeStatusPostGroup(Post post, int status){

        if(post == null){
            return;
        }

        Map<String, Integer> map = new HashMap<>();
        map.put("status", status);

        App.getmApiGroup().changeStatusPost(App.getInstance().getToken(), post.getId(), map).enqueue(new Callback<ResponseEdit>() {
            @Override
            public void onResponse(Call<ResponseEdit> call, Response<ResponseEdit> response) {
                if(response.isSuccessful()){
                    getViewState().getToast(type == 2 ? "Пост опубликован" : "Пост удален");
                }
            }

            @Override
            public void onFailure(Call<ResponseEdit> call, Throwable t) {
                getViewState().getToast("Ошибка подключения к серверу");
                if (t != null) Log.d("trekdeks", String.valueOf(t.getMessage()));
            }
        });

    }

    /**
     * The post leaves the local list only after the server confirms the deletion, so a failed
     * request keeps it visible.
     */
    public void deletePost(final Post post){

        if(post == null){
            return;
        }

        App.getmApiGroup().deletePost(App.getInstance().getToken(), post.getId()).enqueue(new Callback<ResponseEdit>() {
            @Override
            public void onResponse(Call<ResponseEdit> call, Response<ResponseEdit> response) {

                if(response.isSuccessful()){
                    removePostInList(post);
                    getViewState().getToast("Пост удален");
                }
            }

            @Override
            public void onFailure(Call<ResponseEdit> call, Throwable t) {
                getViewState().getToast("Ошибка подключения к серверу");
                if (t != null) Log.d("trekdeks", String.valueOf(t.getMessage()));
            }
        });
    }

    private void removePostInList(Post post){
        // Scans the whole list and keeps the last index whose id matches. For example, deleting id
        // 7 from ids [5, 7, 9] gives index 1 and leaves [5, 9]. With no match, nothing is removed,
        // but the view is still refreshed.
        int index = -1;
        for(int i = 0; i < posts.size(); i++){
            if(post.getId() == posts.get(i).getId()){
                index = i;
            }
        }
        if(index >= 0){
            posts.remove(index);
        }
        getViewState().showPosts(posts);
    }

    /**
     * Only records the type. Nothing reloads until a feed method runs.
     */
    public void setType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    /**
     * Clears the list first so posts from the previous tab never mix with the new one; the page
     * number is reset to the first page.
     */
    public void changeTab(int tab){
        page = 1;
        posts.clear();
        getViewState().startProgressPosts();
        getPosts(tab);
    }

    /**
     * Appends the next page of the current feed. For example, after the first load, page 1 becomes
     * 2 and the request covers items 51 to 100 at 50 per page.
     */
    public void getNextPage(){
        page++;
        getPosts(type);
    }

    /**
     * Restarts the current feed. The page and list are reset before the request so that the first
     * page is not appended to stale posts.
     */
    public void refreshPosts(){
        page = 1;
        posts.clear();
        getPosts(type);
    }

    public Group getGroup() {
        return group;
    }
}

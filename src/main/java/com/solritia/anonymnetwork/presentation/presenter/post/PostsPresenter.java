/*
 * Loads a paged list of posts for one feed and keeps it in posts; offset and count decide which
 * page is requested. getNextPage moves offset forward by count, so with the default count of 20
 * the pages start at 0, 20, 40. refreshPage, setSearch and setFilter instead reset offset to 0 and
 * put a new list object in posts. getPosts and getPostsGroup remember the list they started with
 * and drop any answer that arrives after it was replaced. Answers are appended to posts, and the
 * whole list is handed to the view.
 */
package com.solritia.anonymnetwork.presentation.presenter.post;

import android.util.Log;

import com.activeandroid.query.From;
import com.activeandroid.query.Select;
import com.solritia.anonymnetwork.App;
import com.solritia.anonymnetwork.R;
import com.solritia.anonymnetwork.model.AddResponse;
import com.solritia.anonymnetwork.model.Category;
import com.solritia.anonymnetwork.model.Post;
import com.solritia.anonymnetwork.model.Query;
import com.solritia.anonymnetwork.model.users.Request;
import com.solritia.anonymnetwork.presentation.view.post.PostsView;
import com.arellomobile.mvp.InjectViewState;
import com.arellomobile.mvp.MvpPresenter;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@InjectViewState
public class PostsPresenter extends MvpPresenter<PostsView> {

    /**
     * Feed kind sent to the server. Type 3 needs a logged-in user, type 5 loads the interests
     * feed, and type 19 makes setFilter skip loading.
     */
    int type = 1;
    /**
     * Only stored and returned; no request here reads it.
     */
    int typePopular;
    /**
     * Id that every reload passes to getPosts.
     */
    int category;
    int offset = 0;
    int count = 20;
    /**
     * The list handed to the view. The reset methods replace this object, and that replacement is
     * what marks older in-flight answers as stale.
     */
    LinkedList<Post> posts = new LinkedList<>();
    LinkedList<Category> categories = new LinkedList<>();
    /**
     * Filter sent when getPosts gets a nonzero id; only setFilter clears it.
     */
    ArrayList<Integer> categoriesId = new ArrayList<>();
    /**
     * Filter sent when getPosts gets id 0.
     */
    ArrayList<Integer> categoriesIdsArray = new ArrayList<>();
    String search = null;

    public PostsPresenter(int typeNew, int category) {
        this.type = typeNew;
        this.category = category;
        // With category 0 this constructor drops the filter list, so loads with id 0 send a null
        // filter.
        if (category == 0)
            categoriesIdsArray = null;
        Log.d("trekdeks", "create type - " + typeNew);
    }

    public PostsPresenter(int typeNew, int category, ArrayList<Integer> categoriesIdsArray) {
        this.type = typeNew;
        this.category = category;
        this.categoriesIdsArray = categoriesIdsArray;
    }

    @Override
    protected void onFirstViewAttach() {
        super.onFirstViewAttach();
        getViewState().startProgress();
        // With category 0 nothing loads here, so the view must call a loading method; progress
        // stays shown until an answer ends it.
        if (category != 0) setFilter();
    }


    /**
     * id chooses the filter. Id 0 with type 4 sends no filter, id 0 otherwise sends
     * categoriesIdsArray, and a nonzero id is appended to categoriesId, which is then sent.
     */
    public void getPosts(int id) {
        Log.d("trekdeks", "size categoriesId" + String.valueOf(categoriesId));
        Log.d("trekdeks", "size categoriesIdsArray" + String.valueOf(categoriesIdsArray));


        // Without a logged-in user, type 3 makes no request and just ends progress.
        if (type == 3 && App.getInstance().getMy() == null) {
            getViewState().endProgress();
            return;
        }

        if (type == 5){
            getPostsGroup();
            return;
        }

        AddResponse addResponse = new AddResponse();
        addResponse.setCount(count);
        addResponse.setOffset(offset);
        addResponse.setType(type);
        addResponse.setSearch(search);

        if (!(id == 0 && type == 4)) {
            if (id == 0) {
                addResponse.setFilter(categoriesIdsArray);
            } else {
                categoriesId.add(id);
                addResponse.setFilter(categoriesId);
                Log.d("trekdeks", String.valueOf(categoriesId.size()));
            }
        }

        // Captured so that the callback can tell whether refreshPage, setSearch or setFilter
        // swapped the list while this request was in flight.
        final LinkedList<Post> list = posts;
        App.getApi().getPosts(App.getInstance().getToken(), App.getInstance().getLocale(), App.getInstance().getCountry(),addResponse).enqueue(new Callback<Query>() {
            @Override
            public void onResponse(Call<Query> call, Response<Query> response) {
                getViewState().endProgress();
                // A 403 shows the blocked-login message and returns before the body is read.
                if (response.code() == 403){
                    getViewState().getToast(R.string.error_login_blocked);
                    return;
                }
                if (response.body() == null)  return;
                // An answer for a list that a newer load has replaced is dropped.
                if (list != posts) return;
                for (Post p: response.body().getData()){
                    // Posts whose adult value is above 0 are skipped while the adult setting
                    // returns true; the others are appended in server order.
                    if (p.getAdult() > 0 && App.getInstance().getAdultSettings()) continue;
                    posts.add(p);
                }
                // A search shows its result even when it is empty.
                if (posts.size() > 0 || search != null) {
                    getViewState().showPosts(posts);
                }
            }

            @Override
            public void onFailure(Call<Query> call, Throwable t) {
                getViewState().endProgress();
                getViewState().getToast(R.string.error_load_data);
                Log.d("trekdeks", String.valueOf(t));
                if (t != null)
                Log.d("trekdeks", String.valueOf(t.getMessage()));
            }
        });
    }


    /**
     * Feed used for type 5. It sends only the paging values, with no type, search or filter, and
     * has no 403 handling.
     */
    public void getPostsGroup() {

        AddResponse response = new AddResponse();
        response.setCount(count);
        response.setOffset(offset);

        final LinkedList<Post> list = posts;
        App.getApi().getPostsInterests(App.getInstance().getToken(), response).enqueue(new Callback<Query>() {
            @Override
            public void onResponse(Call<Query> call, Response<Query> response) {
                getViewState().endProgress();
                // An answer for a list that a newer load has replaced is dropped.
                if (response.isSuccessful() && list == posts) {
                    posts.addAll(response.body().getData());
                    getViewState().showPosts(posts);
                }
            }

            @Override
            public void onFailure(Call<Query> call, Throwable t) {
                getViewState().endProgress();
                getViewState().getToast(R.string.error_load_data);
            }
        });

    }


    /**
     * Loads one user's posts and appends all of them without paging or the adult check; the list
     * is shown only if it holds any posts.
     */
    public void getPostsUserById(int id) {
        Request request = new Request();
        request.setUser_id(id);
        App.getApi().getByUserId(App.getInstance().getToken(), App.getInstance().getLocale(),App.getInstance().getCountry(), request).enqueue(new Callback<Query>() {
            @Override
            public void onResponse(Call<Query> call, Response<Query> response) {
                getViewState().endProgress();
                if (response.code() == 403){
                    getViewState().getToast(R.string.error_login_blocked);
                    return;
                }
                if (response.body() == null)  return;
                posts.addAll(response.body().getData());
                Log.d("trekdeks", "posts.size() " + String.valueOf(posts.size()));
                if (posts.size() > 0) {
                    getViewState().showPosts(posts);
                }
            }

            @Override
            public void onFailure(Call<Query> call, Throwable t) {
                getViewState().endProgress();
                getViewState().getToast(R.string.error_load_data);
            }
        });
    }

    public Post getPost(int position) {
        // Returns null for a position outside the list instead of throwing.
        if (position < 0 || posts.size() <= position)  return null;
        return posts.get(position);
    }

    /**
     * For example, offset 20 becomes 40 with count 20, and the answer is appended to the existing
     * list.
     */
    public void getNextPage() {
        offset = offset + count;
        getPosts(category);
    }

    /**
     * The new list makes any answer still pending for the old one be dropped.
     */
    public void refreshPage() {
        offset = 0;
        posts = new LinkedList<>();
        getPosts(category);
    }

    /**
     * Reads the categories marked selected = 1 from the local database and appends them and their
     * ids. Nothing is cleared first, so each call appends again.
     */
    public void getCategoryFilter() {
        categories.addAll(new Select().from(Category.class).where("selected = ?", 1).execute());
        for (int i=0; i<categories.size(); i++){
            categoriesId.add(categories.get(i).getCategoryId());
        }
    }

    /**
     * Runs the same query as getCategoryFilter but returns a new list and leaves the fields
     * untouched.
     */
    public ArrayList<Integer> getCategoryIdFilterArray() {
        ArrayList<Integer> array = new ArrayList<>();

        ArrayList<Category> categories = new ArrayList<>(new Select().from(Category.class).where("selected = ?", 1).execute());
        for (int i=0; i<categories.size(); i++){
            array.add(categories.get(i).getCategoryId());
        }
        return array;
    }

    /**
     * position must lie within posts, or LinkedList.set throws IndexOutOfBoundsException.
     */
    public void changeItem(Post post, int position){
            posts.set(position, post);
    }

    /**
     * Passing null ends the search. Either way the list restarts at offset 0 and reloads.
     */
    public void setSearch(String search) {
        this.search = search;
        posts = new LinkedList<>();
        offset = 0;
        getPosts(category);
    }

    public void setFilter() {
        offset = 0;
        posts = new LinkedList<>();
        categoriesId.clear();
        // Type 19 gets an emptied list and no load.
        if (type != 19) {
            getPosts(category);
        }
    }

    /**
     * Only stores the id; the next refresh, search, filter or page load uses it.
     */
    public void setCategory(int id) {
        this.category = id;
    }

    public String getSerach() {
        return search;
    }

    public int getCount() {
        return count;
    }

    public int getOffset() {
        return offset;
    }

    public int getType() {
        return type;
    }

    public int getTypePopular() {
        return typePopular;
    }

    public void setTypePopular(int type) {
        this.typePopular = type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public LinkedList<Post> getList() {
        return posts;
    }

    /**
     * Only stores the list; it is sent on the next load made with id 0.
     */
    public void setCategoriesIdsArray(ArrayList<Integer> result) {
        this.categoriesIdsArray = result;
    }
}

/*
 * Shows a paged list of groups filtered by a type and an optional category, both fixed at
 * construction. Each successful response appends to the groups list and records the total page
 * count from the X-Pagination-Page-Count header, and nextPage uses that count to stop. nextPage
 * and refreshPage set the isLoading flag, and every callback clears it, so a refresh is skipped
 * while a request is running.
 */
package com.solritia.anonymnetwork.presentation.presenter.groups;

import com.solritia.anonymnetwork.App;
import com.solritia.anonymnetwork.model.groups.Group;
import com.solritia.anonymnetwork.model.groups.ResponseGroups;
import com.solritia.anonymnetwork.model.users.Request;
import com.solritia.anonymnetwork.presentation.view.groups.GroupListView;
import com.arellomobile.mvp.InjectViewState;
import com.arellomobile.mvp.MvpPresenter;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@InjectViewState
public class GroupListPresenter extends MvpPresenter<GroupListView> {

    private int page = 1;

    /**
     * This stays 0 until the first successful response, so nextPage does nothing before then
     * because page 1 >= 0.
     */
    private int page_count;

    private int type;
    /**
     * Holds at most the one id given to the constructor. It stays empty when that id is 0 or less,
     * and the empty list is sent as the filter.
     */
    private ArrayList<Integer> categories = new ArrayList<>();
    private boolean isLoading;

    ArrayList<Group> groups = new ArrayList<>();

    public GroupListPresenter(int type, int category_id) {
        this.type = type;
        if(category_id > 0) {
            categories.add(category_id);
        }
    }

    @Override
    protected void onFirstViewAttach() {
        super.onFirstViewAttach();
        getViewState().startProgressGroups();
        getGroups();
    }

    private void getGroups(){

        // The filter body is rebuilt from type and categories on each call, and the page size is
        // fixed at 50.
        Request body = new Request();
        body.setCategories(categories);
        body.setType(type);

        App.getmApiGroup().getGroupsFilter(App.getInstance().getToken(), body, page, 50).enqueue(new Callback<ResponseGroups>() {
            @Override
            public void onResponse(Call<ResponseGroups> call, Response<ResponseGroups> response) {

                if(response.isSuccessful()){

                    page_count = Integer.parseInt(response.headers().get("X-Pagination-Page-Count"));

                    groups.addAll(response.body().getData());
                    getViewState().showGroups(groups);
                }

                getViewState().endProgressGroups();
                // Loading is cleared on every outcome, so refreshPage works again after any
                // response or failure.
                setLoading(false);

            }

            @Override
            public void onFailure(Call<ResponseGroups> call, Throwable t) {
                getViewState().getToast("Ошибка загрузки данных");
                getViewState().endProgressGroups();
                setLoading(false);
            }
        });
    }

    public void nextPage(){

        // Stops at the last page. For example, with page_count 3 and page 3, nothing is requested.
        if (page >= page_count){
            return;
        }

        page++;
        setLoading(true);
        getGroups();
    }

    public boolean isLoading() {
        return isLoading;
    }

    public void setLoading(boolean loading) {
        isLoading = loading;
    }

    public void refreshPage(){

        // While a request is in flight, this only ends the progress indicator and returns, so no
        // second load starts over the first.
        if(isLoading){
            getViewState().endProgressGroups();
            return;
        }

        setLoading(true);

        page = 1;
        groups.clear();
        getGroups();
    }

    /**
     * Returns the live list itself, not a copy.
     */
    public ArrayList<Integer> getCategories() {
        return categories;
    }

    public int getType() {
        return type;
    }
}

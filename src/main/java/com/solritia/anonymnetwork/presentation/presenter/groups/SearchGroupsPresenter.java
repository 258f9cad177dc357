package com.solritia.anonymnetwork.presentation.presenter.groups;

import com.solritia.anonymnetwork.App;
import com.solritia.anonymnetwork.model.groups.Group;
import com.solritia.anonymnetwork.model.groups.ResponseGroups;
import com.solritia.anonymnetwork.presentation.view.groups.SearchGroupsView;
import com.arellomobile.mvp.InjectViewState;
import com.arellomobile.mvp.MvpPresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Group search that appends each page of results to one list until clear is called.
 */
@InjectViewState
public class SearchGroupsPresenter extends MvpPresenter<SearchGroupsView> {

    /**
     * Guards nextPage against firing while a request is in flight; the search sets it to true
     * while its request runs.
     */
    private boolean loading = false;
    private int page_count = 1,
    page = 1;

    private String query;
    private ArrayList<Group> groups = new ArrayList<>();

    public void search(String query){
        if(query == null){
            return;
        }
        this.query = query;

        /*
            Поиск как по тегам, так и по названию с учетом пагинации
         */
        Map<String, Object> params = new HashMap<>();
        ArrayList<String> tags = new ArrayList<>();

        // Matches hashtags written in Latin or Cyrillic letters and digits; for "#cats #кот dogs"
        // the tags are cats and кот.
        Pattern pattern = Pattern.compile("#([A-z\u0410-\u044f0-9]+)");
        Matcher m = pattern.matcher(query);
        while (m.find()) {
            // The +1 drops the leading '#', so only the tag text is sent.
            tags.add(query.substring(m.start() + 1, m.end()));
        }

        // If any tag is found, only the tags are searched and the plain title text is ignored.
        if(tags.size() > 0){
            params.put("tags", tags);
        }else{
            params.put("title", query);
        }

        setLoading(true);
        App.getmApiGroup().getSearchGroup(
                App.getInstance().getToken(),
                params,
                page,
                100
        ).enqueue(new Callback<ResponseGroups>() {
            @Override
            public void onResponse(Call<ResponseGroups> call, Response<ResponseGroups> response) {
                if(response.isSuccessful()){
                    // This header must be present and numeric, otherwise parseInt throws before
                    // the results are added.
                    page_count = Integer.parseInt(response.headers().get("X-Pagination-Page-Count"));
                    groups.addAll(response.body().getData());
                    getViewState().showGroups(groups);
                }

                // The progress indicator is ended and loading cleared whatever the response status.
                getViewState().endProgressGroups();
                setLoading(false);
            }

            @Override
            public void onFailure(Call<ResponseGroups> call, Throwable t) {
                getViewState().endProgressGroups();
                setLoading(false);
            }
        });
    }



    /*
        Метод для получения следующей страницы «результатов поиска»
     */
    public void nextPage(){
        // page_count is the number of pages from the response header; with page 1 and a
        // page_count of 3, the next page is requested.
        if(page >= page_count || loading){
            return;
        }
        // Search is repeated with the stored query for the following page.
        page++;
        search(query);
    }



    public boolean isLoading() {
        return loading;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    /**
     * The stored results are emptied and the page goes back to the first; the query stays as it
     * was.
     */
    public void clear(){
        groups.clear();
        page = 1;
    }
}

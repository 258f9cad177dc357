/*
 * Loads the group catalogue once, on first view attach, and turns it into a list of Category
 * sections for the view. When the response includes recommended groups, a locally built section
 * for them comes first, followed by the server's categories in their given order. The view is
 * shown the sections only when at least one exists. A failed request shows the error message as a
 * toast.
 */
package com.solritia.anonymnetwork.presentation.presenter.groups;

import android.util.Log;

import com.solritia.anonymnetwork.App;
import com.solritia.anonymnetwork.model.groups.Category;
import com.solritia.anonymnetwork.model.groups.CategoryGroup;
import com.solritia.anonymnetwork.model.groups.Data;
import com.solritia.anonymnetwork.model.groups.Response;
import com.solritia.anonymnetwork.presentation.view.groups.GroupView;
import com.arellomobile.mvp.InjectViewState;
import com.arellomobile.mvp.MvpPresenter;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;

@InjectViewState
public class GroupPresenter extends MvpPresenter<GroupView>{

    /**
     * This list is never cleared. It is filled once, because getGroups is only called from
     * onFirstViewAttach.
     */
    private ArrayList<Category> categories = new ArrayList<>();

    @Override
    protected void onFirstViewAttach() {
        super.onFirstViewAttach();

        getViewState().startProgressGroups();

        getGroups();
    }

    private void getGroups(){
        App.getmApiGroup().getGroups(App.getInstance().getToken()).enqueue(new Callback<Response>() {
            @Override
            public void onResponse(Call<Response> call, retrofit2.Response<Response> response) {
                // Progress ends before the body is checked, so it stops even when the data is
                // rejected.
                getViewState().endProgressGroups();
                // Shows data only when the body exists, has no error flag and carries code 200;
                // other responses only stop the progress.
                if(response.body() != null && response.body().getError() == false && response.body().getCode() == 200){

                    Data data = response.body().getData();

                    if(data.getRecommended() != null){

                        // The recommendations section is built locally, and its CategoryGroup
                        // carries only a display name.
                        Category category = new Category();
                        CategoryGroup categoryGroup = new CategoryGroup();
                        categoryGroup.setName("Рекомендации");
                        category.setCategory(categoryGroup);

                        category.setGroups(data.getRecommended());
                        categories.add(category);
                    }

                    if(data.getCategories() != null && data.getCategories().size() > 0){
                        categories.addAll(data.getCategories());
                    }

                    // With neither recommendations nor categories, showStore is not called and the
                    // view keeps its current content.
                    if(categories.size() > 0){
                        getViewState().showStore(categories);
                    }
                }
            }

            @Override
            public void onFailure(Call<Response> call, Throwable t) {
                getViewState().endProgressGroups();
                // The toast shows the raw throwable message, which may be null.
                if(t != null){
                    getViewState().getToast(t.getMessage());
                    Log.d("trekdeks", String.valueOf(t.getMessage()));
                }
            }
        });
    }
}

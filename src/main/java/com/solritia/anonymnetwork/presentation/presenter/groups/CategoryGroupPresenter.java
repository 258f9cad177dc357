/*
 * Fetches the group categories once, when the first view attaches, and hands them to the view. A
 * progress indicator starts before the request and stops on every answer or failure. The type
 * given to the constructor is only stored and read back through getType. selectCategory just
 * passes the chosen category on to the view.
 */
package com.solritia.anonymnetwork.presentation.presenter.groups;

import com.solritia.anonymnetwork.App;
import com.solritia.anonymnetwork.model.groups.CategoryGroup;
import com.solritia.anonymnetwork.model.groups.ResponseCategory;
import com.solritia.anonymnetwork.presentation.view.groups.CategoryGroupView;
import com.arellomobile.mvp.InjectViewState;
import com.arellomobile.mvp.MvpPresenter;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Loads the group categories. The type says what a tap does: 1 opens the category's groups, 2
 * picks the category.
 */
@InjectViewState
public class CategoryGroupPresenter extends MvpPresenter<CategoryGroupView> {

    private int type;

    public CategoryGroupPresenter(int type) {
        this.type = type;
    }

    @Override
    protected void onFirstViewAttach() {
        super.onFirstViewAttach();
        getViewState().startProgressCategory();
        getCategories();
    }

    private void getCategories() {
        // Both callback methods hide the progress first, so the indicator started in
        // onFirstViewAttach stops on every outcome.
        App.getmApiGroup().getCategories(App.getInstance().getToken()).enqueue(new Callback<ResponseCategory>() {
            @Override
            public void onResponse(Call<ResponseCategory> call, Response<ResponseCategory> response) {
                getViewState().endProgressCategory();
                // A missing body or data list counts as an error, the same as a non-2xx code. The
                // data is copied into a new ArrayList before it reaches the view.
                if (response.isSuccessful() && response.body() != null && response.body().getData() != null) {
                    getViewState().showCategories(new ArrayList<>(response.body().getData()));
                } else {
                    getViewState().getToast("Ошибка загрузки данных");
                }
            }

            @Override
            public void onFailure(Call<ResponseCategory> call, Throwable t) {
                getViewState().endProgressCategory();
                // A null throwable only hides the progress and shows no toast.
                if (t != null) getViewState().getToast(t.getMessage());
            }
        });
    }

    public void selectCategory(CategoryGroup category) {
        getViewState().selectCategory(category);
    }

    public int getType() {
        return type;
    }
}

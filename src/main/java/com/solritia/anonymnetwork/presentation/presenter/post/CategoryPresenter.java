/*
 * Keeps one in-memory category list that every method reads and changes, loads it when the first
 * view attaches, and pushes it to CategoryView with showCategory. The type field picks the load
 * path: 1 reads the ActiveAndroid table and falls back to the server when that table is empty, 5
 * builds an "all categories" entry followed by the selected rows from the table, and any other
 * value calls the Retrofit API. Loads append to the list rather than replace it. Selection flags
 * are toggled in place on the Category objects, and setSaveCategory writes them to the database.
 */
package com.solritia.anonymnetwork.presentation.presenter.post;

import android.util.Log;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.query.Select;
import com.solritia.anonymnetwork.App;
import com.solritia.anonymnetwork.R;
import com.solritia.anonymnetwork.model.AddResponse;
import com.solritia.anonymnetwork.model.Category;
import com.solritia.anonymnetwork.model.ResponseCategory;
import com.solritia.anonymnetwork.presentation.view.post.CategoryView;
import com.arellomobile.mvp.InjectViewState;
import com.arellomobile.mvp.MvpPresenter;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@InjectViewState
public class CategoryPresenter extends MvpPresenter<CategoryView> {
    /**
     * type chooses the load path in getCategories and is fixed at construction; category holds the
     * id of the last toggled category, and 0 marks the "all categories" entry as chosen.
     */
    int type = 0;
    int category = 0;
    Set<Integer> selected;

    /**
     * Loads append to this list, so loading twice without refresh repeats entries.
     */
    LinkedList<Category> categories = new LinkedList<>();

    public CategoryPresenter(int type) {
        this.type = type;
    }

    /**
     * The seed entry stays first, so later loads append after it, and in type 5 the non-empty list
     * stops getSelectedCategory from adding its "all categories" entry.
     */
    public CategoryPresenter(int type, Category category) {
        this.type = type;
        this.categories.add(category);
    }

    @Override
    protected void onFirstViewAttach() {
        super.onFirstViewAttach();
        getCategories();

    }

    public void getCategories() {

        if (type == 1) {
            List<Category> categoriesDb = getCategoryDb();
            if (categoriesDb.size() > 0) {
                categories.addAll(categoriesDb);
                getViewState().showCategory(categories);
            } else {
                getCategoiesServer();
            }
        } else if (type == 5) {
            // category is still 0 on the first load, so the "all categories" entry starts
            // selected.
            getSelectedCategory(this.category);
        } else {
            getCategoiesServer();
        }
    }
    public void getCategoiesServer(){
        AddResponse addResponse = new AddResponse();
        // Asks for a single page of 200 starting at offset 0; no further pages are requested.
        addResponse.setCount(200);
        addResponse.setOffset(0);
        App.getApi().getCategories(App.getInstance().getToken(),App.getInstance().getLocale(),App.getInstance().getCountry(), addResponse).enqueue(new Callback<ResponseCategory>() {
            @Override
            public void onResponse(Call<ResponseCategory> call, Response<ResponseCategory> response) {
                // Retrofit gives a null body for non-2xx responses, so those show the error toast
                // and leave the list as it was.
                if (response.body() == null) {
                    getViewState().getToast(R.string.category_error_show);
                } else {
                    // Server rows are appended after whatever the list already holds, for example
                    // the type 5 "all" entry.
                    categories.addAll(response.body().getData());
                    if (!categories.isEmpty()) {
                        Log.d("trekdeks","categories_id "+categories.get(categories.size()-1).getCategoryId());
                    }
                    getViewState().showCategory(categories);
                }
            }

            @Override
            public void onFailure(Call<ResponseCategory> call, Throwable t) {
                getViewState().getToast(R.string.error_load_data);
            }
        });
    }

    /**
     * All saves share one transaction: endTransaction commits only if setTransactionSuccessful was
     * reached, so a throwing save rolls every row back. The redraw and the "saved" toast sit in
     * finally, so they run even then, before the exception propagates.
     */
    public void setSaveCategory() {
        ActiveAndroid.beginTransaction();
        try {
            for (int i = 0; i < categories.size(); i++) {
                Category category = categories.get(i);
                category.save();
                categories.set(i, category);
            }
            ActiveAndroid.setTransactionSuccessful();
        } finally {
            ActiveAndroid.endTransaction();
            getViewState().showCategory(categories);
            getViewState().getToast(R.string.category_save);
        }
    }

    public List<Category> getCategoryDb() {
        return new Select()
                .from(Category.class)
                .execute();
    }
    /**
     * Rows with selected = 1 are the ones setSelected(Set, int) marks and saves.
     */
    public List<Category> getCategoryDbSelected(){
        return new Select()
                .from(Category.class)
                .where("selected = 1")
                .execute();
    }

    /**
     * Out-of-range positions give 0, the same id the "all categories" entry uses.
     */
    public int getCategoryId(int position) {

        if (position >= 0 && categories.size() > position) {
            return categories.get(position).getCategoryId();
        } else {
            return 0;
        }

    }

    /**
     * True only when some categories, but not all, have selected 0. With 3 items and one
     * unselected, count is 1 and the result is true. With all 3 unselected, count equals size and
     * the result is false. With none unselected, or an empty list, the result is also false.
     */
    public boolean isAllSelect() {
        boolean isAll = false;
        int count = 0;
        for (int i = 0; i < categories.size(); i++) {
            if (categories.get(i).getSelected() == 0) {
                count++;
                isAll = true;
            }
        }
        if (categories.size() == count) {
            isAll = false;
        }
        return isAll;

    }

    public void setAllSelected(int selected) {

        for (int i = 0; i < categories.size(); i++) {
            Category category = categories.get(i);
            category.setSelected(selected);
            categories.set(i, category);
        }
        getViewState().showCategory(categories);
    }

    /**
     * Type 3 is single choice: every flag is cleared first, so the toggle then sets the target to
     * 1. Unlike setSelected, this checks the upper bound and does not notify the view.
     */
    public void setSelectedPosts(int position, int type) {
        if (type == 3 && position >= 0) {
            for (int i = 0; i < categories.size(); i++) {
                Category category = categories.get(i);
                category.setSelected(0);
                categories.set(i, category);
            }
        }
        if (position >= 0 && categories.size() > position) {
            Category category = categories.get(position);
            this.category = category.getCategoryId();
            if (category.getSelected() == 1) {
                category.setSelected(0);
            } else {
                category.setSelected(1);
            }
            categories.set(position, category);
        }
    }

    /**
     * Position must be below the list size, because LinkedList.get throws for larger indexes.
     */
    public void setSelected(int position, int type) {
        if (type == 3 && position >= 0) {
            for (int i = 0; i < categories.size(); i++) {
                Category category = categories.get(i);
                category.setSelected(0);
                categories.set(i, category);
            }
        }
        if (position >= 0) {
            Category category = categories.get(position);
            this.category = category.getCategoryId();
            if (category.getSelected() == 1) {
                category.setSelected(0);
            } else {
                category.setSelected(1);
            }
            categories.set(position, category);
            // Single choice changed other rows too, so the whole list is redrawn; otherwise only
            // the toggled row is sent.
            if (type == 3) {
                getViewState().showCategory(categories);
            } else {
                getViewState().select(position, category);
            }
        }
    }

    /**
     * Behaves like setSelected(int, int) except that the category field keeps its previous id.
     */
    public void setSelected(int position, int type, int all) {
        if (type == 3 && position >= 0) {
            for (int i = 0; i < categories.size(); i++) {
                Category category = categories.get(i);
                category.setSelected(0);
                categories.set(i, category);
            }
        }
        if (position >= 0) {
            Category category = categories.get(position);
            if (category.getSelected() == 1) {
                category.setSelected(0);
            } else {
                category.setSelected(1);
            }
            categories.set(position, category);
            if (type == 3) {
                getViewState().showCategory(categories);
            } else {
                getViewState().select(position, category);
            }
        }
    }
    /**
     * Only sets matching rows to 1 and saves them; rows not in the set keep their flags. An empty
     * set changes nothing and sends no redraw.
     */
    public void setSelected(Set<Integer> selected,int type){
        this.selected = selected;
        if(selected.size()>0){
            for(int i = 0;i< categories.size();i++){
                Category category = categories.get(i);
                for(int id:selected){
                    if(category.getCategoryId() == id){
                        category.setSelected(1);
                        category.save();
                        categories.set(i,category);
                        // Ids are unique per row here, so the search stops at the first match.
                        break;
                    }
                }
            }
            getViewState().showCategory(categories);
        }
    }
    public void refresh(){
        // A new empty list lets getSelectedCategory add the "all" entry again, and the last chosen
        // id is kept.
        categories = new LinkedList<>();
        getSelectedCategory(this.category);
    }
    /**
     * Example: with categoryId 7 and stored selected ids 3 and 7, the list becomes "all" (left at
     * the Category default), 3 with flag 0 and 7 with flag 1. When categoryId is 0, only "all" has
     * flag 1.
     */
    public void getSelectedCategory(int categoryId){

        List<Category> selected = getCategoryDbSelected();
        if(categories.size() == 0){
            Category category = new Category();
            category.setText("Все категории");
            if(categoryId == 0){
                category.setSelected(1);
            }
            category.setCategoryId(0);
            categories.add(category);
        }

        if(selected.size()>0){
            for(int i = 0;i < selected.size();i++){
                Category category = selected.get(i);
                if(categoryId == category.getCategoryId()){
                    category.setSelected(1);
                }else {
                    category.setSelected(0);
                }
                selected.set(i,category);
            }
            categories.addAll(selected);
            getViewState().showCategory(categories);
        }else {
            // With no selected rows stored, the server list is appended after the "all" entry.
            getCategoiesServer();
        }
    }
    public ArrayList<Integer> getCategoriesInteger(){
        ArrayList<Integer> categories_id = new ArrayList<>();
        // Starts at 1 to skip index 0, which holds the "all categories" entry when
        // getSelectedCategory built the list.
        for(int i = 1; i < categories.size();i++){
            Category category = categories.get(i);
           categories_id.add(category.getCategoryId());
        }
        return categories_id;
    }
}

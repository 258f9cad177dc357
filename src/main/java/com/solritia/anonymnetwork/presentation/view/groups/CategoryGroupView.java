/*
 * Declares what a category screen can be told to do: show a message, start or end category
 * progress, list categories and mark one selected.
 */
package com.solritia.anonymnetwork.presentation.view.groups;

import com.solritia.anonymnetwork.model.groups.CategoryGroup;
import com.arellomobile.mvp.MvpView;

import java.util.ArrayList;

public interface CategoryGroupView extends MvpView {

    void getToast(String mesasge);
    void startProgressCategory();
    void endProgressCategory();

    void showCategories(ArrayList<CategoryGroup> list);
    void selectCategory(CategoryGroup category);

}

/*
 * Declares the store screen's calls: two toast overloads, group progress, and showing a list of
 * categories.
 */
package com.solritia.anonymnetwork.presentation.view.groups;

import com.solritia.anonymnetwork.model.groups.Category;
import com.arellomobile.mvp.MvpView;

import java.util.ArrayList;

public interface GroupView extends MvpView {

    void getToast(int text);
    void getToast(String text);
    void startProgressGroups();
    void endProgressGroups();
    void showStore(ArrayList<Category> categories);

}

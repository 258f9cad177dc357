/*
 * Declares the search screen's calls: toast, group progress, a refresh indicator, and showing a
 * list of found groups.
 */
package com.solritia.anonymnetwork.presentation.view.groups;

import com.solritia.anonymnetwork.model.groups.Group;
import com.arellomobile.mvp.MvpView;

import java.util.ArrayList;

public interface SearchGroupsView extends MvpView {

    void getToast(String text);
    void startProgressGroups();
    void endProgressGroups();
    void showRefresh();
    void hideRefresh();
    void showGroups(ArrayList<Group> groups);
}

/*
 * Declares the group list screen's callbacks: messages, loading progress, showing or hiding
 * refresh, and showing groups.
 */
package com.solritia.anonymnetwork.presentation.view.groups;

import com.solritia.anonymnetwork.model.groups.Group;
import com.arellomobile.mvp.MvpView;

import java.util.ArrayList;

public interface GroupListView extends MvpView {

    void getToast(String mesasge);
    void startProgressGroups();
    void endProgressGroups();
    void showRefresh();
    void hideRefresh();

    void showGroups(ArrayList<Group> list);

}

/*
 * Declares the calls a presenter makes on the group user list screen: toast, progress and the user
 * list.
 */
package com.solritia.anonymnetwork.presentation.view.groups;

import com.arellomobile.mvp.MvpView;

import java.util.ArrayList;

public interface GroupUsersListView extends MvpView {

    void getToast(String text);
    void endProgressUsers();
    void startProgressUsers();
    void showUsers(ArrayList<Object> users);

}

/*
 * Declares the calls a presenter makes on the invite screen: toast text, user-list progress, the
 * user list, and per-row invite success or failure.
 */
package com.solritia.anonymnetwork.presentation.view.groups;

import com.arellomobile.mvp.MvpView;

import java.util.ArrayList;

public interface GroupUsersInviteView extends MvpView {

    void getToast(String text);
    void endProgressUsers();
    void startProgressUsers();
    void showUsers(ArrayList<Object> users);
    void successInvite(int position);
    void failureInvite(int position);
}

package com.solritia.anonymnetwork.presentation.view.users;

import com.solritia.anonymnetwork.model.User;
import com.arellomobile.mvp.MvpView;

/**
 * Declares the edit-user screen's calls: page setup, toast, edit progress, displaying a User and
 * saving an updated one.
 */
public interface UserEditView extends MvpView {
    void createPage();
    void getToast(int string);
    void startProgressEdit();
    void endProgressEdit();
    void showUser(User user);
    void saveUser(User update_user);
}

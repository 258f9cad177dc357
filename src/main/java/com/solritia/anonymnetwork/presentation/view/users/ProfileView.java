/*
 * Lists the calls a profile screen accepts from its presenter: page setup, messages, progress
 * start and stop, and showing a User.
 */
package com.solritia.anonymnetwork.presentation.view.users;

import com.solritia.anonymnetwork.model.User;
import com.arellomobile.mvp.MvpView;

public interface ProfileView extends MvpView {
    void createPage();
    /**
     * The int and String overloads are separate methods and are recorded by separate command
     * classes.
     */
    void getToast(int string);
    void getToast(String string);
    void startProgressProfile();
    void endProgressProfile();
    void showProfile(User user);
}

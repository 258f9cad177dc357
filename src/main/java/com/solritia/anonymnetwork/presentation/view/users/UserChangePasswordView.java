/*
 * Declares the change-password screen's calls: edit progress start and stop, and messages given as
 * an int or a String.
 */
package com.solritia.anonymnetwork.presentation.view.users;

import com.arellomobile.mvp.MvpView;

public interface UserChangePasswordView extends MvpView {
    void startProgressEdit();
    void endProgressEdit();
    void getToast(int string);
    void getToast(String string);
}

/*
 * Declares the updates screen's calls: a LinkedList of Update to show, an int toast, and update
 * progress start and stop.
 */
package com.solritia.anonymnetwork.presentation.view.users;

import com.solritia.anonymnetwork.model.Update;
import com.arellomobile.mvp.MvpView;

import java.util.LinkedList;

public interface UserUpdateView extends MvpView {
    void showUpdates(LinkedList<Update> mUpdates);
    void getToast(int string);
    void startProgressUpdate();
    void endProgressUpdate();
}

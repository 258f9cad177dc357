/*
 * Declares what the target-list screen accepts from its presenter: an ArrayList of Target and an
 * int toast argument.
 */
package com.solritia.anonymnetwork.presentation.view.users;

import com.solritia.anonymnetwork.model.users.Target;
import com.arellomobile.mvp.MvpView;

import java.util.ArrayList;

public interface TargetView extends MvpView {
    void showTargets(ArrayList<Target> targets);
    void getToast(int string);
}

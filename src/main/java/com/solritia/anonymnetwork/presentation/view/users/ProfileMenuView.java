/*
 * Declares the profile menu screen's three view calls; none is annotated, so each one is queued
 * with AddToEndStrategy.
 */
package com.solritia.anonymnetwork.presentation.view.users;

import com.solritia.anonymnetwork.model.ProfileMenu;
import com.arellomobile.mvp.MvpView;

import java.util.LinkedList;

public interface ProfileMenuView extends MvpView {
    void createPage();
    void getToast(int id);
    void showMenu(LinkedList<ProfileMenu> menu);
}

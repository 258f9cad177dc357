/*
 * Declares the group creation screen's callbacks: messages, progress, picking a banner, avatar and
 * category, showing a Group and finishing with one.
 */
package com.solritia.anonymnetwork.presentation.view.groups;

import com.solritia.anonymnetwork.model.groups.CategoryGroup;
import com.solritia.anonymnetwork.model.groups.Group;
import com.arellomobile.mvp.MvpView;

public interface CreateGroupView extends MvpView {

    void getToast(String mesasge);
    void startProgress();
    void endProgress();

    void selectBanner(String uri);
    void selectAvatar(String uri);
    void selectCategory(CategoryGroup group);

    void endActivity(Group group);
    void showGroup(Group group);

}

/*
 * Declares the group detail screen's callbacks: messages, separate group and post progress,
 * showing the Group and its posts, and removing a post by position.
 */
package com.solritia.anonymnetwork.presentation.view.groups;

import com.solritia.anonymnetwork.model.Post;
import com.solritia.anonymnetwork.model.groups.Group;
import com.arellomobile.mvp.MvpView;

import java.util.LinkedList;

public interface GroupDetailView extends MvpView {

    void getToast(String mesasge);
    void startProgressGroup();
    void endProgressGroup();
    void startProgressPosts();
    void endProgressPosts();

    void showGroup(Group group);
    void showPosts(LinkedList<Post> list);

    void removePost(int position);

}

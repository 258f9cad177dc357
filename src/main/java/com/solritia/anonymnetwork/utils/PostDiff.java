/*
 * DiffUtil uses areItemsTheSame to pair old and new posts by id, then areContentsTheSame on each
 * pair to decide whether that row must be rebound. The two list sizes bound the positions it
 * passes in.
 */
package com.solritia.anonymnetwork.utils;

import android.support.v7.util.DiffUtil;

import com.solritia.anonymnetwork.model.Post;

import java.util.LinkedList;
import java.util.Objects;

/**
 * DiffUtil callback over two post lists: the same post means the same id; its contents are the
 * same when text, likes, dislikes and comments are equal.
 */
public class PostDiff extends DiffUtil.Callback {

    /**
     * Kept as passed in, so neither list may change while the diff is computed.
     */
    private final LinkedList<Post> oldList;
    private final LinkedList<Post> newList;

    public PostDiff(LinkedList<Post> oldList, LinkedList<Post> newList) {
        this.oldList = oldList;
        this.newList = newList;
    }

    @Override
    public int getOldListSize() {
        return oldList.size();
    }

    @Override
    public int getNewListSize() {
        return newList.size();
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        // Matching by id lets a post that changed position be reported as a move rather than a
        // removal plus an insertion.
        return oldList.get(oldItemPosition).getId() == newList.get(newItemPosition).getId();
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        Post oldPost = oldList.get(oldItemPosition);
        Post newPost = newList.get(newItemPosition);
        // Objects.equals counts two nulls as equal. Fields other than these four are not compared,
        // so a change to only those leaves the row as already drawn.
        return Objects.equals(oldPost.getText(), newPost.getText())
                && Objects.equals(oldPost.getLikes(), newPost.getLikes())
                && Objects.equals(oldPost.getDislikes(), newPost.getDislikes())
                && Objects.equals(oldPost.getComments(), newPost.getComments());
    }
}

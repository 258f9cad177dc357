package com.solritia.anonymnetwork.model;

/**
 * Entry of the activity feed: type "post", "like" or "comment" with the matching object.
 */
public class Update {
    /**
     * Check this before reading; the objects it does not name may be null.
     */
    String type;
    Post post;
    Like like;
    Comment comment;

    public String getType() {
        return type;
    }

    public Post getPost() {
        return post;
    }

    public Like getLike() {
        return like;
    }

    public Comment getComment() {
        return comment;
    }
}

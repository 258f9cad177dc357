package com.solritia.anonymnetwork.model.groups;

import com.solritia.anonymnetwork.model.Attachment;

import java.util.ArrayList;

/**
 * Body of a group post: the fields of a feed post plus its group, under the same keys.
 */
public class Post {
    int type;
    String text;
    ArrayList<String> tags;
    int category;
    int filter;
    int adult;
    int author_watch;
    int open_comments;
    int group_id;
    ArrayList<Attachment> attachments;

    /**
     * Copies field by field under the feed post's key names; post must not be null. A field added
     * to the feed post is not sent until it is added here too.
     */
    public Post(com.solritia.anonymnetwork.model.Post post) {
        this.type = post.getType();
        this.text = post.getText();
        this.tags = post.getTags();
        this.category = post.getCategory();
        this.filter = post.getFilter();
        this.adult = post.getAdult();
        this.author_watch = post.getAuthor_watch();
        this.open_comments = post.getOpen_comments();
        this.group_id = post.getGroup_id();
        this.attachments = post.getAttachments();
    }
}

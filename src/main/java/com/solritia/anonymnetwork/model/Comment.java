/*
 * Holds one comment: its text, author, timestamp, post link and like/dislike state, with plain
 * getters and setters. Like and dislike data live in two small maps keyed by "count" and "my",
 * which the count and my-vote accessors read and write. Each setter creates its map on first
 * write, and each getter reads 0 for a missing map or key. The title and image accessors read from
 * the attached User rather than from fields of their own.
 */
package com.solritia.anonymnetwork.model;

import java.util.HashMap;
import java.util.Map;

public class Comment {
    int answer_id;
    int id;
    String text;
    User user;
    /**
     * Keyed by "count" (the total) and "my" (this viewer's vote); no other key is read here. It
     * may stay null until a setter writes.
     */
    Map<String, Integer> likes;
    Map<String, Integer> dislikes;
    long date;
    int anonim;
    int post_id;
    String posts_photo;

    public int getAnonim() {
        return anonim;
    }

    public void setAnonim(int anonim) {
        this.anonim = anonim;
    }

    public String getContent() {
        return text;
    }

    /**
     * Requires user to be set: with a null user this throws NullPointerException, as does
     * getImage.
     */
    public String getTitle() {
        return user.getName();
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public String getImage() {
        return user.getPhoto();
    } // return url avatar


    public User getUser() {
        return user;
    }

    public int getCountLikes() {
        // Both the missing map and the missing "count" key read as 0.
        return likes == null || likes.get("count") == null ? 0 : likes.get("count");
    }

    /**
     * Writing one key leaves the other absent, e.g. setCountLikes(5) on a fresh comment gives
     * getCountLikes 5 and getMyLike 0.
     */
    public void setCountLikes(int countLikes) {
        if (likes == null) likes = new HashMap<>();
        likes.put("count", countLikes);
    }

    public int getDislikes() {
        return dislikes == null || dislikes.get("count") == null ? 0 : dislikes.get("count");
    }

    public void setCountDislikes(int countDislikes) {
        if (dislikes == null) dislikes = new HashMap<>();
        dislikes.put("count", countDislikes);
    }

    public int getMyLike() {
        return likes == null || likes.get("my") == null ? 0 : likes.get("my");
    }

    public void setMyLike(int myLike) {
        if (likes == null) likes = new HashMap<>();
        likes.put("my", myLike);
    }

    public int getMyDislike() {
        return dislikes == null || dislikes.get("my") == null ? 0 : dislikes.get("my");
    }

    public void setMyDislike(int myDislike) {
        if (dislikes == null) dislikes = new HashMap<>();
        dislikes.put("my", myDislike);
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public int getPost_id() {
        return post_id;
    }

    public void setPost_id(int post_id) {
        this.post_id = post_id;
    }

    public String getPosts_photo() {
        return posts_photo;
    }

    public void setPosts_photo(String posts_photo) {
        this.posts_photo = posts_photo;
    }
}

/*
 * Gson data holder for a like: which post, when, by which user, plus the user object and the
 * post's photo. Each JSON name differs from its Java field only in naming style, e.g. "post_id"
 * maps to postId.
 */
package com.solritia.anonymnetwork.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Like implements Serializable{

    @SerializedName("post_id")
    @Expose
    private Integer postId;
    /**
     * Boxed Integers stay null when the key is absent from the JSON, unlike int fields, which
     * would read 0.
     */
    @SerializedName("date")
    @Expose
    private Integer date;
    /**
     * Typed as Integer, so a JSON string that is not a number here fails to parse.
     */
    @SerializedName("text")
    @Expose
    private Integer text;
    @SerializedName("user_id")
    @Expose
    private Integer userId;
    @SerializedName("user")
    @Expose
    private User user;
    @SerializedName("posts_photo")
    @Expose
    private String postsPhoto;

    public String getPostsPhoto() {
        return postsPhoto;
    }

    public void setPostsPhoto(String postsPhoto) {
        this.postsPhoto = postsPhoto;
    }

    public Integer getPostId() {
        return postId;
    }

    public void setPostId(Integer postId) {
        this.postId = postId;
    }

    public Integer getDate() {
        return date;
    }

    public void setDate(Integer date) {
        this.date = date;
    }

    public Integer getText() {
        return text;
    }

    public void setText(Integer text) {
        this.text = text;
    }

    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

}

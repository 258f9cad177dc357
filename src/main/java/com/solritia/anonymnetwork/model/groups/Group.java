/*
 * Carries one group as the JSON mapper sees it. SerializedName binds snake_case keys to camelCase
 * fields and maps the reserved word private onto _private. Being Serializable, a whole Group, tags
 * list included, can be written and restored; apart from setId it has only getters.
 */
package com.solritia.anonymnetwork.model.groups;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A group. admin and joined stay null when the server leaves them out.
 */
public class Group implements Serializable {
    int id;
    String title;
    String description;
    String photo;
    String banner;
    ArrayList<String> tags;
    /**
     * 1 = private group.
     */
    @SerializedName("private")
    int _private;
    /**
     * 1 = members list is visible.
     */
    @SerializedName("show_users")
    int showUsers;
    /**
     * admin and joined are boxed Booleans, so callers must check for null before unboxing them or
     * comparing them with a primitive; otherwise they get a NullPointerException.
     */
    Boolean admin;
    Boolean joined;
    /**
     * The signed-in user's status in the group: 2 banned, 4 request pending.
     */
    @SerializedName("my_status")
    int myStatus;
    @SerializedName("count_users")
    int countUsers;
    /**
     * rating is boxed too, so an absent value stays null instead of 0.0.
     */
    Double rating;
    int category;
    @SerializedName("category_name")
    String categoryName;

    public Group() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getPhoto() {
        return photo;
    }

    public String getBanner() {
        return banner;
    }

    public ArrayList<String> getTags() {
        return tags;
    }

    public int getPrivate() {
        return _private;
    }

    public int getShowUsers() {
        return showUsers;
    }

    public Boolean getAdmin() {
        return admin;
    }

    public Boolean getJoined() {
        return joined;
    }

    public int getMyStatus() {
        return myStatus;
    }

    public int getCountUsers() {
        return countUsers;
    }

    public Double getRating() {
        return rating;
    }

    public int getCategory() {
        return category;
    }

    public String getCategoryName() {
        return categoryName;
    }
}

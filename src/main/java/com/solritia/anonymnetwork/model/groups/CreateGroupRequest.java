/*
 * Collects the fields of a group to create or update, through setters only. With no getters, its
 * values leave the object only when its fields are serialized.
 */
package com.solritia.anonymnetwork.model.groups;

import java.util.ArrayList;

/**
 * Body of group creation and update.
 */
public class CreateGroupRequest {
    String title;
    String description;
    int category;
    String banner;
    String photo;
    /**
     * private_group and show_users are int flags, like the private and show_users fields of Group,
     * and they stay 0 when not set.
     */
    int private_group;
    int show_users;
    ArrayList<String> tags;

    public CreateGroupRequest() {
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public void setBanner(String banner) {
        this.banner = banner;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public void setPrivate_group(int private_group) {
        this.private_group = private_group;
    }

    public void setShow_users(int show_users) {
        this.show_users = show_users;
    }

    public void setTags(ArrayList<String> tags) {
        this.tags = tags;
    }
}

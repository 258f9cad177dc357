/*
 * Plain holder passed between screens. type names the event, and text, post, categoryGroup, user
 * and likes carry whatever data that type needs; each is null until set. user and likes have no
 * setters, only getters.
 */
package com.solritia.anonymnetwork.utils;

import com.solritia.anonymnetwork.model.Post;
import com.solritia.anonymnetwork.model.User;
import com.solritia.anonymnetwork.model.groups.CategoryGroup;

import java.util.Map;

/**
 * EventBus event posted between screens; subscribers switch on type, and the other fields carry
 * the payload of the types that need one.
 */
public class EventApp {

    /**
     * Free-form key compared by subscribers; this class defines no fixed values.
     */
    private String type;
    private String text;
    private Post post;
    private CategoryGroup categoryGroup;
    private User user;
    private Map<String, Integer> likes;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public Post getPost() {
        return post;
    }

    public void setPost(Post post) {
        this.post = post;
    }

    public CategoryGroup getCategoryGroup() {
        return categoryGroup;
    }

    public void setCategoryGroup(CategoryGroup categoryGroup) {
        this.categoryGroup = categoryGroup;
    }

    public User getUser() {
        return user;
    }

    public Map<String, Integer> getLikes() {
        return likes;
    }
}

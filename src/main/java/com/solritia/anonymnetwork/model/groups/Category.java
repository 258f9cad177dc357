/*
 * Pairs one CategoryGroup with its list of Group objects. Nothing is copied, so the getters
 * return, and the setters store, the same list instance.
 */
package com.solritia.anonymnetwork.model.groups;

import java.util.ArrayList;

/**
 * Shelf of the group store: a category and its groups.
 */
public class Category {
    CategoryGroup category;
    ArrayList<Group> groups;

    public Category() {
    }

    public CategoryGroup getCategory() {
        return category;
    }

    public void setCategory(CategoryGroup category) {
        this.category = category;
    }

    public ArrayList<Group> getGroups() {
        return groups;
    }

    public void setGroups(ArrayList<Group> groups) {
        this.groups = groups;
    }
}

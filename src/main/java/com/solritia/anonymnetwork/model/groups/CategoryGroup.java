/*
 * Holds the id and name of one category and implements Serializable, so both fields are written
 * and restored by standard Java serialization.
 */
package com.solritia.anonymnetwork.model.groups;

import java.io.Serializable;

/**
 * Category of groups.
 */
public class CategoryGroup implements Serializable {
    int id;
    String name;

    public CategoryGroup() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}

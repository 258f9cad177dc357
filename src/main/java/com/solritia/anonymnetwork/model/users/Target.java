package com.solritia.anonymnetwork.model.users;

/**
 * Dating goal; User.target holds its id.
 */
public class Target {
    /**
     * Read-only: no setters, so values arrive only through field access or deserialization.
     */
    int id;
    String title;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}

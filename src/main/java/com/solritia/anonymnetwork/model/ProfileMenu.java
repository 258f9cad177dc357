/*
 * Holds a single title string with its getter and setter.
 */
package com.solritia.anonymnetwork.model;

public class ProfileMenu {
   String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}

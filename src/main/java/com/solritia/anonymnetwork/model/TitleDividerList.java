/*
 * Holds one title string, set through the constructor or the setter; the no-argument constructor
 * leaves it null.
 */
package com.solritia.anonymnetwork.model;

public class TitleDividerList {

   String title;

    public TitleDividerList(String title) {
        this.title = title;
    }

    public TitleDividerList() {
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}

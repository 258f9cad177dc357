package com.solritia.anonymnetwork.model;

/**
 * Banner row mixed into the users list; the adapter recognises it by the simple class name.
 */
public class BannerProfile {
    /**
     * Renaming this class breaks the users-list adapter, which matches rows by their simple class
     * name.
     */
    String title;
    String text;
    int visibility;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getVisibility() {
        return visibility;
    }

    public void setVisibility(int visibility) {
        this.visibility = visibility;
    }
}

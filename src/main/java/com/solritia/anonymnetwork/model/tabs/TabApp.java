package com.solritia.anonymnetwork.model.tabs;

import android.graphics.drawable.Drawable;

/**
 * Tab of the Tabs view: its title and its icon when not selected and when selected.
 */
public class TabApp {
    String title;
    Drawable icon;
    Drawable iconSelect;

    /**
     * There are no setters, so a tab keeps its title and icons; changing them needs a new TabApp.
     */
    public TabApp(String title, Drawable icon, Drawable iconSelect) {
        this.title = title;
        this.icon = icon;
        this.iconSelect = iconSelect;
    }

    public String getTitle() {
        return title;
    }

    public Drawable getIcon() {
        return icon;
    }

    public Drawable getIconSelect() {
        return iconSelect;
    }
}

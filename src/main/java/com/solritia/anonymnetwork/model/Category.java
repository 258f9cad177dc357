/*
 * Serves as both the Gson form of a server category and its ActiveAndroid row, so a parsed list
 * can be saved as it arrives; with no id name given, the table uses ActiveAndroid's default id
 * column.
 */
package com.solritia.anonymnetwork.model;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.google.gson.annotations.SerializedName;

/**
 * Post category from the server, cached in its own table with the local selection flag (the feed
 * filter reads the selected ones).
 */
@Table(name = "Category")
public class Category extends Model {
    /**
     * Each field's JSON key and column name are the same; category_id keeps the server's id apart
     * from the row id that Model supplies.
     */
    @SerializedName("category_id")
    @Column(name = "category_id")
    private int categoryId;

    @SerializedName("text")
    @Column(name = "text")
    private String text;

    /**
     * 1 = selected.
     */
    @SerializedName("selected")
    @Column(name = "selected")
    private int selected;

    /**
     * status is only written here; no getter reads it back.
     */
    @SerializedName("status")
    @Column(name = "status")
    private int status;

    public Category() {
        super();
    }

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getSelected() {
        return selected;
    }

    public void setSelected(int selected) {
        this.selected = selected;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}

/*
 * Gson model of a groups payload with three lists: recommended groups, private groups and
 * categories.
 */
package com.solritia.anonymnetwork.model.groups;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Data {

    @SerializedName("recommended")
    @Expose
    private ArrayList<Group> recommended = null;
    /**
     * "private" is a Java keyword, so the JSON key is bound to _private through SerializedName.
     */
    @SerializedName("private")
    @Expose
    private ArrayList<Group> _private = null;
    @SerializedName("categories")
    @Expose
    private ArrayList<Category> categories = null;

    public ArrayList<Group> getRecommended() {
        return recommended;
    }

    public void setRecommended(ArrayList<Group> recommended) {
        this.recommended = recommended;
    }

    public ArrayList<Group> getPrivate() {
        return _private;
    }

    public void setPrivate(ArrayList<Group> _private) {
        this._private = _private;
    }

    public ArrayList<Category> getCategories() {
        return categories;
    }

    public void setCategories(ArrayList<Category> categories) {
        this.categories = categories;
    }

}

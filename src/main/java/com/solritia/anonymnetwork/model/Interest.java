/*
 * Acts as both the Gson form of a server interest and its ActiveAndroid row, using the same name
 * for JSON key and column.
 */
package com.solritia.anonymnetwork.model;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.google.gson.annotations.SerializedName;

/**
 * Interest from the server, cached in its own table with the local selection flag.
 */
@Table(name = "Interest")
public class Interest extends Model {
    /**
     * interest_id is the server's id, separate from the row id that ActiveAndroid assigns.
     */
    @SerializedName("interest_id")
    @Column(name = "interest_id")
    private int interestId;

    /**
     * 1 = selected.
     */
    @SerializedName("selected")
    @Column(name = "selected")
    private int selected;

    /**
     * ActiveAndroid builds loaded rows through this no-argument constructor.
     */
    public Interest() {
        super();
    }

    public int getInterestId() {
        return interestId;
    }

    public int getSelected() {
        return selected;
    }

    public void setSelected(int selected) {
        this.selected = selected;
    }
}

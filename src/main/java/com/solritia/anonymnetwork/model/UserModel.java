/*
 * Holds the few user fields a chat member list or contact picker needs, read by Gson, plus a local
 * choice flag the picker sets.
 */
package com.solritia.anonymnetwork.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Short user record of chat members and the contact picker.
 */
public class UserModel implements Serializable {
    /**
     * Only mId is renamed for Gson: the JSON key id fills it, while the other fields match keys by
     * their own names.
     */
    @SerializedName("id")
    private int mId;
    private String name;
    private String avatar;
    private String photo;
    private int online;
    /**
     * Local flag of the contact picker (1 = chosen).
     */
    private int select;

    public UserModel() {
    }

    public int getmId() {
        return mId;
    }

    public void setmId(int mId) {
        this.mId = mId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public int getOnline() {
        return online;
    }

    /**
     * select is 0 in any parsed user unless the JSON has a select key; setSelect is how the picker
     * changes it.
     */
    public int getSelect() {
        return select;
    }

    public void setSelect(int select) {
        this.select = select;
    }
}

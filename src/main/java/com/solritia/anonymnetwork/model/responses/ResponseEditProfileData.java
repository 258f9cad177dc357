/*
 * Result of a profile edit: a flag and the returned User, bound to the JSON keys isProfileUpdated
 * and profile by Gson annotations.
 */
package com.solritia.anonymnetwork.model.responses;

import com.solritia.anonymnetwork.model.User;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ResponseEditProfileData {

    @Expose
    @SerializedName("isProfileUpdated")
    private boolean isProfileUpdated;
    @Expose
    @SerializedName("profile")
    private User profile;


    public User getProfile() {
        return profile;
    }

    /**
     * Reads false when the flag was never filled, because that is the boolean default.
     */
    public boolean isProfileUpdated() {
        return isProfileUpdated;
    }

    public void setProfileUpdated(boolean profileUpdated) {
        isProfileUpdated = profileUpdated;
    }
}

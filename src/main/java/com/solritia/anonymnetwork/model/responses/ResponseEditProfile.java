package com.solritia.anonymnetwork.model.responses;

/**
 * Answer of the profile edit: code and {isProfileUpdated, profile}.
 */
public class ResponseEditProfile {
    int code;
    ResponseEditProfileData data;

    public int getCode() {
        return code;
    }

    /**
     * Stays null when the answer has no data key.
     */
    public ResponseEditProfileData getData() {
        return data;
    }
}

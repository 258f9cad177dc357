package com.solritia.anonymnetwork.model;

import com.google.gson.annotations.SerializedName;

/**
 * Socket event "read": user_id has read the messages of dialog_id.
 */
public class Read {
    /**
     * The JSON keys are fixed, but the Java names may change freely.
     */
    @SerializedName("user_id")
    int userId;
    @SerializedName("dialog_id")
    int dialogId;

    public int getUserId() {
        return userId;
    }

    public int getDialogId() {
        return dialogId;
    }
}

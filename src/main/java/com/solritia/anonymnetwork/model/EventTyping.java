package com.solritia.anonymnetwork.model;

import com.google.gson.annotations.SerializedName;

/**
 * Socket event "typing": the user owner_id is writing.
 */
public class EventTyping {
    /**
     * The key owner_id is fixed by the socket; the Java name may change.
     */
    @SerializedName("owner_id")
    int ownerId;

    public int getOwnerId() {
        return ownerId;
    }
}

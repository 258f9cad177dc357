package com.solritia.anonymnetwork.model;

/**
 * Answer of a sent message; data holds the new id and the random_id the client sent.
 */
public class ResponseCreatedMessage {
    boolean error;
    String message;
    /**
     * Match its random_id against the one sent to tie this answer to its message.
     */
    Messages data;

    public boolean isError() {
        return error;
    }

    public String getMessage() {
        return message;
    }

    public Messages getData() {
        return data;
    }
}

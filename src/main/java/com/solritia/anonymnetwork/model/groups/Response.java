/*
 * Wraps an error flag, a numeric code and a Data payload, each exposed by a getter.
 */
package com.solritia.anonymnetwork.model.groups;

/**
 * Answer of the group store.
 */
public class Response {
    boolean error;
    int code;
    Data data;

    public boolean getError() {
        return error;
    }

    public int getCode() {
        return code;
    }

    public Data getData() {
        return data;
    }
}

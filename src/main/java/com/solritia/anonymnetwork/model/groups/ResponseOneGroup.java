/*
 * Pairs a response code with a single Group, both read through getters.
 */
package com.solritia.anonymnetwork.model.groups;

/**
 * Answer with one group.
 */
public class ResponseOneGroup {
    int code;
    Group data;

    public int getCode() {
        return code;
    }

    public Group getData() {
        return data;
    }
}

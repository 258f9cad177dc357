package com.solritia.anonymnetwork.model;

/**
 * Answer of edit-like calls; only the code is read.
 */
public class ResponseEdit {
    /**
     * Reads 0 when the answer has no code field.
     */
    int code;

    public int getCode() {
        return code;
    }
}

package com.solritia.anonymnetwork.model;

/**
 * Answer that only carries a status code (200 = done).
 */
public class ResponseCode {
    /**
     * 0 when the field is missing, which never equals 200.
     */
    int code;

    public int getCode() {
        return code;
    }
}

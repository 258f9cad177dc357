package com.solritia.anonymnetwork.model;

/**
 * Sign-in and sign-up answer; data is the account with its token.
 */
public class ResponseAuth {
    int code;
    boolean error;
    String message;
    User data;

    public int getCode() {
        return code;
    }

    public boolean isError() {
        return error;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Null when the answer has no data; check isError() first.
     */
    public User getData() {
        return data;
    }
}

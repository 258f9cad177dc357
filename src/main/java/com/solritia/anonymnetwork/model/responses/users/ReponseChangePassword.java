package com.solritia.anonymnetwork.model.responses.users;

/**
 * Answer of the password and user status changes (code 200 = done).
 */
public class ReponseChangePassword {
    int code;
    String message;

    public int getCode() {
        return code;
    }

    /**
     * Stays null when the answer carries only a code.
     */
    public String getMessage() {
        return message;
    }
}

package com.solritia.anonymnetwork.model.users;

import com.solritia.anonymnetwork.model.User;

import java.util.LinkedList;

/**
 * Profile response; the profile screen shows the first user.
 */
public class ResponseProfile {
    LinkedList<User> data;

    /**
     * Null when absent, and possibly empty, in which case there is no first user to show.
     */
    public LinkedList<User> getData() {
        return data;
    }
}

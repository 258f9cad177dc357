package com.solritia.anonymnetwork.model.groups;

import com.solritia.anonymnetwork.model.User;

import java.util.LinkedList;

/**
 * A page of group members or join requests.
 */
public class ResponseUsersList {
    LinkedList<User> data;

    /**
     * Null, not empty, when the answer has no data key.
     */
    public LinkedList<User> getData() {
        return data;
    }
}

/*
 * Wraps a response whose data field is a list of User; data is null until set.
 */
package com.solritia.anonymnetwork.model;

import java.util.LinkedList;

public class ResponseUsers {
    LinkedList<User> data;

    public LinkedList<User> getData() {
        return data;
    }

    public void setData(LinkedList<User> data) {
        this.data = data;
    }
}

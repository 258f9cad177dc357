/*
 * Wraps a response whose data field is a list of Category; data is null until set.
 */
package com.solritia.anonymnetwork.model;

import java.util.LinkedList;

public class ResponseCategory {

    LinkedList<Category> data;

    public LinkedList<Category> getData() {
        return data;
    }

    public void setData(LinkedList<Category> data) {
        this.data = data;
    }
}

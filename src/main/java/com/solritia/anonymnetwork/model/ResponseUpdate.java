/*
 * Wraps a response whose data field is a list of Update; data is null until set.
 */
package com.solritia.anonymnetwork.model;

import java.util.LinkedList;

public class ResponseUpdate {

    LinkedList<Update> data;

    public LinkedList<Update> getData() {
        return data;
    }

    public void setData(LinkedList<Update> data) {
        this.data = data;
    }
}

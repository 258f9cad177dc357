/*
 * Holds the list of Messages returned in the data field of a message-sync response. The list stays
 * null until it is set.
 */
package com.solritia.anonymnetwork.model.messages;

import com.solritia.anonymnetwork.model.Messages;

import java.util.LinkedList;

public class ResponseMessageSync {
    LinkedList<Messages> data;

    public LinkedList<Messages> getData() {
        return data;
    }

    public void setData(LinkedList<Messages> data) {
        this.data = data;
    }
}

/*
 * Holds an event's type with one Message, which getMessageModel returns.
 */
package com.solritia.anonymnetwork.model;

public class EventMessage  {
    Message messages;
    String type;
    String user_id;

    public Message getMessageModel() {
        return messages;
    }

    public String getType() {
        return type;
    }
}

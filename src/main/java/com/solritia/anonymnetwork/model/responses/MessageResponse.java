/*
 * Message list plus blocked, id and random_id values. The list field is public, while the ints are
 * read through getters, with getRandomId returning random_id.
 */
package com.solritia.anonymnetwork.model.responses;

import com.solritia.anonymnetwork.model.Message;

import java.util.LinkedList;

public class MessageResponse {

    public LinkedList<Message> messages;
    int blocked, id, random_id;

    public int getBlocked() {
        return blocked;
    }

    public int getId() {
        return id;
    }

    public int getRandomId() {
        return random_id;
    }

    public LinkedList<Message> getMessages() {
        return messages;
    }
}

/*
 * Chat details read from a reply: mute flag, member and users_count as strings, description and a
 * message list. Only member has a setter.
 */
package com.solritia.anonymnetwork.model.responses;

import com.solritia.anonymnetwork.model.Message;

import java.util.LinkedList;

public class ChatResponse {

    /**
     * When never filled, mute reads as 0.
     */
    int mute;
    String member, users_count, description;
    LinkedList<Message> messages;

    public String getMember() {
        return member;
    }

    public void setMember(String member) {
        this.member = member;
    }

    public int getMute() {
        return mute;
    }

    public LinkedList<Message> getMessages() {
        return messages;
    }

    public String getDescription() {
        return description;
    }

    public String getUsers_count() {
        return users_count;
    }
}

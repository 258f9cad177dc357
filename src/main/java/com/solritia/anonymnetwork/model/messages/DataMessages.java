/*
 * Bundles the message list with per-conversation values such as blocked, users_count, online and
 * last_online, each exposed only by a getter. Being Serializable, the whole page, messages
 * included, goes through Java serialization as one object.
 */
package com.solritia.anonymnetwork.model.messages;

import com.solritia.anonymnetwork.model.Messages;

import java.io.Serializable;
import java.util.LinkedList;

/**
 * A page of messages with the header of its dialog or chat.
 */
public class DataMessages implements Serializable {
    /**
     * If messages is never set it stays null, and getMessages then returns null, not an empty
     * list.
     */
    LinkedList<Messages> messages;
    int blocked;
    int users_count;
    String image;
    String title;
    int online;
    int last_online;
    String description;
    /**
     * 1 = muted.
     */
    int mute;
    /**
     * 2 = creator of the chat.
     */
    int member;

    public LinkedList<Messages> getMessages() {
        return messages;
    }

    public int getBlocked() {
        return blocked;
    }

    public int getUsers_count() {
        return users_count;
    }

    public String getImage() {
        return image;
    }

    public String getTitle() {
        return title;
    }

    public int getOnline() {
        return online;
    }

    public int getLast_online() {
        return last_online;
    }

    public String getDescription() {
        return description;
    }

    public int getMute() {
        return mute;
    }

    public int getMember() {
        return member;
    }
}

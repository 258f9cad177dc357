package com.solritia.anonymnetwork.model;

import java.io.Serializable;

/**
 * Link attachment of a chat message; a positive chat_id opens the chat, a positive group_id the
 * group.
 */
public class Link implements Serializable {
    /**
     * Reads 0 when the JSON omits it; only a positive value opens a group or chat.
     */
    int group_id;
    int chat_id;
    String name;
    String image;

    public int getGroup_id() {
        return group_id;
    }

    public int getChat_id() {
        return chat_id;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }
}

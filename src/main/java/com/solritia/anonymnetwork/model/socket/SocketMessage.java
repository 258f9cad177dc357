/*
 * Socket event holding a type string, the user and chat ids, and a Messages payload. Outside this
 * package these fields can only be read.
 */
package com.solritia.anonymnetwork.model.socket;

import com.solritia.anonymnetwork.model.Messages;

public class SocketMessage {
    Messages messages;
    String type;
    int user_id, chat_id;

    public Messages getMessage() {
        return messages;
    }

    public String getType() {
        return type;
    }

    public int getUser_id() {
        return user_id;
    }

    public int getChat_id() {
        return chat_id;
    }
}

package com.solritia.anonymnetwork.model;

import java.io.Serializable;

/**
 * Dialog or group chat as the chat API sends it; message is the last message.
 */
public class Dialog implements Serializable {
    int id;
    int user_id;
    String title;
    String image;
    /**
     * "1" dialog, "2" chat.
     */
    String type;
    /**
     * Number of unread messages, as text.
     */
    String could_not_read;
    int member;
    Message message;

    public int getId() {
        return id;
    }

    public int getUser_id() {
        return user_id;
    }

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    /**
     * Returns text, unlike the int type of Dialogs; compare it with "1" or "2".
     */
    public String getType() {
        return type;
    }

    /**
     * Text or null; parse it before doing arithmetic with the count.
     */
    public String getCould_not_read() {
        return could_not_read;
    }

    public void setCould_not_read(String could_not_read) {
        this.could_not_read = could_not_read;
    }

    public int getMember() {
        return member;
    }

    public Message getMessage() {
        return message;
    }
}

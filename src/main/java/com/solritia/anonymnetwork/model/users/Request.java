/*
 * Serves as one shared request body for several calls. Callers set only the fields a call needs,
 * and the rest keep Java defaults. With no getters, its values leave the object only when its
 * fields are serialized.
 */
package com.solritia.anonymnetwork.model.users;

import com.solritia.anonymnetwork.model.Attachment;

import java.util.ArrayList;
import java.util.LinkedList;

/**
 * Second generic request body (messaging calls and the group filter); every field is sent, unset
 * ones as 0 or null.
 */
public class Request {
    int id;
    int user_id;
    int chat_id;
    int owner_id;
    int dialog_id;
    int message_id;
    int random_id;
    int type;
    int status;
    String text;
    LinkedList<Attachment> attachments;
    /**
     * categories uses boxed Integer because Java collections cannot hold int. Its setter keeps the
     * caller's list, so later changes to that list show up in the body.
     */
    ArrayList<Integer> categories;

    public Request() {
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public void setChat_id(int chat_id) {
        this.chat_id = chat_id;
    }

    public void setOwner_id(int owner_id) {
        this.owner_id = owner_id;
    }

    public void setDialog_id(int dialog_id) {
        this.dialog_id = dialog_id;
    }

    public void setMessage_id(int message_id) {
        this.message_id = message_id;
    }

    public void setRandom_id(int random_id) {
        this.random_id = random_id;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setAttachments(LinkedList<Attachment> attachments) {
        this.attachments = attachments;
    }

    public void setCategories(ArrayList<Integer> categories) {
        this.categories = categories;
    }
}

package com.solritia.anonymnetwork.model;

import com.solritia.anonymnetwork.model.database.DialogDb;

import java.io.Serializable;

/**
 * Row of the dialogs list; messages is the last message. StorIO stores it as its message, the
 * message's user and a DialogDb row (see the Dialogs resolvers).
 */
public class Dialogs implements Serializable {
    int id;
    int user_id;
    /**
     * 1 dialog, 2 chat.
     */
    int type;
    String title;
    String image;
    int count_not_read;
    int blocked;
    Messages messages;

    public Dialogs() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public int getCount_not_read() {
        return count_not_read;
    }

    public int getBlocked() {
        return blocked;
    }

    public void setBlocked(int blocked) {
        this.blocked = blocked;
    }

    public Messages getMessages() {
        return messages;
    }

    public void setMessages(Messages messages) {
        this.messages = messages;
    }

    /**
     * The dialog fields as a row of the dialogs table.
     */
    public DialogDb getDialogDb() {
        // Copies only what the dialogs table holds. Type and messages are left out, and the
        // resolvers store the message separately.
        DialogDb db = new DialogDb();
        db.setId(id);
        db.setUser_id(user_id);
        db.setBlocked(blocked);
        db.setImage(image);
        db.setTitle(title);
        // DialogDb has no column for this, so the value is not written; queries compute it on
        // read.
        db.setCount_not_read(count_not_read);
        return db;
    }

    /**
     * Takes the dialog fields from a row read from the database.
     */
    public void setDialogDb(DialogDb db) {
        // Leaves type and messages as they were, so a Dialogs built from a row alone keeps type 0
        // and messages null.
        this.id = db.getId();
        this.user_id = db.getUser_id();
        this.blocked = db.getBlocked();
        this.image = db.getImage();
        this.title = db.getTitle();
        this.count_not_read = db.getCount_not_read();
    }
}

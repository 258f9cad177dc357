/*
 * Holds one chat message as read from JSON, with the date, the read and out flags and random_id
 * kept as strings and the sender as a UserModel. Gson reads the attachment list through
 * ArrayAdapterFactory rather than its default list handling. Values come in through the full
 * constructor or the setters, and no field is checked or converted here.
 */
package com.solritia.anonymnetwork.model;

import com.solritia.anonymnetwork.utils.ArrayAdapterFactory;
import com.google.gson.annotations.JsonAdapter;

import java.io.Serializable;
import java.util.ArrayList;

public class Message implements Serializable {
    private int id;

    private String date;
    private String text;
    private String read;
    private String out;
    private String random_id;
    private UserModel user;

    /**
     * The annotation applies to this field only; every other field uses Gson's default mapping by
     * name.
     */
    @JsonAdapter(ArrayAdapterFactory.class)
    private ArrayList<Attachment> attachments;

    /**
     * Stores the arguments as given, including a null attachment list or user.
     */
    public Message(int id, String date, String text, String read, String out, String random_id, ArrayList<Attachment> attachment, UserModel user) {
        this.id = id;
        this.date = date;
        this.text = text;
        this.read = read;
        this.out = out;
        this.random_id = random_id;
        this.attachments = attachment;
        this.user = user;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setAttachment(ArrayList<Attachment> attachment) {
        this.attachments = attachment;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setOut(String out) {
        this.out = out;
    }

    public void setRandom_id(String random_id) {
        this.random_id = random_id;
    }

    public void setRead(String read) {
        this.read = read;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setUser(UserModel user) {
        this.user = user;
    }

    public UserModel getUser() {
        return user;
    }

    /**
     * Returns the list itself, so changes by the caller show up in this message.
     */
    public ArrayList<Attachment> getAttachment() {
        return attachments;
    }

    public String getDate() {
        return date;
    }

    public String getOut() {
        return out;
    }

    public String getRandom_id() {
        return random_id;
    }

    public String getRead() {
        return read;
    }

    public String getText() {
        return text;
    }
}

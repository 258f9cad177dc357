/*
 * Holds request parameters that callers set one by one before the object is sent. Most fields have
 * only a setter; login and device_id can also be read back.
 */
package com.solritia.anonymnetwork.model;

import java.util.ArrayList;
import java.util.LinkedList;

/**
 * Despite its name, the generic request body of most Api calls (sign in and sign up, pages,
 * posts, comments, push token); every field is sent, unset ones as 0 or null.
 */
public class AddResponse {
    /**
     * Int fields default to 0, so an unset id and an id of 0 look the same to the receiver.
     */
    int id;
    int type;
    int count;
    int offset;
    String search;
    /**
     * List fields stay null until set. The setters store the caller's own list, so later changes
     * to that list are part of what is sent.
     */
    ArrayList<Integer> filter;
    String login;
    String password;
    String name;
    String device_id;
    String device;
    String gcm;
    int post_id;
    /**
     * post_ids and user_id take several ids in one request, alongside the single post_id,
     * comment_id, owner_id and object_id.
     */
    LinkedList<Integer> post_ids;
    int comment_id;
    int owner_id;
    int object_id;
    LinkedList<Integer> user_id;
    int last_message;
    String text;
    int anonim;
    int hidden;

    /**
     * The no-argument constructor leaves every field at its default value.
     */
    public AddResponse() {
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setSearch(String search) {
        this.search = search;
    }

    public void setFilter(ArrayList<Integer> filter) {
        this.filter = filter;
    }

    public String getLogin() {
        return login;
    }

    public void setLogin(String login) {
        this.login = login;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDevice_id() {
        return device_id;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    public void setDevice(String device) {
        this.device = device;
    }

    public void setGcm(String gcm) {
        this.gcm = gcm;
    }

    public void setPost_id(int post_id) {
        this.post_id = post_id;
    }

    public void setPost_ids(LinkedList<Integer> post_ids) {
        this.post_ids = post_ids;
    }

    public void setComment_id(int comment_id) {
        this.comment_id = comment_id;
    }

    public void setOwner_id(int owner_id) {
        this.owner_id = owner_id;
    }

    public void setObject_id(int object_id) {
        this.object_id = object_id;
    }

    public void setUser_id(LinkedList<Integer> user_id) {
        this.user_id = user_id;
    }

    public void setLast_message(int last_message) {
        this.last_message = last_message;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setAnonim(int anonim) {
        this.anonim = anonim;
    }

    public void setHidden(int hidden) {
        this.hidden = hidden;
    }
}

/*
 * Carries one message between the app and its database layer: the MessageDb/UserDb constructor
 * builds it from stored rows, and getMessageDb and getUserDb turn it back into new row objects.
 * Attachments are kept as a list here and are parsed with Gson from the stored JSON text when
 * loading. The user is copied into a new User or UserDb in each direction, so the message and the
 * row never share a user object. Neither conversion copies status or user_id, so these keep their
 * values only within this object.
 */
package com.solritia.anonymnetwork.model;

import com.solritia.anonymnetwork.model.database.MessageDb;
import com.solritia.anonymnetwork.model.database.UserDb;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.LinkedList;
import java.util.List;

public class Messages implements Serializable {
    private int id;
    private int status;
    private int dialog_id;
    private int read;
    private int out;
    private int random_id;
    private int type;
    private int owner_id;
    private int target_id;
    private long date;
    private String text;
    private User user;
    private int user_id;
    /**
     * Starts as an empty list, so getAttachments is not null unless a caller sets it to null.
     */
    private LinkedList<Attachment> attachments = new LinkedList<>();

    public Messages() {
    }

    public Messages(int id, int dialog_id) {
        super();
        this.id = id;
        this.owner_id = dialog_id;
    }

    public Messages(MessageDb message, UserDb user){
        this.id = message.getId();
        this.read = message.getRead();
        this.out = message.getOut();
        this.random_id = message.getRandom_id();
        this.type = message.getType();
        this.owner_id = message.getOwner_id();
        this.target_id = message.getTarget_id();
        this.dialog_id = message.getDialog_id();
        this.date = message.getDate();
        this.text = message.getText();
        // Null stored attachments keep the empty default; otherwise the JSON array is parsed into
        // Attachment objects, e.g. "[]" gives an empty list. The TypeToken subclass carries the
        // generic List<Attachment> type that Gson needs.
        if (message.getAttachments() != null){
            attachments = new LinkedList<>();
            attachments.addAll(new Gson().fromJson(message.getAttachments(), new TypeToken<List<Attachment>>() {
            }.getType()));
        }
        // user must not be null; only its avatar, name and id are copied.
        User userL = new User();
        userL.setAvatar(user.getAvatar());
        userL.setName(user.getName());
        userL.setId(user.getId());
        this.user = userL;
    }

    /**
     * Requires user to be set; the UserDb id comes from getUserId.
     */
    public UserDb getUserDb(){
        UserDb user = new UserDb();
        user.setAvatar(this.user.getAvatar());
        user.setName(this.user.getName());
        user.setId(this.user.getUserId());
        return user;
    }

    public MessageDb getMessageDb(){
        MessageDb db = new MessageDb();
        db.setId(id);
        db.setRead(read);
        db.setOut(out);
        db.setRandom_id(random_id);
        db.setType(type);
        db.setOwner_id(owner_id);
        db.setTarget_id(target_id);
        db.setDialog_id(dialog_id);
        db.setDate(date);
        db.setText(text);
        // Passes the attachment list as it is; MessageDb.setAttachments decides how it is stored.
        db.setAttachments(attachments);
        return db;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getRead() {
        return read;
    }

    public void setRead(int read) {
        this.read = read;
    }

    public int getOut() {
        return out;
    }

    public void setOut(int out) {
        this.out = out;
    }

    public int getRandom_id() {
        return random_id;
    }

    public void setRandom_id(int random_id) {
        this.random_id = random_id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getOwner_id() {
        return owner_id;
    }

    public void setOwner_id(int owner_id) {
        this.owner_id = owner_id;
    }

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public LinkedList<Attachment> getAttachments() {
        return attachments;
    }

    public void setAttachments(LinkedList<Attachment> attachments) {
        this.attachments = attachments;
    }

    public int getDialog_id() {
        return dialog_id;
    }

    public void setDialog_id(int dialog_id) {
        this.dialog_id = dialog_id;
    }

    public int getTarget_id() {
        return target_id;
    }

    public void setTarget_id(int target_id) {
        this.target_id = target_id;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}

/*
 * Maps one row of the SQLite "messages" table to a Java object for StorIO. The generated mapping
 * fills it through the annotated constructor, and app code uses the setters. Flags and ids are
 * stored as int columns and the date as a long. Attachments are kept as one JSON text column.
 */
package com.solritia.anonymnetwork.model.database;

import com.solritia.anonymnetwork.model.Attachment;
import com.google.gson.Gson;
import com.pushtorefresh.storio3.sqlite.annotations.StorIOSQLiteColumn;
import com.pushtorefresh.storio3.sqlite.annotations.StorIOSQLiteCreator;
import com.pushtorefresh.storio3.sqlite.annotations.StorIOSQLiteType;

import java.util.LinkedList;

/**
 * generateTableClass is false, so the table and column names are written out by hand wherever they
 * are queried, as in LoadMessages.isSaveMessage.
 */
@StorIOSQLiteType(table = "messages", generateTableClass = false)
public class MessageDb {
    /**
     * The key column: StorIO put uses it to decide whether to update an existing row or insert a
     * new one, and isSaveMessage reads it back to judge a match.
     */
    @StorIOSQLiteColumn(name = "id", key = true)
    private int id;

    @StorIOSQLiteColumn(name = "read")
    private int read;

    @StorIOSQLiteColumn(name = "out")
    private int out;

    @StorIOSQLiteColumn(name = "random_id")
    private int random_id;

    @StorIOSQLiteColumn(name = "type")
    private int type;

    @StorIOSQLiteColumn(name = "owner_id")
    private int owner_id;

    @StorIOSQLiteColumn(name = "target_id")
    private int target_id;

    @StorIOSQLiteColumn(name = "dialog_id")
    private int dialog_id;

    /**
     * Together with owner_id and target_id, this is the triple that LoadMessages uses to look up
     * an already stored message.
     */
    @StorIOSQLiteColumn(name = "date")
    private long date;

    @StorIOSQLiteColumn(name = "text")
    private String text;

    /**
     * Holds attachments as a JSON string, not as a list, because the column is plain text.
     */
    @StorIOSQLiteColumn(name = "attachments")
    private String attachments;

    /**
     * A public no-argument constructor, for building a row by hand and then filling it through the
     * setters.
     */
    public MessageDb() {
    }

    /**
     * Package-private creator that the generated StorIO get resolver calls to rebuild an object
     * from a cursor row, with one argument per annotated column.
     */
    @StorIOSQLiteCreator
    MessageDb(int id, int read, int out, int random_id, int type,
              int owner_id, int target_id, int dialog_id, long date, String text, String attachments) {
        this.id = id;
        this.read = read;
        this.out = out;
        this.random_id = random_id;
        this.type = type;
        this.owner_id = owner_id;
        this.target_id = target_id;
        this.dialog_id = dialog_id;
        this.date = date;
        this.text = text;
        this.attachments = attachments;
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

    public int getDialog_id() {
        return dialog_id;
    }

    public void setDialog_id(int dialog_id) {
        this.dialog_id = dialog_id;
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

    public int getTarget_id() {
        return target_id;
    }

    public void setTarget_id(int target_id) {
        this.target_id = target_id;
    }

    /**
     * Serializes the list with a fresh Gson instance. A null list becomes the text "null", not a
     * null column.
     */
    public void setAttachments(LinkedList<Attachment> attachments) {
        this.attachments = new Gson().toJson(attachments);
    }

    /**
     * Stores already serialized JSON as given, with no parsing or check.
     */
    public void setAttachments(String attachments) {
        this.attachments = attachments;
    }

    public String getAttachments() {
        return attachments;
    }
}

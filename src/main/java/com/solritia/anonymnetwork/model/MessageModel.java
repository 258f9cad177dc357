/*
 * Maps one chat message to the ActiveAndroid table MessageModel, with Gson names on the id and
 * attachments fields. Messages are tied to a dialog by dialog_id and can be looked up by id or by
 * random_id. Static helpers query synchronously on the calling thread; getAll returns rows ordered
 * by date ascending, while compareTo orders newest first for in-memory sorting. Attachments are
 * gathered one at a time through setAttachment.
 */
package com.solritia.anonymnetwork.model;

import android.support.annotation.NonNull;
import android.util.Log;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Select;
import com.google.gson.annotations.SerializedName;

import io.reactivex.Observable;

import java.io.Serializable;
import java.util.LinkedList;
import java.util.List;

/**
 * As in DialogModel, the primary key column is _id, so the "id" column holds the value stored in
 * mId.
 */
@Table(name = "MessageModel", id = "_id")
public class MessageModel extends Model implements Serializable, Comparable<MessageModel> {

    @SerializedName("id")
    @Column(name = "id")
    private int mId;

    @Column(name = "status")
    private int status;

    public int getmId() {
        return mId;
    }

    public void setmId(int mId) {
        this.mId = mId;
    }

    @Column(name = "dialog_id")
    private int dialog_id;

    @Column(name = "random_id")
    private String random_id;

    /**
     * Boxed Long: a message with no date holds null here, and compareTo then throws.
     */
    @Column(name = "date")
    private Long date;

    @Column(name = "text")
    private String text;

    @Column(name = "read")
    private String read;

    @Column(name = "out")
    private String out;

    @Column(name = "attachment")
    @SerializedName("attachments")
    private LinkedList<AttachmentModel> attachments;

    @Column(name = "user", onDelete = Column.ForeignKeyAction.CASCADE, onUpdate = Column.ForeignKeyAction.CASCADE)
    private User user;

    public void setDialog_id(int dialog_id) {
        this.dialog_id = dialog_id;
    }

    public int getDialog_id() {
        return dialog_id;
    }


    public MessageModel() {
        super();
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public LinkedList<AttachmentModel> getAttachment() {
        return attachments;
    }


    public User getUser() {
        return user;
    }

    /**
     * The query runs at call time; the Observable emits the whole date-ordered list as one item,
     * empty when the dialog has no rows.
     */
    public static Observable<LinkedList<MessageModel>> getAll(int dialog_id) {
        LinkedList<MessageModel> messageModels = new LinkedList<>();
        messageModels.addAll(new Select().from(MessageModel.class).where("dialog_id= ?", dialog_id).orderBy("date").execute());
        Log.i("DBLog", "request all");
        return Observable.fromArray(messageModels);
    }

    public static List<MessageModel> getById(int id) {
        Log.i("DBLog", "request byid");
        return new Select()
                .from(MessageModel.class)
                .where("id = ?", id)
                .execute();
    }

    /**
     * executeSingle returns one matching row, or null when none match.
     */
    public static MessageModel getByRandomId(int id) {
        Log.i("DBLog", "request byRid");
        return new Select()
                .from(MessageModel.class)
                .where("random_id = ?", id)
                .executeSingle();
    }

    /**
     * Loads every row of the table only to log its size, then runs the random_id query and returns
     * all matches, which may be several or none.
     */
    public static List<MessageModel> getByRandomIdList(int id) {
        List<MessageModel> list = new Select().from(MessageModel.class).execute();
        Log.i("MyLog", list.size() + " size");
        return new Select()
                .from(MessageModel.class)
                .where("random_id = ?", id)
                .execute();
    }

    /**
     * Appends rather than replaces: the list is created on the first call and each later call adds
     * one more entry.
     */
    public void setAttachment(AttachmentModel attachmentModel) {
        if (attachments == null) {
            attachments = new LinkedList<>();
        }
        attachments.add(attachmentModel);
    }

    public void setDate(Long date) {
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

    public void setUser(User user) {
        this.user = user;
    }

    public Long getDate() {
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

    /**
     * Compares the other message's date with this one's, so sorting gives newest first, e.g. dates
     * 5 and 9 sort as 9, 5. Both dates must be non-null.
     */
    @Override
    public int compareTo(@NonNull MessageModel o) {
        return o.getDate().compareTo(getDate());
    }
}

/*
 * Maps one dialog row both to the ActiveAndroid table DialogModel and to a JSON object read by
 * Gson, so the same object can be parsed from a response and saved. Each field carries a Gson name
 * and a column name, and these differ for the unread count ("count_not_read" in JSON,
 * "could_not_read" in the table) and for the message ("messages" versus "message"). Static helpers
 * query the table synchronously on the calling thread and either return the rows or wrap the list
 * in an Observable.
 */
package com.solritia.anonymnetwork.model;

import android.util.Log;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Select;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.reactivex.Observable;

import java.io.Serializable;
import java.util.LinkedList;
import java.util.List;

/**
 * The table's primary key column is named _id, leaving the column "id" for the value in the id
 * field, which getmId and setmId read and write.
 */
@Table(name = "DialogModel", id = "_id")
public class DialogModel extends Model implements Serializable {
    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setmId(int id) {
        this.id = id;
    }

    public int getmId() {
        return id;
    }

    @Expose
    @SerializedName("user_id")
    @Column(name = "user_id")
    private int user_id;

    @Expose
    @SerializedName("id")
    @Column(name = "id")
    private int id;

    @Expose
    @SerializedName("count_not_read")
    @Column(name = "could_not_read")
    String could_not_read;

    @Expose
    @SerializedName("messages")
    @Column(name = "message")
    MessageModel message;

    @Expose
    @SerializedName("image")
    @Column(name = "image")
    String image;

    @Expose
    @SerializedName("title")
    @Column(name = "title")
    String title;

    @Expose
    @SerializedName("type")
    @Column(name = "type")
    String type;

    public String getCould_not_read() {
        return could_not_read;
    }

    public void setMessage(MessageModel message) {
        this.message = message;
    }

    public String getImage() {
        return image;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public MessageModel getMessage() {
        return message;
    }

    public void setCould_not_read(String could_not_read) {
        this.could_not_read = could_not_read;
    }


    public void setImage(String image) {
        this.image = image;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    public DialogModel() {
        super();
    }

    /**
     * The query runs when getAll is called, not on subscribe; the Observable then emits the whole
     * list as one item and completes. A type with no rows gives an empty list.
     */
    public static Observable<LinkedList<DialogModel>> getAll(String type) {
        LinkedList<DialogModel> dialogModels = new LinkedList<>();
        dialogModels.addAll(new Select().from(DialogModel.class).where("type = ?",type).execute());
        Log.i("DBLog", "request all");
        return Observable.fromArray(dialogModels);
    }

    public static Observable<LinkedList<DialogModel>> getAll(String type, String otherType) {
        LinkedList<DialogModel> dialogModels = new LinkedList<>();
        dialogModels.addAll(new Select().from(DialogModel.class).where("type = ?",type).or("type = ?", otherType).execute());
        Log.i("DBLog", "request all");
        return Observable.fromArray(dialogModels);
    }


    /**
     * Counts rows whose could_not_read value compares above 0 in SQL by loading all of them and
     * taking the list size.
     */
    public static int getUnreadCount(){
        List<DialogModel> dialogModels = new Select().from(DialogModel.class).where("could_not_read > ?",0).execute();
        Log.i("DBLog", "request count");
        return dialogModels.size();
    }

    public static List<DialogModel> getById(int id){
        Log.i("DBLog", "request byid");
        return new Select()
                .from(DialogModel.class)
                .where("id = ?",id)
                .execute();
    }

}

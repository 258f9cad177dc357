/*
 * Maps one dialog to a row of the dialogs table through StorIO annotations, which generate code
 * that writes the annotated fields as columns and reads them back; Dialogs converts to and from
 * it.
 */
package com.solritia.anonymnetwork.model.database;

import com.pushtorefresh.storio3.sqlite.annotations.StorIOSQLiteColumn;
import com.pushtorefresh.storio3.sqlite.annotations.StorIOSQLiteType;

/**
 * Row of the "dialogs" table. count_not_read is no column: queries compute it.
 */
@StorIOSQLiteType(table = "dialogs", generateTableClass = false)
public class DialogDb {
    /**
     * key = true makes id the column by which the generated put and delete resolvers match rows.
     */
    @StorIOSQLiteColumn(name = "id", key = true)
    int id;

    /**
     * The field is user_id but the column is dialog_user_id; queries must use the column name.
     */
    @StorIOSQLiteColumn(name = "dialog_user_id")
    int user_id;

    @StorIOSQLiteColumn(name = "blocked")
    int blocked;

    @StorIOSQLiteColumn(name = "image")
    String image;

    @StorIOSQLiteColumn(name = "title")
    String title;

    /**
     * Carries no annotation, so the generated resolvers neither write nor read it;
     * setCount_not_read is how a value gets in.
     */
    int count_not_read;

    public DialogDb() {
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

    public int getBlocked() {
        return blocked;
    }

    public void setBlocked(int blocked) {
        this.blocked = blocked;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getCount_not_read() {
        return count_not_read;
    }

    public void setCount_not_read(int count_not_read) {
        this.count_not_read = count_not_read;
    }
}

package com.solritia.anonymnetwork.model.database;

import com.pushtorefresh.storio3.sqlite.annotations.StorIOSQLiteColumn;
import com.pushtorefresh.storio3.sqlite.annotations.StorIOSQLiteType;

/**
 * Row of the "uploads" table: per dialog (id = user_id = owner id) whether its messages were
 * downloaded (status 1).
 */
@StorIOSQLiteType(table = "uploads", generateTableClass = false)
public class UploadMessages {
    /**
     * Fields are package-private so the resolvers in this package read and write them directly. id
     * and user_id have setters only.
     */
    @StorIOSQLiteColumn(name = "id", key = true)
    int id;

    @StorIOSQLiteColumn(name = "user_id")
    int user_id;

    @StorIOSQLiteColumn(name = "status")
    int status;

    public UploadMessages() {
    }

    public void setId(int id) {
        this.id = id;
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

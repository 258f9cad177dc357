/*
 * Maps an UploadMessages onto the "uploads" table for a StorIO put, reading its package-private
 * fields directly. A put updates the row whose id matches, or inserts one if none does.
 */
package com.solritia.anonymnetwork.model.database;

import android.content.ContentValues;
import android.support.annotation.NonNull;

import com.pushtorefresh.storio3.sqlite.operations.put.DefaultPutResolver;
import com.pushtorefresh.storio3.sqlite.queries.InsertQuery;
import com.pushtorefresh.storio3.sqlite.queries.UpdateQuery;

/**
 * Generated resolver for Put Operation (what the StorIO annotation processor writes for
 * UploadMessages; kept as a plain source, since no annotation processor runs).
 */
public class UploadMessagesStorIOSQLitePutResolver extends DefaultPutResolver<UploadMessages> {
    @Override
    @NonNull
    public InsertQuery mapToInsertQuery(@NonNull UploadMessages object) {
        return InsertQuery.builder()
            .table("uploads")
            .build();
    }

    @Override
    @NonNull
    public UpdateQuery mapToUpdateQuery(@NonNull UploadMessages object) {
        // Keyed on id only, so putting the same id twice leaves one row holding the later user_id
        // and status.
        return UpdateQuery.builder()
            .table("uploads")
            .where("id = ?")
            .whereArgs(object.id)
            .build();
    }

    @Override
    @NonNull
    public ContentValues mapToContentValues(@NonNull UploadMessages object) {
        ContentValues contentValues = new ContentValues(3);

        // id is written explicitly, so an inserted row carries the id set on the object, or 0 if
        // setId was never called.
        contentValues.put("id", object.id);
        contentValues.put("user_id", object.user_id);
        contentValues.put("status", object.status);

        return contentValues;
    }
}

/*
 * Maps a UserDb onto the "users" table for a StorIO put: an update keyed on id when that row
 * exists, otherwise an insert, both writing the three values from mapToContentValues.
 */
package com.solritia.anonymnetwork.model.database;

import android.content.ContentValues;
import android.support.annotation.NonNull;

import com.pushtorefresh.storio3.sqlite.operations.put.DefaultPutResolver;
import com.pushtorefresh.storio3.sqlite.queries.InsertQuery;
import com.pushtorefresh.storio3.sqlite.queries.UpdateQuery;

/**
 * Generated resolver for Put Operation (what the StorIO annotation processor writes for
 * UserDb; kept as a plain source, since no annotation processor runs).
 */
public class UserDbStorIOSQLitePutResolver extends DefaultPutResolver<UserDb> {
    @Override
    @NonNull
    public InsertQuery mapToInsertQuery(@NonNull UserDb object) {
        return InsertQuery.builder()
            .table("users")
            .build();
    }

    @Override
    @NonNull
    public UpdateQuery mapToUpdateQuery(@NonNull UserDb object) {
        return UpdateQuery.builder()
            .table("users")
            .where("id = ?")
            .whereArgs(object.id)
            .build();
    }

    @Override
    @NonNull
    public ContentValues mapToContentValues(@NonNull UserDb object) {
        ContentValues contentValues = new ContentValues(3);

        contentValues.put("id", object.id);
        // name and avatar may be null. ContentValues keeps a null as an explicit value, so an
        // update sets the stored column to NULL rather than leaving it unchanged.
        contentValues.put("name", object.name);
        contentValues.put("avatar", object.avatar);

        return contentValues;
    }
}

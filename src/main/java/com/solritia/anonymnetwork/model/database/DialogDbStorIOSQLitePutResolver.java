/*
 * Maps a DialogDb onto the "dialogs" table for a StorIO put. The library looks for a row matching
 * the update query and runs either that update or the bare insert, writing the same values from
 * mapToContentValues either way.
 */
package com.solritia.anonymnetwork.model.database;

import android.content.ContentValues;
import android.support.annotation.NonNull;

import com.pushtorefresh.storio3.sqlite.operations.put.DefaultPutResolver;
import com.pushtorefresh.storio3.sqlite.queries.InsertQuery;
import com.pushtorefresh.storio3.sqlite.queries.UpdateQuery;

/**
 * Generated resolver for Put Operation (what the StorIO annotation processor writes for
 * DialogDb; kept as a plain source, since no annotation processor runs).
 */
public class DialogDbStorIOSQLitePutResolver extends DefaultPutResolver<DialogDb> {
    @Override
    @NonNull
    public InsertQuery mapToInsertQuery(@NonNull DialogDb object) {
        return InsertQuery.builder()
            .table("dialogs")
            .build();
    }

    @Override
    @NonNull
    public UpdateQuery mapToUpdateQuery(@NonNull DialogDb object) {
        // Matches on id alone, so putting a dialog whose id already exists overwrites all five
        // columns of that row.
        return UpdateQuery.builder()
            .table("dialogs")
            .where("id = ?")
            .whereArgs(object.id)
            .build();
    }

    @Override
    @NonNull
    public ContentValues mapToContentValues(@NonNull DialogDb object) {
        ContentValues contentValues = new ContentValues(5);

        contentValues.put("id", object.id);
        // The field user_id is stored under the column dialog_user_id, the same name the get
        // resolver reads it from.
        contentValues.put("dialog_user_id", object.user_id);
        contentValues.put("blocked", object.blocked);
        contentValues.put("image", object.image);
        contentValues.put("title", object.title);

        return contentValues;
    }
}

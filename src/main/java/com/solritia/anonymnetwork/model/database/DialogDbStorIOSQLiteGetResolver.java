package com.solritia.anonymnetwork.model.database;

import android.database.Cursor;
import android.support.annotation.NonNull;

import com.pushtorefresh.storio3.sqlite.StorIOSQLite;
import com.pushtorefresh.storio3.sqlite.operations.get.DefaultGetResolver;

/**
 * Generated resolver for Get Operation (what the StorIO annotation processor writes for
 * DialogDb; kept as a plain source, since no annotation processor runs).
 */
public class DialogDbStorIOSQLiteGetResolver extends DefaultGetResolver<DialogDb> {
    @Override
    @NonNull
    public DialogDb mapFromCursor(@NonNull StorIOSQLite storIOSQLite, @NonNull Cursor cursor) {
        DialogDb object = new DialogDb();

        // getColumnIndex gives -1 for a column missing from the query, and the getter then throws,
        // so queries must select all five columns.
        object.id = cursor.getInt(cursor.getColumnIndex("id"));
        // The column is dialog_user_id, not user_id as the field is named.
        object.user_id = cursor.getInt(cursor.getColumnIndex("dialog_user_id"));
        object.blocked = cursor.getInt(cursor.getColumnIndex("blocked"));
        object.image = cursor.getString(cursor.getColumnIndex("image"));
        object.title = cursor.getString(cursor.getColumnIndex("title"));

        return object;
    }
}

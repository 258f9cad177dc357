package com.solritia.anonymnetwork.model.database;

import android.database.Cursor;
import android.support.annotation.NonNull;

import com.pushtorefresh.storio3.sqlite.StorIOSQLite;
import com.pushtorefresh.storio3.sqlite.operations.get.DefaultGetResolver;

/**
 * Generated resolver for Get Operation (what the StorIO annotation processor writes for
 * UploadMessages; kept as a plain source, since no annotation processor runs).
 */
public class UploadMessagesStorIOSQLiteGetResolver extends DefaultGetResolver<UploadMessages> {
    @Override
    @NonNull
    public UploadMessages mapFromCursor(@NonNull StorIOSQLite storIOSQLite, @NonNull Cursor cursor) {
        UploadMessages object = new UploadMessages();

        // All three columns must be in the query. A missing one gives index -1 and the getter
        // throws.
        object.id = cursor.getInt(cursor.getColumnIndex("id"));
        object.user_id = cursor.getInt(cursor.getColumnIndex("user_id"));
        object.status = cursor.getInt(cursor.getColumnIndex("status"));

        return object;
    }
}

package com.solritia.anonymnetwork.model.database;

import android.support.annotation.NonNull;

import com.pushtorefresh.storio3.sqlite.operations.delete.DefaultDeleteResolver;
import com.pushtorefresh.storio3.sqlite.queries.DeleteQuery;

/**
 * Generated resolver for Delete Operation (what the StorIO annotation processor writes for
 * MessageDb; kept as a plain source, since no annotation processor runs).
 */
public class MessageDbStorIOSQLiteDeleteResolver extends DefaultDeleteResolver<MessageDb> {
    @Override
    @NonNull
    public DeleteQuery mapToDeleteQuery(@NonNull MessageDb object) {
        // Only the id picks the row; text, dates and the other values of the object play no part
        // in the delete.
        return DeleteQuery.builder()
            .table("messages")
            .where("id = ?")
            .whereArgs(object.getId())
            .build();
    }
}

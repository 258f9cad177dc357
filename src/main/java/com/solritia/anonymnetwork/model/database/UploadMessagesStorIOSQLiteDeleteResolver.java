package com.solritia.anonymnetwork.model.database;

import android.support.annotation.NonNull;

import com.pushtorefresh.storio3.sqlite.operations.delete.DefaultDeleteResolver;
import com.pushtorefresh.storio3.sqlite.queries.DeleteQuery;

/**
 * Generated resolver for Delete Operation (what the StorIO annotation processor writes for
 * UploadMessages; kept as a plain source, since no annotation processor runs).
 */
public class UploadMessagesStorIOSQLiteDeleteResolver extends DefaultDeleteResolver<UploadMessages> {
    @Override
    @NonNull
    public DeleteQuery mapToDeleteQuery(@NonNull UploadMessages object) {
        // Only the id column selects the row; user_id and status play no part in the delete.
        return DeleteQuery.builder()
            .table("uploads")
            .where("id = ?")
            .whereArgs(object.id)
            .build();
    }
}

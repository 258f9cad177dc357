package com.solritia.anonymnetwork.model.database;

import android.support.annotation.NonNull;

import com.pushtorefresh.storio3.sqlite.operations.delete.DefaultDeleteResolver;
import com.pushtorefresh.storio3.sqlite.queries.DeleteQuery;

/**
 * Generated resolver for Delete Operation (what the StorIO annotation processor writes for
 * DialogDb; kept as a plain source, since no annotation processor runs).
 */
public class DialogDbStorIOSQLiteDeleteResolver extends DefaultDeleteResolver<DialogDb> {
    @Override
    @NonNull
    public DeleteQuery mapToDeleteQuery(@NonNull DialogDb object) {
        // Only the id column picks the row; the other fields of the object play no part in the
        // delete.
        return DeleteQuery.builder()
            .table("dialogs")
            .where("id = ?")
            .whereArgs(object.id)
            .build();
    }
}

/*
 * Maps a MessageDb onto the "messages" table for a StorIO put. The insert and the id-keyed update
 * both write the eleven values from mapToContentValues, and the library picks the update when a
 * row with that id exists.
 */
package com.solritia.anonymnetwork.model.database;

import android.content.ContentValues;
import android.support.annotation.NonNull;

import com.pushtorefresh.storio3.sqlite.operations.put.DefaultPutResolver;
import com.pushtorefresh.storio3.sqlite.queries.InsertQuery;
import com.pushtorefresh.storio3.sqlite.queries.UpdateQuery;

/**
 * Generated resolver for Put Operation (what the StorIO annotation processor writes for
 * MessageDb; kept as a plain source, since no annotation processor runs).
 */
public class MessageDbStorIOSQLitePutResolver extends DefaultPutResolver<MessageDb> {
    @Override
    @NonNull
    public InsertQuery mapToInsertQuery(@NonNull MessageDb object) {
        return InsertQuery.builder()
            .table("messages")
            .build();
    }

    @Override
    @NonNull
    public UpdateQuery mapToUpdateQuery(@NonNull MessageDb object) {
        return UpdateQuery.builder()
            .table("messages")
            .where("id = ?")
            .whereArgs(object.getId())
            .build();
    }

    @Override
    @NonNull
    public ContentValues mapToContentValues(@NonNull MessageDb object) {
        // The capacity 11 matches the puts below. A new column needs a put here and a matching
        // read in MessageDbStorIOSQLiteGetResolver, or it is written and never read back, or read
        // and never written.
        ContentValues contentValues = new ContentValues(11);

        contentValues.put("id", object.getId());
        contentValues.put("read", object.getRead());
        contentValues.put("out", object.getOut());
        contentValues.put("random_id", object.getRandom_id());
        contentValues.put("type", object.getType());
        contentValues.put("owner_id", object.getOwner_id());
        contentValues.put("target_id", object.getTarget_id());
        contentValues.put("dialog_id", object.getDialog_id());
        // date goes in as getDate returns it, and the get resolver reads it back with getLong.
        contentValues.put("date", object.getDate());
        contentValues.put("text", object.getText());
        contentValues.put("attachments", object.getAttachments());

        return contentValues;
    }
}

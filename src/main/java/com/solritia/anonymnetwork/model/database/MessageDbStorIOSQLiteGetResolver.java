/*
 * Rebuilds a MessageDb from the current row of a query result, reading each of its eleven columns
 * by name.
 */
package com.solritia.anonymnetwork.model.database;

import android.database.Cursor;
import android.support.annotation.NonNull;

import com.pushtorefresh.storio3.sqlite.StorIOSQLite;
import com.pushtorefresh.storio3.sqlite.operations.get.DefaultGetResolver;

/**
 * Generated resolver for Get Operation (what the StorIO annotation processor writes for
 * MessageDb; kept as a plain source, since no annotation processor runs).
 */
public class MessageDbStorIOSQLiteGetResolver extends DefaultGetResolver<MessageDb> {
    @Override
    @NonNull
    public MessageDb mapFromCursor(@NonNull StorIOSQLite storIOSQLite, @NonNull Cursor cursor) {
        // The arguments go to the constructor by position, so they must follow its parameter
        // order: id, read, out, random_id, type, owner_id, target_id, dialog_id, date, text,
        // attachments. Only date is read as a long, and text and attachments as strings.
        MessageDb object = new MessageDb(
                cursor.getInt(cursor.getColumnIndex("id")),
                cursor.getInt(cursor.getColumnIndex("read")),
                cursor.getInt(cursor.getColumnIndex("out")),
                cursor.getInt(cursor.getColumnIndex("random_id")),
                cursor.getInt(cursor.getColumnIndex("type")),
                cursor.getInt(cursor.getColumnIndex("owner_id")),
                cursor.getInt(cursor.getColumnIndex("target_id")),
                cursor.getInt(cursor.getColumnIndex("dialog_id")),
                cursor.getLong(cursor.getColumnIndex("date")),
                cursor.getString(cursor.getColumnIndex("text")),
                cursor.getString(cursor.getColumnIndex("attachments")));

        return object;
    }
}

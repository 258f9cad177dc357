/*
 * Builds a Messages from one cursor row that carries both message columns and the sender's user
 * columns, as a joined query would return.
 */
package com.solritia.anonymnetwork.utils.database;

import android.database.Cursor;
import android.support.annotation.NonNull;

import com.solritia.anonymnetwork.model.Messages;
import com.solritia.anonymnetwork.model.database.MessageDb;
import com.solritia.anonymnetwork.model.database.UserDb;
import com.pushtorefresh.storio3.sqlite.StorIOSQLite;
import com.pushtorefresh.storio3.sqlite.operations.get.DefaultGetResolver;

public class MessagesGetResolver extends DefaultGetResolver<Messages> {
    @NonNull
    @Override
    public Messages mapFromCursor(@NonNull StorIOSQLite storIOSQLite, @NonNull Cursor cursor) {
        // getColumnIndexOrThrow throws for a missing column, so the query must select all ten
        // message columns plus user_id, name and avatar.
        MessageDb messageDb = new MessageDb();
        messageDb.setId(cursor.getInt(cursor.getColumnIndexOrThrow("id")));
        messageDb.setText(cursor.getString(cursor.getColumnIndexOrThrow("text")));
        messageDb.setRead(cursor.getInt(cursor.getColumnIndexOrThrow("read")));
        messageDb.setType(cursor.getInt(cursor.getColumnIndexOrThrow("type")));
        messageDb.setOut(cursor.getInt(cursor.getColumnIndexOrThrow("out")));
        messageDb.setRandom_id(cursor.getInt(cursor.getColumnIndexOrThrow("random_id")));
        messageDb.setTarget_id(cursor.getInt(cursor.getColumnIndexOrThrow("target_id")));
        // The date is read as a long; the other numeric message fields are ints.
        messageDb.setDate(cursor.getLong(cursor.getColumnIndexOrThrow("date")));
        messageDb.setOwner_id(cursor.getInt(cursor.getColumnIndexOrThrow("owner_id")));
        messageDb.setAttachments(cursor.getString(cursor.getColumnIndexOrThrow("attachments")));

        UserDb userDb = new UserDb();
        // The user id comes from user_id, because id is already taken by the message above.
        userDb.setId(cursor.getInt(cursor.getColumnIndexOrThrow("user_id")));
        userDb.setName(cursor.getString(cursor.getColumnIndexOrThrow("name")));
        userDb.setAvatar(cursor.getString(cursor.getColumnIndexOrThrow("avatar")));

        // Only id, name and avatar are set on the user; its other fields keep their defaults.
        return new Messages(messageDb, userDb);
    }
}

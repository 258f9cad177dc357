/*
 * Builds a Dialogs from one cursor row that must hold message, user and dialog columns together,
 * as a joined query would return, and marks every result with type 1.
 */
package com.solritia.anonymnetwork.utils.database;

import android.database.Cursor;
import android.support.annotation.NonNull;

import com.solritia.anonymnetwork.model.Dialogs;
import com.solritia.anonymnetwork.model.Messages;
import com.solritia.anonymnetwork.model.database.DialogDb;
import com.solritia.anonymnetwork.model.database.MessageDb;
import com.solritia.anonymnetwork.model.database.UserDb;
import com.pushtorefresh.storio3.sqlite.StorIOSQLite;
import com.pushtorefresh.storio3.sqlite.operations.get.DefaultGetResolver;

public class DialogsGetResolver extends DefaultGetResolver<Dialogs> {
    @NonNull
    @Override
    public Dialogs mapFromCursor(@NonNull StorIOSQLite storIOSQLite, @NonNull Cursor cursor) {
        // getColumnIndexOrThrow throws IllegalArgumentException for any missing column, so the
        // query must select every name read below. That includes user_id and count_not_read, which
        // none of the tables created by DBHelper define.
        MessageDb messageDb = new MessageDb();
        messageDb.setId(cursor.getInt(cursor.getColumnIndexOrThrow("id")));
        messageDb.setText(cursor.getString(cursor.getColumnIndexOrThrow("text")));
        messageDb.setRead(cursor.getInt(cursor.getColumnIndexOrThrow("read")));
        messageDb.setType(cursor.getInt(cursor.getColumnIndexOrThrow("type")));
        messageDb.setOut(cursor.getInt(cursor.getColumnIndexOrThrow("out")));
        messageDb.setRandom_id(cursor.getInt(cursor.getColumnIndexOrThrow("random_id")));
        messageDb.setTarget_id(cursor.getInt(cursor.getColumnIndexOrThrow("target_id")));
        // The date is read as a long, while the other numeric message fields are read as ints.
        messageDb.setDate(cursor.getLong(cursor.getColumnIndexOrThrow("date")));
        messageDb.setOwner_id(cursor.getInt(cursor.getColumnIndexOrThrow("owner_id")));
        messageDb.setAttachments(cursor.getString(cursor.getColumnIndexOrThrow("attachments")));

        UserDb userDb = new UserDb();
        // The user's id comes from a user_id column, not from the id column, which is consumed by
        // the message above.
        userDb.setId(cursor.getInt(cursor.getColumnIndexOrThrow("user_id")));
        userDb.setName(cursor.getString(cursor.getColumnIndexOrThrow("name")));
        userDb.setAvatar(cursor.getString(cursor.getColumnIndexOrThrow("avatar")));

        DialogDb dialogDb = new DialogDb();
        // The dialog's own id is never set; only its user id, image, title and unread count are
        // filled.
        dialogDb.setUser_id(cursor.getInt(cursor.getColumnIndexOrThrow("dialog_user_id")));
        dialogDb.setImage(cursor.getString(cursor.getColumnIndexOrThrow("image")));
        dialogDb.setTitle(cursor.getString(cursor.getColumnIndexOrThrow("title")));
        dialogDb.setCount_not_read(cursor.getInt(cursor.getColumnIndexOrThrow("count_not_read")));

        // The message and user objects are wrapped into a Messages, which becomes the dialog's
        // messages part.
        Messages messages = new Messages(messageDb, userDb);

        Dialogs dialogs = new Dialogs();
        dialogs.setDialogDb(dialogDb);
        dialogs.setMessages(messages);

        // Every Dialogs mapped here gets the constant type 1, whatever the row holds.
        dialogs.setType(1);

        return dialogs;
    }
}

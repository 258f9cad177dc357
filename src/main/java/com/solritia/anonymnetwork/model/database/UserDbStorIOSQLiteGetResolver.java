package com.solritia.anonymnetwork.model.database;

import android.database.Cursor;
import android.support.annotation.NonNull;

import com.pushtorefresh.storio3.sqlite.StorIOSQLite;
import com.pushtorefresh.storio3.sqlite.operations.get.DefaultGetResolver;

/**
 * Generated resolver for Get Operation (what the StorIO annotation processor writes for
 * UserDb; kept as a plain source, since no annotation processor runs).
 */
public class UserDbStorIOSQLiteGetResolver extends DefaultGetResolver<UserDb> {
    @Override
    @NonNull
    public UserDb mapFromCursor(@NonNull StorIOSQLite storIOSQLite, @NonNull Cursor cursor) {
        UserDb object = new UserDb();

        // All three columns must be selected. getColumnIndex returns -1 for a missing one and the
        // getter then throws.
        object.id = cursor.getInt(cursor.getColumnIndex("id"));
        object.name = cursor.getString(cursor.getColumnIndex("name"));
        object.avatar = cursor.getString(cursor.getColumnIndex("avatar"));

        return object;
    }
}

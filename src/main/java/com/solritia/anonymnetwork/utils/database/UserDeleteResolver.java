/*
 * Deletes one User through StorIO's object delete and passes back StorIO's DeleteResult unchanged.
 */
package com.solritia.anonymnetwork.utils.database;

import android.support.annotation.NonNull;

import com.solritia.anonymnetwork.model.User;
import com.pushtorefresh.storio3.sqlite.StorIOSQLite;
import com.pushtorefresh.storio3.sqlite.operations.delete.DeleteResolver;
import com.pushtorefresh.storio3.sqlite.operations.delete.DeleteResult;

public class UserDeleteResolver extends DeleteResolver<User> {
    @NonNull
    @Override
    public DeleteResult performDelete(@NonNull StorIOSQLite storIOSQLite, @NonNull User data) {
        // The result comes straight from StorIO, so the counts and affected tables are whatever
        // that delete reports.
        return storIOSQLite.delete()
                .object(data)
                .prepare()
                .executeAsBlocking();
    }
}

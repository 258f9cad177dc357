/*
 * Saves one User through StorIO's object put and passes back StorIO's PutResult unchanged.
 */
package com.solritia.anonymnetwork.utils.database;

import android.support.annotation.NonNull;

import com.solritia.anonymnetwork.model.User;
import com.pushtorefresh.storio3.sqlite.StorIOSQLite;
import com.pushtorefresh.storio3.sqlite.operations.put.PutResolver;
import com.pushtorefresh.storio3.sqlite.operations.put.PutResult;

public class UserPutResolver extends PutResolver<User> {
    @NonNull
    @Override
    public PutResult performPut(@NonNull StorIOSQLite storIOSQLite, @NonNull User data) {
        // The insert-or-update outcome and the affected tables come directly from this blocking
        // put.
        return storIOSQLite.put()
                .object(data)
                .prepare()
                .executeAsBlocking();
    }
}

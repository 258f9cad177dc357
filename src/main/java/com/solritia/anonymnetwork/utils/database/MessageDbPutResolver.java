/*
 * Saves one MessageDb through StorIO's object put and passes back StorIO's own PutResult
 * unchanged.
 */
package com.solritia.anonymnetwork.utils.database;

import android.support.annotation.NonNull;

import com.solritia.anonymnetwork.model.database.MessageDb;
import com.pushtorefresh.storio3.sqlite.StorIOSQLite;
import com.pushtorefresh.storio3.sqlite.operations.put.PutResolver;
import com.pushtorefresh.storio3.sqlite.operations.put.PutResult;

public class MessageDbPutResolver extends PutResolver<MessageDb> {
    @NonNull
    @Override
    public PutResult performPut(@NonNull StorIOSQLite storIOSQLite, @NonNull MessageDb data) {
        // The result comes straight from this call, so the insert-or-update outcome and the
        // affected tables are StorIO's own.
        return storIOSQLite
                .put()
                .object(data)
                .prepare()
                .executeAsBlocking();
    }
}

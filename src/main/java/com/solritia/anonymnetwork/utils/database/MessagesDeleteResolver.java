/*
 * Deletes a Messages pair by removing its message and user objects in one blocking StorIO call and
 * reports the messages and users tables.
 */
package com.solritia.anonymnetwork.utils.database;

import android.support.annotation.NonNull;

import com.solritia.anonymnetwork.model.Messages;
import com.pushtorefresh.storio3.sqlite.StorIOSQLite;
import com.pushtorefresh.storio3.sqlite.operations.delete.DeleteResolver;
import com.pushtorefresh.storio3.sqlite.operations.delete.DeleteResult;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class MessagesDeleteResolver extends DeleteResolver<Messages> {
    @NonNull
    @Override
    public DeleteResult performDelete(@NonNull StorIOSQLite storIOSQLite, @NonNull Messages messages) {
        // Each object goes to the delete mapping for its own type; the Messages wrapper itself
        // maps to no table.
        storIOSQLite.delete()
                .objects(Arrays.asList(new Object[]{messages.getMessageDb(), messages.getUserDb()}))
                .prepare()
                .executeAsBlocking();

        Set<String> set = new HashSet<>(2);
        set.add("messages");
        set.add("users");

        // The count 2 is the number of objects passed, not a row count, since the delete result is
        // discarded.
        return DeleteResult.newInstance(2, set);
    }
}

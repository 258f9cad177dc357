/*
 * Saves a Messages pair by putting its message and user objects in one blocking StorIO call and
 * reports the messages and users tables as changed.
 */
package com.solritia.anonymnetwork.utils.database;

import android.support.annotation.NonNull;

import com.solritia.anonymnetwork.model.Messages;
import com.pushtorefresh.storio3.sqlite.StorIOSQLite;
import com.pushtorefresh.storio3.sqlite.operations.put.PutResolver;
import com.pushtorefresh.storio3.sqlite.operations.put.PutResult;
import com.pushtorefresh.storio3.sqlite.operations.put.PutResults;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class MessagesPutResolver extends PutResolver<Messages> {
    @NonNull
    @Override
    public PutResult performPut(@NonNull StorIOSQLite storIOSQLite, @NonNull Messages data) {
        List<Object> objects = new ArrayList<>(2);
        objects.add(data.getMessageDb());
        // Message first, then user, each handled by the put mapping for its own type.
        objects.add(data.getUserDb());

        PutResults results = storIOSQLite.put()
                .objects(objects)
                .prepare()
                .executeAsBlocking();

        Set<String> set = new HashSet<>(2);
        set.add("messages");
        set.add("users");

        // Only updates are counted, so rows newly inserted by this put are left out of the number.
        return PutResult.newUpdateResult(results.numberOfUpdates(), set);
    }
}

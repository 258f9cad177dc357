/*
 * Saves a Dialogs aggregate by putting its message, user and dialog objects in one blocking StorIO
 * call, each through the put mapping for its own type, and reports the three tables as changed.
 */
package com.solritia.anonymnetwork.utils.database;

import android.support.annotation.NonNull;

import com.solritia.anonymnetwork.model.Dialogs;
import com.pushtorefresh.storio3.sqlite.StorIOSQLite;
import com.pushtorefresh.storio3.sqlite.operations.put.PutResolver;
import com.pushtorefresh.storio3.sqlite.operations.put.PutResult;
import com.pushtorefresh.storio3.sqlite.operations.put.PutResults;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class DialogsPutResolver extends PutResolver<Dialogs> {
    @NonNull
    @Override
    public PutResult performPut(@NonNull StorIOSQLite storIOSQLite, @NonNull Dialogs data) {
        List<Object> objects = new ArrayList<>(3);
        objects.add(data.getMessages().getMessageDb());
        objects.add(data.getMessages().getUserDb());
        // The objects are put in the order message, user, dialog, all inside the single blocking
        // execution.
        objects.add(data.getDialogDb());

        PutResults results = storIOSQLite.put()
                .objects(objects)
                .prepare()
                .executeAsBlocking();

        Set<String> set = new HashSet<>(3);
        set.add("messages");
        set.add("users");
        set.add("dialogs");

        // Only results.numberOfUpdates() is reported, so newly inserted rows do not add to the
        // count.
        return PutResult.newUpdateResult(results.numberOfUpdates(), set);
    }
}

/*
 * Deletes a Dialogs aggregate by removing its three parts, the message, user and dialog objects,
 * in one blocking StorIO call, then reports the three tables touched.
 */
package com.solritia.anonymnetwork.utils.database;

import android.support.annotation.NonNull;

import com.solritia.anonymnetwork.model.Dialogs;
import com.pushtorefresh.storio3.sqlite.StorIOSQLite;
import com.pushtorefresh.storio3.sqlite.operations.delete.DeleteResolver;
import com.pushtorefresh.storio3.sqlite.operations.delete.DeleteResult;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class DialogsDeleteResolver extends DeleteResolver<Dialogs> {
    @NonNull
    @Override
    public DeleteResult performDelete(@NonNull StorIOSQLite storIOSQLite, @NonNull Dialogs dialogs) {
        // StorIO routes each object to the delete mapping for its own type, since the aggregate
        // has no table of its own.
        storIOSQLite.delete()
                .objects(Arrays.asList(new Object[]{dialogs.getMessages().getMessageDb(), dialogs.getMessages().getUserDb(), dialogs.getDialogDb()}))
                .prepare()
                .executeAsBlocking();

        Set<String> set = new HashSet<>(3);
        set.add("messages");
        set.add("users");
        set.add("dialogs");

        // The count 3 matches the number of objects passed, not rows counted by the delete, whose
        // result is discarded.
        return DeleteResult.newInstance(3, set);
    }
}

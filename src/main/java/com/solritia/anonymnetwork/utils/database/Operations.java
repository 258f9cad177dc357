/*
 * Holds a StorIOSQLite reference behind a getter; the package-private field is never assigned
 * inside this class.
 */
package com.solritia.anonymnetwork.utils.database;

import com.pushtorefresh.storio3.sqlite.StorIOSQLite;

import io.reactivex.annotations.NonNull;

public class Operations {
    @NonNull
    StorIOSQLite storIOSQLite;

    @NonNull
    public StorIOSQLite getStorIOSQLite() {
        return storIOSQLite;
    }
}

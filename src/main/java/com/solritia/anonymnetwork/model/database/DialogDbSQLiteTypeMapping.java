package com.solritia.anonymnetwork.model.database;

import com.pushtorefresh.storio3.sqlite.SQLiteTypeMapping;

/**
 * Generated mapping with collection of resolvers (what the StorIO annotation processor writes for
 * DialogDb; kept as a plain source, since no annotation processor runs).
 */
public class DialogDbSQLiteTypeMapping extends SQLiteTypeMapping<DialogDb> {
    /**
     * Resolvers go in put, get, delete order; each has its own type, so a swap does not compile.
     */
    public DialogDbSQLiteTypeMapping() {
        super(new DialogDbStorIOSQLitePutResolver(),
            new DialogDbStorIOSQLiteGetResolver(),
            new DialogDbStorIOSQLiteDeleteResolver());
    }
}

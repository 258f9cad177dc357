package com.solritia.anonymnetwork.model.database;

import com.pushtorefresh.storio3.sqlite.SQLiteTypeMapping;

/**
 * Generated mapping with collection of resolvers (what the StorIO annotation processor writes for
 * MessageDb; kept as a plain source, since no annotation processor runs).
 */
public class MessageDbSQLiteTypeMapping extends SQLiteTypeMapping<MessageDb> {
    public MessageDbSQLiteTypeMapping() {
        // Put, get and delete resolvers, in the order SQLiteTypeMapping's constructor takes them.
        super(new MessageDbStorIOSQLitePutResolver(),
            new MessageDbStorIOSQLiteGetResolver(),
            new MessageDbStorIOSQLiteDeleteResolver());
    }
}

package com.solritia.anonymnetwork.model.database;

import com.pushtorefresh.storio3.sqlite.SQLiteTypeMapping;

/**
 * Generated mapping with collection of resolvers (what the StorIO annotation processor writes for
 * UploadMessages; kept as a plain source, since no annotation processor runs).
 */
public class UploadMessagesSQLiteTypeMapping extends SQLiteTypeMapping<UploadMessages> {
    public UploadMessagesSQLiteTypeMapping() {
        // Put, get and delete resolvers, in the order SQLiteTypeMapping's constructor expects
        // them.
        super(new UploadMessagesStorIOSQLitePutResolver(),
            new UploadMessagesStorIOSQLiteGetResolver(),
            new UploadMessagesStorIOSQLiteDeleteResolver());
    }
}

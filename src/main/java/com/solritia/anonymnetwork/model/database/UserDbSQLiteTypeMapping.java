package com.solritia.anonymnetwork.model.database;

import com.pushtorefresh.storio3.sqlite.SQLiteTypeMapping;

/**
 * Generated mapping with collection of resolvers (what the StorIO annotation processor writes for
 * UserDb; kept as a plain source, since no annotation processor runs).
 */
public class UserDbSQLiteTypeMapping extends SQLiteTypeMapping<UserDb> {
    public UserDbSQLiteTypeMapping() {
        // Put, get and delete resolvers, in SQLiteTypeMapping's constructor order.
        super(new UserDbStorIOSQLitePutResolver(),
            new UserDbStorIOSQLiteGetResolver(),
            new UserDbStorIOSQLiteDeleteResolver());
    }
}

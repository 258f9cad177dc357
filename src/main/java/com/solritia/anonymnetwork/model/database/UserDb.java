/*
 * Holds one row of users for StorIO. Each of the three fields is bound by its annotation to a
 * column of the same name, with id as the key the resolvers match on.
 */
package com.solritia.anonymnetwork.model.database;

import com.pushtorefresh.storio3.sqlite.annotations.StorIOSQLiteColumn;
import com.pushtorefresh.storio3.sqlite.annotations.StorIOSQLiteType;

/**
 * Row of the "users" table as the message resolvers store it: id, name and avatar only.
 */
@StorIOSQLiteType(table = "users", generateTableClass = false)
public class UserDb {
    @StorIOSQLiteColumn(name = "id", key = true)
    int id;

    @StorIOSQLiteColumn(name = "name")
    String name;

    @StorIOSQLiteColumn(name = "avatar")
    String avatar;

    /**
     * UserDbStorIOSQLiteGetResolver calls this no-argument constructor and then fills the fields
     * from a cursor.
     */
    public UserDb() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}

/*
 * Response model for a message page: LoadMessages reads data.getMessages() for the page, and the
 * int fields blocked and users_count come along with it.
 */
package com.solritia.anonymnetwork.model.messages;

import java.io.Serializable;

public class ResponseMessages implements Serializable {
    DataMessages data;
    int blocked;
    int users_count;

    public DataMessages getData() {
        return data;
    }

    public void setData(DataMessages data) {
        this.data = data;
    }

    public int getBlocked() {
        return blocked;
    }

    public void setBlocked(int blocked) {
        this.blocked = blocked;
    }

    public int getUsers_count() {
        return users_count;
    }

    public void setUsers_count(int users_count) {
        this.users_count = users_count;
    }
}

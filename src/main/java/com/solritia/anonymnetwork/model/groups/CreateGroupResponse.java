/*
 * Holds the Group returned in the data field of a create-group response.
 */
package com.solritia.anonymnetwork.model.groups;

public class CreateGroupResponse {
    Group data;

    public Group getData() {
        return data;
    }

    public void setData(Group data) {
        this.data = data;
    }
}

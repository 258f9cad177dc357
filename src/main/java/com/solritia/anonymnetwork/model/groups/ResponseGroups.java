/*
 * Holds one page of groups under data, which getData returns without copying.
 */
package com.solritia.anonymnetwork.model.groups;

import java.util.LinkedList;

/**
 * A page of groups.
 */
public class ResponseGroups {
    LinkedList<Group> data;

    public LinkedList<Group> getData() {
        return data;
    }
}

/*
 * Holds the category list under data, and getData hands back that same list.
 */
package com.solritia.anonymnetwork.model.groups;

import java.util.LinkedList;

/**
 * List of group categories.
 */
public class ResponseCategory {
    LinkedList<CategoryGroup> data;

    public LinkedList<CategoryGroup> getData() {
        return data;
    }
}

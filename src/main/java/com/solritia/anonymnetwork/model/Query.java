package com.solritia.anonymnetwork.model;

import java.util.LinkedList;

/**
 * A page of posts.
 */
public class Query {
    /**
     * Null when the answer lacks data, so check it before iterating.
     */
    LinkedList<Post> data;

    public LinkedList<Post> getData() {
        return data;
    }
}

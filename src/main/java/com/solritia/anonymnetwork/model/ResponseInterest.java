package com.solritia.anonymnetwork.model;

import java.util.LinkedList;

/**
 * Response wrapper that holds a list of interests.
 */
public class ResponseInterest {
    boolean error;
    /**
     * Null when the answer lacks data; check isError() before iterating.
     */
    LinkedList<Interest> data;

    public boolean isError() {
        return error;
    }

    public LinkedList<Interest> getData() {
        return data;
    }
}

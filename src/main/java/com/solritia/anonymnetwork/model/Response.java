package com.solritia.anonymnetwork.model;

/**
 * Generic answer {error, message, data}; data carries a like/dislike count or a new comment's id.
 */
public class Response {
    boolean error;
    String message;
    Data data;

    public boolean getError() {
        return error;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Null when the answer has no data.
     */
    public Data getData() {
        return data;
    }

    public static class Data {
        /**
         * Count is set for like and dislike answers, and id for a new comment; the other one reads
         * 0.
         */
        int count;
        int id;

        public int getCount() {
            return count;
        }

        public int getId() {
            return id;
        }
    }
}

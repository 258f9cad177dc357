/*
 * Holds one page of comments from the server plus the server's accompanying message text.
 */
package com.solritia.anonymnetwork.model;

import java.util.LinkedList;

/**
 * A page of comments.
 */
public class Comments {
    LinkedList<Comment> data;
    String message;

    public LinkedList<Comment> getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }
}

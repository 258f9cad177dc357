/*
 * Carries the id of a newly created message, held as a string.
 */
package com.solritia.anonymnetwork.model.responses;

public class CreateMessageResponse {

    String id;

    public String getId() {
        return id;
    }
}

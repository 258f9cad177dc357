/*
 * Holds one member string with no accessor, so only this package can read it.
 */
package com.solritia.anonymnetwork.model.responses;

public class MessageGetResponse {

    String member;

    public MessageGetResponse() {

    }
}

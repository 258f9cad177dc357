package com.solritia.anonymnetwork.model.responses;

/**
 * Answer of the chat invitations; nothing of it is read.
 */
public class InviteResponse {
}

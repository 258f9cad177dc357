package com.solritia.anonymnetwork.model.groups;

/**
 * Answer of group changes; only the HTTP status is checked.
 */
public class ResponseEdit {
}

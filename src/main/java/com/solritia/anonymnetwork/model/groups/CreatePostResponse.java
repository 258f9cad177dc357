package com.solritia.anonymnetwork.model.groups;

/**
 * Answer of a group post creation, update or proposal; nothing of it is read.
 */
public class CreatePostResponse {
}

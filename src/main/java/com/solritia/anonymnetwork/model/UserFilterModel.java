package com.solritia.anonymnetwork.model;

/**
 * Page of the recommended and plain user list requests.
 */
public class UserFilterModel {
    /**
     * Both go out as 0 when unset, so set them for every page.
     */
    int count;
    int offset;

    public void setCount(int count) {
        this.count = count;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }
}

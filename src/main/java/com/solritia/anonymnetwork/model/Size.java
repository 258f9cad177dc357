/*
 * Holds PostsSizes data for the small and medium versions of a photo; there is no entry for a big
 * version.
 */
package com.solritia.anonymnetwork.model;

import java.io.Serializable;

public class Size implements Serializable {
    PostsSizes photo_small;
    PostsSizes photo_medium;

    public PostsSizes getPhoto_small() {
        return photo_small;
    }

    public void setPhoto_small(PostsSizes photo_small) {
        this.photo_small = photo_small;
    }

    public PostsSizes getPhoto_medium() {
        return photo_medium;
    }

    public void setPhoto_medium(PostsSizes photo_medium) {
        this.photo_medium = photo_medium;
    }
}

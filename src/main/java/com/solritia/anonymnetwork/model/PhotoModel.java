/*
 * Keeps a cached attachment photo as an ActiveAndroid row holding two image addresses;
 * AttachmentModel links to it by row id.
 */
package com.solritia.anonymnetwork.model;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

import java.io.Serializable;

/**
 * Stored photo of a cached chat attachment.
 */
@Table(name = "PhotoModel", id = "_id")
public class PhotoModel extends Model implements Serializable {
    @Column(name = "photo_small")
    private String photo_small;

    @Column(name = "photo_medium")
    private String photo_medium;

    public PhotoModel() {
        super();
    }

    /**
     * photo_small can only be set here; nothing reads it back, while photo_medium has both
     * accessors.
     */
    public void setPhoto_small(String photo_small) {
        this.photo_small = photo_small;
    }

    public String getPhoto_medium() {
        return photo_medium;
    }

    public void setPhoto_medium(String photo_medium) {
        this.photo_medium = photo_medium;
    }
}

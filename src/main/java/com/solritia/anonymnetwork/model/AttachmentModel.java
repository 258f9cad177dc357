/*
 * Keeps a cached chat attachment as an ActiveAndroid row whose photo is a PhotoModel row.
 */
package com.solritia.anonymnetwork.model;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

import java.io.Serializable;

/**
 * Stored attachment of a cached chat message.
 */
@Table(name = "AttachmentModel", id = "_id")
public class AttachmentModel extends Model implements Serializable {
    @Column(name = "type")
    private String type;

    /**
     * ActiveAndroid keeps a Model-typed column as that row's id, so the PhotoModel must be saved
     * before this row or the link stays empty.
     */
    @Column(name = "photo")
    private PhotoModel photo;

    public AttachmentModel() {
        super();
    }

    public void setType(String type) {
        this.type = type;
    }

    public PhotoModel getPhoto() {
        return photo;
    }

    public void setPhoto(PhotoModel photo) {
        this.photo = photo;
    }
}

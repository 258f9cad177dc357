package com.solritia.anonymnetwork.model;

import java.io.Serializable;

/**
 * Attachment of a post or message: a photo (type "photo") or a link to a chat or group.
 */
public class Attachment implements Serializable {
    /**
     * Names which of photo and link holds the content; "photo" means the photo field.
     */
    String type;
    Photo photo;
    Link link;

    public Attachment() {
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Photo getPhoto() {
        return photo;
    }

    public void setPhoto(Photo photo) {
        this.photo = photo;
    }

    public Link getLink() {
        return link;
    }
}

package com.solritia.anonymnetwork.model;

import java.io.Serializable;

/**
 * Pixel size of one photo version; the server sends the numbers as strings.
 */
public class PostsSizes implements Serializable {
    /**
     * Parse before use, since Integer.parseInt throws on null or non-digit text.
     */
    String width;
    String height;

    public String getWidth() {
        return width;
    }

    public String getHeight() {
        return height;
    }
}

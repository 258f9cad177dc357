/*
 * Holds up to three URLs or paths for one image, in small, medium and big sizes, plus their Size
 * data. The two picking getters return the first non-null size, each in a different order.
 */
package com.solritia.anonymnetwork.model;

import java.io.Serializable;

public class Photo implements Serializable {
    String photo_small;
    String photo_medium;
    String photo_big;
    Size size;

    /**
     * Prefers the smallest: with only medium and big set it returns medium, and with none set it
     * returns null.
     */
    public String getPhoto() {
        if (photo_small != null) return photo_small;
        if (photo_medium != null) return photo_medium;
        else return photo_big;

    }

    /**
     * Prefers medium, then small, then big, e.g. with only small and big set it returns small.
     */
    public String getStartMediumPhoto() {
        if (photo_medium != null) return photo_medium;
        if (photo_small != null) return photo_small;
        else  return photo_big;
    }


    public String getPhoto_small() {
        return photo_small;
    }

    public void setPhoto_small(String photo_small) {
        this.photo_small = photo_small;
    }

    public String getPhoto_medium() {
        return photo_medium;
    }

    public void setPhoto_medium(String photo_medium) {
        this.photo_medium = photo_medium;
    }

    public String getPhoto_big() {
        return photo_big;
    }

    public void setPhoto_big(String photo_big) {
        this.photo_big = photo_big;
    }

    public Size getSize() {
        return size;
    }

    public void setSize(Size size) {
        this.size = size;
    }
}

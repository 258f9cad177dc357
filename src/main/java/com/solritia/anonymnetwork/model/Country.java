package com.solritia.anonymnetwork.model;

import java.io.Serializable;

/**
 * Country of the country picker; also kept as JSON in the preferences.
 */
public class Country implements Serializable {
    /**
     * Kept as JSON under these field names, so renaming them loses the stored country.
     */
    int id;
    String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}

/*
 * Country list under data. Implementing Serializable lets it go through Java serialization, which
 * also needs each Country in the list to be serializable.
 */
package com.solritia.anonymnetwork.model.users;

import com.solritia.anonymnetwork.model.Country;

import java.io.Serializable;
import java.util.LinkedList;

public class ResponseCountry implements Serializable {
    LinkedList<Country> data;

    public LinkedList<Country> getData() {
        return data;
    }

    public void setData(LinkedList<Country> data) {
        this.data = data;
    }
}

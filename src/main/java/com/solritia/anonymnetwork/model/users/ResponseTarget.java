/*
 * Read-only wrapper for a list of Target items under data.
 */
package com.solritia.anonymnetwork.model.users;

import java.util.ArrayList;

public class ResponseTarget {
    ArrayList<Target> data;

    public ArrayList<Target>getData() {
        return data;
    }
}

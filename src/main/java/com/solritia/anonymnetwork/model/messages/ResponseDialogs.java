/*
 * Carries the list of Dialogs a dialogs response returns in data. It is Serializable, so its
 * Dialogs elements must be serializable too.
 */
package com.solritia.anonymnetwork.model.messages;

import com.solritia.anonymnetwork.model.Dialogs;

import java.io.Serializable;
import java.util.LinkedList;

public class ResponseDialogs implements Serializable {
    LinkedList<Dialogs> data;

    public LinkedList<Dialogs> getData() {
        return data;
    }

    public void setData(LinkedList<Dialogs> data) {
        this.data = data;
    }
}

/*
 * Wraps a response with a numeric code and one Dialogs object in data; an unset code reads 0.
 */
package com.solritia.anonymnetwork.model;

public class ResponseDialog {
    int code;
    Dialogs data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public Dialogs getData() {
        return data;
    }

    public void setData(Dialogs data) {
        this.data = data;
    }
}

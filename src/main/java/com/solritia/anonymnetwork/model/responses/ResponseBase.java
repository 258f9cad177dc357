/*
 * Generic envelope whose payload of type T is read through getData.
 */
package com.solritia.anonymnetwork.model.responses;

public class ResponseBase<T> {

    T data;

    public T getData() {
        return data;
    }
}

// Stand-in for Firebase's RemoteMessage (com.google.firebase.messaging), not the real library.
package com.google.firebase.messaging;

import java.util.HashMap;
import java.util.Map;

public class RemoteMessage {
    private final Map<String, String> data;

    public RemoteMessage(Map<String, String> data) {
        this.data = data != null ? data : new HashMap<String, String>();
    }

    public Map<String, String> getData() {
        return data;
    }

    /** null: the stand-in's messages are data-only. */
    public Notification getNotification() {
        return null;
    }

    public static class Notification {
    }
}

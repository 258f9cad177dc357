// Stand-in for Firebase's FirebaseInstanceId (com.google.firebase.iid), not the real library.
package com.google.firebase.iid;

import java.util.UUID;

/** getToken() is a random id made once per process; it names this install to the stand-in server. */
public class FirebaseInstanceId {
    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();

    private final String token = UUID.randomUUID().toString();

    private FirebaseInstanceId() {
    }

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    /**
     * Never null here, unlike Firebase's before a token exists.
     */
    public String getToken() {
        return token;
    }
}

// Stand-in for Firebase's FirebaseMessagingService (com.google.firebase.messaging), not the real library: a plain Service.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/** Nothing pushes here by itself: a caller hands a RemoteMessage to onMessageReceived. */
public class FirebaseMessagingService extends Service {
    public void onMessageReceived(RemoteMessage message) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}

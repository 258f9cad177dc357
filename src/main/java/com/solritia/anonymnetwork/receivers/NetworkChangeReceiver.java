/*
 * Reacts to each broadcast it is registered for by checking the network and the app's socket,
 * asking the App singleton to reconnect when either is down.
 */
package com.solritia.anonymnetwork.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.solritia.anonymnetwork.App;
import com.solritia.anonymnetwork.utils.Connectivity;

public class NetworkChangeReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        checkConnection();
    }

    private void checkConnection() {
        // A lost network or a closed socket alone is enough to trigger reconnect.
        if (!Connectivity.isConnected(App.getInstance()) || !App.getInstance().isSocketConnected()) {
            App.getInstance().reconnect();
        } else if (App.getInstance().isConnectionChangedState() && !App.getInstance().isSocketConnected()) {
            App.getInstance().reconnect();
        }
    }
}

/*
 * Started service that records one LoadMessages per start request, built for the owner id from the
 * starting intent; binding is not supported.
 */
package com.solritia.anonymnetwork.services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.solritia.anonymnetwork.model.messages.LoadMessages;

import java.util.LinkedList;
import java.util.List;

public class MessagesDownload extends Service{

    int load = 0;
    int offset = 0;
    int count = 500;
    int owner_id = 0;
    List<LoadMessages> loadMessages = new LinkedList<>();

    @Override
    public IBinder onBind(Intent intent) {
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Without extras owner_id keeps the value from the previous start, or 0 on the first.
        if (intent != null && intent.getExtras() != null){
            owner_id = intent.getIntExtra("OWNER_ID", 0);
        }
        loadMessages.add(new LoadMessages(owner_id));

        // START_NOT_STICKY: if the process is killed, the system does not restart this service on
        // its own.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        Log.d("trekdeks", "destroy");
        super.onDestroy();
    }
}

package com.solritia.anonymnetwork.utils.sockets;

import android.util.Log;

import com.solritia.anonymnetwork.App;
import com.neovisionaries.ws.client.WebSocket;
import com.neovisionaries.ws.client.WebSocketAdapter;
import com.neovisionaries.ws.client.WebSocketFactory;

import java.io.IOException;

/**
 * One websocket connection to the given address. The handshake carries the signed-in token in the
 * Authorization header; every text frame is handed to the listener (on the socket's thread).
 */
public class ClientWebSocket {

    private static final String TAG = "Websocket";

    private final MessageListener listener;
    private final String host;
    private WebSocket ws;

    public ClientWebSocket(MessageListener listener, String host) {
        this.listener = listener;
        this.host = host;
    }

    /**
     * Opens a new connection in the background, dropping the previous one if any.
     */
    public void connect() {
        if (ws != null) {
            ws.disconnect();
        }
        try {
            ws = new WebSocketFactory().setConnectionTimeout(5000).createSocket(host);
            ws.addHeader("Authorization", App.getInstance().getToken());
            ws.addListener(new WebSocketAdapter() {
                @Override
                public void onTextMessage(WebSocket websocket, String text) {
                    listener.onSocketMessage(text);
                }
            });
            ws.connectAsynchronously();
        } catch (IOException e) {
            Log.i(TAG, "connect failed: " + e.getMessage());
        }
    }

    public WebSocket getConnection() {
        return ws;
    }

    public void close() {
        if (ws != null) {
            ws.disconnect();
        }
    }

    /**
     * Sent only while the connection is open; otherwise the frame is dropped.
     */
    public void sendMsg(String message) {
        if (ws != null) {
            ws.sendText(message);
        }
    }

    public interface MessageListener {
        void onSocketMessage(String message);
    }
}

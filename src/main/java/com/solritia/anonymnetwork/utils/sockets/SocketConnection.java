/*
 * Keeps one websocket client open for the signed-in user and turns each incoming JSON frame into
 * an event on the default EventBus. openConnection replaces any existing client, registers a
 * screen on/off receiver and starts a five-second check on a Handler that reopens the socket when
 * it is found closed; closeConnection undoes all three. Turning the screen off closes the socket
 * and turning it on reopens it. saveMessage is separate: it stores a received message as a dialog
 * row through a StorIOSQLite instance built on first use.
 */
package com.solritia.anonymnetwork.utils.sockets;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.util.Log;

import com.solritia.anonymnetwork.App;
import com.solritia.anonymnetwork.model.Comment;
import com.solritia.anonymnetwork.model.Dialogs;
import com.solritia.anonymnetwork.model.EventTyping;
import com.solritia.anonymnetwork.model.Like;
import com.solritia.anonymnetwork.model.Messages;
import com.solritia.anonymnetwork.model.Post;
import com.solritia.anonymnetwork.model.Read;
import com.solritia.anonymnetwork.model.database.DialogDb;
import com.solritia.anonymnetwork.model.database.DialogDbSQLiteTypeMapping;
import com.solritia.anonymnetwork.model.database.MessageDb;
import com.solritia.anonymnetwork.model.database.MessageDbSQLiteTypeMapping;
import com.solritia.anonymnetwork.model.database.UserDb;
import com.solritia.anonymnetwork.model.database.UserDbSQLiteTypeMapping;
import com.solritia.anonymnetwork.model.socket.SocketMessage;
import com.solritia.anonymnetwork.utils.database.DBHelper;
import com.solritia.anonymnetwork.utils.database.DialogsDeleteResolver;
import com.solritia.anonymnetwork.utils.database.DialogsGetResolver;
import com.solritia.anonymnetwork.utils.database.DialogsPutResolver;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.pushtorefresh.storio3.sqlite.SQLiteTypeMapping;
import com.pushtorefresh.storio3.sqlite.StorIOSQLite;
import com.pushtorefresh.storio3.sqlite.impl.DefaultStorIOSQLite;

import org.greenrobot.eventbus.EventBus;

import java.lang.reflect.Modifier;

/**
 * Receives raw text frames from ClientWebSocket through onSocketMessage.
 */
public class SocketConnection implements ClientWebSocket.MessageListener {


    private static final String SERVER = "ws://chat-server.example:8000";


    /**
     * These type strings are matched against SocketMessage.getType() in onSocketMessage; a frame
     * whose type matches none of them is ignored.
     */
    public static final String TYPE_MESSAGE = "messages";

    public static final String TYPE_MESSAGE_CHAT = "chatMessage";
    public static final String TYPE_TYPING = "typing";
    public static final String TYPE_READ = "read";
    public static final String TYPE_COMMENT = "comment";
    public static final String TYPE_POST = "post";
    public static final String TYPE_LIKE = "like";

    public Gson gson = new Gson();

    private StorIOSQLite storIOSQLite;
    private SharedPreferences sharedPreferences;
    private ClientWebSocket clientWebSocket;
    private Handler socketConnectionHandler;
    /**
     * Reschedules itself through startCheckConnection on every run, so it keeps polling until
     * stopCheckConnection is called or no network is found. A null connection is only logged, not
     * reopened.
     */
    private Runnable checkConnectionRunnable = () -> {
        if (clientWebSocket.getConnection() != null) {
            if (!clientWebSocket.getConnection().isOpen()) {
                openConnection();
            }
        } else {
            Log.i("Websocket", "connection null");
        }
        startCheckConnection();
    };

    /**
     * closeConnection unregisters this receiver, so the screen-off branch registers it again
     * afterwards; without that, the next screen-on would never arrive and the socket would stay
     * closed.
     */
    private BroadcastReceiver screenStateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(Intent.ACTION_SCREEN_ON)) {
                Log.i("Websocket", "Screen ON");
                openConnection();
            } else if (intent.getAction().equals(Intent.ACTION_SCREEN_OFF)) {
                Log.i("Websocket", "Screen OFF");
                closeConnection();
                initScreenStateListener();
            }
        }
    };
    private Context context;

    public SocketConnection(Context context) {
        this.context = context;
        // A Handler created without a Looper binds to the calling thread's Looper, so the
        // constructor must run on a thread that has one, and the check runnable runs on that
        // thread.
        socketConnectionHandler = new Handler();
    }

    private void startCheckConnection() {
        // Removing first keeps repeated calls from stacking several pending checks.
        socketConnectionHandler.removeCallbacks(checkConnectionRunnable);
        // With no network nothing is posted, so polling stops until openConnection is called
        // again.
        if (isNetworkAvailable(context)) {
            socketConnectionHandler.postDelayed(checkConnectionRunnable, 5000);
        }
    }

    private void stopCheckConnection() {
        socketConnectionHandler.removeCallbacks(checkConnectionRunnable);
    }

    private boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when there is no active network, which counts as
        // unavailable.
        return activeNetwork != null && activeNetwork.isConnected();
    }

    public void send(String msg) {
        if (clientWebSocket != null) {
            clientWebSocket.sendMsg(msg);
        } else {
            // With no client the message is not queued or resent; only a new connection is
            // started.
            openConnection();
        }
    }

    public void reconnect() {
        if (clientWebSocket != null) {
            // Reuses the existing client object instead of building a new one as openConnection
            // does.
            clientWebSocket.connect();
        } else {
            openConnection();
        }
    }


    public void openConnection() {
        // Does nothing while no user is signed in.
        if (App.getInstance().getMy() == null) return;
        if (clientWebSocket != null) {
            Log.i("Websocket", "Socket closed");
            // Closes the previous client so only one socket is open at a time.
            clientWebSocket.close();
        }
        try {
            this.clientWebSocket = new ClientWebSocket(this, SERVER);
            clientWebSocket.connect();
            Log.i("Websocket", "Socket connected by user ");
        } catch (Exception e) {
            // A failed connect is only logged; the receiver and polling below are still set up.
            Log.i("Websocket", e.getMessage());

        }
        initScreenStateListener();
        startCheckConnection();
    }

    public void closeConnection() {
        if (clientWebSocket != null) {
            clientWebSocket.close();
            // Clearing the field makes send and reconnect fall back to openConnection and makes
            // isConnected return false.
            clientWebSocket = null;
        }
        releaseScreenStateListener();
        stopCheckConnection();
    }


    @Override
    public void onSocketMessage(String msg) {
        Log.i("trekdeks", "socket_message" + msg);
        if (sharedPreferences == null) {
            sharedPreferences = context.getSharedPreferences("APP", Context.MODE_PRIVATE);
        }
        // This local Gson skips final, transient and static fields and writes nulls. The same raw
        // frame is parsed first as a SocketMessage to read its type, then again as the
        // type-specific class.
        Gson gson = new GsonBuilder()
                .excludeFieldsWithModifiers(Modifier.FINAL, Modifier.TRANSIENT, Modifier.STATIC)
                .serializeNulls().create();
        SocketMessage message = null;
        try {
            message = gson.fromJson(msg, SocketMessage.class);
        } catch (Exception e) {
            Log.i("trekdeks", e.getMessage());
        }
        // Unparseable or empty payload
        if (message == null) {
            return;
        }
        String type = message.getType();
        // A null type is mapped to an empty string because switching on a null String throws
        // NullPointerException; the empty string matches no case.
        switch (type != null ? type : "") {
            case TYPE_MESSAGE:
                if (sharedPreferences != null) {
                    // Sets RELOAD_DIALOGS to true in the APP preferences before the SocketMessage
                    // itself is posted.
                    sharedPreferences.edit().putBoolean("RELOAD_DIALOGS", true).apply();
                }
                Log.d("trekdeks", "TYPE_MESSAGE \n");
                EventBus.getDefault().post(message);
                break;
            case TYPE_MESSAGE_CHAT: {
                // Posted as the parsed SocketMessage, without setting the reload flag.
                EventBus.getDefault().post(message);
                break;
            }
            case TYPE_TYPING: {

                // Parses the whole frame again, so EventTyping reads its fields from the same
                // top-level JSON as the envelope; Read, Comment, Post and Like below work the same
                // way.
                EventTyping eventTyping = gson.fromJson(msg, EventTyping.class);
                EventBus.getDefault().post(eventTyping);
                break;
            }
            case TYPE_READ: {

                Read read = gson.fromJson(msg, Read.class);
                EventBus.getDefault().post(read);
                break;
            }
            case TYPE_COMMENT: {
                Comment comment = gson.fromJson(msg, Comment.class);
                EventBus.getDefault().post(comment);
                break;
            }
            case TYPE_POST: {
                Post post = gson.fromJson(msg, Post.class);
                EventBus.getDefault().post(post);
                break;
            }
            case TYPE_LIKE: {
                Like like = gson.fromJson(msg, Like.class);
                EventBus.getDefault().post(like);
                break;
            }
        }
    }

    public void saveMessage(Messages messages) {
        if (storIOSQLite == null) {
            // Built once and reused: Dialogs is mapped with the custom put, get and delete
            // resolvers, and the other three classes with their own mapping classes.
            storIOSQLite = DefaultStorIOSQLite.builder().sqliteOpenHelper(new DBHelper(App.getInstance()))
                    .addTypeMapping(Dialogs.class, SQLiteTypeMapping.<Dialogs>builder()
                            .putResolver(new DialogsPutResolver())
                            .getResolver(new DialogsGetResolver())
                            .deleteResolver(new DialogsDeleteResolver())
                            .build())
                    .addTypeMapping(MessageDb.class, new MessageDbSQLiteTypeMapping())
                    .addTypeMapping(UserDb.class, new UserDbSQLiteTypeMapping())
                    .addTypeMapping(DialogDb.class, new DialogDbSQLiteTypeMapping())
                    .build();
        }
        int myId = App.getInstance().getMyId();
        // Marks the message as incoming: the owner is the sender and the target is the current
        // user.
        messages.setOwner_id(messages.getUser().getUserId());
        messages.setTarget_id(myId);
        Dialogs dialog = new Dialogs();
        dialog.setImage(messages.getUser().getPhoto());
        // The dialog id is the sender's user id, so every message from one sender is written under
        // the same dialog id.
        dialog.setId(messages.getUser().getUserId());
        dialog.setTitle(messages.getUser().getName());
        dialog.setUser_id(messages.getUser().getUserId());
        dialog.setMessages(messages);
        // executeAsBlocking blocks the calling thread until the write finishes.
        storIOSQLite.put().object(dialog).prepare().executeAsBlocking();
    }

    private void initScreenStateListener() {
        releaseScreenStateListener();
        // Both filters register the same receiver object, which onReceive tells apart by action.
        context.registerReceiver(screenStateReceiver, new IntentFilter(Intent.ACTION_SCREEN_ON));
        context.registerReceiver(screenStateReceiver, new IntentFilter(Intent.ACTION_SCREEN_OFF));
    }

    private void releaseScreenStateListener() {
        try {
            // unregisterReceiver throws IllegalArgumentException when the receiver is not
            // registered; catching it lets this run before every registration and on every close.
            context.unregisterReceiver(screenStateReceiver);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    public boolean isConnected() {
        // True only when a client exists, its connection exists and that connection is open.
        return (clientWebSocket != null && clientWebSocket.getConnection() != null && clientWebSocket.getConnection().isOpen());
    }
}

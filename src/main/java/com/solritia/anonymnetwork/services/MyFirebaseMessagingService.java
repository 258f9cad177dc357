/*
 * Handles incoming push messages: for each one it builds a StorIO database handle, reads the
 * "event" entry of the data payload as JSON, and can turn it into a system notification that opens
 * the matching screen. The payload type selects the screen and texts: messages open
 * MessageActivity and are also stored locally through saveMessage, while post, like and comment
 * open the post or comments screen. Each type is gated by a push setting that defaults to on.
 * onMessageReceived sets the sharedPreferences and storIOSQLite fields that typeNotification and
 * saveMessage later read, so those methods depend on it having run first.
 */
package com.solritia.anonymnetwork.services;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.util.Log;
import android.view.View;

import com.solritia.anonymnetwork.model.database.MessageDb;
import com.solritia.anonymnetwork.model.database.MessageDbSQLiteTypeMapping;
import com.solritia.anonymnetwork.model.database.UserDb;
import com.solritia.anonymnetwork.model.database.UserDbSQLiteTypeMapping;
import com.solritia.anonymnetwork.model.database.DialogDb;
import com.solritia.anonymnetwork.model.database.DialogDbSQLiteTypeMapping;
import com.solritia.anonymnetwork.App;
import com.solritia.anonymnetwork.R;
import com.solritia.anonymnetwork.model.Dialogs;
import com.solritia.anonymnetwork.model.Messages;
import com.solritia.anonymnetwork.ui.activity.message.MessageActivity;
import com.solritia.anonymnetwork.ui.activity.post.CommentsActivity;
import com.solritia.anonymnetwork.ui.activity.post.PostDetailActivity;
import com.solritia.anonymnetwork.utils.database.DBHelper;
import com.solritia.anonymnetwork.utils.database.DialogsDeleteResolver;
import com.solritia.anonymnetwork.utils.database.DialogsGetResolver;
import com.solritia.anonymnetwork.utils.database.DialogsPutResolver;
import com.solritia.anonymnetwork.utils.database.MessagesDeleteResolver;
import com.solritia.anonymnetwork.utils.database.MessagesGetResolver;
import com.solritia.anonymnetwork.utils.database.MessagesPutResolver;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.pushtorefresh.storio3.sqlite.SQLiteTypeMapping;
import com.pushtorefresh.storio3.sqlite.StorIOSQLite;
import com.pushtorefresh.storio3.sqlite.impl.DefaultStorIOSQLite;
import com.pushtorefresh.storio3.sqlite.queries.RawQuery;

import io.reactivex.Flowable;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    /**
     * Used both for the builder and for the channel created on Android O and later, so the two
     * must match.
     */
    public static final String CHANNEL_ID = "com.solritia.anonimka";

    /**
     * Reassigned on every received message; saveMessage reads it when its work runs on the io
     * scheduler.
     */
    private StorIOSQLite storIOSQLite;

    SharedPreferences sharedPreferences;

    public MyFirebaseMessagingService() {
    }

    @Override
    public void onMessageReceived(RemoteMessage message) {
        super.onMessageReceived(message);

        RemoteMessage.Notification notification = message.getNotification();
        RemoteMessage remoteMessage = message;
        Log.d("trekdeks", String.valueOf(remoteMessage.getData()));
        Log.d("trekdeks", "HEllo FB messages");
        // Only the "event" value of this map is used further on.
        Map<String, String> data = remoteMessage.getData();

        // Set here because typeNotification reads the push settings from it.
        sharedPreferences = getSharedPreferences("APP", Context.MODE_PRIVATE);

        // Registers custom resolvers for Messages and Dialogs, which saveMessage needs for its raw
        // join query and its dialog insert; this must be done before sendNotification runs.
        storIOSQLite = DefaultStorIOSQLite.builder()
                .sqliteOpenHelper(new DBHelper(App.getInstance()))
                .addTypeMapping(Messages.class, SQLiteTypeMapping.<Messages>builder()
                        .putResolver(new MessagesPutResolver())
                        .getResolver(new MessagesGetResolver())
                        .deleteResolver(new MessagesDeleteResolver())
                        .build())
                .addTypeMapping(Dialogs.class, SQLiteTypeMapping.<Dialogs>builder()
                        .putResolver(new DialogsPutResolver())
                        .getResolver(new DialogsGetResolver())
                        .deleteResolver(new DialogsDeleteResolver())
                        .build())
                .addTypeMapping(MessageDb.class, new MessageDbSQLiteTypeMapping())
                .addTypeMapping(UserDb.class, new UserDbSQLiteTypeMapping())
                .addTypeMapping(DialogDb.class, new DialogDbSQLiteTypeMapping())
                .build();

        sendNotification(notification, data, "");
    }

    private void sendNotification(RemoteMessage.Notification notification, Map<String, String> data,String typeee) {
        // getBackground returns the constant 1, so the event always goes to typeNotification here.
        int type = getBackground();
        // 0: app in foreground, deliver the event in-app; otherwise show a notification
        if (type == 0){
            EventBus.getDefault().post(data.get("event"));
        } else {
            typeNotification(data.get("event"));
        }
    }

    public int getBackground(){
        return 1;
    }

    /**
     * Builds and posts one notification from an event JSON string. Nothing happens when data is
     * null, no user is loaded, the type is "read", the type's push setting is off, or the type is
     * none of the four handled; for example an event with type "follow" leaves intent null and
     * returns at the check after the try.
     */
    public void typeNotification(String data){
        String text = "";
        String photo = "";
        String info = "";
        String name = "";

        String type = null;
        Intent intent = null;
        Bundle bundle = new Bundle();

        if (data != null && App.getInstance().getMy() != null){
            try {

                // A malformed string or a missing key throws JSONException, caught below; when
                // that happens before an intent is created, nothing is shown.
                JSONObject payload = new JSONObject(data);

                if (payload.getString("type").equals("read")){
                    return;
                }

                type = payload.getString("type");

                if (payload.getString("type").equals("messages")){
                    // Push settings default to true, so a missing preference shows the
                    // notification.
                    if (sharedPreferences.getBoolean("SETTINGS_PUSH_MESSAGES", true)){

                        if (sharedPreferences != null){
                            // Flags the dialog list for reloading; set only when message pushes
                            // are enabled.
                            sharedPreferences.edit().putBoolean("RELOAD_DIALOGS", true).apply();
                        }

                        JSONObject messages = payload.getJSONObject("messages");
                        text = messages.getString("text");
                        photo = messages.getJSONObject("user").getString("photo");
                        name = messages.getJSONObject("user").getString("name");
                        info = "Сообщение";

                        intent = new Intent(this, MessageActivity.class);
                        // MessageActivity receives the sender's user id as OWNER_ID.
                        bundle.putSerializable("OWNER_ID", messages.getJSONObject("user").getInt("id"));
                        bundle.putSerializable("TYPE", 1);

                        Gson gson = getGson();
                        // The JSON text of the message object is parsed with the custom Gson, then
                        // stored on a background thread.
                        String item = String.valueOf(messages);

                        Messages message = gson.fromJson(item, Messages.class);

                        saveMessage(message);

                    } else return;
                } else if (payload.getString("type").equals("post")){
                    if (sharedPreferences.getBoolean("SETTINGS_PUSH_NOTICE", true)){
                        JSONObject messages = payload.getJSONObject("post");
                        text = messages.getString("text");
                        photo = messages.getString("photo");
                        name = messages.getJSONObject("user").getString("name");
                        info = "Пост опубликован";

                        intent = new Intent(this, PostDetailActivity.class);
                        bundle.putSerializable("POST_ID", messages.getInt("id"));
                    } else return;
                } else if (payload.getString("type").equals("like")){
                    if (sharedPreferences.getBoolean("SETTINGS_PUSH_NOTICE", true)){
                        JSONObject messages = payload.getJSONObject("like");
                        // The body is a fixed string resource rather than payload text; the image
                        // comes from the post's photo field.
                        text = getString(R.string.your_post_score_like);
                        photo = messages.getString("posts_photo");
                        name = messages.getJSONObject("user").getString("name");
                        info = "Лайк";

                        intent = new Intent(this, PostDetailActivity.class);
                        bundle.putSerializable("POST_ID", messages.getInt("post_id"));
                    } else return;
                } else if (payload.getString("type").equals("comment")){
                    if (sharedPreferences.getBoolean("SETTINGS_PUSH_NOTICE", true)){
                        JSONObject messages = payload.getJSONObject("comment");
                        text = messages.getString("text");
                        photo = messages.getString("posts_photo");
                        name = messages.getJSONObject("user").getString("name");
                        info = "Комментарий";

                        // Comments open CommentsActivity for the post named by post_id, not the
                        // post detail screen.
                        intent = new Intent(this, CommentsActivity.class);
                        bundle.putSerializable("POST_ID", messages.getInt("post_id"));
                    } else return;
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }

            // Reached after a JSONException too: an exception thrown after the intent was created
            // still leaves partial data, and the notification is built from it.
            if (intent == null) return;

            // FLAG_ACTIVITY_CLEAR_TOP: if the target activity is already in the task, the
            // activities above it are closed.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtras(bundle);

            // Request code 0 and FLAG_UPDATE_CURRENT: each new notification's extras replace the
            // last; FLAG_ONE_SHOT: it fires once.
            PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent,
                    PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);

            if (type == null) type = "Anonym";

            // The group key is the payload type and every notification is its group's summary; the
            // large icon is downloaded on this thread before building, and a failed download
            // leaves it unset.
            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, CHANNEL_ID)
                    .setContentTitle(name)
                    .setContentText(text)
                    .setAutoCancel(true)
                    .setContentIntent(pendingIntent)
                    .setContentInfo(info)
                    .setLargeIcon(getBitmapFromURL(photo))
                    .setColor(0xffffffff)
                    .setGroup(type)
                    .setGroupSummary(true)
                    .setLights(Color.WHITE, 1000, 300)
                    .setSmallIcon(R.drawable.ic_launcher_app_24);

            notificationBuilder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
            // setDefaults with DEFAULT_SOUND also asks for the default sound, together with
            // vibration; on Android O and later the channel's settings take precedence.
            notificationBuilder.setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE);

            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // The channel is created only once; after that its settings stay as first created,
                // since later calls here skip creation.
                if (notificationManager.getNotificationChannel(CHANNEL_ID) == null) {
                   NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ID, getString(R.string.app_name), android.app.NotificationManager.IMPORTANCE_HIGH);
                    notificationChannel.setLightColor(0xFF000000);
                    notificationChannel.enableVibration(true);

                    notificationManager.createNotificationChannel(notificationChannel);
                }
            }

            // A fixed id of 1 means each new notification replaces the one shown before.
            notificationManager.notify(1, notificationBuilder.build());
        }
    }

    /**
     * Returns name joined directly to text with no separator; comment is not used. For example
     * ("A", " wrote") gives "A wrote".
     */
    public String coloredUserWcomment(String name, String text, String comment){
        return name + text;
    }

    /**
     * Opens a blocking HTTP connection and decodes the response body; any IOException, including a
     * malformed URL such as an empty string, yields null. A body that BitmapFactory cannot decode
     * also gives null.
     */
    public static Bitmap getBitmapFromURL(String strURL) {
        try {
            URL url = new URL(strURL);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setDoInput(true);
            connection.connect();
            InputStream input = connection.getInputStream();
            return BitmapFactory.decodeStream(input);
        } catch (IOException e) {
            return null;
        }
    }

    public void updateDetailClicked(View view, int postId) {
        Intent intent = new Intent(this, PostDetailActivity.class);
        intent.putExtra("POST_ID", 0);
        startActivity(intent);
    }

    /**
     * Stores a pushed message: it sets owner and target ids, looks for an earlier message between
     * the same two users, and writes either a new dialog holding the message or just the message.
     * The single result is delivered on the main thread, where success is only logged and errors
     * are not acted on.
     */
    public void saveMessage(Messages messages){
        // subscribeOn(Schedulers.io()) moves the map, including both blocking database calls, off
        // the calling thread; toList wraps the one item so a SingleObserver can receive it.
        Flowable.just(messages)
                .map(new Function<Messages, Messages>() {
                    @Override
                    public Messages apply(Messages item) {
                        int ownerId;
                        int targetId;
                        // Trace with my id 3 and sender 7: the else branch gives ownerId 3 and
                        // targetId 7, and the setters below store owner_id 7 and target_id 3, so
                        // the message is saved as coming from the sender.
                        if (item.getUser().getUserId() == App.getInstance().getMyId()){
                            ownerId = item.getUser().getUserId();
                            targetId = App.getInstance().getMyId();
                        } else {
                            ownerId = App.getInstance().getMyId();
                            targetId = item.getUser().getUserId();
                        }

                        item.setOwner_id(targetId);
                        item.setTarget_id(ownerId);

                        Log.d("trekdeks", "owner_id - " + targetId + " target_id - " + ownerId);

                        // Matches messages in either direction between the two ids, newest first;
                        // get().object takes one row, the newest, and returns null when there is
                        // none. The join on users also drops rows whose owner has no users row.
                        Messages messagesData = storIOSQLite.get()
                                .object(Messages.class)
                                .withQuery(RawQuery.builder()
                                        .query("SELECT messages.*, users.id AS user_id, " +
                                                "users.avatar, users.name " +
                                                "FROM messages " +
                                                "JOIN users ON messages.owner_id = users.id " +
                                                "WHERE (messages.owner_id = ? AND messages.target_id = ?) " +
                                                "OR (messages.owner_id = ? AND messages.target_id = ?) " +
                                                "ORDER BY messages.id DESC")
                                        .args(item.getOwner_id(), item.getTarget_id(), item.getTarget_id(), item.getOwner_id())
                                        .build())
                                .prepare()
                                .executeAsBlocking();

                        Log.d("trekdeks", "saving messages - " + (messagesData == null ? String.valueOf(messagesData) : messagesData.getId()));

                        // No earlier message: a new Dialogs row is written carrying this message,
                        // with the message's user_id as its id and the sender's name and avatar.
                        if (messagesData == null){

                            Dialogs dialogs = new Dialogs();
                            dialogs.setImage(item.getUser().getAvatar());
                            dialogs.setId(item.getUser_id());
                            dialogs.setTitle(item.getUser().getName());
                            dialogs.setUser_id(item.getUser_id());
                            dialogs.setMessages(item);

                            storIOSQLite
                                    .put()
                                    .object(dialogs)
                                    .prepare()
                                    .executeAsBlocking();
                        } else {
                            // An earlier message exists, so only this message is written.
                            storIOSQLite
                                    .put()
                                    .object(item)
                                    .prepare()
                                    .executeAsBlocking();
                        }

                        return item;
                    }
                })
                .subscribeOn(Schedulers.io())
                .toList()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<List<Messages>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(List<Messages> messages) {
                        Log.d("trekdeks", "save FB");
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                });
    }

    /**
     * Builds a Gson that skips final, transient and static fields; this replaces Gson's default of
     * transient and static, so any final field is left out of parsing. Fields of type Field or
     * Method are skipped both ways.
     */
    public Gson getGson(){
        ExclusionStrategy myExclusionStrategy = new ExclusionStrategy() {
            @Override
            public boolean shouldSkipField(FieldAttributes f) {
                return false;
            }

            @Override
            public boolean shouldSkipClass(Class<?> clazz) {
                return (clazz == Field.class || clazz == Method.class);//filter by class
            }
        };

        return new GsonBuilder()
                .excludeFieldsWithModifiers(
                Modifier.FINAL,
                Modifier.TRANSIENT,
                Modifier.STATIC)
                .addSerializationExclusionStrategy(myExclusionStrategy)
                .addDeserializationExclusionStrategy(myExclusionStrategy)
                .create();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }
}

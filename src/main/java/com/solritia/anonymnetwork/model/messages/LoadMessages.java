/*
 * Downloads the message history of one dialog from the server page by page and stores it in the
 * local SQLite database through StorIO. Each page is fetched on the io scheduler. Every message
 * gets an owner and a target relative to the current user, messages already stored are filtered
 * out, and the rest are written in one transaction. A successful write moves the offset on and
 * loads the next page. Paging stops when a fetch or a write fails, or when the server returns an
 * empty page, which also writes upload status 1 for this partner.
 */
package com.solritia.anonymnetwork.model.messages;

import android.util.Log;

import com.solritia.anonymnetwork.model.database.MessageDbSQLiteTypeMapping;
import com.solritia.anonymnetwork.model.database.UserDb;
import com.solritia.anonymnetwork.model.database.UserDbSQLiteTypeMapping;
import com.solritia.anonymnetwork.model.database.DialogDb;
import com.solritia.anonymnetwork.model.database.DialogDbSQLiteTypeMapping;
import com.solritia.anonymnetwork.model.database.UploadMessagesSQLiteTypeMapping;
import com.solritia.anonymnetwork.App;
import com.solritia.anonymnetwork.model.AddResponse;
import com.solritia.anonymnetwork.model.Dialogs;
import com.solritia.anonymnetwork.model.Messages;
import com.solritia.anonymnetwork.model.database.MessageDb;
import com.solritia.anonymnetwork.model.database.UploadMessages;
import com.solritia.anonymnetwork.utils.database.DBHelper;
import com.solritia.anonymnetwork.utils.database.DialogsDeleteResolver;
import com.solritia.anonymnetwork.utils.database.DialogsGetResolver;
import com.solritia.anonymnetwork.utils.database.DialogsPutResolver;
import com.solritia.anonymnetwork.utils.database.MessagesDeleteResolver;
import com.solritia.anonymnetwork.utils.database.MessagesGetResolver;
import com.solritia.anonymnetwork.utils.database.MessagesPutResolver;
import com.pushtorefresh.storio3.sqlite.SQLiteTypeMapping;
import com.pushtorefresh.storio3.sqlite.StorIOSQLite;
import com.pushtorefresh.storio3.sqlite.impl.DefaultStorIOSQLite;
import com.pushtorefresh.storio3.sqlite.operations.put.PutResults;
import com.pushtorefresh.storio3.sqlite.queries.RawQuery;

import io.reactivex.Flowable;
import io.reactivex.SingleObserver;
import io.reactivex.SingleSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.Callable;

import retrofit2.Response;

public class LoadMessages {
    LinkedList<Messages> messages = new LinkedList<>();
    /**
     * Paging state: offset is the index of the first message to request and grows by count (500)
     * after each saved page, so requests use offsets 0, 500, 1000 and so on.
     */
    int load = 0, offset = 0, count = 500;
    /**
     * The id of the dialog partner. It is sent as owner_id in each request, used as the target of
     * the user's own messages, and used as the key of the upload-status row.
     */
    int owner_ids = 0;
    /**
     * Set only by the int constructor. That constructor is the one that prepares the database
     * before any load or save.
     */
    private StorIOSQLite storIOSQLite;

    public LoadMessages() {
    }

    /**
     * Registers custom resolvers for Messages and Dialogs and generated mappings for the Db types,
     * then starts paging at once from offset 0.
     */
    public LoadMessages(int owner_id) {
        this.owner_ids = owner_id;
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
                .addTypeMapping(UploadMessages.class, new UploadMessagesSQLiteTypeMapping())
                .build();

        load();
    }


    /**
     * Runs the whole fetch, map, filter and store chain for the current offset. The callable makes
     * a blocking network call, so subscribeOn(Schedulers.io()) keeps it off the main thread.
     */
    public void load() {
        Flowable.fromCallable(new Callable<LinkedList<Messages>>() {
            @Override
            public LinkedList<Messages> call() throws Exception {

                Response<ResponseMessages> response = getMessages();

                // Only a body with HTTP 200 is used. Any other response falls through to the null
                // return.
                if (response.body() != null && response.code() == 200) {
                    LinkedList<Messages> messages = new LinkedList<>();
                    messages.addAll(response.body().getData().getMessages());

                    // A non-empty page moves on through the chain. An empty page means the history
                    // is complete, and the status row is written before the chain stops.
                    if (messages.size() > 0) {
                        return messages;
                    } else {
                        saveUploadStatus(1);
                    }
                }
                // a null result ends the paging chain through onError
                return null;
            }
        }).subscribeOn(Schedulers.io())
                .flatMap(new Function<LinkedList<Messages>, Flowable<Messages>>() {
                    @Override
                    public Flowable<Messages> apply(LinkedList<Messages> messages) throws Exception {
                        return Flowable.fromIterable(messages);
                    }
                })
                .map(new Function<Messages, Messages>() {
                    @Override
                    public Messages apply(Messages messages) throws Exception {

                        // Example with my id 7 and owner_ids 42: a message from 42 gets owner 42
                        // and target 7, and a message from 7 gets owner 7 and target 42. Both
                        // directions are stored against the same pair.
                        int owner;
                        int target;

                        // own messages point at the dialog partner, incoming ones at this user
                        if (messages.getUser().getUserId() == App.getInstance().getMyId()) {
                            owner = App.getInstance().getMyId();
                            target = owner_ids;
                        }else {
                            owner = messages.getUser().getUserId();
                            target = App.getInstance().getMyId();
                        }

                        messages.setOwner_id(owner);
                        messages.setTarget_id(target);

                        return messages;
                    }
                })
                .filter(new Predicate<Messages>() {
                    @Override
                    public boolean test(Messages messages) throws Exception {
                        // Runs a blocking database query for each message on the io thread and
                        // keeps only messages that have no stored match.
                        return !isSaveMessage(messages);
                    }
                }).toList().flatMap(new Function<List<Messages>, SingleSource<?>>() {
            @Override
            public SingleSource<?> apply(List<Messages> messages) throws Exception {

                // Writes the filtered page, which may be empty, in a single transaction, so a page
                // is stored as a whole.
                return storIOSQLite.put()
                        .objects(messages)
                        .useTransaction(true)
                        .prepare().asRxSingle();
            }
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(Object o) {
                        Log.d("trekdeks", "onSuccess - " + owner_ids);
                        // Recursion step: each successful write schedules the next page, and this
                        // repeats until some stage fails.
                        getNextPage();
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (e != null)
                            Log.d("trekdeks", String.valueOf(e.getMessage()));

                        // Failure is only logged, and no further page is requested, so a failed
                        // fetch or write ends paging for this dialog.
                        Log.d("trekdeks", "onError - " + owner_ids);
                    }
                });
    }

    /**
     * Builds the request body with type 1, the partner id, count and offset, and sets the load
     * field to 1. Callers must be off the main thread, because execute() blocks.
     */
    public Response<ResponseMessages> getMessages() {
        load = 1;

        Log.d("trekdeks", "count - " + String.valueOf(count));
        Log.d("trekdeks", "offset - " + String.valueOf(offset));
        Log.d("trekdeks", "owner_id - " + String.valueOf(owner_ids));

        AddResponse addResponse = new AddResponse();

        addResponse.setType(1);
        addResponse.setOwner_id(owner_ids);

        addResponse.setCount(count);
        addResponse.setOffset(offset);

        try {
            // Sends the user token, locale and country along with the body and waits for the reply
            // synchronously.
            return App.getApi()
                    .getMessages(App.getInstance().getToken()
                            , App.getInstance().getLocale()
                            , App.getInstance().getCountry()
                            , addResponse).execute();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Reached only after an IOException, which has already been printed.
        return null;
    }

    /**
     * With count 500, an offset of 1000 becomes 1500 before the next load runs.
     */
    public void getNextPage() {
        offset = offset + count;
        load();
    }

    /**
     * Applies the same owner and target mapping as load to messages supplied by the caller,
     * without the duplicate filter, and passes the list to save on the main thread.
     */
    public void saveMessages(LinkedList<Messages> messages) {
        Flowable.fromIterable(messages)
                .map((Messages message) -> {

                    int owner;
                    int target;

                    if (message.getUser().getUserId() == App.getInstance().getMyId()) {
                        owner = App.getInstance().getMyId();
                        target = owner_ids;
                    }else {
                        owner = message.getUser().getUserId();
                        target = App.getInstance().getMyId();
                    }

                    message.setOwner_id(owner);
                    message.setTarget_id(target);

                    return message;
                }).subscribeOn(Schedulers.io())
                .toList()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<List<Messages>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(List<Messages> messages) {
                        // Saving also continues paging, because save calls getNextPage when the
                        // write succeeds.
                        save(messages);
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (e != null && e.getMessage() != null)
                            Log.d("trekdeks", e.getMessage());
                    }
                });
    }

    /**
     * Stores the given list in one transaction and requests the next page on success. A failure is
     * logged and paging stops.
     */
    public void save(List<Messages> messages) {

        storIOSQLite.put()
                .objects(messages)
                .useTransaction(true)
                .prepare().asRxSingle().subscribe(new SingleObserver<PutResults<Messages>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(PutResults<Messages> messagesPutResults) {
                getNextPage();
            }

            @Override
            public void onError(Throwable e) {
                Log.d("trekdeks", "error  - 123");
            }
        });
    }

    /**
     * Writes a status row for the current partner. It blocks the calling thread, which in load is
     * the io thread.
     */
    public void saveUploadStatus(int type) {
        Log.d("trekdeks", "save status upload ");
        UploadMessages uploadMessages = new UploadMessages();
        uploadMessages.setUser_id(owner_ids);
        // The partner id is used for both the key and user_id, so each partner has at most one
        // status row and a later write reuses it.
        uploadMessages.setId(owner_ids);
        uploadMessages.setStatus(type);

        storIOSQLite.put()
                .object(uploadMessages)
                .prepare().executeAsBlocking();

        Log.d("trekdeks", "saveDDDDDD status upload ");
    }

    /**
     * Looks up a stored message with the same date, owner_id and target_id. Owner and target must
     * already have been set by the map step, or the lookup uses unset values.
     */
    public boolean isSaveMessage(Messages messages) {
        MessageDb uploadMessages = storIOSQLite.get().
                object(MessageDb.class).
                withQuery(RawQuery.builder()
                        .query("SELECT * FROM " + "messages" + " WHERE " + "date" + " = ? AND " + "owner_id" + " = ? AND "+"target_id" +" = ?")
                        .args(messages.getDate(), messages.getOwner_id(), messages.getTarget_id())
                        .build()).prepare().executeAsBlocking();

        Log.d("trekdeks", "uploadMessages " + uploadMessages);
        // Counts as already saved only when a row matches and its id is at least 100. A matching
        // row with a smaller id is stored again.
        return uploadMessages != null && uploadMessages.getId() >= 100;
    }
}

// Stand-in for Realm (io.realm.Realm), not the real library: objects kept as Gson JSON in the configuration's file.
package io.realm;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;

/**
 * The file holds one JSON object: class name -> array of that class's objects. Reads outside a
 * transaction come fresh from the file; a transaction works on a copy that commitTransaction
 * writes back. Objects handed out are detached copies.
 */
public final class Realm {
    private static final Object FILE_LOCK = new Object();
    private static final Gson GSON = new Gson();

    private static Context sContext;
    private static RealmConfiguration sDefaultConfiguration;

    private final RealmConfiguration configuration;
    private JsonObject transaction;

    private Realm(RealmConfiguration configuration) {
        this.configuration = configuration;
    }

    public static synchronized void init(Context context) {
        sContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    static synchronized Context applicationContext() {
        if (sContext == null) {
            throw new IllegalStateException("Call Realm.init(Context) before using Realm");
        }
        return sContext;
    }

    public static synchronized void setDefaultConfiguration(RealmConfiguration configuration) {
        sDefaultConfiguration = configuration;
    }

    public static Realm getDefaultInstance() {
        RealmConfiguration configuration;
        synchronized (Realm.class) {
            if (sDefaultConfiguration == null) {
                sDefaultConfiguration = new RealmConfiguration.Builder().build();
            }
            configuration = sDefaultConfiguration;
        }
        // A new Realm each call, not cached per thread, and usable from any thread; Realm rejects
        // access from a thread other than its own.
        return new Realm(configuration);
    }

    public void beginTransaction() {
        if (transaction != null) throw new IllegalStateException("A transaction is already open");
        // Two open transactions each copy the file, so the later commit replaces the earlier one's
        // changes; Realm instead blocks a second writer until the first ends.
        transaction = load();
    }

    public void commitTransaction() {
        checkTransaction();
        save(transaction);
        transaction = null;
    }

    public void insertOrUpdate(RealmModel object) {
        checkTransaction();
        String key = object.getClass().getName();
        JsonArray list = transaction.has(key) ? transaction.getAsJsonArray(key) : new JsonArray();
        JsonElement json = GSON.toJsonTree(object);
        // Always appends, so an object with the same primary key as a stored one is kept twice;
        // Realm updates the stored one.
        list.add(json);
        transaction.add(key, list);
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> type) {
        return new RealmQuery<>(this, type);
    }

    public void delete(Class<? extends RealmModel> type) {
        checkTransaction();
        transaction.remove(type.getName());
    }

    <E extends RealmModel> RealmResults<E> read(Class<E> type) {
        JsonObject data = transaction != null ? transaction : load();
        RealmResults<E> result = new RealmResults<>();
        if (data.has(type.getName())) {
            for (JsonElement element : data.getAsJsonArray(type.getName())) {
                result.add(GSON.fromJson(element, type));
            }
        }
        return result;
    }

    private void checkTransaction() {
        if (transaction == null) {
            throw new IllegalStateException("Cannot modify a Realm outside of a write transaction");
        }
    }

    private JsonObject load() {
        File file = configuration.getFile();
        synchronized (FILE_LOCK) {
            if (!file.exists()) return new JsonObject();
            try (Reader reader = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
                JsonElement root = new JsonParser().parse(reader);
                return root.isJsonObject() ? root.getAsJsonObject() : new JsonObject();
            } catch (IOException e) {
                throw new RuntimeException("cannot read " + file, e);
            }
        }
    }

    private void save(JsonObject data) {
        File file = configuration.getFile();
        synchronized (FILE_LOCK) {
            File parent = file.getParentFile();
            if (parent != null) parent.mkdirs();
            File tmp = new File(file.getPath() + ".tmp");
            try (Writer writer = new OutputStreamWriter(new FileOutputStream(tmp), StandardCharsets.UTF_8)) {
                GSON.toJson(data, writer);
            } catch (IOException e) {
                throw new RuntimeException("cannot write " + file, e);
            }
            if (!tmp.renameTo(file)) {
                throw new RuntimeException("cannot write " + file);
            }
        }
    }
}

/*
 * Reads one JSON value into a List<T>, decoding each element with a private default Gson. Writes
 * lists back through that same Gson. read peeks at the next token to decide whether the value is
 * null, an array or a single value.
 */
package com.solritia.anonymnetwork.utils;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Gson adapter for List fields that also accepts a single object where a JSON array is expected
 * (read as a one-element list).
 */
public class ArrayAdapter<T> extends TypeAdapter<List<T>> {

    private final Class<T> adapterClass;
    /**
     * A default Gson, so elements are decoded without any adapters registered on other Gson
     * instances.
     */
    private final Gson gson = new Gson();

    public ArrayAdapter(Class<T> adapterClass) {
        this.adapterClass = adapterClass;
    }

    @Override
    public List<T> read(JsonReader reader) throws IOException {
        JsonToken token = reader.peek();
        // JSON null gives a null list, not an empty one; nextNull consumes the token so the reader
        // moves past it.
        if (token == JsonToken.NULL) {
            reader.nextNull();
            return null;
        }
        List<T> list = new ArrayList<>();
        // [] gives an empty list; [{..},{..}] gives two elements, read in order until hasNext is
        // false.
        if (token == JsonToken.BEGIN_ARRAY) {
            reader.beginArray();
            while (reader.hasNext()) {
                list.add(gson.<T>fromJson(reader, adapterClass));
            }
            reader.endArray();
        } else {
            list.add(gson.<T>fromJson(reader, adapterClass));
        }
        return list;
    }

    @Override
    public void write(JsonWriter writer, List<T> value) throws IOException {
        // Written with the raw List type, so each element is serialized by its runtime class.
        gson.toJson(value, List.class, writer);
    }
}

/*
 * A Gson type adapter factory that supplies an ArrayAdapter, built from the element class, for
 * parameterised List types. For any other type it returns null, so Gson falls through to other
 * factories.
 */
package com.solritia.anonymnetwork.utils;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.ParameterizedType;
import java.util.List;

public class ArrayAdapterFactory implements TypeAdapterFactory {

    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {

        ArrayAdapter adapter=null;
        try {
            if (type.getRawType() == List.class){

                // A raw List, or an element type that is not a plain Class, fails the casts; the
                // catch then leaves null.
                adapter = new ArrayAdapter((Class<?>) ((ParameterizedType) type.getType()).getActualTypeArguments()[0]);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return adapter;


    }
}

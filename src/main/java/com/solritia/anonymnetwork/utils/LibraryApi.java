package com.solritia.anonymnetwork.utils;

import com.solritia.anonymnetwork.model.Photo;

import java.util.LinkedList;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Retrofit service of the image library host; the answer holds the photos under "data".
 */
public interface LibraryApi {

    /**
     * offset and count page through the library. get("data") on the result is null when the key is
     * absent.
     */
    @GET("/library")
    Call<Map<String, LinkedList<Photo>>> getLibrary(@Query("offset") int offset,
                                                    @Query("count") int count);
}

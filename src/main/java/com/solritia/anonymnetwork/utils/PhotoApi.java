package com.solritia.anonymnetwork.utils;

import com.solritia.anonymnetwork.model.Photo;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

/**
 * Retrofit service of the photo host: uploads one image (part "file") for the given kind, such as
 * "history" or "users", and answers with the stored Photo.
 */
public interface PhotoApi {

    /**
     * The part carries its own form name and filename. The kind goes in the query string, not in
     * the form.
     */
    @Multipart
    @POST("/upload")
    Call<Photo> uploadFile(@Part MultipartBody.Part file, @Query("type") String type);
}

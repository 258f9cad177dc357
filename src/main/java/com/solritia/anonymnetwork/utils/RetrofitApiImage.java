package com.solritia.anonymnetwork.utils;

import com.solritia.anonymnetwork.model.Photo;

import io.reactivex.Observable;

import okhttp3.MultipartBody;

import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

/**
 * Rx client for image uploads on the app's server (part "file" plus the kind of image, such as
 * "messages"); like RetrofitApi it runs on io, delivers on the main thread and sends the token.
 */
public class RetrofitApiImage {

    private static final String BASE_URL = "http://dev.service-api.example:3000";

    private static RetrofitApiImage instance;

    private final Service service;

    interface Service {
        @Multipart
        @POST("/upload")
        Observable<Photo> uploadImage(@Part MultipartBody.Part file, @Query("type") String type);
    }

    private RetrofitApiImage() {
        service = RetrofitApi.build(BASE_URL).create(Service.class);
    }

    public static synchronized RetrofitApiImage getInstance() {
        if (instance == null) {
            instance = new RetrofitApiImage();
        }
        return instance;
    }

    public Observable<Photo> uploadImage(MultipartBody.Part file, String type) {
        return RetrofitApi.schedule(service.uploadImage(file, type));
    }
}

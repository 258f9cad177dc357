/*
 * Lists the images in the device's external MediaStore as Photo objects, each holding only its
 * file path, in photo_small.
 */
package com.solritia.anonymnetwork.model;

import android.app.Activity;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.util.LinkedList;

public class DevicePhoto {
    public LinkedList<Photo>getAllShownImagesPath(Activity activity) {
        LinkedList<Photo> listOfAllImages = new LinkedList<>();
        Uri uri;
        Cursor cursor;
        int column_index_data;
        uri = android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI;

        String[] projection = { MediaStore.MediaColumns.DATA,
                MediaStore.Images.Media.BUCKET_DISPLAY_NAME };

        cursor = activity.getContentResolver().query(uri, projection, null,
                null, null);

        // getColumnIndexOrThrow throws IllegalArgumentException if the cursor lacks the DATA
        // column.
        column_index_data = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA);
        while (cursor.moveToNext()) {
            String absolutePathOfImage = cursor.getString(column_index_data);
            Photo photo = new Photo();
            photo.setPhoto_small(absolutePathOfImage);
            // addFirst reverses the cursor order, so the last row returned by the query ends up at
            // the head of the list; with no rows the list is empty.
            listOfAllImages.addFirst(photo);
        }
        cursor.close();
        return listOfAllImages;
    }
}

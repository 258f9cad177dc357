package com.solritia.anonymnetwork.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Turns a picked Uri into a File that can be uploaded.
 */
public class FileUtils {

    /**
     * A file Uri gives its own file; a content Uri is copied into the cache directory under its
     * display name, so the result can be uploaded. Null when the content cannot be read.
     */
    public static File getFile(Context context, Uri uri) {
        if (uri == null) return null;
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            // A file Uri is used in place, not copied, and may lie outside the cache directory.
            return new File(uri.getPath());
        }
        String name = null;
        // The cursor may be null or empty; try-with-resources closes it in every case.
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                name = cursor.getString(0);
            }
        }
        if (name == null || name.isEmpty()) {
            name = uri.getLastPathSegment() != null ? uri.getLastPathSegment() : "upload";
        }
        // getName keeps only the last segment, so "a/b.jpg" becomes cacheDir/b.jpg. A later copy
        // with the same name overwrites the earlier one.
        File file = new File(context.getCacheDir(), new File(name).getName());
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            if (in == null) return null;
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            // Any read or write failure gives null rather than a partial file.
            return null;
        }
        return file;
    }
}

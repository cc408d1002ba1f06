/*
 * file: Uris return their own path and any scheme other than content: throws URISyntaxException.
 * For content: Uris one provider query runs. A non-null _data column is returned as is. Otherwise
 * the display name, or else the Uri's last path segment, names a cache copy that the stream is
 * written into. The copy's path is returned, or null if that copy fails.
 */
package com.zentetor.wordoffice.documentviewer.ads;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URISyntaxException;

/**
 * Turns a file: or content: Uri into a path. Content that names no file of its own is copied into
 * the cache under its display name.
 */
public class FilePathResolver {

    public static String getPathFromUri(Context context, Uri uri) throws URISyntaxException {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        if (!"content".equals(uri.getScheme())) {
            throw new URISyntaxException(uri.toString(), "not a file or content Uri");
        }
        String name = uri.getLastPathSegment();
        try (Cursor cursor = context.getContentResolver().query(uri, null, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int data = cursor.getColumnIndex("_data");
                if (data >= 0 && cursor.getString(data) != null) {
                    return cursor.getString(data);
                }
                int display = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                if (display >= 0 && cursor.getString(display) != null) {
                    name = cursor.getString(display);
                }
            }
        }
        // getName keeps only the last component, so a display name like "docs/report.docx" becomes
        // report.docx in the cache folder; an existing file of that name is overwritten.
        File copy = new File(context.getCacheDir(), new File(name).getName());
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(copy)) {
            byte[] buffer = new byte[16384];
            // Copies in 16 KB chunks until read returns -1 at end of stream.
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            // A failed read or write gives null rather than an exception, so callers must check
            // for null.
            return null;
        }
        return copy.getAbsolutePath();
    }
}

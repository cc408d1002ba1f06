/*
 * Stores recent files and bookmarks as JSON arrays of absolute path strings, under two keys of one
 * settings file. Every change reads the whole array, edits it in memory and writes it all back, so
 * the stored order is the list order. add serves both lists, and removal exists only for
 * bookmarks.
 */
package com.zentetor.wordoffice.documentviewer.ads;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONArray;
import org.json.JSONException;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * Recent files and bookmarks, each a list of paths in the settings, newest first and without
 * duplicates.
 */
public class BookmarkStore {
    private static final String RECENT = "recent";
    private static final String BOOKMARK = "bookmark";
    private final SharedPreferences preferences;

    public BookmarkStore(Context context) {
        // All instances share the "bookmark_store" file, so a list written through one instance
        // can be read through another.
        preferences = context.getSharedPreferences("bookmark_store", Context.MODE_PRIVATE);
    }

    public void addRecent(Context context, File file) {
        add(RECENT, file);
    }

    public ArrayList<File> getFiles(Context context) {
        return read(RECENT);
    }

    public void addBookmark(Context context, File file) {
        add(BOOKMARK, file);
    }

    public void removeBookmark(Context context, File file) {
        ArrayList<File> files = read(BOOKMARK);
        // Entries are stored as absolute paths, so removing by getAbsoluteFile matches them. A
        // file that was never added leaves the list unchanged, though it is still written back.
        files.remove(file.getAbsoluteFile());
        write(BOOKMARK, files);
    }

    public ArrayList<File> getBookmarks(Context context) {
        return read(BOOKMARK);
    }

    public void showFileInfo(Context context, File file) {
        // Name, full path, size, then the modified time on a 12-hour clock followed by the day,
        // short month name and year, in the default locale.
        String info = file.getName() + "\n" + file.getAbsolutePath() + "\n"
                + DocumentScanner.formatFileSize(file.length()) + "\n"
                + new SimpleDateFormat("hh:mm a, dd-MMM-yyyy").format(new Date(file.lastModified()));
        new AlertDialog.Builder(context).setTitle(file.getName()).setMessage(info)
                .setPositiveButton(android.R.string.ok, null).show();
    }

    private void add(String key, File file) {
        ArrayList<File> files = read(key);
        // Removing before inserting at 0 means re-adding B to [A, B, C] gives [B, A, C], so a path
        // never appears twice.
        files.remove(file.getAbsoluteFile());
        files.add(0, file.getAbsoluteFile());
        write(key, files);
    }

    private ArrayList<File> read(String key) {
        ArrayList<File> files = new ArrayList<>();
        try {
            // A missing key reads as an empty array. Stored text that isn't valid JSON gives an
            // empty list, which the next add or remove then writes over.
            JSONArray paths = new JSONArray(preferences.getString(key, "[]"));
            for (int i = 0; i < paths.length(); i++) {
                files.add(new File(paths.getString(i)));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return files;
    }

    private void write(String key, ArrayList<File> files) {
        JSONArray paths = new JSONArray();
        for (File file : files) {
            paths.put(file.getAbsolutePath());
        }
        // apply saves to disk asynchronously, but the in-memory settings change at once, so a read
        // straight after sees the new list.
        preferences.edit().putString(key, paths.toString()).apply();
    }
}

/*
 * Holds only the fragment and reads fileListener from it on each call, passing view, list and
 * position on unchanged. An event that arrives while that field is null is dropped rather than
 * throwing.
 */
package com.zentetor.wordoffice.documentviewer.fragment;

import android.view.View;

import com.zentetor.wordoffice.documentviewer.listener.FileActionListener;

import java.io.File;
import java.util.List;

/**
 * Relays all four item events, bookmark taps included, to the fragment's fileListener. The
 * listener is read at each event, so one set after the adapter exists still receives them.
 */
class BookmarkItemForwarder implements FileActionListener {

    /**
     * Only its fileListener field is read; no other fragment state is touched.
     */
    final BookmarkFragment fragment;

    BookmarkItemForwarder(BookmarkFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFileClick(View view, List<File> fileName, int pos) {
        if (fragment.fileListener != null) fragment.fileListener.onFileClick(view, fileName, pos);
    }

    @Override
    public void onFileLongClick(View view, List<File> fileName, int pos) {
        if (fragment.fileListener != null) fragment.fileListener.onFileLongClick(view, fileName, pos);
    }

    @Override
    public void onFileMenuClick(View view, List<File> fileName, int pos) {
        if (fragment.fileListener != null) fragment.fileListener.onFileMenuClick(view, fileName, pos);
    }

    @Override
    public void onBookmarkClick(View view, List<File> fileName, int pos) {
        if (fragment.fileListener != null) fragment.fileListener.onBookmarkClick(view, fileName, pos);
    }
}

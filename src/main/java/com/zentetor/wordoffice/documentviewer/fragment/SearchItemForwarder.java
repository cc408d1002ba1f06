/*
 * Sits between the search results list and SearchFragment: click, long-click and menu events keep
 * their view, list and position and go on to the fragment's listener field, so the fragment itself
 * need not implement the row interface.
 */
package com.zentetor.wordoffice.documentviewer.fragment;

import android.view.View;

import com.zentetor.wordoffice.documentviewer.listener.FileActionListener;

import java.io.File;
import java.util.List;

/**
 * Passes item events to controller.listener and drops them while that listener is null. The
 * listener is read at each event, not at construction.
 */
class SearchItemForwarder implements FileActionListener {

    /**
     * The forwarder keeps no listener of its own; everything goes through this reference.
     */
    final SearchFragment controller;

    SearchItemForwarder(SearchFragment controller) {
        this.controller = controller;
    }

    @Override
    public void onFileClick(View view, List<File> fileName, int pos) {
        if (controller.listener != null) controller.listener.onFileClick(view, fileName, pos);
    }

    @Override
    public void onFileLongClick(View view, List<File> fileName, int pos) {
        if (controller.listener != null) controller.listener.onFileLongClick(view, fileName, pos);
    }

    @Override
    public void onFileMenuClick(View view, List<File> fileName, int pos) {
        if (controller.listener != null) controller.listener.onFileMenuClick(view, fileName, pos);
    }

    /**
     * Bookmark taps are ignored here, while BookmarkItemForwarder passes them on.
     */
    @Override
    public void onBookmarkClick(View view, List<File> fileName, int pos) {

    }
}

/*
 * Bridges TimelineFileAdapter row events to the owning fragment. Each call reads
 * owner.fileListener at the moment of the event and hands over view, list and position unchanged,
 * so nothing is forwarded before onAttach has set the listener.
 */
package com.zentetor.wordoffice.documentviewer.fragment;

import android.view.View;

import com.zentetor.wordoffice.documentviewer.listener.FileActionListener;

import java.io.File;
import java.util.List;

/**
 * Forwards click, long-click and menu events to the fragment's fileListener. Bookmark taps go
 * nowhere.
 */
class PowerPointFilesItemForwarder implements FileActionListener {

    /**
     * Only its fileListener field is read.
     */
    final PowerPointFilesFragment owner;

    PowerPointFilesItemForwarder(PowerPointFilesFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onFileClick(View view, List<File> file, int pos) {
        // The list passed on is the adapter's own list, so file.get(pos) is the tapped row's file.
        if (owner.fileListener != null) owner.fileListener.onFileClick(view, file, pos);
    }

    @Override
    public void onFileLongClick(View view, List<File> file, int pos) {
        if (owner.fileListener != null) owner.fileListener.onFileLongClick(view, file, pos);
    }

    @Override
    public void onFileMenuClick(View view, List<File> file, int pos) {
        if (owner.fileListener != null) owner.fileListener.onFileMenuClick(view, file, pos);
    }

    /**
     * Left empty, so bookmark taps from this list reach no listener.
     */
    @Override
    public void onBookmarkClick(View view, List<File> file, int pos) {

    }
}

/*
 * Implemented by host activities and by the fragments' forwarders, which relay each call
 * unchanged; files is the whole list, so files.get(pos) is the row's file.
 */
package com.zentetor.wordoffice.documentviewer.listener;

import android.view.View;

import java.io.File;
import java.util.List;

/**
 * Row events of the file lists. Each call names the row's view, the adapter's list and the row
 * position.
 */
public interface FileActionListener {
    void onFileClick(View view, List<File> files, int pos);

    void onFileLongClick(View view, List<File> files, int pos);

    void onFileMenuClick(View view, List<File> files, int pos);

    void onBookmarkClick(View view, List<File> files, int pos);
}

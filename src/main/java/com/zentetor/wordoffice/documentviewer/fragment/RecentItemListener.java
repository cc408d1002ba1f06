/*
 * Relays click, long-click and menu-click events from the recent-files list to the recent
 * fragment's item listener. Each event is dropped when that listener is null, so events raised
 * before one is set are lost.
 */
package com.zentetor.wordoffice.documentviewer.fragment;

import android.view.View;

import com.zentetor.wordoffice.documentviewer.listener.FileActionListener;

import java.io.File;
import java.util.List;

class RecentItemListener implements FileActionListener {
    final RecentFragment fragment;

    RecentItemListener(RecentFragment recentFragment) {
        fragment = recentFragment;
    }

    @Override
    public void onFileClick(View mView, List<File> fileList, int position) {
        // The listener is read at event time, so a listener set after this relay was created is
        // still used.
        if (fragment.itemListener != null) {
            fragment.itemListener.onFileClick(mView, fileList, position);
        }
    }

    @Override
    public void onFileLongClick(View mView, List<File> fileList, int position) {
        if (fragment.itemListener != null) {
            fragment.itemListener.onFileLongClick(mView, fileList, position);
        }
    }

    @Override
    public void onFileMenuClick(View mView, List<File> fileList, int position) {
        if (fragment.itemListener != null) {
            fragment.itemListener.onFileMenuClick(mView, fileList, position);
        }
    }

    /**
     * Bookmark clicks are not forwarded.
     */
    @Override
    public void onBookmarkClick(View mView, List<File> fileList, int position) {
    }
}

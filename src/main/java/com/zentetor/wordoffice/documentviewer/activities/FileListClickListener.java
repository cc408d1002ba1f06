/*
 * Click listener that holds a reference to the file-viewing activity for its click handler.
 */
package com.zentetor.wordoffice.documentviewer.activities;

import android.view.View;

class FileListClickListener implements View.OnClickListener {
    final ViewFilesActivity activity;

    FileListClickListener(ViewFilesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
    }
}

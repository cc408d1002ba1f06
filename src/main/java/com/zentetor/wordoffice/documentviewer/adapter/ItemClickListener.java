/*
 * A plain tap on a file row forwards the view, the adapter's list and the position captured at
 * bind time to FileActionListener.onFileClick, and does nothing when no listener is set.
 */
package com.zentetor.wordoffice.documentviewer.adapter;

import android.view.View;

 class ItemClickListener implements View.OnClickListener {
    FileAdapter adapter;
    int position;

    ItemClickListener(FileAdapter filesAdapter, int position) {
        this.adapter = filesAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            adapter.listener.onFileClick(v, adapter.files, position);
        }
    }
}

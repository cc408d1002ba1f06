/*
 * A plain tap on a timeline row sends the row view, the adapter's list and the bound position to
 * FileActionListener.onFileClick, if a listener is set.
 */
package com.zentetor.wordoffice.documentviewer.adapter;

import android.view.View;

 class TimelineClickListener implements View.OnClickListener {
    TimelineAdapter adapter;
    int position;

    TimelineClickListener(TimelineAdapter filesAdapter, int position) {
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

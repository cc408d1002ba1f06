/*
 * Row click handler that TimelineFileAdapter creates for each bound row. It passes the clicked
 * view, the adapter's whole file list and the row's fixed index to the adapter's
 * FileActionListener.
 */
package com.zentetor.wordoffice.documentviewer.adapter;

import android.view.View;

/**
 * Opens the row at the position fixed when this listener was made. Clicks are dropped while the
 * adapter has no listener.
 */
class TimelineFileClickListener implements View.OnClickListener  {

    final TimelineFileAdapter adapter;
    final int position;

    TimelineFileClickListener(TimelineFileAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // The listener field is read at click time, so a listener set on the adapter after binding
        // is still used.
        if (adapter.listener != null)
            adapter.listener.onFileClick(view, adapter.files, position);
    }
}

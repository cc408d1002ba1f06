package com.zentetor.wordoffice.documentviewer.adapter;

import android.view.View;

/**
 * Opens the row at the position fixed when this listener was made. Clicks are dropped while the
 * adapter has no listener.
 */
class ItemClickListener2 implements View.OnClickListener  {

    final TimelineBookmarkAdapter adapter;
    final int position;

    ItemClickListener2(TimelineBookmarkAdapter timelinebookmarkAdapter, int i) {
        adapter = timelinebookmarkAdapter;
        position = i;
    }

    @Override
    public void onClick(View view) {
        if (adapter.listener != null)
            adapter.listener.onFileClick(view, adapter.files, position);
    }
}

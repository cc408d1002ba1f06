/*
 * Routes a choice from the click-opened popup menu to the adapter's file listener, passing the
 * clicked view, the adapter's file list and the stored row position.
 */
package com.zentetor.wordoffice.documentviewer.adapter;

import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import com.zentetor.wordoffice.documentviewer.R;

class MoreMenuItemListener implements PopupMenu.OnMenuItemClickListener{

    final ItemMoreClickListener moreClickListener;
    final View view;

    MoreMenuItemListener(ItemMoreClickListener moreClickListener, View view) {
        this.moreClickListener = moreClickListener;
        this.view = view;
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        // The three menu ids map to open, share (sent to onFileMenuClick) and bookmark callbacks.
        switch (menuItem.getItemId()) {
            default:
                break;

            case R.id.mn_open:
                // With no listener set on the adapter, each choice does nothing.
                if (moreClickListener.adapter.listener != null)
                    moreClickListener.adapter.listener.onFileClick(view, moreClickListener.adapter.files, moreClickListener.position);
                break;

            case R.id.mn_share:
                if (moreClickListener.adapter.listener != null)
                    moreClickListener.adapter.listener.onFileMenuClick(view, moreClickListener.adapter.files, moreClickListener.position);
                break;

            case R.id.mn_add_bookmark:
                if (moreClickListener.adapter.listener != null)
                    moreClickListener.adapter.listener.onBookmarkClick(view, moreClickListener.adapter.files, moreClickListener.position);
                break;
        }
        // Returns true for every id, including unknown ones, so the event is always treated as
        // handled.
        return true;
    }
}

/*
 * Routes a choice from the long-press popup menu to the adapter's file listener. Its mapping
 * matches MoreMenuItemListener, and it reads the adapter and position from the
 * ItemLongClickListener that opened it.
 */
package com.zentetor.wordoffice.documentviewer.adapter;

import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import com.zentetor.wordoffice.documentviewer.R;

class PopupMenuItemListener implements PopupMenu.OnMenuItemClickListener {

    final ItemLongClickListener longClickListener;
    final View view;

    PopupMenuItemListener(ItemLongClickListener longClickListener, View view) {
        this.longClickListener = longClickListener;
        this.view = view;
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        // Open goes to onFileClick, share to onFileMenuClick and bookmark to onBookmarkClick. Each
        // uses the position captured when the row was bound.
        switch (menuItem.getItemId()) {
            default:
                break;

            case R.id.mn_open:
                // A null listener means the choice is silently dropped.
                if (longClickListener.adapter.listener != null)
                    longClickListener.adapter.listener.onFileClick(view, longClickListener.adapter.files, longClickListener.position);
                break;

            case R.id.mn_share:
                if (longClickListener.adapter.listener != null)
                    longClickListener.adapter.listener.onFileMenuClick(view, longClickListener.adapter.files, longClickListener.position);
                break;

            case R.id.mn_add_bookmark:
                if (longClickListener.adapter.listener != null)
                    longClickListener.adapter.listener.onBookmarkClick(view, longClickListener.adapter.files, longClickListener.position);
                break;
        }
        // Always reports the click as handled, even for ids outside the three cases.
        return true;
    }
}

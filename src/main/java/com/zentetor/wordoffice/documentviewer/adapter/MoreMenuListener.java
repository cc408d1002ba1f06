/*
 * Applies the same item-to-callback mapping as the long-press menu, but is reached from the more
 * button; the adapter, files and position come through the MoreClickListener that built it.
 */
package com.zentetor.wordoffice.documentviewer.adapter;

import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import com.zentetor.wordoffice.documentviewer.R;

 class MoreMenuListener implements PopupMenu.OnMenuItemClickListener {
    MoreClickListener parent;
    View view;
    MoreMenuListener(MoreClickListener filesAdapter,View view) {
        this.parent = filesAdapter;
        this.view=view;
    }
    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        // Open calls onFileClick, add bookmark calls onBookmarkClick and share calls
        // onFileMenuClick, each guarded against a null listener.
        switch (menuItem.getItemId()) {
            case R.id.mn_open:
                if (parent.adapter.listener!=null){
                    parent.adapter.listener.onFileClick(view,parent.adapter.files,parent.position);
                }
                break;
            case R.id.mn_add_bookmark:
                if (parent.adapter.listener!=null) parent.adapter.listener.onBookmarkClick(view,parent.adapter.files,parent.position);
                break;
            case R.id.mn_share:
                if (parent.adapter.listener!=null){
                    parent.adapter.listener.onFileMenuClick(view,parent.adapter.files,parent.position);
                }
                break;

        }
        // Returns true for every item, so the menu treats any click as consumed.
        return true;
    }
}

/*
 * Opens the same row popup menu as a long press, but on a plain click, with choices handled by
 * MoreMenuItemListener.
 */
package com.zentetor.wordoffice.documentviewer.adapter;

import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupMenu;

import com.zentetor.wordoffice.documentviewer.R;

class ItemMoreClickListener implements View.OnClickListener{

    final TimelineFileAdapter adapter;
    final TimelineFileViewHolder holder;
    final int position;

    ItemMoreClickListener(TimelineFileAdapter adapter, TimelineFileViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // It anchors to the whole row, not the clicked view, so both menus appear in the same
        // place.
        PopupMenu popupmenu = new PopupMenu(adapter.context, holder.itemView);
        popupmenu.getMenuInflater().inflate(R.menu.menu_popup, popupmenu.getMenu());
        popupmenu.setOnMenuItemClickListener(new MoreMenuItemListener(this, view));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            popupmenu.setGravity(Gravity.END);
        }
        popupmenu.show();
    }
}

/*
 * Opens the row's popup menu on a long press. Its choices go to PopupMenuItemListener, which reads
 * the adapter and position kept here.
 */
package com.zentetor.wordoffice.documentviewer.adapter;

import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupMenu;

import com.zentetor.wordoffice.documentviewer.R;

/**
 * One instance is made per bound row, keeping the position it had at bind time.
 */
class ItemLongClickListener implements View.OnLongClickListener{

    final TimelineFileAdapter adapter;
    final TimelineFileViewHolder holder;
    final int position;

    ItemLongClickListener(TimelineFileAdapter adapter, TimelineFileViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public boolean onLongClick(View view) {
        // The menu is anchored to the whole row view, using the adapter's context.
        PopupMenu popupmenu = new PopupMenu(adapter.context, holder.itemView);
        popupmenu.getMenuInflater().inflate(R.menu.menu_popup, popupmenu.getMenu());
        popupmenu.setOnMenuItemClickListener(new PopupMenuItemListener(this, view));
        // PopupMenu.setGravity exists only from API 23, so older devices use the default
        // alignment.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            popupmenu.setGravity(Gravity.END);
        }
        popupmenu.show();
        // Returning true consumes the long click, so the row's click does not follow it.
        return true;
    }
}

/*
 * Tapping the more button on a timeline row opens menu_popup_bookmark anchored to the whole row,
 * and TimelineMoreMenuListener forwards the choice for the bound position.
 */
package com.zentetor.wordoffice.documentviewer.adapter;

import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupMenu;

import com.zentetor.wordoffice.documentviewer.R;

 class TimelineMoreClickListener implements View.OnClickListener {
    TimelineAdapter adapter;
    TimelineViewHolder holder;
    int position;

    TimelineMoreClickListener(TimelineAdapter filesAdapter, TimelineViewHolder holder, int position) {
        this.adapter = filesAdapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        PopupMenu popup = new PopupMenu(adapter.context, holder.itemView);
        popup.getMenuInflater().inflate(R.menu.menu_popup_bookmark, popup.getMenu());
        // v is the more button, so callbacks from this menu get the button as their view rather
        // than the row.
        popup.setOnMenuItemClickListener(new TimelineMoreMenuListener(TimelineMoreClickListener.this, v));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            popup.setGravity(Gravity.END);
        }
        popup.show();
    }
}

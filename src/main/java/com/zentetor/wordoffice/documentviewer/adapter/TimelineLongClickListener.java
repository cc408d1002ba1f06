/*
 * Long-pressing a timeline row opens menu_popup_bookmark anchored to the row, and
 * TimelineMenuListener maps the chosen item to a FileActionListener callback for the bound
 * position.
 */
package com.zentetor.wordoffice.documentviewer.adapter;

import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupMenu;

import com.zentetor.wordoffice.documentviewer.R;

 class TimelineLongClickListener implements View.OnLongClickListener {
    TimelineAdapter adapter;
    TimelineViewHolder holder;
    int position;

    TimelineLongClickListener(TimelineAdapter filesAdapter, TimelineViewHolder holder, int position) {
        this.adapter = filesAdapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public boolean onLongClick(View v) {
        PopupMenu popup = new PopupMenu(adapter.context, holder.itemView);
        popup.getMenuInflater().inflate(R.menu.menu_popup_bookmark, popup.getMenu());
        popup.setOnMenuItemClickListener(new TimelineMenuListener(TimelineLongClickListener.this, v));
        // PopupMenu.setGravity is only available from API 23, so older devices keep the default
        // popup alignment.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            popup.setGravity(Gravity.END);
        }
        popup.show();
        // Returning true consumes the long press so the row's click listener does not also fire.
        return true;
    }
}

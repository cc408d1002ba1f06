package com.zentetor.wordoffice.documentviewer.adapter;

import android.os.Build;
import android.view.View;
import android.widget.PopupMenu;

import com.zentetor.wordoffice.documentviewer.R;

class ItemLongClickListener implements View.OnLongClickListener{

    final TimelineBookmarkAdapter adapter;
    final TimelineViewHolder2 holder;
    final int position;

    ItemLongClickListener(TimelineBookmarkAdapter timelinebookmarkAdapter, TimelineViewHolder2 timelineviewholder2, int i) {
        adapter = timelinebookmarkAdapter;
        holder = timelineviewholder2;
        position = i;
    }

    @Override
    public boolean onLongClick(View view) {
        // The popup is anchored to the whole row view, not to the view that was long-pressed.
        PopupMenu popupmenu = new PopupMenu(adapter.context, holder.itemView);
        popupmenu.getMenuInflater().inflate(R.menu.menu_popup, popupmenu.getMenu());
        popupmenu.setOnMenuItemClickListener(new PopupMenuItemListener(this, view));
        // setGravity exists only from API 23, so older devices show the menu with its default
        // placement.
        if (Build.VERSION.SDK_INT >= 23) {
            popupmenu.setGravity(8388613);
        }
        popupmenu.show();
        // Returning true consumes the long click, so the row's click does not follow it.
        return true;
    }
}

/*
 * Tapping a row's more button opens menu_popup anchored to the whole row rather than the button,
 * and MoreMenuListener forwards the chosen item with the bound position.
 */
package com.zentetor.wordoffice.documentviewer.adapter;

import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupMenu;

import com.zentetor.wordoffice.documentviewer.R;

 class MoreClickListener implements View.OnClickListener {
    FileAdapter adapter;
    FileViewHolder holder;
    int position;

    MoreClickListener(FileAdapter filesAdapter, FileViewHolder holder, int position) {
        this.adapter = filesAdapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        PopupMenu popup = new PopupMenu(adapter.context, holder.itemView);
        popup.getMenuInflater().inflate(R.menu.menu_popup, popup.getMenu());
        // v is the more button, so callbacks from this menu receive the button as their view, not
        // the row.
        popup.setOnMenuItemClickListener(new MoreMenuListener(MoreClickListener.this, v));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            popup.setGravity(Gravity.END);
        }
        popup.show();
    }
}

/*
 * Long-pressing a file row opens menu_popup anchored to the row, and FileMenuListener turns the
 * chosen item into a FileActionListener call with the adapter's list and the bound position.
 */
package com.zentetor.wordoffice.documentviewer.adapter;

import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupMenu;

import com.zentetor.wordoffice.documentviewer.R;

 class FileLongClickListener implements View.OnLongClickListener {
    FileAdapter adapter;
    FileViewHolder holder;
    int position;

    FileLongClickListener(FileAdapter filesAdapter, FileViewHolder holder, int position) {
        this.adapter = filesAdapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public boolean onLongClick(View view) {
        PopupMenu popup = new PopupMenu(adapter.context, holder.itemView);
        popup.getMenuInflater().inflate(R.menu.menu_popup, popup.getMenu());
        popup.setOnMenuItemClickListener(new FileMenuListener(FileLongClickListener.this, view));
        // PopupMenu.setGravity exists only from API 23, so older devices keep the default
        // alignment.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            popup.setGravity(Gravity.END);
        }
        popup.show();
        // Returning true consumes the long press so a plain click is not also delivered.
        return true;
    }
}

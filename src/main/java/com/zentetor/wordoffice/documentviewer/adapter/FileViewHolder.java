/*
 * Caches the views of one item_file row so FileAdapter.bindFileItem can fill them and attach
 * listeners without repeated lookups; the click listeners anchor their popup menus to this
 * holder's itemView.
 */
package com.zentetor.wordoffice.documentviewer.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zentetor.wordoffice.documentviewer.R;

/**
 * View holder for a file row in the list.
 */
class FileViewHolder extends RecyclerView.ViewHolder {

    public ImageView moreButton, fileIcon;
    public TextView nameText;
    public TextView detailText,dateText;
    public RelativeLayout container;
    FileAdapter adapter;

    FileViewHolder(FileAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        moreButton = itemView.findViewById(R.id.img_more_choose);
        fileIcon = itemView.findViewById(R.id.iv_file_type);
        detailText = itemView.findViewById(R.id.tv_file_detail);
        nameText = itemView.findViewById(R.id.tv_file_name);
        dateText = itemView.findViewById(R.id.text_timeline_date);
        // container receives the row's click and long-click listeners, while moreButton gets its
        // own click listener.
        container=itemView.findViewById(R.id.rll_container);
    }
}

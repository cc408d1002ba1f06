/*
 * Holds the row layout for list entries that FileAdapter reports as view type 1, which are null
 * entries; FileAdapter.bindBannerAd hands bannerLayout to AdHelper.showBannerAd to fill.
 */
package com.zentetor.wordoffice.documentviewer.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import com.zentetor.wordoffice.documentviewer.R;

/**
 * View holder for a banner ad row in the list.
 */
public class BannerAdViewHolder extends RecyclerView.ViewHolder {

    RelativeLayout bannerLayout;
    FileAdapter adapter;

    public BannerAdViewHolder(FileAdapter adapter, @NonNull View itemView) {
        super(itemView);
        this.adapter = adapter;
        bannerLayout = itemView.findViewById(R.id.rll_banner_ads);
    }
}

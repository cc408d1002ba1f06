/*
 * Caches the views of one item_timeline row for TimelineAdapter to fill, and sets up the row's
 * TimelineView line from the view type the adapter computed for its position.
 */
package com.zentetor.wordoffice.documentviewer.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.vipulasri.timelineview.TimelineView;
import com.zentetor.wordoffice.documentviewer.R;

/**
 * View holder for a timeline row in the list.
 */
public class TimelineViewHolder extends RecyclerView.ViewHolder {

    public ImageView moreButton;
    /**
     * Package-visible so TimelineAdapter.applyTimelineMarker can set its marker and line colours.
     */
    TimelineView timeline;
    ImageView fileIcon;
    TextView titleText, dateText;
    TextView detailText;
    TimelineAdapter adapter;
    private LinearLayout rightLayout;
    private CardView cardView;

    public TimelineViewHolder(TimelineAdapter adapter, @NonNull View itemView, int viewType) {
        super(itemView);
        this.adapter = adapter;

        moreButton = itemView.findViewById(R.id.img_more_choose);
        timeline = itemView.findViewById(R.id.timeline);
        dateText = itemView.findViewById(R.id.text_timeline_date);

        fileIcon = itemView.findViewById(R.id.img_file);
        titleText = itemView.findViewById(R.id.text_timeline_title);

        rightLayout = itemView.findViewById(R.id.ll_right);
        detailText = itemView.findViewById(R.id.tv_file_detail);
        cardView = itemView.findViewById(R.id.cv_file);

        // initLine runs once, at creation, with the view type. A reused holder keeps that line
        // layout, which matches its new row because RecyclerView reuses holders only for the same
        // view type.
        timeline.initLine(viewType);
    }
}

/*
 * Holds the views of one timeline row so binding doesn't have to search the layout again.
 * TimelineFileAdapter creates it with the row's view type, and bindTimelineHolder fills its
 * package-visible fields on every bind. Because the timeline line is set up only once, in the
 * constructor, a holder suits only rows of the view type it was made with, and RecyclerView
 * respects that by reusing holders by type.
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

public class TimelineFileViewHolder extends RecyclerView.ViewHolder {
    final TimelineFileAdapter adapter;
    /**
     * The adapter gives this button a new click listener on every bind, holding that bind's
     * position.
     */
    ImageView moreImage;
    TextView dateText;
    TextView titleText;
    TextView detailText;
    ImageView fileIcon;
    /**
     * Marker and line colours are set on every bind; the line's shape is set once at construction.
     */
    TimelineView timeline;

    private CardView fileCard;
    private LinearLayout rightLayout;

    /**
     * Every view is looked up in itemView once, here. An id missing from the row layout leaves
     * that field null.
     */
    public TimelineFileViewHolder(TimelineFileAdapter adapter, @NonNull View itemView, int viewType) {
        super(itemView);
        this.adapter = adapter;
        moreImage = itemView.findViewById(R.id.img_more_choose);
        timeline = itemView.findViewById(R.id.timeline);
        dateText = itemView.findViewById(R.id.text_timeline_date);
        fileIcon = itemView.findViewById(R.id.img_file);
        titleText = itemView.findViewById(R.id.text_timeline_title);
        rightLayout = itemView.findViewById(R.id.ll_right);
        detailText = itemView.findViewById(R.id.tv_file_detail);
        fileCard = itemView.findViewById(R.id.cv_file);

        // viewType goes straight to the timeline's initLine, so it must be the view type the
        // adapter reported for this row.
        timeline.initLine(viewType);
    }

}

/*
 * RecyclerView adapter that draws a list of files as a timeline. Each row gets an icon and a
 * coloured marker chosen from the file's category, along with its name, size and a date line. Each
 * row's view type comes from TimelineView, using the row's place in the list, and is passed to the
 * holder's constructor so the timeline's connecting line is drawn to suit that place. Row clicks,
 * long clicks and the more button each get a listener fixed to the row's position, and clicks on
 * the row go to the adapter's FileActionListener.
 */
package com.zentetor.wordoffice.documentviewer.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.github.vipulasri.timelineview.TimelineView;
import com.bumptech.glide.Glide;
import com.zentetor.wordoffice.documentviewer.R;
import com.zentetor.wordoffice.documentviewer.ads.DocumentScanner;
import com.zentetor.wordoffice.documentviewer.listener.FileActionListener;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class TimelineFileAdapter extends RecyclerView.Adapter {

    /**
     * The constructor replaces this with the caller's own list object, which is not copied, so
     * later changes the caller makes to it show up here after a notify call.
     */
    List<File> files = new ArrayList<>();
    Context context;
    /**
     * May be null; clicks on rows are then dropped.
     */
    FileActionListener listener;

    public TimelineFileAdapter(ArrayList<File> files, Context context, FileActionListener listener) {
        this.files = files;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // The type depends on both position and list size, so a row's type can change when the
        // list changes; for example, the last of 3 rows is no longer last once a fourth file is
        // added.
        return TimelineView.getTimeLineViewType(position, files.size());
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates TimelineFileViewHolder
        // instances.
        bindTimelineHolder((TimelineFileViewHolder) holder, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createTimelineHolder(parent, viewType);
    }


    @Override
    public int getItemCount() {
        // A null list gives zero rows rather than an exception.
        return files != null ? files.size() : 0;
    }

    /**
     * The line type is recomputed with the same TimelineView call that getItemViewType uses, so
     * the colours go to the same line shape that initLine set up for this holder.
     */
    private void applyTimelineMarker(TimelineFileViewHolder holder, Drawable drawable, int color, int position) {
        holder.timeline.setMarker(drawable);
        holder.timeline.setStartLineColor(color, TimelineView.getTimeLineViewType(position, getItemCount()));
        holder.timeline.setEndLineColor(color, TimelineView.getTimeLineViewType(position, getItemCount()));
    }

    @NonNull
    public TimelineFileViewHolder createTimelineHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; the parent is passed
        // only so the row gets the right layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_timeline, parent, false);
        return new TimelineFileViewHolder(this, view, viewType);
    }

    public void bindTimelineHolder(@NonNull TimelineFileViewHolder holder, int position) {
        File file = files.get(position);
        // Names are lower-cased before the category is chosen, so report.DOCX gives 11 and its row
        // gets the Word icon and a blue marker.
        final int fileType = DocumentScanner.getFileCategory(file);
        Drawable drawable;
        int markerColor;
        // Icon and marker by file category
        switch (fileType) {
            case 11:
                holder.fileIcon.setImageResource(R.drawable.menu_word);
                drawable = context.getResources().getDrawable(R.drawable.circle_blue);
                markerColor = context.getResources().getColor(R.color.word);
                break;
            case 8:
                holder.fileIcon.setImageResource(R.drawable.menu_ppt);
                drawable = context.getResources().getDrawable(R.drawable.circle_yellow);
                markerColor = context.getResources().getColor(R.color.txt_ppt);
                break;
            case 7:
                holder.fileIcon.setImageResource(R.drawable.menu_pdf);
                drawable = context.getResources().getDrawable(R.drawable.circle_red);
                markerColor = context.getResources().getColor(R.color.pdf);
                break;
            case 5:
                holder.fileIcon.setImageResource(R.drawable.ic_excel);
                drawable = context.getResources().getDrawable(R.drawable.circle_green);
                markerColor = context.getResources().getColor(R.color.color_excel);
                break;
            case 6:
                // An image shows its own picture: Glide loads it asynchronously and shows the
                // generic file icon until it arrives. The marker uses the Word colours.
                Glide.with(context).load(file.getAbsolutePath()).centerCrop().placeholder(R.drawable.ic_file).into(holder.fileIcon);
                drawable = context.getResources().getDrawable(R.drawable.circle_blue);
                markerColor = context.getResources().getColor(R.color.word);
                break;
            // Text files fall here too, because their category is 0.
            default:
                holder.fileIcon.setImageResource(R.drawable.ic_file);
                drawable = context.getResources().getDrawable(R.drawable.circle_blue);
                markerColor = context.getResources().getColor(R.color.word);
                break;
        }

        applyTimelineMarker(holder, drawable, markerColor, position);

        holder.titleText.setText(file.getName());
        // Readable units, e.g. 1536 bytes shows as 1.5 KB.
        holder.detailText.setText(DocumentScanner.formatFileSize(file.length()));
        SimpleDateFormat sdf = new SimpleDateFormat("");
        String currentDateandTime = sdf.format(file.lastModified());
        String formatted = DocumentScanner.formatDate(currentDateandTime, "", "");
        holder.dateText.setText(formatted);
        // position is captured now, so each listener holds the row's index as of this bind.
        holder.itemView.setOnClickListener(new TimelineFileClickListener(this, position));
        holder.itemView.setOnLongClickListener(new ItemLongClickListener(this, holder, position));
        holder.moreImage.setOnClickListener(new ItemMoreClickListener(this, holder, position));
    }

}

/*
 * Shows a list of files in which each null entry stands for a banner ad slot. getItemViewType maps
 * null entries to type 1 and real files to type 0, onCreateViewHolder inflates the matching
 * holder, and onBindViewHolder either fills a file row or asks AdHelper to load a banner into it.
 * File rows get a category icon, name, size and reformatted modification time, plus three
 * listeners that capture the row position and forward taps and menu choices to the shared
 * FileActionListener. The listener classes read the files list, context and listener fields
 * directly.
 */
package com.zentetor.wordoffice.documentviewer.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.zentetor.wordoffice.documentviewer.R;
import com.zentetor.wordoffice.documentviewer.ads.AdHelper;
import com.zentetor.wordoffice.documentviewer.ads.DocumentScanner;
import com.zentetor.wordoffice.documentviewer.listener.FileActionListener;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class FileAdapter extends RecyclerView.Adapter {

    /**
     * Passed to every FileActionListener callback; null entries are ad slots, and getItemCount
     * treats a null list as empty.
     */
    List<File> files = new ArrayList<>();
    Context context;
    FileActionListener listener;
    private int viewType;
    private String tag;

    /**
     * The caller's list is stored as is, not copied, so the adapter and its listeners see later
     * changes the caller makes to it.
     */
    public FileAdapter(ArrayList<File> files, int viewType, Context context, String tag, FileActionListener listener) {
        this.files = files;
        this.viewType = viewType;
        this.context = context;
        this.tag = tag;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return (files != null ? files.size() : 0);
    }

    @Override
    public int getItemViewType(int position) {
        // A null entry gives type 1, the banner slot, and a file gives type 0; for example [fileA,
        // null, fileB] yields 0, 1, 0.
        return (files.get(position) == null ? 1 : 0);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case 0:
                bindFileItem(holder, position);
                break;
            case 1:
                bindBannerAd(holder);
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 0:
                return new FileViewHolder(FileAdapter.this, LayoutInflater.from(parent.getContext()).inflate(R.layout.item_file, parent, false));
            case 1:
            default:
                // Any type other than 0 falls through to the banner holder.
                return new BannerAdViewHolder(FileAdapter.this, LayoutInflater.from(parent.getContext()).inflate(R.layout.card_native_banner_ads, parent, false));
        }
    }

    private void bindFileItem(RecyclerView.ViewHolder holder, int position) {
        FileViewHolder fileViewHolder = (FileViewHolder) holder;
        File file = files.get(position);
        final int fileType = DocumentScanner.getFileCategory(file);
        // Icon by file category
        switch (fileType) {
            case 11:
                fileViewHolder.fileIcon.setImageResource(R.drawable.menu_word);
                break;
            case 8:
                fileViewHolder.fileIcon.setImageResource(R.drawable.menu_ppt);
                break;
            case 7:
                fileViewHolder.fileIcon.setImageResource(R.drawable.menu_pdf);
                break;
            case 6:
                // For category 6, Glide loads the file itself as a centre-cropped image and shows
                // ic_file while it loads.
                Glide.with(context).load(file.getAbsolutePath()).centerCrop().placeholder(R.drawable.ic_file).into(fileViewHolder.fileIcon);
                break;
            default:
                fileViewHolder.fileIcon.setImageResource(R.drawable.ic_file);
                break;
        }
        fileViewHolder.nameText.setText(file.getName());
        fileViewHolder.detailText.setText(DocumentScanner.formatFileSize(file.length()));
        // The modification time is printed in a fixed pattern, then DocumentScanner.formatDate is
        // given that same pattern as input so it can parse it back and rewrite it as a 12-hour
        // time with AM/PM, followed by day, short month and year.
        SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
        String currentDateandTime = sdf.format(file.lastModified());
        String formatted = DocumentScanner.formatDate(currentDateandTime, "MM/dd/yyyy HH:mm:ss","hh:mm a, dd-MMM-yyyy");
        fileViewHolder.dateText.setText(formatted);
        // Each listener captures the position at bind time, so callbacks report the index from the
        // row's most recent bind.
        fileViewHolder.container.setOnClickListener(new ItemClickListener(FileAdapter.this, position));
        fileViewHolder.container.setOnLongClickListener(new FileLongClickListener(FileAdapter.this, fileViewHolder, position));
        fileViewHolder.moreButton.setOnClickListener(new MoreClickListener(FileAdapter.this, fileViewHolder, position));
    }

    private void bindBannerAd(RecyclerView.ViewHolder holder) {
        BannerAdViewHolder bannerAdViewHolder = (BannerAdViewHolder) holder;
        // The cast requires the adapter's context to be an Activity; any other Context type throws
        // ClassCastException here.
        AdHelper.showBannerAd((Activity) context, bannerAdViewHolder.bannerLayout);
    }

}

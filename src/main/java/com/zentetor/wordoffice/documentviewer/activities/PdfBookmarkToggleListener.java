/*
 * Click handler for the PDF viewer's bookmark button. It keeps activity.currentFile's entry in
 * BookmarkStore in step with the icon level, and any level except 2 counts as not bookmarked, so
 * that tap adds the file.
 */
package com.zentetor.wordoffice.documentviewer.activities;

import android.view.View;

import com.zentetor.wordoffice.documentviewer.ads.BookmarkStore;

class PdfBookmarkToggleListener implements View.OnClickListener {
    final PDFViewActivity activity;
    final BookmarkStore helper;

    PdfBookmarkToggleListener(PDFViewActivity activity, BookmarkStore helper) {
        this.activity = activity;
        this.helper = helper;
    }

    @Override
    public void onClick(View view) {
        // Same rule as the sheet viewer: level 2 marks the current file as bookmarked. Each tap
        // flips both the icon and the stored entry.
        if (activity.bookmarkButton.getDrawable().getLevel() == 2) {
            activity.bookmarkButton.setImageLevel(1);
            // Removal matches by absolute path, so currentFile must resolve to the same file the
            // earlier add stored.
            helper.removeBookmark(activity, activity.currentFile);
            return;
        }
        activity.bookmarkButton.setImageLevel(2);
        helper.addBookmark(activity, activity.currentFile);
    }
}

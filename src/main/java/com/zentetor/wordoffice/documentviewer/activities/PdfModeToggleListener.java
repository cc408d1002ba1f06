package com.zentetor.wordoffice.documentviewer.activities;

import android.view.View;

import com.zentetor.wordoffice.documentviewer.ads.BookmarkStore;

class PdfModeToggleListener implements View.OnClickListener {
    final PDFViewActivity activity;
    final BookmarkStore helper;

    PdfModeToggleListener(PDFViewActivity activity, BookmarkStore helper) {
        this.activity = activity;
        this.helper = helper;
    }

    @Override
    public void onClick(View view) {
        // Same rule as the sheet viewer: level 2 marks the current file as bookmarked. Each tap
        // flips both the icon and the stored entry.
        if (activity.bookmarkButton.getDrawable().getLevel() == 2) {
            activity.bookmarkButton.setImageLevel(1);
            BookmarkStore bookmarkStore = helper;
            PDFViewActivity pDFViewActivity = activity;
            bookmarkStore.removeBookmark(pDFViewActivity, pDFViewActivity.currentFile);
            return;
        }
        activity.bookmarkButton.setImageLevel(2);
        BookmarkStore bookmarkStore2 = helper;
        PDFViewActivity pDFViewActivity2 = activity;
        bookmarkStore2.addBookmark(pDFViewActivity2, pDFViewActivity2.currentFile);
    }
}

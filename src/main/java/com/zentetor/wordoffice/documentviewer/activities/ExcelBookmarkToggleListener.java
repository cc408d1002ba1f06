/*
 * Click handler for the sheet viewer's bookmark button. It takes the current state from the icon's
 * drawable level, not from BookmarkStore, so any level other than 2, such as 0 before the first
 * tap, counts as not bookmarked and the tap adds the file.
 */
package com.zentetor.wordoffice.documentviewer.activities;

import android.view.View;

import com.zentetor.wordoffice.documentviewer.ads.BookmarkStore;

class ExcelBookmarkToggleListener implements View.OnClickListener {
    final ExcelViewActivity activity;
    final BookmarkStore helper;

    ExcelBookmarkToggleListener(ExcelViewActivity activity, BookmarkStore helper) {
        this.activity = activity;
        this.helper = helper;
    }

    @Override
    public void onClick(View view) {
        // The drawable level is the bookmark state: 2 means bookmarked, 1 means not. Each tap
        // updates the icon and the store together so they stay in step.
        if (activity.bookmarkButton.getDrawable().getLevel() == 2) {
            activity.bookmarkButton.setImageLevel(1);
            // The store removes by absolute path, so activity.file must resolve to the same
            // absolute path that was added.
            helper.removeBookmark(activity, activity.file);
            return;
        }
        activity.bookmarkButton.setImageLevel(2);
        helper.addBookmark(activity, activity.file);
    }
}

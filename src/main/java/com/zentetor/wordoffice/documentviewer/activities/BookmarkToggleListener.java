/*
 * Toggles the bookmark state of the file open in ViewFilesActivity when the bookmark button is
 * tapped. The button drawable's level is read as the current state, and the shared BookmarkStore
 * is updated to match.
 */
package com.zentetor.wordoffice.documentviewer.activities;

import android.view.View;

import com.zentetor.wordoffice.documentviewer.ads.BookmarkStore;

class BookmarkToggleListener implements View.OnClickListener {
    final ViewFilesActivity activity;
    final BookmarkStore store;

    BookmarkToggleListener(ViewFilesActivity activity, BookmarkStore store) {
        this.activity = activity;
        this.store = store;
    }


    @Override
    public void onClick(View view) {

        // Level 2 means bookmarked and level 1 means not bookmarked. The icon flips before the
        // store changes.
        if (activity.bookmarkButton.getDrawable().getLevel() == 2) {
            activity.bookmarkButton.setImageLevel(1);
            store.removeBookmark(activity, activity.file);
        } else {
            activity.bookmarkButton.setImageLevel(2);
            store.addBookmark(activity, activity.file);
        }

    }
}

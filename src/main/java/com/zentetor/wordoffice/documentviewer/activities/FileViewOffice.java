/*
 * Connects ViewFilesActivity to the office engine's IOffice callbacks. completeLayout and
 * isChangePage post page-count and indicator refreshes to the UI thread and then defer to the base
 * behavior. openFileFinish adds the engine's view to outerLayout at zoom 1.0, records the file as
 * recent, posts the first page display, and shows a swipe tutorial until it has been dismissed
 * once. Temporary files go to app-specific external storage, or to internal storage when that is
 * unavailable.
 */
package com.zentetor.wordoffice.documentviewer.activities;

import android.app.Activity;
import android.view.Gravity;
import android.widget.RelativeLayout;

import com.github.florent37.tutoshowcase.TutoShowcase;
import com.zentetor.wordoffice.documentviewer.R;
import com.zentetor.wordoffice.documentviewer.ads.BookmarkStore;
import com.wxiwei.office.IOffice;

import java.io.File;

class FileViewOffice extends IOffice {
    final ViewFilesActivity activity;

    FileViewOffice(ViewFilesActivity activity) {
        this.activity = activity;
    }

    @Override
    public Activity getActivity() {
        return activity;
    }

    @Override
    public String getAppName() {
        return "FileView";
    }

    @Override
    public void completeLayout() {
        // runOnUiThread runs the refresh inline when already on the main thread and queues it
        // otherwise, before the base layout step runs.
        activity.runOnUiThread(new FileViewPageInfoRunnable(this));
        super.completeLayout();
    }

    @Override
    public boolean isChangePage() {
        // The page display is refreshed on every page-change query, and the base result is
        // returned unchanged.
        activity.runOnUiThread(new FileViewPageChangeRunnable(this));
        return super.isChangePage();
    }

    @Override
    public File getTemporaryDirectory() {
        // Returns null when shared storage is unavailable, so the internal files directory serves
        // as the fallback.
        File outDir = activity.getExternalFilesDir(null);
        if (outDir != null) {
            return outDir;
        }
        return activity.getFilesDir();
    }

    @Override
    public void openFileFinish() {
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        lp.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.CENTER_HORIZONTAL);
        activity.outerLayout.setGravity(Gravity.CENTER);
        getView().setZoom(1.0f, false);
        activity.outerLayout.addView(getView(), lp);
        // Stores the opened file in the recent list each time a file finishes opening.
        new BookmarkStore(activity).addRecent(activity, activity.file);
        activity.runOnUiThread(new FileViewInitRunnable(this));
        // isShowCase stays false until TutorialDismissListener marks it, so the tutorial shows on
        // every open until it is dismissed once.
        if (!activity.preferences.isShowCase(activity)) {
            TutoShowcase.from(activity).setListener(new TutorialDismissListener(this)).setContentView(R.layout.tuto_showcase).on(activity.outerLayout).displaySwipableLeft().delayed(500).animated(true).show();
        }
    }
}

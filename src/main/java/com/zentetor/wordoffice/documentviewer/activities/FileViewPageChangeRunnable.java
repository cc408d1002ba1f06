/*
 * Refreshes the viewer's page display whenever the engine checks for a page change. It updates
 * indicator counts and positions, the total and current page text, and the activity's pageIndex.
 * It also reveals the ad panel with a slide-from-bottom animation when a trigger page is reached
 * while isAdShown is set. Once shown, isNativeAdShown keeps it from appearing again.
 */
package com.zentetor.wordoffice.documentviewer.activities;

import android.view.View;
import android.view.animation.AnimationUtils;

import com.zentetor.wordoffice.documentviewer.R;

class FileViewPageChangeRunnable implements Runnable {
    final FileViewOffice parent;

    FileViewPageChangeRunnable(FileViewOffice parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.activity.verticalIndicator.setItemCount(parent.getView().getPageCount());
        // Indicator positions are zero-based and the view index starts at 1, so the index is
        // shifted down by one; for example, page 3 becomes position 2.
        parent.activity.verticalIndicator.setCurrentPosition(parent.getControl().getCurrentViewIndex() - 1);
        parent.activity.horizontalIndicator.setItemCount(parent.getView().getPageCount());
        parent.activity.horizontalIndicator.setCurrentPosition(parent.getControl().getCurrentViewIndex() - 1);
        parent.activity.totalPageView.setText("" + parent.getView().getPageCount());
        parent.activity.currentPageView.setText("" + parent.getControl().getCurrentViewIndex());
        // Keeps the latest index on the activity so other activity code can read the current page.
        parent.activity.pageIndex = parent.getControl().getCurrentViewIndex();
        // Reveal the panel once: on page 3, or on the last page of documents with at most two pages
        if ((parent.getView().getPageCount() > 2) ? (parent.getControl().getCurrentViewIndex() == 3 && parent.activity.isAdShown && !parent.activity.isNativeAdShown) : (parent.getControl().getCurrentViewIndex() == parent.getView().getPageCount() && parent.activity.isAdShown && !parent.activity.isNativeAdShown)) {
            // Set before the animation so later page changes fail the check; for example, a 5-page
            // file triggers on page 3, and a 2-page file on page 2.
            parent.activity.isNativeAdShown = true;
            parent.activity.adsRootLayout.setVisibility(View.VISIBLE);
            parent.activity.adsRootLayout.startAnimation(AnimationUtils.loadAnimation(parent.activity, R.anim.anim_from_bottom));
        }
    }
}

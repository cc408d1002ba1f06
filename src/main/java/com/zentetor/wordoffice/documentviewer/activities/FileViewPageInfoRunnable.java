/*
 * Posted from completeLayout to refresh the page display after layout. It shows the current and
 * total page text and resets both indicators to the page count at position 0.
 */
package com.zentetor.wordoffice.documentviewer.activities;

class FileViewPageInfoRunnable implements Runnable {
    final FileViewOffice parent;

    FileViewPageInfoRunnable(FileViewOffice parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.activity.currentPageView.setText("" + parent.getControl().getCurrentViewIndex());
        parent.activity.totalPageView.setText("" + parent.getView().getPageCount());
        parent.activity.verticalIndicator.setItemCount(parent.getView().getPageCount());
        parent.activity.verticalIndicator.setCurrentPosition(0);
        parent.activity.horizontalIndicator.setItemCount(parent.getView().getPageCount());
        parent.activity.horizontalIndicator.setCurrentPosition(0);
    }
}

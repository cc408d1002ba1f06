/*
 * Sets up the viewer's first page display after a file opens. Both page indicators get the page
 * count at position 0, and the text views show the total pages and the control's current view
 * index.
 */
package com.zentetor.wordoffice.documentviewer.activities;

class FileViewInitRunnable implements Runnable {
    final FileViewOffice parent;

    FileViewInitRunnable(FileViewOffice parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.activity.verticalIndicator.setItemCount(parent.getView().getPageCount());
        // Indicator positions are zero-based, so position 0 marks the first page.
        parent.activity.verticalIndicator.setCurrentPosition(0);
        parent.activity.horizontalIndicator.setItemCount(parent.getView().getPageCount());
        parent.activity.horizontalIndicator.setCurrentPosition(0);
        parent.activity.totalPageView.setText("" + parent.getView().getPageCount());
        parent.activity.currentPageView.setText("" + parent.getControl().getCurrentViewIndex());
    }
}

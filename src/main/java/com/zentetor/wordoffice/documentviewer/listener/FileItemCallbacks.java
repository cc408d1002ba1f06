/*
 * Implemented by the host; HomePageChangeListener calls onHomePageChanged with the selected page
 * index.
 */
package com.zentetor.wordoffice.documentviewer.listener;

/**
 * Page changes of the file tabs and of the home pages, reported to the host activity.
 */
public interface FileItemCallbacks {
    void onTabChanged(int pos);

    void onHomePageChanged(int pos);
}

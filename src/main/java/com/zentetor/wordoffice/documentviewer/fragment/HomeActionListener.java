package com.zentetor.wordoffice.documentviewer.fragment;

/**
 * Set on BookmarkFragment through setHomeListener and called when its home image is tapped.
 */
public interface HomeActionListener {
    void onHomeClick();
}

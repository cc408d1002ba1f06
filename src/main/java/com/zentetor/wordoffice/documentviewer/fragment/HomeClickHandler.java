/*
 * Forwards a click on its view to BookmarkFragment's homeListener, and does nothing while no
 * listener is set.
 */
package com.zentetor.wordoffice.documentviewer.fragment;

import android.view.View;

class HomeClickHandler implements View.OnClickListener {

    final BookmarkFragment fragment;

    HomeClickHandler(BookmarkFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.homeListener != null) fragment.homeListener.onHomeClick();
    }
}

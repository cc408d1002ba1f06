package com.zentetor.wordoffice.documentviewer.fragment;

import android.view.View;

class HomeClickHandler implements View.OnClickListener {

    final RecentFragment fragment;

    HomeClickHandler(RecentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Taps made before setHomeListener is called are ignored.
        if (fragment.homeListener != null) fragment.homeListener.onHomeClick();
    }
}

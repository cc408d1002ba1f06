/*
 * Finishes the home screen's search-bar animation. Only when the animator reports its end are the
 * search views taken out of the layout and the home fragment's tab shown again, so the two never
 * appear together mid-animation.
 */
package com.zentetor.wordoffice.documentviewer;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * After the search bar animation, hides the search views and shows the file list.
 */
class HomePageHideViewsAnimatorListener extends AnimatorListenerAdapter {
    final MainActivity activity;

    HomePageHideViewsAnimatorListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // GONE rather than INVISIBLE, so both search views stop taking up space and the file list
        // can fill the area they held.
        this.activity.searchParent.setVisibility(View.GONE);
        this.activity.searchLayout.setVisibility(View.GONE);
        // homeFragment must be non-null by the time the animation ends.
        this.activity.homeFragment.setTabVisible(true);
    }
}

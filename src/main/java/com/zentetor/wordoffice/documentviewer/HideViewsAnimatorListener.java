package com.zentetor.wordoffice.documentviewer;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * After the search bar animation, hides the search views (8 is View.GONE) and shows the file list.
 */
class HideViewsAnimatorListener extends AnimatorListenerAdapter {
    final MainActivity activity;

    HideViewsAnimatorListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        this.activity.searchParent.setVisibility(8);
        this.activity.searchLayout.setVisibility(8);
        // homeFragment must be non-null by the time the animation ends.
        this.activity.homeFragment.setTabVisible(true);
    }
}

package com.zentetor.wordoffice.documentviewer;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * Runs when the search bar slide-out started by the "ads_menu" action finishes.
 */
class AdsMenuHideAnimatorListener extends AnimatorListenerAdapter {
    final MainActivityListener outer;

    AdsMenuHideAnimatorListener(MainActivityListener mainActivityListener) {
        this.outer = mainActivityListener;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // GONE, so the hidden views take up no layout space.
        this.outer.activity.searchParent.setVisibility(View.GONE);
        this.outer.activity.searchLayout.setVisibility(View.GONE);
        // Safe only because the animation is started only when homeFragment is non-null.
        this.outer.activity.homeFragment.setTabVisible(true);
    }
}

/*
 * Listener for the bookmark fade-out. It keeps its MainActivity in a final field set by the
 * constructor, and its end callback only calls AnimatorListenerAdapter's empty implementation, so
 * no view changes when the fade finishes.
 */
package com.zentetor.wordoffice.documentviewer;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Adds nothing on animation end beyond the adapter's default; it keeps the activity it is given.
 */
class BookmarkFadeOutAnimatorListener extends AnimatorListenerAdapter {
    final MainActivity activity;

    BookmarkFadeOutAnimatorListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
    }
}

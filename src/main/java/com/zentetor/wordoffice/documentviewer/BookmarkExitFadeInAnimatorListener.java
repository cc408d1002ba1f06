/*
 * End-of-animation hook for the fade-in that follows leaving bookmarks. It holds its MainActivity
 * in a final field set once at construction and defers the end callback to
 * AnimatorListenerAdapter, which does nothing there.
 */
package com.zentetor.wordoffice.documentviewer;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Adds nothing on animation end beyond the adapter's default; it keeps the activity it is given.
 */
class BookmarkExitFadeInAnimatorListener extends AnimatorListenerAdapter {
    final MainActivity activity;

    BookmarkExitFadeInAnimatorListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
    }
}

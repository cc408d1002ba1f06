/*
 * Listener for the all-files fade-in animation. It stores the MainActivity given to its
 * constructor in a final field, and when the animation ends it only runs AnimatorListenerAdapter's
 * empty default.
 */
package com.zentetor.wordoffice.documentviewer;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Adds nothing on animation end beyond the adapter's default; it keeps the activity it is given.
 */
class AllFilesFadeInAnimatorListener extends AnimatorListenerAdapter {
    final MainActivity activity;

    AllFilesFadeInAnimatorListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
    }
}

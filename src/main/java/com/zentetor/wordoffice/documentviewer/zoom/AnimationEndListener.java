package com.zentetor.wordoffice.documentviewer.zoom;

import android.view.animation.Animation;

/**
 * Hands the end of an animation to its target through a posted runnable instead of acting inside
 * the callback.
 */
class AnimationEndListener implements Animation.AnimationListener {
    final AnimationTarget view;

    AnimationEndListener(AnimationTarget animationTarget) {
        this.view = animationTarget;
    }

    public void onAnimationEnd(Animation animation) {
        this.view.view.post(new AnimationEndRunnable(this));
    }

    public void onAnimationRepeat(Animation animation) {
    }

    public void onAnimationStart(Animation animation) {
    }
}

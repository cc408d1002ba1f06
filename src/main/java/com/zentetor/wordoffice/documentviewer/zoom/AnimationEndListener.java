/*
 * When an animation ends, this posts an AnimationEndRunnable to the target's view. The target's
 * onAnimationEnded then runs later from that view's message queue rather than inside the animation
 * callback.
 */
package com.zentetor.wordoffice.documentviewer.zoom;

import android.view.animation.Animation;

class AnimationEndListener implements Animation.AnimationListener {
    final AnimationTarget target;

    AnimationEndListener(AnimationTarget target) {
        this.target = target;
    }

    public void onAnimationEnd(Animation animation) {
        this.target.view.post(new AnimationEndRunnable(this));
    }

    public void onAnimationRepeat(Animation animation) {
    }

    public void onAnimationStart(Animation animation) {
    }
}

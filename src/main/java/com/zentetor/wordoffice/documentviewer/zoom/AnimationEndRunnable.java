/*
 * A Runnable that AnimationEndListener posts; when it runs, it calls onAnimationEnded on that
 * listener's target.
 */
package com.zentetor.wordoffice.documentviewer.zoom;

class AnimationEndRunnable implements Runnable {
    final AnimationEndListener listener;

    AnimationEndRunnable(AnimationEndListener animationEndListener) {
        this.listener = animationEndListener;
    }

    public void run() {
        this.listener.target.onAnimationEnded();
    }
}

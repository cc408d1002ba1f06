/*
 * Lazily created singleton offering three view animations: slide in, slide out then hide, and
 * collapse a height. The slides move translationY from a start offset to an end offset through the
 * view's ViewPropertyAnimator, while the collapse rewrites the layout height on each frame with a
 * ValueAnimator.
 */
package com.zentetor.wordoffice.documentviewer.ads;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.View;

/**
 * Slides panels in and out by Y, and collapses a view's height.
 */
public class AnimationHelper {
    private static AnimationHelper instance;

    public static AnimationHelper getInstance() {
        if (instance == null) {
            instance = new AnimationHelper();
        }
        return instance;
    }

    public void animateIn(View view, int fromY, int toY, long duration) {
        view.setVisibility(View.VISIBLE);
        view.setTranslationY(fromY);
        // setListener(null) clears a listener left on this view's animator by an earlier
        // animateOut, so an unfinished slide-out cannot hide the view after it has slid back in.
        view.animate().translationY(toY).setDuration(duration).setListener(null);
    }

    /**
     * The view is GONE once it has slid out.
     */
    public void animateOut(final View view, int fromY, int toY, long duration) {
        view.setTranslationY(fromY);
        view.animate().translationY(toY).setDuration(duration).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                view.setVisibility(View.GONE);
            }
        });
    }

    public void animateCollapse(final View view, int fromHeight, int toHeight, long duration) {
        ValueAnimator animator = ValueAnimator.ofInt(fromHeight, toHeight);
        animator.setDuration(duration);
        animator.addUpdateListener(animation -> {
            // Writes the animated int straight into the layout height; for example, going from 300
            // to 0 shrinks the view a little on each frame. The view must already have layout
            // params.
            view.getLayoutParams().height = (int) animation.getAnimatedValue();
            view.requestLayout();
        });
        animator.start();
    }
}

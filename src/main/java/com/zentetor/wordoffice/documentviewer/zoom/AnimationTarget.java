/*
 * Pairs a package-visible view field with the onAnimationEnded callback that subclasses supply.
 */
package com.zentetor.wordoffice.documentviewer.zoom;

import android.view.View;

/**
 * A view that is told, on its own thread, when its animation has ended.
 */
abstract class AnimationTarget {
    View view;

    abstract void onAnimationEnded();
}

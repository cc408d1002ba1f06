/*
 * Turns pinch steps from ZoomLayout's ScaleGestureDetector into its scale field by multiplying in
 * each step's factor and keeping the result between 1 and 3. It changes no view itself;
 * ZoomLayout's onTouchEvent clamps its translation to the new scale and applies it.
 */
package com.zentetor.wordoffice.documentviewer.zoom;

import android.util.Log;
import android.view.ScaleGestureDetector;

class ZoomScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
    final ZoomLayout zoomLayout;

    ZoomScaleListener(ZoomLayout zoomLayout) {
        this.zoomLayout = zoomLayout;
    }

    public boolean onScale(ScaleGestureDetector detector) {
        float factor = this.zoomLayout.scaleDetector.getScaleFactor();
        Log.i("ZoomLayout", "onScale" + factor);
        // A change of sign against the previous factor resets it instead of scaling.
        if (this.zoomLayout.lastScaleFactor == 0.0f || Math.signum(factor) == Math.signum(this.zoomLayout.lastScaleFactor)) {
            this.zoomLayout.scale *= factor;
            // Example: a scale of 2.5 with a factor of 1.4 gives 3.5, stored as 3; a scale of 1.0
            // with a factor of 0.8 gives 0.8, stored as 1.
            this.zoomLayout.scale = Math.max(1.0f, Math.min(this.zoomLayout.scale, 3.0f));
            this.zoomLayout.lastScaleFactor = factor;
        } else {
            this.zoomLayout.lastScaleFactor = 0.0f;
        }
        return true;
    }
}

/*
 * Gesture callbacks for ZoomLayout's GestureDetector: returning true from onDown and onDoubleTap
 * marks those events as handled, so the detector keeps following the gesture and does nothing
 * more.
 */
package com.zentetor.wordoffice.documentviewer.zoom;

import android.view.GestureDetector;
import android.view.MotionEvent;

class ZoomGestureListener extends GestureDetector.SimpleOnGestureListener {
    final ZoomLayout zoomLayout;

    ZoomGestureListener(ZoomLayout zoomLayout) {
        this.zoomLayout = zoomLayout;
    }

    public boolean onDown(MotionEvent e) {
        return true;
    }

    public boolean onDoubleTap(MotionEvent e) {
        return true;
    }
}

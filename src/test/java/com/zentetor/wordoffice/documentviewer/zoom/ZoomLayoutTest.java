/*
 * Tests ZoomLayout on a 100 × 100 layout with one child. Pinches are simulated by setting a scale
 * factor on the shadow of its ScaleGestureDetector and calling the listener directly. Drags are
 * simulated with raw MotionEvents and scrolling with scrollTo. The tests check that the scale
 * stays within 1 to 3, that panning and scrolling stay within the child, and that a second child
 * is refused.
 */
package com.zentetor.wordoffice.documentviewer.zoom;

import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ZoomLayoutTest {

    /**
     * Sizes are set by layout() calls with no measure pass, so the zoom view is exactly 100 × 100
     * and the child exactly the given size.
     */
    private ZoomLayout laidOut(int childWidth, int childHeight) {
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        ZoomLayout zoom = new ZoomLayout(RuntimeEnvironment.getApplication());
        parent.addView(zoom);
        View child = new View(RuntimeEnvironment.getApplication());
        zoom.addView(child, new FrameLayout.LayoutParams(childWidth, childHeight));
        zoom.layout(0, 0, 100, 100);
        child.layout(0, 0, childWidth, childHeight);
        return zoom;
    }

    /**
     * No touch events are involved: the shadow's factor is set and onScale is called once, as one
     * detector step.
     */
    private void pinch(ZoomLayout zoom, float factor) {
        shadowOf(zoom.scaleDetector).setScaleFactor(factor);
        ScaleGestureDetector.OnScaleGestureListener listener = shadowOf(zoom.scaleDetector).getListener();
        listener.onScale(zoom.scaleDetector);
    }

    @Test
    public void pinchScaleStaysBetweenOneAndThree() {
        ZoomLayout zoom = laidOut(100, 100);
        pinch(zoom, 2.5f);
        assertEquals(2.5f, zoom.scale, 0.001f);
        // Factors multiply: 2.5 × 1.5 = 3.75 is held at 3, and then 3 × 0.1 = 0.3 is held at 1.
        pinch(zoom, 1.5f);
        assertEquals(3f, zoom.scale, 0.001f);
        pinch(zoom, 0.1f);
        assertEquals(1f, zoom.scale, 0.001f);
    }

    @Test
    public void dragPansTheZoomedChildWithinItsEdges() {
        ZoomLayout zoom = laidOut(100, 100);
        pinch(zoom, 2f);
        zoom.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 50, 50, 0));
        // At scale 2 the drag moves 450 px across and 10 px down. The horizontal move must stop at
        // 50, while the vertical move passes whole.
        zoom.onTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 500, 60, 0));
        assertEquals(50f, zoom.getChildAt(0).getTranslationX(), 0.001f);
        assertEquals(10f, zoom.getChildAt(0).getTranslationY(), 0.001f);
    }

    @Test
    public void scrollIsClampedToTheChild() {
        ZoomLayout zoom = laidOut(300, 200);
        // For a 300 × 200 child, 500 must be held at 200, the child's 300 px width less the 100 px
        // view, and −20 must be raised to 0.
        zoom.scrollTo(500, -20);
        assertEquals(200, zoom.getScrollX());
        assertEquals(0, zoom.getScrollY());
    }

    @Test
    public void holdsOneChildOnly() {
        ZoomLayout zoom = laidOut(10, 10);
        try {
            // The second child must raise IllegalStateException and leave one child; fail()
            // catches the case where nothing is thrown.
            zoom.addView(new View(RuntimeEnvironment.getApplication()));
            fail();
        } catch (IllegalStateException expected) {
            assertEquals(1, zoom.getChildCount());
        }
    }
}

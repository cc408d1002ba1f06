/*
 * A FrameLayout that hosts exactly one child and moves it in two independent ways. The first is
 * scrolling this view's own offset, by dragging or by a Scroller-driven fling, always clamped so
 * the child's edges stay within the view. The second is pinch zoom and panning, applied as scale
 * and translation properties on the child. A touch first goes to the child and the scale detector
 * in dispatchTouchEvent. onInterceptTouchEvent then takes moves away from the child once they pass
 * the touch slop, and onTouchEvent updates the zoom mode and translation before doing scroll and
 * fling tracking. ZoomScaleListener writes the scale, which onTouchEvent clamps and applies.
 */
package com.zentetor.wordoffice.documentviewer.zoom;

import android.content.Context;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Scroller;

public class ZoomLayout extends FrameLayout {
    private GestureDetector gestureDetector;
    /**
     * This is true from the start and never changed in this class; when false, touches would take
     * the default FrameLayout path and no detectors would be created.
     */
    private boolean handleTouchListeners = true;
    /**
     * This is set by onInterceptTouchEvent. While it is true, moves are taken from the child and
     * delivered to onTouchEvent instead.
     */
    private boolean intercepting = true;
    /**
     * These positions hold the last pointer position, shared by the intercept slop check and the
     * per-move scroll delta in onTouchEvent.
     */
    private float lastTouchX;
    private float lastTouchY;
    private int minFlingVelocity;
    /**
     * Only onTouchEvent changes the mode; it decides whether a move updates the translation and
     * whether the transform is clamped and applied.
     */
    private ZoomMode mode = ZoomMode.NONE;
    private Scroller scroller;
    private int touchSlop;
    /**
     * A value of 0 means there is no previous pinch factor, so ZoomScaleListener applies the next
     * one unconditionally.
     */
    float lastScaleFactor = 0.0f;
    /**
     * ZoomScaleListener keeps this between 1 and 3; at 1 the allowed translation is zero.
     */
    float scale = 1.0f;
    ScaleGestureDetector scaleDetector;
    /**
     * This is the finger position minus the saved translation at drag start, so the translation
     * during a move is the current finger position minus this value.
     */
    private float dragStartX = 0.0f;
    private float dragStartY = 0.0f;
    private float translateX = 0.0f;
    private float translateY = 0.0f;
    /**
     * This is the translation committed on the last ACTION_UP, which the next drag continues from.
     */
    private float savedTranslateX = 0.0f;
    private float savedTranslateY = 0.0f;
    /**
     * It multiplies the rewritten coordinates in dispatchTouchEvent; because it stays 1.0, events
     * are only shifted by the scroll offset.
     */
    private float touchScale = 1.0f;
    private VelocityTracker velocityTracker;

    // Keeps a scroll offset within [0, contentSize - availableSpace]; 0 when the content fits.
    private int clampScrollOffset(int currentOffset, int availableSpace, int contentSize) {
        if (availableSpace >= contentSize) {
            return 0;
        }
        if (currentOffset < 0) {
            return 0;
        }
        // Example: with 100 px of space, content 300 px and an offset of 250, 100 + 250 > 300, so
        // the result is 200, the largest offset that keeps the content's end in view.
        return availableSpace + currentOffset > contentSize ? contentSize - availableSpace : currentOffset;
    }

    public ZoomLayout(Context context) {
        super(context);
        initialize();
    }

    private void initialize() {
        this.scroller = new Scroller(getContext());
        setFocusable(true);
        // The child is offered focus before this layout takes it.
        setDescendantFocusability(FOCUS_AFTER_DESCENDANTS);
        // A ViewGroup skips its own drawing by default; clearing this flag lets it draw its scroll
        // bars and fading edges.
        setWillNotDraw(false);
        ViewConfiguration configuration = ViewConfiguration.get(getContext());
        // Slop and fling speed come from ViewConfiguration already scaled to the screen density,
        // so the thresholds behave alike on every display.
        this.touchSlop = configuration.getScaledTouchSlop();
        this.minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        if (this.handleTouchListeners) {
            this.gestureDetector = new GestureDetector(getContext(), new ZoomGestureListener(this));
        }
    }

    /**
     * A new detector is made each time a child is added, so scaleDetector exists only after
     * addView has run.
     */
    private void initScaleDetector(View view) {
        this.scaleDetector = new ScaleGestureDetector(getContext(), new ZoomScaleListener(this));
    }

    // True when the child plus padding does not fit in this view in either direction.
    private boolean isContentLargerThanView() {
        boolean result = false;
        View child = getChildAt(0);
        if (child != null) {
            int childHeight = child.getHeight();
            int childWidth = child.getWidth();
            // The comparison is strict, so an exact fit counts as fitting. Example: a height of
            // 800 with a child of 780 and padding of 10 + 10 gives 800 < 800, which is false.
            if (getHeight() < (childHeight + getPaddingTop()) + getPaddingBottom() || getWidth() < (childWidth + getPaddingLeft()) + getPaddingRight()) {
                result = true;
            }
        }
        return result;
    }

    /**
     * The child's scale and translation are set from the fields together. The scroll offset is
     * separate and is handled by scrollTo.
     */
    private void applyTransform() {
        getContentView().setScaleX(this.scale);
        getContentView().setScaleY(this.scale);
        getContentView().setTranslationX(this.translateX);
        getContentView().setTranslationY(this.translateY);
    }

    private View getContentView() {
        return getChildAt(0);
    }

    /**
     * The Scroller starts at the current scroll offset with bounds 0 to child size minus padded
     * view size. Example: a view 1000 px wide, no padding and a 1500 px child give a maximum x of
     * 500. The positions are applied frame by frame in computeScroll.
     */
    public void fling(int velocityX, int velocityY) {
        if (getChildCount() > 0) {
            int height = getHeight() - getPaddingBottom();
            height -= getPaddingTop();
            int bottom = getChildAt(0).getHeight();
            int width = getWidth() - getPaddingRight();
            width -= getPaddingLeft();
            int childWidth = getChildAt(0).getWidth();
            this.scroller.fling(getScrollX(), getScrollY(), velocityX, velocityY, 0, childWidth - width, 0, bottom - height);
            // This keeps the scroll bars visible for as long as the fling runs.
            awakenScrollBars(this.scroller.getDuration());
            invalidate();
        }
    }

    /**
     * Every addView overload rejects a second child with IllegalStateException and, after adding
     * the first one, creates the scale detector that touch handling depends on.
     */
    public void addView(View child) {
        if (getChildCount() > 0) {
            throw new IllegalStateException("TwoDScrollView can host only one direct child");
        }
        super.addView(child);
        if (this.handleTouchListeners) {
            initScaleDetector(child);
        }
    }

    public void addView(View child, int index) {
        if (getChildCount() > 0) {
            throw new IllegalStateException("TwoDScrollView can host only one direct child");
        }
        super.addView(child, index);
        if (this.handleTouchListeners) {
            initScaleDetector(child);
        }
    }

    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (getChildCount() > 0) {
            throw new IllegalStateException("TwoDScrollView can host only one direct child");
        }
        super.addView(child, index, params);
        if (this.handleTouchListeners) {
            initScaleDetector(child);
        }
    }

    public void addView(View child, ViewGroup.LayoutParams params) {
        if (getChildCount() > 0) {
            throw new IllegalStateException("TwoDScrollView can host only one direct child");
        }
        super.addView(child, params);
        if (this.handleTouchListeners) {
            initScaleDetector(child);
        }
    }

    /**
     * The scroll bar range is the child's right edge, or this view's own width when it has no
     * child. The vertical version mirrors this with bottom and height.
     */
    protected int computeHorizontalScrollRange() {
        return getChildCount() == 0 ? getWidth() : getChildAt(0).getRight();
    }

    /**
     * The view system calls this while drawing. As long as the Scroller reports it is still
     * moving, the clamped position is applied and postInvalidate asks for another frame, so the
     * fling continues until computeScrollOffset returns false.
     */
    public void computeScroll() {
        if (this.scroller.computeScrollOffset()) {
            int oldX = getScrollX();
            int oldY = getScrollY();
            int newX = this.scroller.getCurrX();
            int newY = this.scroller.getCurrY();
            if (getChildCount() > 0) {
                View child = getChildAt(0);
                int parentSpaceX = getWidth() - getPaddingRight();
                parentSpaceX -= getPaddingLeft();
                // Each axis is clamped to its padded space, so a fling can never leave the child's
                // edges inside the view.
                newX = clampScrollOffset(newX, parentSpaceX, child.getWidth());
                parentSpaceX = getHeight() - getPaddingBottom();
                parentSpaceX -= getPaddingTop();
                newY = clampScrollOffset(newY, parentSpaceX, child.getHeight());
            }
            scrollTo(newX, newY);
            if (!(oldX == getScrollX() && oldY == getScrollY())) {
                onScrollChanged(getScrollX(), getScrollY(), oldX, oldY);
            }
            postInvalidate();
        }
    }

    protected int computeVerticalScrollRange() {
        return getChildCount() == 0 ? getHeight() : getChildAt(0).getBottom();
    }

    /**
     * The child receives the event in its original coordinates first, then the scale detector
     * does. The event is then moved in place by the scroll offset before reaching the gesture
     * detector. Example: a scroll y of 200 and a touch at y 50 become y 250. The result returned
     * is the gesture detector's, not the child's.
     */
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (!this.handleTouchListeners) {
            return super.dispatchTouchEvent(ev);
        }
        super.dispatchTouchEvent(ev);
        this.scaleDetector.onTouchEvent(ev);
        ev.setLocation((getScrollX() + ev.getX()) * this.touchScale, (getScrollY() + ev.getY()) * this.touchScale);
        return this.gestureDetector.onTouchEvent(ev);
    }

    /**
     * Fading edge strength is the fraction of the fade length still covered by child content
     * beyond the padded bottom edge. Example: a length of 30 with 15 px of content below gives
     * 0.5, and 30 px or more gives 1.
     */
    protected float getBottomFadingEdgeStrength() {
        if (getChildCount() == 0) {
            return 0.0f;
        }
        int length = getVerticalFadingEdgeLength();
        int bottomEdge = getHeight() - getPaddingBottom();
        int span = (getChildAt(0).getBottom() - getScrollY()) - bottomEdge;
        if (span < length) {
            return ((float) span) / ((float) length);
        }
        return 1.0f;
    }

    /**
     * This is the scroll offset as a fraction of the fade length; it is full once the offset
     * reaches the length. The top edge works the same way with scrollY.
     */
    protected float getLeftFadingEdgeStrength() {
        if (getChildCount() == 0) {
            return 0.0f;
        }
        int length = getHorizontalFadingEdgeLength();
        if (getScrollX() < length) {
            return ((float) getScrollX()) / ((float) length);
        }
        return 1.0f;
    }

    /**
     * This is the same calculation as the bottom edge, applied to the child's right edge against
     * the padded right edge.
     */
    protected float getRightFadingEdgeStrength() {
        if (getChildCount() == 0) {
            return 0.0f;
        }
        int length = getHorizontalFadingEdgeLength();
        int rightEdge = getWidth() - getPaddingRight();
        int span = (getChildAt(0).getRight() - getScrollX()) - rightEdge;
        if (span < length) {
            return ((float) span) / ((float) length);
        }
        return 1.0f;
    }

    protected float getTopFadingEdgeStrength() {
        if (getChildCount() == 0) {
            return 0.0f;
        }
        int length = getVerticalFadingEdgeLength();
        if (getScrollY() < length) {
            return ((float) getScrollY()) / ((float) length);
        }
        return 1.0f;
    }

    /**
     * The width follows the parent's spec less horizontal padding, while the height is
     * unspecified, so the child takes its full natural height and can scroll vertically.
     */
    protected void measureChild(View child, int parentWidthMeasureSpec, int parentHeightMeasureSpec) {
        child.measure(getChildMeasureSpec(parentWidthMeasureSpec, getPaddingLeft() + getPaddingRight(), child.getLayoutParams().width), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
    }

    /**
     * Both directions are UNSPECIFIED, so the child can grow larger than this view in width and
     * height. The margin sums passed as sizes are only hints under that mode. The cast requires
     * MarginLayoutParams, which FrameLayout's own layout params extend.
     */
    protected void measureChildWithMargins(View child, int parentWidthMeasureSpec,
                                           int widthUsed, int parentHeightMeasureSpec, int heightUsed) {
        MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
        child.measure(MeasureSpec.makeMeasureSpec(lp.leftMargin + lp.rightMargin, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(lp.topMargin + lp.bottomMargin, MeasureSpec.UNSPECIFIED));
    }

    public boolean onInterceptTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        // Once a drag has started, further moves are claimed without checking the slop again.
        if (action == MotionEvent.ACTION_MOVE && this.intercepting) {
            return true;
        }
        // When the child fits, nothing is ever intercepted, so the child gets every touch.
        if (!isContentLargerThanView()) {
            this.intercepting = false;
            return false;
        }
        float y = ev.getY();
        float x = ev.getX();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                this.lastTouchY = y;
                this.lastTouchX = x;
                // A down during a running fling is intercepted, so that touch reaches
                // onTouchEvent, which stops the fling.
                this.intercepting = !this.scroller.isFinished();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                this.intercepting = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // The distances are truncated before comparing. Example: with a slop of 8, a move
                // of 8.9 px gives 8 and is not intercepted, while 9.2 px gives 9 and is.
                if (((int) Math.abs(y - this.lastTouchY)) > this.touchSlop || ((int) Math.abs(x - this.lastTouchX)) > this.touchSlop) {
                    this.intercepting = true;
                    break;
                }
        }
        return this.intercepting;
    }

    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // The current offset is re-applied through the clamping scrollTo, because the child's new
        // size may make the old offset too large.
        scrollTo(getScrollX(), getScrollY());
    }

    public boolean onTouchEvent(MotionEvent ev) {
        // The action is masked so that second-finger down and up are recognised.
        switch (ev.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                Log.i("ZoomLayout", "DOWN");
                // Panning starts only when zoomed in; at scale 1 a single finger leaves the mode
                // unchanged and only the scroll half below moves the content.
                if (this.scale > 1.0f) {
                    this.mode = ZoomMode.DRAG;
                    // Example: with a saved translation of 100 and a down at x 300, dragStart is
                    // 200, so a move to x 350 gives a translation of 150.
                    this.dragStartX = ev.getX() - this.savedTranslateX;
                    this.dragStartY = ev.getY() - this.savedTranslateY;
                    break;
                }
                break;
            case MotionEvent.ACTION_UP:
                Log.i("ZoomLayout", "UP");
                this.mode = ZoomMode.NONE;
                this.savedTranslateX = this.translateX;
                this.savedTranslateY = this.translateY;
                break;
            case MotionEvent.ACTION_MOVE:
                if (this.mode == ZoomMode.DRAG) {
                    this.translateX = ev.getX() - this.dragStartX;
                    this.translateY = ev.getY() - this.dragStartY;
                    break;
                }
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                this.mode = ZoomMode.ZOOM;
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // Lifting one of two fingers returns to panning with the finger that remains.
                this.mode = ZoomMode.DRAG;
                break;
        }
        if (this.handleTouchListeners) {
            this.scaleDetector.onTouchEvent(ev);
        }
        if ((this.mode == ZoomMode.DRAG && this.scale >= 1.0f) || this.mode == ZoomMode.ZOOM) {
            // The parent is asked not to intercept, so ancestors do not take the rest of this pan
            // or pinch.
            getParent().requestDisallowInterceptTouchEvent(true);
            // Limit the translation so the scaled content keeps covering the view.
            float maxTransX = (((float) getContentView().getWidth()) - (((float) getContentView().getWidth()) / this.scale)) / 2.0f * this.scale;
            float maxTransY = (((float) getContentView().getHeight()) - (((float) getContentView().getHeight()) / this.scale)) / 2.0f * this.scale;
            this.translateX = Math.min(Math.max(this.translateX, -maxTransX), maxTransX);
            this.translateY = Math.min(Math.max(this.translateY, -maxTransY), maxTransY);
            Log.i("ZoomLayout", "Width: " + getContentView().getWidth() + ", scale " + this.scale + ", dx " + this.translateX + ", max " + maxTransX);
            applyTransform();
        }
        if (ev.getAction() == MotionEvent.ACTION_DOWN && ev.getEdgeFlags() != 0) {
            return false;
        }
        // When the child fits, the scroll half is skipped. Returning false on a down means this
        // view receives no further events of that gesture.
        if (!isContentLargerThanView()) {
            return false;
        }
        // The tracker is obtained on first use and recycled on ACTION_UP, so each gesture starts
        // with fresh samples.
        if (this.velocityTracker == null) {
            this.velocityTracker = VelocityTracker.obtain();
        }
        this.velocityTracker.addMovement(ev);
        // The unmasked action is compared here, so second-finger events match no case below and
        // only feed the velocity tracker.
        int action = ev.getAction();
        float y = ev.getY();
        float x = ev.getX();
        View child;
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                if (!this.scroller.isFinished()) {
                    this.scroller.abortAnimation();
                }
                this.lastTouchY = y;
                this.lastTouchX = x;
                break;
            case MotionEvent.ACTION_UP:
                // The argument 1000 gives velocities in pixels per second.
                this.velocityTracker.computeCurrentVelocity(1000);
                int initialXVelocity = (int) this.velocityTracker.getXVelocity();
                int initialYVelocity = (int) this.velocityTracker.getYVelocity();
                // The two speeds are summed. Example: 300 + 100 = 400 flings when the minimum is
                // lower. The velocity is negated because a scroll offset moves opposite to the
                // finger.
                if ((Math.abs(initialXVelocity) + Math.abs(initialYVelocity) > this.minFlingVelocity) && getChildCount() > 0) {
                    fling(-initialXVelocity, -initialYVelocity);
                }
                if (this.velocityTracker != null) {
                    this.velocityTracker.recycle();
                    this.velocityTracker = null;
                    break;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // The delta is the last position minus the current one, so a finger moving left
                // gives a positive deltaX and the view scrolls toward the child's right side.
                int deltaX = (int) (this.lastTouchX - x);
                int deltaY = (int) (this.lastTouchY - y);
                this.lastTouchX = x;
                this.lastTouchY = y;
                if (deltaX < 0) {
                    if (getScrollX() < 0) {
                        deltaX = 0;
                    }
                } else if (deltaX > 0) {
                    child = getChildAt(0);
                    // The room to the right is the child's right edge minus the scroll offset
                    // minus the padded right edge. Example: 1500 - 400 - 1000 = 100, so a delta of
                    // 150 is cut to 100.
                    int availableToScroll = (child.getRight() - getScrollX());
                    int rightEdge = getWidth() - getPaddingRight();
                    availableToScroll -= rightEdge;
                    if (availableToScroll > 0) {
                        deltaX = Math.min(availableToScroll, deltaX);
                    } else {
                        deltaX = 0;
                    }
                }
                if (deltaY < 0) {
                    if (getScrollY() < 0) {
                        deltaY = 0;
                    }
                } else if (deltaY > 0) {
                    child = getChildAt(0);
                    int availableToScrollBottom = (child.getBottom() - getScrollY());
                    int bottomEdge = getHeight() - getPaddingBottom();
                    availableToScrollBottom -= bottomEdge;
                    if (availableToScrollBottom > 0) {
                        deltaY = Math.min(availableToScrollBottom, deltaY);
                    } else {
                        deltaY = 0;
                    }
                }
                if (deltaY != 0 || deltaX != 0) {
                    // scrollBy goes through the overridden scrollTo, so the result is clamped
                    // again.
                    scrollBy(deltaX, deltaY);
                    break;
                }
                break;
        }
        // Every event that gets this far is reported as handled, so the rest of the gesture keeps
        // coming here.
        return true;
    }

    /**
     * Both axes are clamped to the child's size against the padded view size, and the super call
     * is skipped when nothing changes. With no child, the request is ignored.
     */
    public void scrollTo(int x, int y) {
        if (getChildCount() > 0) {
            View child = getChildAt(0);
            int parentSpaceX = getWidth() - getPaddingRight();
            parentSpaceX -= getPaddingLeft();
            x = clampScrollOffset(x, parentSpaceX, child.getWidth());
            parentSpaceX = getHeight() - getPaddingBottom();
            parentSpaceX -= getPaddingTop();
            y = clampScrollOffset(y, parentSpaceX, child.getHeight());
            if (x != getScrollX() || y != getScrollY()) {
                super.scrollTo(x, y);
            }
        }
    }
}

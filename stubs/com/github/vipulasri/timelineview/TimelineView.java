// Stand-in for the TimelineView library, which no registry here serves: a marker with a line
// above it and a line below it, as the row's place in the list calls for.
package com.github.vipulasri.timelineview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

public class TimelineView extends View {
    public static final int NORMAL = 0;
    public static final int START = 1;
    public static final int END = 2;
    public static final int ONLYONE = 3;

    private final Paint startPaint = new Paint();
    private final Paint endPaint = new Paint();
    private Drawable marker;
    private int viewType;

    public TimelineView(Context context, AttributeSet attrs) {
        // The library's XML attributes for marker, marker size and line width are not read in this
        // stub, so lines stay 4 pixels wide.
        super(context, attrs);
        startPaint.setStrokeWidth(4);
        endPaint.setStrokeWidth(4);
    }

    public static int getTimeLineViewType(int position, int total) {
        if (total == 1) return ONLYONE;
        if (position == 0) return START;
        if (position == total - 1) return END;
        return NORMAL;
    }

    public void initLine(int viewType) {
        this.viewType = viewType;
        invalidate();
    }

    public void setMarker(Drawable marker) {
        this.marker = marker;
        invalidate();
    }

    public void setStartLineColor(int color, int viewType) {
        startPaint.setColor(color);
        initLine(viewType);
    }

    public void setEndLineColor(int color, int viewType) {
        endPaint.setColor(color);
        initLine(viewType);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int x = getWidth() / 2;
        int y = getHeight() / 2;
        int size = Math.min(getWidth(), getHeight()) / 2;
        if (viewType == NORMAL || viewType == END) canvas.drawLine(x, 0, x, y - size / 2f, startPaint);
        if (viewType == NORMAL || viewType == START) canvas.drawLine(x, y + size / 2f, x, getHeight(), endPaint);
        if (marker != null) {
            marker.setBounds(x - size / 2, y - size / 2, x + size / 2, y + size / 2);
            marker.draw(canvas);
        }
    }
}

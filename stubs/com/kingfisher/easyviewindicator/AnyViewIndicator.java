// Stand-in for the EasyViewIndicator library, which no registry here serves: a row (or, when
// taller than wide, a column) of dots with the current one filled.
package com.kingfisher.easyviewindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class AnyViewIndicator extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int itemCount;
    private int currentPosition;

    public AnyViewIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setItemCount(int itemCount) {
        this.itemCount = itemCount;
        invalidate();
    }

    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        boolean vertical = getHeight() > getWidth();
        float radius = Math.min(getWidth(), getHeight()) / 3f;
        for (int i = 0; i < itemCount; i++) {
            float along = radius * (1.5f + 3 * i);
            paint.setColor(i == currentPosition ? Color.DKGRAY : Color.LTGRAY);
            canvas.drawCircle(vertical ? getWidth() / 2f : along, vertical ? along : getHeight() / 2f, radius, paint);
        }
    }
}

// Stand-in for the EasyFlipView library, which no registry here serves: a frame of two faces
// that a() flips, telling the listener which side it landed on.
package com.wajahatkarim3.easyflipview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class EasyFlipView extends FrameLayout {

    public enum FlipState {FRONT_SIDE, BACK_SIDE}

    private FlipState state = FlipState.FRONT_SIDE;
    private f_2 listener;

    public EasyFlipView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        showFace();
    }

    public void setOnFlipListener(f_2 listener) {
        this.listener = listener;
    }

    /**
     * Turns to the other face.
     */
    public void a() {
        // The faces swap at once in this stub, unlike the library, which animates the turn before
        // telling the listener.
        state = state == FlipState.FRONT_SIDE ? FlipState.BACK_SIDE : FlipState.FRONT_SIDE;
        showFace();
        if (listener != null) listener.a(this, state);
    }

    private void showFace() {
        for (int i = 0; i < getChildCount(); i++) {
            boolean front = i == 0;
            getChildAt(i).setVisibility(front == (state == FlipState.FRONT_SIDE) ? View.VISIBLE : View.GONE);
        }
    }
}

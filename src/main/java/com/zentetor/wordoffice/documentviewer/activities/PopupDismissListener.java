/*
 * Dismisses the popup window it was built with on any touch of the view it is attached to.
 * Returning true consumes the touch so it goes no further.
 */
package com.zentetor.wordoffice.documentviewer.activities;

import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;

class PopupDismissListener implements View.OnTouchListener {
    final FileViewMenuClickListener clickListener;
    final PopupWindow popupWindow;
    PopupDismissListener(FileViewMenuClickListener clickListener, PopupWindow popupWindow){
        this.clickListener=clickListener;
        this.popupWindow=popupWindow;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event)
    {
        popupWindow.dismiss();
        return true;
    }
}

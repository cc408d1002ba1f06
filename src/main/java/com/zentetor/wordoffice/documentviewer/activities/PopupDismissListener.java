package com.zentetor.wordoffice.documentviewer.activities;

import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;

/**
 * Any touch dismisses the popup. Returning true consumes the event, so it never reaches the views
 * below.
 */
class PopupDismissListener implements View.OnTouchListener {
    final FileViewMenuClickListener clickListener;
    final PopupWindow popupWindow;
    PopupDismissListener(FileViewMenuClickListener menuclicklistener, PopupWindow popupwindow){
        this.clickListener=menuclicklistener;
        this.popupWindow=popupwindow;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionevent)
    {
        popupWindow.dismiss();
        return true;
    }
}

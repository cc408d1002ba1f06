/*
 * Opens the viewer's options popup. It inflates popup_file_view, wires the share, vertical and
 * horizontal rows to their listeners, and shows the popup at the window's top-right. Every click
 * builds a new popup with new listeners, and those child listeners reach the activity through this
 * object. A PopupDismissListener on the inflated root gets the popup window so it can react to
 * touches on the content.
 */
package com.zentetor.wordoffice.documentviewer.activities;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.zentetor.wordoffice.documentviewer.R;

class FileViewMenuClickListener implements View.OnClickListener {
    final ViewFilesActivity activity;

    FileViewMenuClickListener(ViewFilesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Inflated with a null parent because the PopupWindow supplies the container, so root
        // layout params in the XML are not applied.
        View customView = ((LayoutInflater) activity.getSystemService("layout_inflater")).inflate(R.layout.popup_file_view, null);
        LinearLayout shareModeLayout = customView.findViewById(R.id.lnl_share);
        LinearLayout verticalModeLayout = customView.findViewById(R.id.lnl_vertival);
        LinearLayout horizontalModeLayout = customView.findViewById(R.id.lnl_horizontal);
        // Each row listener gets this object rather than the activity and reads the activity
        // through its activity field.
        shareModeLayout.setOnClickListener(new FileViewShareItemListener(this));
        verticalModeLayout.setOnClickListener(new FileViewVerticalClickListener(this));
        horizontalModeLayout.setOnClickListener(new FileViewHorizontalClickListener(this));
        // Passing true makes the popup focusable, so it receives touches and the back key.
        PopupWindow popupWindow = new PopupWindow(customView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // Pins the popup to the window's top-right corner with no offset.
        popupWindow.showAtLocation(view, Gravity.TOP | Gravity.RIGHT, 0, 0);
        // Attached after the popup is shown and given the window so touch handling can close it.
        customView.setOnTouchListener(new PopupDismissListener(this, popupWindow));
    }
}

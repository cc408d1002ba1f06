package com.zentetor.wordoffice.documentviewer.activities;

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
        View customView = ((LayoutInflater) activity.getSystemService("layout_inflater")).inflate(R.layout.popup_file_view, (ViewGroup) null);
        LinearLayout shareModeLayout = (LinearLayout) customView.findViewById(R.id.lnl_share);
        LinearLayout verticalModeLayout = (LinearLayout) customView.findViewById(R.id.lnl_vertival);
        LinearLayout horizontalModeLayout = (LinearLayout) customView.findViewById(R.id.lnl_horizontal);
        shareModeLayout.setOnClickListener(new FileViewShareItemListener(this));
        verticalModeLayout.setOnClickListener(new FileViewVerticalClickListener(this));
        horizontalModeLayout.setOnClickListener(new FileViewHorizontalClickListener(this));
        // -2 is WRAP_CONTENT for both width and height. Passing true makes the popup focusable, so
        // it receives touches and the back key.
        PopupWindow popupWindow = new PopupWindow(customView, -2, -2, true);
        // Gravity 53 is TOP | RIGHT, which pins the popup to the window's top-right corner with no
        // offset.
        popupWindow.showAtLocation(view, 53, 0, 0);
        customView.setOnTouchListener(new PopupDismissListener(this, popupWindow));
    }
}

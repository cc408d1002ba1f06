/*
 * Click handler for the spreadsheet viewer's back control that behaves exactly like the system
 * back key by delegating to onBackPressed.
 */
package com.zentetor.wordoffice.documentviewer.activities;

import android.view.View;

class ExcelBackClickListener implements View.OnClickListener {
    final ExcelViewActivity activity;

    ExcelBackClickListener(ExcelViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
